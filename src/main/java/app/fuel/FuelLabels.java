package app.fuel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.admin.AdminApi;
import com.velvitor.R;

/**
 * Label and icon of a fuel code of the refuelling map (1 to 12 and 30, one card and one layer
 * each). The names of the codes are not in the recovered resources, so the label names the code.
 */
public final class FuelLabels {

    private FuelLabels() {
    }

    public static String labelFor(int code) {
        return "Топливо " + code;
    }

    public static Drawable iconFor(Context context, int code) {
        return AdminApi.loadDrawableResource(context, R.drawable.ic_fuel_pump);
    }
}
