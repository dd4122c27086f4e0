package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

// Stands in for the crash reporter's core (crash reporting is not served here): reports are
// accepted and dropped, so no cached report is ever sent; the startup task completes as asked.
public final class CrashReportingCore {
    public final ReportManager reportManager = new ReportManager();
    public final StartupSource startupSource = new StartupSource();
    public boolean prepared;

    public static void prepare(CrashReportingCore core) {
        core.prepared = true;
    }

    public static final class ReportManager {
        /** Nothing is kept, so there is nothing to send. */
        public void sendCachedReports(Executor executor, Object reports) {
        }
    }

    public static final class StartupSource {
        public final TaskCompletionSource source = new TaskCompletionSource();

        public void complete(Object result) {
            source.trySetResult(result);
        }
    }
}
