package apimanager;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

public final class RegistrationMessage {
    public final PendingRegistration pending;
    public final int epoch;
    public final Object client;

    public RegistrationMessage(PendingRegistration pending, int epoch, Object client) {
        this.pending = pending;
        this.epoch = epoch;
        this.client = client;
    }
}
