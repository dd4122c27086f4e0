/*
 * Switches the map theme by mode. Mode 0 calls x on the map with null and stores light; any other
 * mode passes the loaded night style and stores night. Both store the value under the g_maps_theme
 * preference.
 */
package app.map.listeners;

import android.os.Build;
import android.view.View;

import app.mapstyle.MapStyles;

public final class MapThemeClickListener implements View.OnClickListener {
    public final int mode;

    public final MapMenuClickListener owner;

    public MapThemeClickListener(MapMenuClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MapMenuClickListener map;
        switch (this.mode) {
            case 0:
                map = this.owner;
                map.activity.googleMap.x(null);
                // 8192: light status bar
                if (Build.VERSION.SDK_INT >= 23)
                    map.activity.getWindow().getDecorView().setSystemUiVisibility(8192);

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, returning no result.
                map.activity.prefsEditor.putString("g_maps_theme", "light").apply();
                return;
            default:
                map = this.owner;
                map.activity.googleMap.x(MapStyles.loadNightStyle(map.activity.activity));
                // Both branches set the same flag, and only on API 23 or later.
                if (Build.VERSION.SDK_INT >= 23)
                    map.activity.getWindow().getDecorView().setSystemUiVisibility(8192);

                map.activity.prefsEditor.putString("g_maps_theme", "night").apply();
        }
    }
}
