/*
 * Adapts a ResultListener call to the ProfileListener held in holder.first. It forwards the
 * response code with a null profile and drops the message text.
 */
package app.auth;

import app.network.response.ResponseHolder;

public final class ProfileResultAdapter implements ResultListener {

    public final ResponseHolder holder;
    public final int kind;

    public ProfileResultAdapter(ResponseHolder holder, int kind) {
        this.kind=kind;
        this.holder = holder;
    }

    @Override
    public void onResult(short responseOK, String message) {
        // Because default shares the case 0 body, every kind value takes this same path.
        switch (kind){
            default:
            case 0:
                ((ProfileListener) holder.first).onProfileUpdated(responseOK, null);
                break;
        }
    }
}
