/*
 * Handles the JSON reply to a role change using only the HTTP response code and the "message"
 * field. For any code other than 400 it passes the message to handleServerMessage with a
 * ProfileSaveCallback that can resend the role change. It then reports the code and message to the
 * dispatcher.
 */
package app.auth;

import android.widget.Toast;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.network.JsonCallback;

import app.cadence.ActionDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReplyHandler implements JsonCallback {
    public final ActionDispatcher callback;
    public final MainActivityOK activity;
    public final String text;
    public final int id;

    public ReplyHandler(int userId, ActionDispatcher profileCallback, MainActivityOK mainActivityOK, String text) {
        callback = profileCallback;
        activity = mainActivityOK;
        this.text=text;
        id=userId;
    }

    @Override
    public void onResponse(JSONObject jObj, short responseCode) {
        try {
            Object message = jObj.get("message");

            // The 400 branch forwards the message directly and skips the follow-up; the "response"
            // field is never read.
            if (responseCode == 400) {
                callback.onResult(responseCode,(String)message);
            } else {
                com.bumptech.glide.e_2.handleServerMessage(
                        activity,
                        message.toString(),
                        false,
                        new ProfileSaveCallback(id,callback, activity, text)
                );
                callback.onResult(responseCode,message.toString());
            }
        } catch (JSONException e) {
            // A parse error only shows a toast, and the dispatcher is not called.
            Toast.makeText(activity, activity.getString(R.string.cadenceError) + e, Toast.LENGTH_SHORT).show();
        }
    }
}
