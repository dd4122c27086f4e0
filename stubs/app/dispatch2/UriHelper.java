package app.dispatch2;

// Stand-in for a Facebook SDK dialog-URI internal (the SDK is not served; sign-in stands in, see
// the README): builds the dialog URI the code asks for.

import android.net.Uri;
import android.os.Bundle;

public final class UriHelper {
    private UriHelper() {
    }

    /** The authority of the versioned dialog path. */
    public static String dialogAuthority() {
        return "m.facebook.com";
    }

    /** https://authority/path with each bundle value as a query parameter. */
    public static Uri buildUri(String authority, String path, Bundle parameters) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, value.toString());
            }
        }
        return builder.build();
    }
}
