package events;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Stands in for Firebase's event subscriber (library internal): handlers are kept with the
 * executor to run them on. Nothing publishes the data-collection events here, so they are never
 * called.
 */
public class EventSubscriber {
    public Executor executor;
    public final ArrayList<Object> handlers = new ArrayList<>();

    public EventSubscriber(Executor executor) {
        this.executor = executor;
    }

    public synchronized void subscribe(Executor executor, Object handler) {
        handlers.add(handler);
    }
}
