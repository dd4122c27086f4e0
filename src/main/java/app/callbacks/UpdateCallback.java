package app.callbacks;

import android.util.Log;

import app.auth.ResultListener;
import app.network.response.ConsentFormException;
import consent.ConsentListener;

/**
 * Failure ends chosen by kind (owner is the caller that made it, when there is one):
 * 25 - the consent-information update MainActivityOK asks for failed: the error is logged and the
 *      app goes on without a consent form;
 * 29 - a point's field update answered: the outcome is logged.
 */
public final class UpdateCallback implements ConsentListener, ResultListener {
    public final Object owner;
    public final int kind;

    public UpdateCallback(int kind) {
        this(null, kind);
    }

    public UpdateCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentFormException error) {
        Log.w("Consent", "consent info update failed: " + error);
    }

    @Override
    public void onResult(short code, String message) {
        Log.i("FieldUpdate", code + " " + message);
    }
}
