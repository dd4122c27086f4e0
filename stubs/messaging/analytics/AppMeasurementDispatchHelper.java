package messaging.analytics;

/** Stands in for the measurement SDK's activity-callback owner: alarmService holds the MeasurementApp. */
public class AppMeasurementDispatchHelper {
    public Object alarmService;

    public AppMeasurementDispatchHelper(Object alarmService) {
        this.alarmService = alarmService;
    }
}
