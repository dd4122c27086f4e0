/*
 * Handles a JSON server reply by reading its "message" value and handing it with the status code
 * to the stored listener. For codes other than 400 it first passes the text to
 * e_2.handleServerMessage, together with a PointsResultCallback built from the same listener,
 * context, position, label and category. A failed read shows a toast and does not call the
 * listener.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import com.velvitor.network.JsonCallback;

import app.layout.ConstraintHelper;

public final class MessageResponseHandler implements JsonCallback {

    public final ResultListener callback;
    public final Context context;
    public final LatLng coordinates;
    public final short category;
    public final String label;

    public MessageResponseHandler(ResultListener callback, Context context, LatLng latLng, String label, short category) {
        this.callback = callback;
        this.context = context;
        this.coordinates = latLng;
        this.category = category;
        this.label = label;
    }

    @Override
    public final void onResponse(JSONObject response, short code) {
        try {
            Object message = response.get("message");
            // On 400 the "message" value is cast and passed straight on, so it must be a JSON
            // string there. Other codes go through e_2.handleServerMessage first and then reach the callback as
            // text.
            if (code == 400) {
                this.callback.onResult(code, (String) message);
                return;
            }
            com.bumptech.glide.e_2.handleServerMessage(context, message.toString(), false, new PointsResultCallback(callback, context, coordinates, label, category));
            this.callback.onResult(code, message.toString());
        } catch (JSONException error) {
            // A reply without a "message" key makes response.get throw JSONException, so the
            // listener is not called and only a short toast, built from a string resource and the
            // error, is shown.
            Toast.makeText(context, ConstraintHelper.errorText(context, 2131886309, new StringBuilder(), error), Toast.LENGTH_SHORT).show();
        }
    }
}
