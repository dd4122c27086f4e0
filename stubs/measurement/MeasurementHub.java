package measurement;

import android.content.Context;

/** Stands in for the measurement SDK's process-wide hub (analytics are accepted and dropped here). */
public final class MeasurementHub {
    private static MeasurementHub instance;

    public final MeasurementLogger logger = new MeasurementLogger();

    private MeasurementHub() {
    }

    public static synchronized MeasurementHub getInstance(Context context, Object params, Long initTime) {
        if (instance == null) {
            instance = new MeasurementHub();
        }
        return instance;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
