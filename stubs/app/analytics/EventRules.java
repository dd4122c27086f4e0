package app.analytics;

/**
 * Stands in for the analytics connector's rules on which origins may log and which user properties
 * an origin may set (library internal). Only what the messaging code asks is allowed: origin
 * "fcm" and its campaign property "_ln".
 */
public final class EventRules {
    private EventRules() {
    }

    public static boolean isOriginAllowed(String origin) {
        return "fcm".equals(origin);
    }

    public static boolean isPropertyAllowed(String origin, String property) {
        return "fcm".equals(origin) && "_ln".equals(property);
    }
}
