package registration;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

import listeners.ListenerHolder;

public final class ListenerCall {
    public final Object client;
    public final ListenerHolder holder;

    public ListenerCall(Object client, ListenerHolder holder) {
        this.client = client;
        this.holder = holder;
    }
}
