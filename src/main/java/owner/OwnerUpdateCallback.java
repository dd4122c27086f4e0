package owner;

import android.content.Context;

import app.auth.ResultListener;

import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to d_2.n's owner update (component = value). Status 400 passes the server's message to
 * the listener. Any other status goes through e_2.handleServerMessage: an expired token is refreshed and, once the
 * refresh answers 400, the same update is sent again (this object is that refresh's listener).
 */
public final class OwnerUpdateCallback implements JsonCallback, ResultListener {
    public final ResultListener listener;
    public final Context context;
    public final String component;
    public final String value;

    public OwnerUpdateCallback(ResultListener listener, Context context, String component, String value) {
        this.listener = listener;
        this.context = context;
        this.component = component;
        this.value = value;
    }

    @Override
    public void onResponse(JSONObject response, short statusCode) {
        try {
            Object message = response.get("message");
            if (statusCode == 400) {
                listener.onResult(statusCode, message.toString());
            } else {
                com.bumptech.glide.e_2.handleServerMessage(context, message.toString(), false, this);
            }
        } catch (JSONException e) {
            com.bumptech.glide.e_2.reportError(context, e.toString(), listener);
        }
    }

    /** The token refresh's answer: on 400 the update is repeated with the new token. */
    @Override
    public void onResult(short code, String message) {
        if (code == 400) {
            com.bumptech.glide.d_2.n(listener, context, component, value);
        }
    }
}
