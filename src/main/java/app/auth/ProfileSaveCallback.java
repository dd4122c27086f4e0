/*
 * On a 400 response it repeats AdminApi.setUserRole with the saved user id, dispatcher, activity
 * and text; any other code does nothing. ReplyHandler supplies it to handleServerMessage as the
 * follow-up listener.
 */
package app.auth;

import com.velvitor.MainActivityOK;

import app.admin.AdminApi;
import app.cadence.ActionDispatcher;

public final class ProfileSaveCallback implements ResultListener {
    public final MainActivityOK activity;
    public final String value;
    public final int id;
    public final ActionDispatcher callback;

    public ProfileSaveCallback(int userId, ActionDispatcher profileCallback, MainActivityOK mainActivities, String text) {
        activity=mainActivities;
        value=text;
        id=userId;
        callback=profileCallback;
    }

    @Override
    public void onResult(short responseOK, String message) {

        if(responseOK == 400) AdminApi.setUserRole(id, callback, activity, value);
    }
}
