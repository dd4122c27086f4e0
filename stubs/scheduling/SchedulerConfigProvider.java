package scheduling;

// Stands in for an internal of the transport runtime (not public in the served library): the
// provider of the scheduler configuration.

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public class SchedulerConfigProvider {
    public final SchedulerConfig config;

    public SchedulerConfigProvider(SchedulerConfig config) {
        this.config = config;
    }

    public Object get() {
        return config;
    }
}
