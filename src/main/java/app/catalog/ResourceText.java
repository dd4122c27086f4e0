package app.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.admin.AdminApi;
import com.velvitor.R;

/**
 * Titles and icons of the restaurant codes a parking can name (200 to 210, the list the restaurant
 * menu offers). A value that is not a code is a name the user typed in, shown with the edit icon.
 */
public final class ResourceText {

    private ResourceText() {
    }

    public static String getTitle(int code) {
        return "Ресторан " + (code - 199);
    }

    public static Drawable getIcon(Context context, int code) {
        return AdminApi.loadDrawableResource(context, R.drawable.marker_restaurant);
    }

    public static Drawable resolve(Context context, String value) {
        if (value != null && !value.isEmpty() && TextUtils.isDigitsOnly(value)) {
            return getIcon(context, Integer.parseInt(value));
        }
        return AdminApi.loadDrawableResource(context, R.drawable.ic_edit);
    }
}
