package connector;

import android.os.Bundle;

/**
 * Stands in for the analytics connector's implementation (not served; analytics are dropped):
 * measurement.client is the measurement client, and logged events are dropped.
 */
public class EventConnectorImpl implements EventConnector {
    public final Measurement measurement;

    public EventConnectorImpl(Object client) {
        this.measurement = new Measurement(client);
    }

    public void logEvent(String origin, String name, Bundle params) {
    }

    public static final class Measurement {
        public final Object client;

        public Measurement(Object client) {
            this.client = client;
        }
    }
}
