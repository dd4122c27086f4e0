package signin;

/*
 * Stands in for the Google sign-in API's client builder (a library internal; the sign-in itself is
 * the stand-in in credentials/CredentialManagerHelper): it only names which client it builds.
 */
public final class MapFragment {
    public final int kind;

    public MapFragment(int kind) {
        this.kind = kind;
    }
}
