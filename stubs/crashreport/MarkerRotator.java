package crashreport;

import crashtype.ErrorCategory;

/**
 * Stands in for the social SDK's crash-report record (crash-report delivery, which can't run
 * here): a report is built from the throwable and its category, and send() drops it. (Not the
 * app's marker animation class of the same name.)
 */
public final class MarkerRotator {
    public final Throwable throwable;
    public final ErrorCategory category;

    public MarkerRotator(Throwable throwable, ErrorCategory category) {
        this.throwable = throwable;
        this.category = category;
    }

    public static MarkerRotator report(Throwable throwable, ErrorCategory category) {
        return new MarkerRotator(throwable, category);
    }

    public void send() {
    }
}
