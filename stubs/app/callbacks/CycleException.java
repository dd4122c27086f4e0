package app.callbacks;

/**
 * Stands in for the Firebase components runtime's exception for components that depend on each
 * other in a cycle.
 */
public class CycleException extends RuntimeException {

    public CycleException(String message) {
        super(message);
    }
}
