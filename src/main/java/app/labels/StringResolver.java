package app.labels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.admin.AdminApi;
import com.velvitor.R;

/**
 * Titles and icons of the fuel-station codes a parking can name (100 to 121, the list the fuel menu
 * offers). A value that is not a code is a name the user typed in, shown with the edit icon.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String getTitle(int code) {
        return "Заправка " + (code - 99);
    }

    public static Drawable getIcon(Context context, int code) {
        return AdminApi.loadDrawableResource(context, R.drawable.marker_fuel_station);
    }

    public static Drawable resolve(Context context, String value) {
        if (value != null && !value.isEmpty() && TextUtils.isDigitsOnly(value)) {
            return getIcon(context, Integer.parseInt(value));
        }
        return AdminApi.loadDrawableResource(context, R.drawable.ic_edit);
    }
}
