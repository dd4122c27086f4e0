package unregister;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

import apimanager.ListenerKey;
import builders.RegistrationBuilder;

public final class UnregisterCall {
    public final RegistrationBuilder builder;
    public final ListenerKey key;

    public UnregisterCall(RegistrationBuilder builder, ListenerKey key) {
        this.builder = builder;
        this.key = key;
    }
}
