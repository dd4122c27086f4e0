/*
 * Handles the reply to a submission that carries an id, a limit, a Country request and several
 * strings, reading success from the body's response field. Response 1 goes straight to the
 * listener. Anything else goes to e_2.handleServerMessage with a StyledTextBuilder holding every
 * submitted value, and then the listener is called with the message text.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import app.strings.Messages;
import com.bumptech.glide.e_2;
import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitHandler implements JsonCallback {
   public final ResultListener callback;
   public final Context context;
   public final String name;
   public final Country request;
   public final int id;
   public final int limit;
   public final String address;
   public final String title;
   public final String description;
   public final String comment;

   public SubmitHandler(int id, int limit, ResultListener callback, Country request, Context context, String name, String address, String title, String description, String comment) {
      this.callback = callback;
      this.context = context;
      this.name = name;
      this.request = request;
      this.id = id;
      this.limit = limit;
      this.address = address;
      this.title = title;
      this.description = description;
      this.comment = comment;
   }

   @Override
   public void onResponse(JSONObject object, short status) {
      Context context = this.context;
      String name = this.name;
      Country request = this.request;
      int id = this.id;
      int limit = this.limit;
      String address = this.address;
      String title = this.title;
      String description = this.description;
      String comment = this.comment;
      try {
         // response is narrowed to a byte and widened back to short for the listener, so the
         // listener sees this value, not the status argument.
         byte response = (byte) object.getInt("response");
         Object message = object.get("message");
         ResultListener callback = this.callback;
         if (response == 1) {
            callback.onResult((short) response, (String) message);
            return;
         }

         e_2.handleServerMessage(context, message.toString(), false, new StyledTextBuilder(id, limit, callback, request, context, name, address, title, description, comment));
         callback.onResult((short) response, message.toString());
      } catch (JSONException e) {
         // A parse failure shows a toast from a string resource and the exception text; the
         // listener is not called.
         Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
      }
   }
}
