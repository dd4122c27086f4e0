package app.upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/*
 * Stands in for the event-transport runtime's uploader (a library internal whose scheduler is not
 * reachable from outside): the served WorkScheduler that retries are scheduled with.
 */
public final class UploadRunner {
    public final WorkScheduler scheduler;

    public UploadRunner(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
