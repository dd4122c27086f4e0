package com.velvitor.testing;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

import fusedlocation.FusedLocationStandIn;
import fusedlocation.SettingsStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services location isn't on this host: its clients are the stand-ins of stubs/fusedlocation,
 * whose fixes come from Android's LocationManager. Set for every test in robolectric.properties.
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationStandIn(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationStandIn(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsStandIn(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return new SettingsStandIn(context);
    }
}
