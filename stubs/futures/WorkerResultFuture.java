package futures;

/**
 * Stands in for WorkManager's settable future (its value field is private in the served library):
 * value is the result, or a FailureType once it failed.
 */
public class WorkerResultFuture {
    public volatile Object value;

    public boolean set(Object result) {
        if (value != null) {
            return false;
        }
        value = result;
        return true;
    }

    public boolean setException(Throwable error) {
        if (value != null) {
            return false;
        }
        value = new FailureType(error);
        return true;
    }
}
