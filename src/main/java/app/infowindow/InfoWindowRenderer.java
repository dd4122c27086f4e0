package app.infowindow;

import android.content.Context;

/**
 * The map's info-window adapter: holds the context the marker info views are built in
 * (app.admin.MarkerListenerStub builds the title/snippet view from it).
 */
public final class InfoWindowRenderer {
    public final Context context;

    public InfoWindowRenderer(Context context) {
        this.context = context;
    }
}
