package workinfo;

import android.app.Notification;

/** Stands in for WorkManager's foreground info as its internals pass it: a notification and its id. */
public class ServiceInfo2 {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ServiceInfo2(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }
}
