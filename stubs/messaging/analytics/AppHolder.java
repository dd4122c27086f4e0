package messaging.analytics;

// Stands in for an internal of the analytics SDK (push/analytics are accepted and dropped here): a holder of the measurement app.

public class AppHolder {
    public Object app;
}
