package workdb;

import android.content.Context;

import workinfo.ServiceInfo2;

/**
 * Stands in for WorkManager's internals a foreground update reads (private in the served library):
 * the state of each work by id, and the processor that moves a work into the foreground.
 */
public class WorkDatabaseHolder {
    public final WorkSpecs workSpecs = new WorkSpecs();
    public final ForegroundProcessor foregroundProcessor = new ForegroundProcessor();

    /** States by work id: 0 unknown, 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled. */
    public static class WorkSpecs {
        public final java.util.Map<String, Integer> states = new java.util.HashMap<>();

        public int getState(String id) {
            Integer state = states.get(id);
            return state == null ? 0 : state;
        }
    }

    /** Keeps the foreground info of each work moved into the foreground. */
    public static class ForegroundProcessor {
        public final java.util.Map<String, ServiceInfo2> foreground = new java.util.HashMap<>();

        public void startForeground(String id, ServiceInfo2 info) {
            foreground.put(id, info);
        }
    }
}
