package stats;

/** Stands in for a timed network request and the reporter its timings go to. */
public class TimedRequest {
    public Reporter reporter;

    public interface Reporter {
        void reportFailure(int num, long elapsed, Object error, Object response, String label);

        void reportSuccess(int num, long elapsed);
    }
}
