package apicalls;

import com.google.android.gms.tasks.Task;

// Stands in for the app set ID client interface of Play services (that library is not served here):
// fetch() answers the app set ID info in a task.
public interface CounterTextWatcher {
    Task fetch();
}
