/*
 * Acts as both Volley listeners for one BaseRequest. A successful body is parsed into a JSONObject
 * and passed to the request's callback. Failures are sorted by Volley error class into either a
 * callback call or a blocking dialog. The callback and the Context used for dialogs and toasts are
 * fixed at construction.
 */
package com.velvitor.network;

import app.ui2.OptionDialog;

import android.content.Context;
import android.widget.Toast;

import app.callbacks.DialogAction;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;

/**
 * Receives both the success and the error outcome of one BaseRequest. The callback runs for
 * successes and for AuthFailureError errors only.
 */
public final class RequestResponseHandler implements Response.Listener, Response.ErrorListener {
    public final BaseRequest request;
    public final Context context;

    public RequestResponseHandler(BaseRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status stays 0 when error.networkResponse is null. The content stays empty when there is no body.
        int statusCode;
        JsonCallback callback = request.callback;
        String content = "";
        if (error.networkResponse != null) {
            statusCode = error.networkResponse.statusCode;
            if (error.networkResponse.data != null) {
                // The error body is decoded as UTF-8, whatever charset the server declared.
                content = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            }
        } else {
            statusCode = 0;
        }

        // Every error other than AuthFailureError shows a non-cancelable dialog whose only button is labelled
        // to exit. The callback is never called on those paths.
        if (error instanceof NoConnectionError) {
            OptionDialog optionDialog = new OptionDialog(context);
            optionDialog.cancelable = (false);
            optionDialog.title = "Не подключен к интернету";
            optionDialog.message = "Без интернета данное приложение является бесполезное";
            optionDialog.setPositiveButton("Выйти", new DialogAction(context, 1));
            optionDialog.show();
        } else if (error instanceof ServerError) {
            OptionDialog optionDialog2 = new OptionDialog(context);
            optionDialog2.cancelable = (false);
            optionDialog2.title = "Произошла ошибка";
            optionDialog2.message = "Похоже что произошла ошибка на сервере. Это обычно случается когда мы ведём технические работы. Если вы думаете что это ошибка которая появилась случайно сообщите нам об этом в группе Facebook";
            optionDialog2.setPositiveButton("Выйти", new DialogAction(context, 3));
            optionDialog2.show();
        } else if (error instanceof AuthFailureError) {
            try {
                // For example, a 401 whose body is {"code":401} reaches the callback as that
                // object with status 401. An empty body fails to parse and falls through to the
                // fixed object.
                callback.onResponse(new JSONObject(content), (short) statusCode);
            } catch (JSONException e) {
                try {
                    // The fallback object has code 403 and an empty message, but the status
                    // argument stays the real one, or 0 when there is no network response.
                    callback.onResponse(new JSONObject("{\"code\":403,\"message\":\"\"}"), (short) statusCode);
                } catch (JSONException e2) {
                    // The fixed string is valid JSON, so this branch is not expected to run.
                    throw new RuntimeException(e2);
                }
            }
        } else {
            OptionDialog optionDialog3 = new OptionDialog(context);
            optionDialog3.cancelable = (false);
            optionDialog3.title = "Произошла ошибка";
            optionDialog3.message = "Похоже что произошла неизвестная ошибка на сервере.";
            optionDialog3.setPositiveButton("Выйти", new DialogAction(context, 2));
            optionDialog3.show();
        }
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String)obj;
        BaseRequest baseRequest = request;
        int errorCode = 400;
        try {
            // A body that is not a JSON object, such as a JSON array or plain text, throws
            // JSONException, and then the callback is not called.
            baseRequest.callback.onResponse(
                    new JSONObject(str),
                    (short) errorCode
            );
        } catch (JSONException e) {
            StringBuilder builder = new StringBuilder();
            // Duration 1 is Toast.LENGTH_LONG; the message is built from a string resource, an
            // empty builder and the exception.
            Toast.makeText(context, Messages.format(context, 2131886309, builder, e), 1).show();
        }
    }
}
