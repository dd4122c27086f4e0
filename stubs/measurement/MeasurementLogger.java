package measurement;

/** Stands in for the measurement SDK's logger (analytics are accepted and dropped here). */
public final class MeasurementLogger {
}
