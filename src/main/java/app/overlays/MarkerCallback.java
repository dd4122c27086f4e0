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
        // A map has one marker-tap listener: the trip's bans (kind 1) take it, the carrier's
        // registry, made after, must not take it from them.
        super(map, kind == 1);
        this.kind = kind;
    }
}
