package providers;

import app.reflect.ValueProvider;

/**
 * Stands in for the dependency injector's lazy value: getValue hands back the value. It is also a
 * provider, whose provide() is the same call.
 */
public interface LazyProvider extends ValueProvider {
    Object getValue();

    @Override
    default Object provide() {
        return getValue();
    }
}
