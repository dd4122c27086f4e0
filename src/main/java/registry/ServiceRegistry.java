package registry;

import android.app.Service;

import java.util.ArrayList;

/**
 * The running foreground services of the app (kept by Application). notificationCounter is raised
 * once per service start and gives each one its own notification id.
 */
public final class ServiceRegistry {
    public final ArrayList<Service> services = new ArrayList<>();
    public int notificationCounter;
}
