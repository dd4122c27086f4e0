/*
 * Serves two unrelated roles, with untyped first and second slots whose types depend on which
 * method is called. As a JSON callback it reads "response" and "message", treats a response of 1
 * as success, and on failure passes the message to e_2.handleServerMessage together with a
 * ConditionalCallback that can repeat the request. As a CriticalSection it asks an upload runner's
 * scheduler to schedule the transport context.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import com.velvitor.R;
import com.velvitor.network.JsonCallback;

import app.cadence.ShortStringHandler;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;
import app.upload.UploadRunner;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiModeResponseHandler implements JsonCallback, CriticalSection {

    /**
     * Mode 0 selects the ShortStringHandler branch in onResponse, and any other value selects the
     * ResultListener branch.
     */
    public final int mode;

    public final Object first;

    public final Object second;

    /**
     * Used as the server id for ConditionalCallback in onResponse; execute passes id + 1 to
     * schedule.
     */
    public final int id;

    /**
     * onResponse treats first and second as a callback and a Context. execute treats them as an
     * UploadRunner and a TransportContext.
     */
    public MultiModeResponseHandler(Object callback, Object context, int serverId, int mode) {
        this.mode=mode;
        this.first =callback;
        this.second =context;
        this.id=serverId;
    }

    @Override
    public void onResponse(JSONObject jObj, short responseCode) {
        switch (mode) {
            case 0: {
                Context context = (Context) second;
                try {
                    // The int is narrowed to a byte, so only the low 8 bits count: for example 257
                    // becomes 1 and takes the success branch. A missing key throws JSONException,
                    // which the catch below handles.
                    Object response = (byte) jObj.getInt("response");
                    Object message = jObj.get("message");
                    ShortStringHandler handler = (ShortStringHandler) first;

                    // Mode 0 calls nothing on success. On failure, e_2.handleServerMessage gets a
                    // ConditionalCallback in mode 2, which requires handler to be a
                    // ShortStringHandler.
                    if ((byte) response == 1) {
                        String s = (String) message;
                    } else {
                        com.bumptech.glide.e_2.handleServerMessage(
                                context,
                                message.toString(),
                                false,
                                new ConditionalCallback(context, id, handler, 2)
                        );
                        // Shown after the message has been handed to handleServerMessage. In mode
                        // 0 the handler itself is never called, on success or on failure.
                        Toast.makeText(context, "Не удалось изменить. Лог ошибки: " + message, Toast.LENGTH_SHORT).show();
                        message.toString();
                    }
                } catch (JSONException e) {
                    // A parse error only shows a toast.
                    Toast.makeText(context, context.getString(R.string.cadenceError) + e, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                Context context = (Context) second;
                try {
                    Object response = (byte) jObj.getInt("response");
                    Object message = jObj.get("message");
                    // In this mode the callback gets the byte response widened to a short, so
                    // success arrives as 1.
                    ResultListener callback = (ResultListener) first;
                    if ((byte) response == 1) {
                        callback.onResult((byte) response, (String) message);
                    } else {
                        // ConditionalCallback mode 0 removes a traffic ban on a 400 result, using
                        // the same callback as its next listener.
                        com.bumptech.glide.e_2.handleServerMessage(
                                context,
                                message.toString(),
                                false,
                                new ConditionalCallback(context, id, callback, 0)
                        );
                        // The failure is reported right after the hand-off, so the callback can
                        // hear this failure and later the result of the repeated request.
                        callback.onResult((byte) response, message.toString());
                    }
                } catch (JSONException e) {
                    // As in mode 0, a parse error here does not call the callback.
                    Toast.makeText(context, context.getString(R.string.cadenceError) + e, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }



    }

    @Override
    public Object execute() {
        ((UploadRunner) first).
                scheduler.
                schedule((TransportContext) second, id + 1, false);
        return null;
    }
}
