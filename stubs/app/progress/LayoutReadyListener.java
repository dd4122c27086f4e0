package app.progress;

// Stands in for an internal of WorkManager (the progress updater, not public in the served library):
// its log tag and the work database it writes progress into.

import androidx.work.impl.WorkDatabase;

public class LayoutReadyListener {
    public static final String TAG = "WM-WorkProgressUpdater";
    public final WorkDatabase workDatabase;

    public LayoutReadyListener(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
