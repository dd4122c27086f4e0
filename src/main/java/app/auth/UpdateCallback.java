/*
 * Handles the JSON reply to a field update using only the HTTP response code and the "message"
 * field. On 400 it shows a success toast and forwards the message. For other codes it passes the
 * message to handleServerMessage with a DeferredSaveCallback that can repeat the update, shows the
 * error, and forwards. The callback is called on every path, including a parse failure.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import com.velvitor.R;
import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCallback implements JsonCallback {
    public final Context context;
    public final String value;
    public final ResultListener callback;
    public final String oldValue;
    public final String newValue;
    public final String fieldKey;

    /**
     * The cost argument is stored as value and appears in the success toast.
     */
    public UpdateCallback(ResultListener callback, Context context, String cost, String oldValue, String newValue, String fieldKey) {
        this.context=context;
        this.value =cost;
        this.callback =callback;
        this.oldValue=oldValue;
        this.newValue =newValue;
        this.fieldKey =fieldKey;
    }

    @Override
    public void onResponse(JSONObject jObj, short responseCode) {
        try {
            Object message = jObj.get("message");

            if (responseCode == 400) {
                Toast.makeText(context, "Изменено успешно: " + value, Toast.LENGTH_SHORT).show();
                callback.onResult(responseCode,(String) message);
            } else {
                // DeferredSaveCallback receives oldValue, value, newValue and fieldKey as its
                // first through fourth strings and passes them to updatePoint in that order.
                com.bumptech.glide.e_2.handleServerMessage(
                        context,
                        message.toString(),
                        false,
                        new DeferredSaveCallback(callback, context, oldValue, value, newValue, fieldKey)
                );
                Toast.makeText(context, "Не удалось изменить. Лог ошибки: " + message, Toast.LENGTH_SHORT).show();
                callback.onResult(responseCode,message.toString());
            }
        } catch (JSONException e) {
            Toast.makeText(context, context.getString(R.string.cadenceError) + e, Toast.LENGTH_SHORT).show();
            // Unlike ReplyHandler, a parse failure still notifies the callback, with the exception
            // text as the message.
            callback.onResult(responseCode, e.toString());
        }
    }
}
