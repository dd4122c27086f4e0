package sdk;

/**
 * Stands in for the Facebook SDK's automatic-event switch (analytics are accepted and dropped
 * here): off.
 */
public final class SdkGate {
    private SdkGate() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
