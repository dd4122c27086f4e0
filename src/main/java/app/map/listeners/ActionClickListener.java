/*
 * Click handler that opens a FreeAddPointScreen on the activity held by the host sheet's
 * mapActivity. The kind field is stored, but both switch branches do the same thing, so every
 * value of kind gives the same result.
 */
package app.map.listeners;

import android.view.View;

import app.ui2.FreeAddPointScreen;

import com.velvitor.paidversion.GoogleMapsOK;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MapInfoSheet host;

    public ActionClickListener(MapInfoSheet host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int state = this.kind;
        MapInfoSheet host = this.host;
        switch (state) {
            case 0:
                GoogleMapsOK googleMapsOK = host.mapActivity;
                // Nothing keeps the new instance, so any effect comes from its constructor alone.
                new FreeAddPointScreen(googleMapsOK.activity);
                break;
            default:
                GoogleMapsOK googleMapsOK2 = host.mapActivity;
                new FreeAddPointScreen(googleMapsOK2.activity);
                break;
        }
    }
}
