package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui2.DismissCallback;

/**
 * Positive-button actions of the app's blocking dialogs, chosen by kind:
 * 1, 2, 3 - "Выйти" after a request failed (no connection, unknown error, server error): the
 *           dialog closes and the app's task is finished;
 * 7 - "Обновиться" on an unsupported version: the app's store page opens and the app's task is
 *     finished.
 * 8 - "Войти заново" when the server refused the session's token: the stored token pair is
 *     dropped and the app starts again from its launcher screen, which then asks for a sign-in.
 */
public final class DialogAction implements DismissCallback {
    public final Context context;
    public final int kind;

    public DialogAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onDismissed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (kind == 8) {
            context.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().remove("at").remove("rt").apply();
            app.auth.AuthTokens.accessToken = null;
            app.auth.AuthTokens.refreshToken = null;
            Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (start != null) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(start);
            }
            return;
        }
        if (kind == 7) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
