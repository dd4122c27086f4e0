package app.strings;

import android.content.Context;

/**
 * A resource string followed by an error's text, built in the caller's StringBuilder.
 */
public final class Messages {
    private Messages() {
    }

    public static String format(Context context, int resId, StringBuilder builder, Object error) {
        builder.append(context.getString(resId));
        builder.append(error);
        return builder.toString();
    }
}
