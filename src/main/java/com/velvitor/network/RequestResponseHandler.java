package com.velvitor.network;

import app.ui2.OptionDialog;

import actions.ButtonAction;

import android.content.Context;
import android.widget.Toast;

import dialogs.DialogAction;

import g1.i_2;
import g1.p_2;
import g1.q_2;
import g1.t_2;
import g1.v_2;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import text.Messages;

/**
 * Receives both the success and the error outcome of one BaseRequest. The callback runs for
 * successes and for a_2 errors only.
 */
public final class RequestResponseHandler implements q_2, p_2 {
    public final BaseRequest request;
    public final Context context;

    public RequestResponseHandler(BaseRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void onErrorResponse(v_2 error) {
        // The status stays 0 when error.o is null. The content stays empty when there is no body.
        int statusCode;
        JsonCallback callback = request.callback;
        String content = "";
        if (error.o != null) {
            statusCode = error.o.a;
            if (error.o.b != null) {
                // The body is decoded as UTF-8 whatever charset the server declared.
                content = new String(error.o.b, StandardCharsets.UTF_8);
            }
        } else {
            statusCode = 0;
        }

        // Every error other than a_2 shows a non-cancelable dialog whose only button is labelled
        // to exit. The callback is never called on those paths.
        if (error instanceof g1.h_2) {
            OptionDialog optionDialog = new OptionDialog(context);
            optionDialog.cancelable = (false);
            optionDialog.title = "Не подключен к интернету";
            optionDialog.message = "Без интернета данное приложение является бесполезное";
            optionDialog.setPositiveButton("Выйти", new W.k_2(context, false));
            optionDialog.show();
        } else if (error instanceof t_2) {
            OptionDialog optionDialog2 = new OptionDialog(context);
            optionDialog2.cancelable = (false);
            optionDialog2.title = "Произошла ошибка";
            optionDialog2.message = "Похоже что произошла ошибка на сервере. Это обычно случается когда мы ведём технические работы. Если вы думаете что это ошибка которая появилась случайно сообщите нам об этом в группе Facebook";
            optionDialog2.setPositiveButton("Выйти", new DialogAction(context, 3));
            optionDialog2.show();
        } else if (error instanceof g1.a_2) {
            try {
                // The error body goes to the callback with the real status code.
                callback.onResult(new JSONObject(content), (short) statusCode);
            } catch (JSONException e) {
                // A body that is not JSON is replaced by a fixed object with code 403 and an empty
                // message, and the real status is kept.
                try {
                    callback.onResult(new JSONObject("{\"code\":403,\"message\":\"\"}"), (short) statusCode);
                } catch (JSONException e2) {
                    // Only reachable if the literal above stops being valid JSON.
                    throw new RuntimeException(e2);
                }
            }
        } else {
            OptionDialog optionDialog3 = new OptionDialog(context);
            optionDialog3.cancelable = (false);
            optionDialog3.title = "Произошла ошибка";
            optionDialog3.message = "Похоже что произошла неизвестная ошибка на сервере.";
            optionDialog3.setPositiveButton("Выйти", new ButtonAction(context, 2));
            optionDialog3.show();
        }
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String)obj;
        BaseRequest baseRequest = request;
        // Every success is reported with status 400, whatever the HTTP code was.
        int errorCode = 400;
        try {
            baseRequest.callback.onResult(
                    new JSONObject(str),
                    (short) errorCode
            );
        } catch (JSONException e) {
            StringBuilder builder = new StringBuilder();
            // A success body that is not JSON shows a toast, and the callback is not called.
            Toast.makeText(context, Messages.format(context, 2131886309, builder, e), 1).show();
        }
    }
}
