package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stands in for a browser helper: opens the address in whatever app views it. */
public final class Browser {
    private Browser() {
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
