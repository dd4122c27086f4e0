package messaging.analytics;

/**
 * Stands in for the measurement service's user property parcel (a library internal; analytics are not
 * delivered here). MeasurementService only passes it along.
 */
public final class UserPropertyParcel {
}
