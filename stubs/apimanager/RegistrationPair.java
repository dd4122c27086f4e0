package apimanager;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

import com.google.android.gms.internal.ads.Hi;
import unregister.UnregisterCall;

public final class RegistrationPair {
    public final Hi register;
    public final UnregisterCall unregister;

    public RegistrationPair(Hi register, UnregisterCall unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
