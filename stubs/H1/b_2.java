package H1;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

// Stands in for Firebase Messaging's token store (package-private in the served library): the
// preferences the tokens are kept in (a), and the app version code a token record is tied to.
public final class b_2 {
    public final Context context;
    public final SharedPreferences a;

    public b_2(Context context) {
        this.context = context;
        this.a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public String versionCode() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
