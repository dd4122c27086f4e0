package analytics;

import android.os.Bundle;

// Stands in for a crash reporter internal (not public in a served library): a receiver of analytics
// events (params, name). Written from its caller (app/dispatch3/TaskDispatcher).
public interface AnalyticsDelegate {
    void onEvent(Bundle params, String name);
}
