package futures;

/** Stands in for the failure marker a WorkManager future holds as its value (private in the served library). */
public final class FailureType {
    public final Throwable exception;

    public FailureType(Throwable exception) {
        this.exception = exception;
    }
}
