package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stands in for the Facebook SDK's static facade (not served here): it hands back the
 * application's context and the Facebook application id the manifest names, if any.
 */
public final class Sdk {

    private Sdk() {
    }

    public static Context getApplicationContext() {
        return com.velvitor.Application.instance;
    }

    /** The manifest's "com.facebook.sdk.ApplicationId" meta-data, or null without one. */
    public static String getApplicationId() {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object id = metaData.get("com.facebook.sdk.ApplicationId");
            return id == null ? null : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
