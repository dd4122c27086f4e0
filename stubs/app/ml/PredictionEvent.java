package app.ml;

/** Stands in for the Facebook SDK's on-device model tasks (not served here). */
public enum PredictionEvent {
    MTML_APP_EVENT_PREDICTION
}
