package session;

import java.util.UUID;

/**
 * Stands in for the social SDK's device session id: one random id per process, made on first use.
 */
public final class DeviceSession {
    private static String id;

    private DeviceSession() {
    }

    public static synchronized String create() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }
}
