package com.google.android.gms.internal.ads;

import android.media.Spatializer;

/** Stands in for an ads SDK internal (ads don't run here): spatializer listener of the track selector; no track selection runs here, so changes are only heard. */
public final class xF implements Spatializer.OnSpatializerStateChangedListener {
    public final CF parameters;

    public xF(CF parameters) {
        this.parameters = parameters;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
