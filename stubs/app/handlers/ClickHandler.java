package app.handlers;

/**
 * Stands in for the crash reporter's breadcrumb receiver that analytics events are handed to
 * (library internal): it only carries the dispatcher that takes the event.
 */
public class ClickHandler {
    public Object dispatcher;

    public ClickHandler(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
