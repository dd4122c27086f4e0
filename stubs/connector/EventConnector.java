package connector;

/**
 * Stands in for the analytics connector component the messaging code asks Firebase for (the
 * analytics library isn't served, so Firebase has none to give).
 */
public interface EventConnector {
}
