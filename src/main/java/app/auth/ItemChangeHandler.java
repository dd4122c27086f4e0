/*
 * Handles server replies to item edits and deletions, with mode fixed by the constructor: 0 when
 * itemName comes before callback, 1 when callback comes first, and 2 for the ActionDispatcher
 * constructor. A successful reply (response 1 in mode 0, status 400 in modes 1 and 2) goes
 * straight to the listener. Any other reply goes to e_2.handleServerMessage with a ResultCallback2
 * carrying the same item data, and then the listener is called. Parse errors produce a toast built
 * from a string resource.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import app.cadence.ActionDispatcher;
import app.strings.Messages;
import com.bumptech.glide.e_2;
import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemChangeHandler implements JsonCallback {
   /**
    * Fixed by the constructor used; nothing else changes the branch onResponse takes.
    */
   public final int mode;
   public final Context context;
   public final ResultListener callback;
   public final String itemName;
   public final String description;
   public final int itemId;

    public ItemChangeHandler(int itemId, ActionDispatcher dispatcher, Context context, String itemName, String description) {
        this.mode = 2;
        this.callback = dispatcher;
        this.context = context;
        this.itemName = itemName;
        this.description = description;
        this.itemId = itemId;
    }

    @Override
    public void onResponse(JSONObject object, short status) {
      switch (this.mode) {
         case 0: {
            Context context = this.context;
            int itemId = this.itemId;
            String description = this.description;
            try {
               // Mode 0 reads success from the body's response field, narrowed to a byte.
               byte response = (byte) object.getInt("response");
               Object message = object.get("message");
               String itemName = this.itemName;
               ResultListener callback = this.callback;
               if (response == 1) {
                  // On success, shows a Russian "changed successfully" text followed by the item
                  // name.
                  Toast.makeText(context, "Изменено успешно: ".concat(itemName), 0).show();
                  callback.onResult((short) response, (String) message);
                  return;
               }
               // This argument order, with context then the int, builds ResultCallback2 in mode 0.
               e_2.handleServerMessage(context, message.toString(), false, new ResultCallback2(context, itemId, itemName, description, callback));
               callback.onResult((short) response, message.toString());
            } catch (JSONException e) {
               Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
            }
            return;
         }
         case 1: {
            Context context = this.context;
            String itemName = this.itemName;
            int itemId = this.itemId;
            String description = this.description;
            try {
               Object message = object.get("message");
               ResultListener callback = this.callback;
               if (status == 400) {
                  Toast.makeText(context, "Удалено успешно", 0).show();
                  callback.onResult(status, (String) message);
                  return;
               }
               // This argument order, with the strings around the int, builds ResultCallback2 in
               // mode 1. A toast reporting a failed deletion with the raw message follows.
               e_2.handleServerMessage(context, message.toString(), false, new ResultCallback2(context, itemName, itemId, description, callback));
               Toast.makeText(context, "Не удалось удалить. Лог ошибки: " + message, 0).show();
               callback.onResult(status, message.toString());
            } catch (JSONException e) {
               Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
               // Unlike mode 0, the listener is also told about the parse error and receives the
               // exception text.
               callback.onResult(status, e.toString());
            }
            return;
         }
         default: {
            Context context = this.context;
            String itemName = this.itemName;
            String description = this.description;
            int itemId = this.itemId;
            try {
               // response is read before the status check, so a body without it fails here even
               // when status is 400.
               short response = (short) object.getInt("response");
               Object message = object.get("message");
               ActionDispatcher dispatcher = (ActionDispatcher) this.callback;
               if (status == 400) {
                  dispatcher.onResult(status, (String) message);
                  return;
               }
               // The int-first argument order builds ResultCallback2 in mode 2.
               e_2.handleServerMessage(context, message.toString(), false, new ResultCallback2(itemId, dispatcher, context, itemName, description));
               // The dispatcher receives response here, not the status argument.
               dispatcher.onResult((short) response, message.toString());
            } catch (JSONException e) {
               Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
               // this.callback is the same dispatcher, so the parse error reaches it too.
               callback.onResult(status, e.toString());
            }
            return;
         }
      }
    }

    /**
     * Builds mode 1.
     */
    public ItemChangeHandler(Context context, ResultListener callback, String itemName, int itemId, String description) {
        this.mode = 1;
        this.context = context;
        this.callback = callback;
        this.itemName = itemName;
        this.itemId = itemId;
        this.description = description;
    }

    /**
     * Builds mode 0. Only the parameter order differs from the mode 1 constructor.
     */
    public ItemChangeHandler(Context context, String itemName, ResultListener callback, int itemId, String description) {
        this.mode = 0;
        this.context = context;
        this.itemName = itemName;
        this.callback = callback;
        this.itemId = itemId;
        this.description = description;
    }

}
