package app.labels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.admin.AdminApi;
import com.velvitor.R;

/**
 * Titles and icons of the fuel-station codes (100 to 121, the list the fuel menu offers) and the
 * restaurant codes (200 to 210, the list the restaurant menu offers) a parking can name. A value
 * that is not a code is a name the user typed in, shown with the edit icon.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String getTitle(int code) {
        return code >= 200 ? "Ресторан " + (code - 199) : "Заправка " + (code - 99);
    }

    public static Drawable getIcon(Context context, int code) {
        return AdminApi.loadDrawableResource(context, code >= 200 ? R.drawable.marker_restaurant : R.drawable.marker_fuel_station);
    }

    public static Drawable resolve(Context context, String value) {
        if (value != null && !value.isEmpty() && TextUtils.isDigitsOnly(value)) {
            try {
                int code = Integer.parseInt(value);
                if ((code >= 100 && code <= 121) || (code >= 200 && code <= 210)) {
                    return getIcon(context, code);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return AdminApi.loadDrawableResource(context, R.drawable.ic_edit);
    }
}
