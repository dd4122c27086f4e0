/*
 * Builds the intent that starts WorkManager's foreground service for one work item.
 */
package foreground;

import android.content.Context;
import android.content.Intent;

import workinfo.ServiceInfo2;

/** Stands in for WorkManager's foreground-service intents (internal in the served library). */
public final class ForegroundIntents {

    private ForegroundIntents() {
    }

    public static Intent createStartIntent(Context context, String workSpecId, ServiceInfo2 info) {
        Intent intent = new Intent(context, androidx.work.impl.foreground.SystemForegroundService.class);
        intent.setAction("ACTION_START_FOREGROUND");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType);
        intent.putExtra("KEY_NOTIFICATION", info.notification);
        return intent;
    }
}
