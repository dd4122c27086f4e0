package crashreport;

/**
 * Stands in for the social SDK's crash analyser (crash-report delivery, which can't run here):
 * the throwable is accepted and dropped. (Not the app's distance formatters of the same name.)
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static void report(Throwable throwable) {
    }
}
