/*
 * Relays the outcome of a reply tied to a byte code to a listener, reading only the body's message
 * field. On non-400 replies the listener is also called directly after the retry is wired up. A
 * JSON parse failure shows a toast from a string resource and does not call the listener.
 */
package app.auth;

import android.widget.Toast;

import com.bumptech.glide.e_2;
import com.velvitor.MainActivityOK;
import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A 400 is passed on directly. Any other status is reported and also handed to e_2.handleServerMessage with a
 * RetryCallback that repeats setCommentariesStatus with the same code.
 */
public final class ResponseErrorHandler implements JsonCallback {
   public final ResultListener callback;
   public final MainActivityOK activity;
   public final byte code;

   public ResponseErrorHandler(byte code, ResultListener callback, MainActivityOK activity) {
      this.callback = callback;
      this.activity = activity;
      this.code = code;
   }

   @Override
   public void onResponse(JSONObject object, short status) {
      MainActivityOK activity = this.activity;
      byte code = this.code;
      try {
         Object message = object.get("message");
         ResultListener callback = this.callback;
         if (status == 400) {
            // The cast expects a 400 message to be a string; other statuses use toString.
            callback.onResult(status, (String) message);
            return;
         }
         e_2.handleServerMessage(activity, message.toString(), false, new RetryCallback(code, callback, activity));
         callback.onResult(status, message.toString());
      } catch (JSONException e) {
         Toast.makeText(activity, activity.getString(2131886309) + e, 0).show();
      }
   }
}
