package app.overlays;

import com.google.android.gms.internal.ads.yb;

import app.bans.BanRegistry;

/**
 * The markers and shapes of one kind of traffic ban drawn on the trip's ban map
 * (TrafficBanGoogleMaps): kind 1 the bans on the trip, kind 2 the carrier's. Taps on them reach
 * the registry's listeners.
 */
public class MarkerCallback extends BanRegistry {
    public final int kind;

    public MarkerCallback(yb map, int kind) {
        super(map);
        this.kind = kind;
    }
}
