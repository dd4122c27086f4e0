package builders;

// Stand-in for a Play services listener-registration internal (no public counterpart); the location
// client below hands the registration on to the served FusedLocationProviderClient.

public final class RegistrationBuilder {
    public final int kind;
    public Object registerCall;
    public Object unregisterCall;
    public Object holder;
    public int methodKey;

    public RegistrationBuilder(int kind) {
        this.kind = kind;
    }
}
