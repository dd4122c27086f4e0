package app.state;

/** Stands in for a coroutines library's internal "has a current state" interface. */
public interface StateReader {
    Object getState();
}
