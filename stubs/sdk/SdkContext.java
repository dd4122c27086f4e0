package sdk;

import android.content.Context;

/** Stands in for the Facebook SDK's application-context holder (sign-in/analytics stand-in): the context the app set. */
public final class SdkContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
