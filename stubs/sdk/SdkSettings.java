package sdk;

// Stand-in for a Facebook SDK dialog-URI internal (the SDK is not served; sign-in stands in, see
// the README): builds the dialog URI the code asks for.

public final class SdkSettings {
    private SdkSettings() {
    }

    /** The API version of the dialog path. */
    public static String apiVersion() {
        return "v16.0";
    }
}
