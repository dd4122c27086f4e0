package app.analytics;

import app.callbacks.ComponentContainer;
import app.callbacks.ComponentRegistrar;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

/**
 * Stateless, so the shared INSTANCE can be handed out wherever a registrar is needed. Every call
 * passes the container straight to the connector registrar.
 */
public final class AnalyticsComponentFactory implements ComponentRegistrar {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object getComponents(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
