/*
 * On a 400 response it repeats AdminApi.updatePoint with the four saved strings and the saved
 * callback; any other code does nothing.
 */
package app.auth;

import android.content.Context;

import app.admin.AdminApi;

public final class DeferredSaveCallback implements ResultListener {

    public final Context context;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final ResultListener callback;

    /**
     * The four strings are stored in call order as first through fourth and passed on in that
     * order. UpdateCallback fills them with its oldValue, value, newValue and fieldKey, so the
     * parameter names here do not describe those contents.
     */
    public DeferredSaveCallback(ResultListener callback, Context context, String first, String pointId, String oldValue, String value) {
        this.context=context;
        this.first=first;
        this.second =pointId;
        this.third =oldValue;
        this.fourth =value;
        this.callback =callback;
    }

    @Override
    public void onResult(short responseOK, String message) {

        if(responseOK == 400)
            AdminApi.updatePoint(callback, context, first, second, third, fourth);
    }
}
