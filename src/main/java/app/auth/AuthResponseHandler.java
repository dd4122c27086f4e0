/*
 * Turns JSON replies from auth requests into stored tokens and listener calls, with the mode field
 * choosing one of six cases or a default. Modes 0 and 1 store a token pair and user id from a 400
 * reply and differ only in key spelling. Mode 2 does the same but decides on the body's response
 * field. Mode 3 reacts to token errors, modes 4 and 5 relay messages through
 * e_2.handleServerMessage, and the default completes a token refresh shared through AuthTokens.
 * Tokens go to the "shared" preferences under at and rt.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import app.cadence.ResultDispatcher;
import app.callbacks.DialogAction;
import app.strings.Messages;
import app.ui2.OptionDialog;
import app.ui3.ResponseCallback;
import com.bumptech.glide.e_2;
import com.velvitor.network.JsonCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance answers one request. The two constructors differ only in parameter order.
 */
public final class AuthResponseHandler implements JsonCallback {
   /**
    * Values 0 to 5 have their own case in onResponse; any other value, such as 6 or -1, runs the
    * token-refresh default.
    */
   public final int mode;
   public final ResultListener callback;
   public final Context context;

    public AuthResponseHandler(ResultListener callback, Context context, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject object, short status) {
      switch (this.mode) {
         case 0: {
            Context context = this.context;
            ResultListener callback = this.callback;
            try {
               // On the 400 path message must be a JSONObject, and otherwise a String; the casts
               // below depend on that shape.
               Object message = object.get("message");
               if (status == 400) {
                  // Mode 0 reads the camelCase keys accessToken, refreshToken and userId. userId
                  // arrives as a string and is parsed to an int before it is stored as user_id.
                  // apply() writes asynchronously, so the callback below can run before the disk
                  // write finishes.
                  context.getSharedPreferences("shared", 0).edit()
                          .putString("at", ((JSONObject) message).getString("accessToken"))
                          .putString("rt", ((JSONObject) message).getString("refreshToken"))
                          .putInt("user_id", Integer.parseInt(((JSONObject) message).getString("userId"))).apply();
               } else {
                  String text = (String) message;
                  // These two messages reach the callback without going to e_2.showLongToast.
                  if (!text.equals("Auth: User does not exists") && !text.equals("Token: Tokens have reached the limit")) {
                     e_2.showLongToast(context, text);
                  }
               }
               // The callback runs in both branches: on success it gets the token object's JSON
               // text, and on failure the plain message.
               callback.onResult(status, message.toString());
            } catch (JSONException e) {
               // A missing message or token key lands here, so the callback is not called
               // directly; it is handed to e_2.reportError instead.
               e_2.reportError(context, e.toString(), callback);
            }
            return;
         }
         case 1: {
            Context context = this.context;
            ResultListener callback = this.callback;
            try {
               Object message = object.get("message");
               if (status == 400) {
                  // Same as mode 0, except that the token keys are snake_case (access_token,
                  // refresh_token) while userId stays camelCase.
                  context.getSharedPreferences("shared", 0).edit()
                          .putString("at", ((JSONObject) message).getString("access_token"))
                          .putString("rt", ((JSONObject) message).getString("refresh_token"))
                          .putInt("user_id", Integer.parseInt(((JSONObject) message).getString("userId"))).apply();
               } else {
                  String text = (String) message;
                  // The two exempt messages are the same as in mode 0, checked in the other order.
                  if (!text.equals("Token: Tokens have reached the limit") && !text.equals("Auth: User does not exists")) {
                     e_2.showLongToast(context, text);
                  }
               }
               callback.onResult(status, message.toString());
            } catch (JSONException e) {
               e_2.reportError(context, e.toString(), callback);
            }
            return;
         }
         case 2: {
            Context context = this.context;
            ResultListener callback = this.callback;
            try {
               // Mode 2 decides on the body's response field, not on the status argument, and
               // response 1 means success. The value is narrowed to a byte, so 257 would become 1.
               byte response = (byte) object.getInt("response");
               Object message = object.get("message");
               if (response == 1) {
                  context.getSharedPreferences("shared", 0).edit()
                          .putString("at", ((JSONObject) message).getString("accessToken"))
                          .putString("rt", ((JSONObject) message).getString("refreshToken"))
                          .putInt("user_id", Integer.parseInt(((JSONObject) message).getString("userId"))).apply();
               } else {
                  String text = (String) message;
                  if (!text.equals("Token: Tokens have reached the limit") && !text.equals("Auth: User does not exists")) {
                     e_2.showLongToast(context, text);
                  }
               }
               // The listener receives the response value widened back to short, not the status
               // argument.
               callback.onResult((short) response, message.toString());
            } catch (JSONException e) {
               e_2.reportError(context, e.toString(), callback);
            }
            return;
         }
         case 3: {
            Context context = this.context;
            ResultListener callback = this.callback;
            try {
               byte response = (byte) object.getInt("response");
               String message = object.getString("message");
               // Only response 2 triggers token handling; any other response goes straight to the
               // callback below.
               if (response == 2) {
                  if (message.equals("Token expired")) {
                     // An expired token starts a refresh through AuthTokens with the same
                     // listener. The listener is also called below with response 2 once
                     // refreshTokens returns.
                     AuthTokens.refreshTokens(context, callback);
                  } else if (message.equals("Invalid token")) {
                     // An invalid token opens a dialog whose Russian text says access was denied
                     // and suggests the account was signed in from another device.
                     OptionDialog dialog = new OptionDialog(context);
                     dialog.title = "В доступе отказано";
                     dialog.message = "Возможно вы вошли с другого устройства в аккаунт тем самым отключив это устройство. Если вы этого не делали попробуйте поменять пароль и/или отключить неизвестный вам устройства.";
                     // The dialog offers a fresh sign-in through DialogAction.
                     dialog.setPositiveButton("Войти заново", new DialogAction(context, 8));
                     dialog.show();
                  } else {
                     e_2.showLongToast(context, message);
                  }
               }
               // Runs for every response value, including after the refresh, dialog or toast
               // above.
               callback.onResult((short) response, message);
            } catch (JSONException e) {
               e_2.reportError(context, e.toString(), callback);
            }
            return;
         }
         case 4: {
            Context context = this.context;
            try {
               Object message = object.get("message");
               ResultListener callback = this.callback;
               // Mode 4 treats 400 as success and returns early, which skips both
               // handleServerMessage and the second listener call.
               if (status == 400) {
                  callback.onResult(status, "" + message);
                  return;
               }
               // Other statuses send the text to e_2.handleServerMessage with a kind-3
               // ResponseCallback that wraps the same listener, and then the listener is also
               // called directly.
               e_2.handleServerMessage(context, message.toString(), false, new ResponseCallback(3, context, callback));
               callback.onResult(status, message.toString());
            } catch (JSONException e) {
               // A parse failure shows a short toast built from a string resource and the
               // exception text; the listener is not called.
               Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
            }
            return;
         }
         case 5: {
            ResultListener callback = this.callback;
            if (status == 400) {
               // Mode 5 uses optString, so a missing message yields an empty string rather than an
               // exception, and no try block is needed.
               callback.onResult(status, object.optString("message"));
            } else {
               // When message is absent, the whole body is forwarded as text, for example
               // {"error":1}.
               String message = object.optString("message", object.toString());
               Context context = this.context;
               // The ResultDispatcher is built with kind 9 around the listener. Unlike mode 4, the
               // listener is not called directly on this path.
               e_2.handleServerMessage(context, message, false, new ResultDispatcher(context, callback, 9, false));
            }
            return;
         }
         default: {
            // Token refresh: store the new pair and notify every listener waiting for it
            Context context = this.context;
            ResultListener callback = this.callback;
            // Listeners queued while the refresh was in flight. They are notified on success and
            // cleared on every path once the reply is handled.
            ArrayList pending = AuthTokens.refreshCallbacks;
            try {
               Object message = object.get("message");
               if (status == 400) {
                  JSONObject tokens;
                  // message may come as a nested object or as JSON text, so text is parsed into an
                  // object first.
                  if (message instanceof JSONObject) {
                     tokens = (JSONObject) message;
                  } else {
                     String text = message.toString();
                     tokens = new JSONObject(text);
                  }
                  // The new pair is kept in the AuthTokens statics and mirrored to preferences
                  // under at and rt; user_id is left unchanged.
                  AuthTokens.accessToken = tokens.getString("access_token");
                  AuthTokens.refreshToken = tokens.getString("refresh_token");
                  context.getSharedPreferences("shared", 0).edit().putString("at", AuthTokens.accessToken).putString("rt", AuthTokens.refreshToken)
                          .apply();
                  System.out.println("Update var");
                  // Each queued listener, in queue order, receives the 400 status and the message
                  // text.
                  for (int i = 0; i < pending.size(); i++) {
                     ((ResultListener) pending.get(i)).onResult(status, message.toString());
                  }
               } else {
                  // A failed refresh passes true as the third argument, where other paths pass
                  // false, and hands along only this.callback; queued listeners get no result.
                  e_2.handleServerMessage(context, (String) message, true, callback);
               }
            } catch (JSONException e) {
               e_2.reportError(context, e.toString(), callback);
            }
            // These two steps run after success, failure or a parse error alike, so the refreshing
            // flag is always reset and the queue is always emptied.
            AuthTokens.refreshing = false;
            pending.clear();
            return;
         }
      }
    }

    /**
     * Same as the other constructor, with context and callback swapped in the parameter list.
     */
    public AuthResponseHandler(Context context, ResultListener callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }
}
