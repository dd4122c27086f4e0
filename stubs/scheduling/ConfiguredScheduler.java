package scheduling;

// Stands in for an internal of the transport runtime (not public in the served library): a work
// scheduler built from a context and its scheduler configuration (push/analytics uploads are
// accepted and dropped here).

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public class ConfiguredScheduler {
    public final Context context;
    public final SchedulerConfig config;

    public ConfiguredScheduler(Context context, SchedulerConfig config) {
        this.context = context;
        this.config = config;
    }
}
