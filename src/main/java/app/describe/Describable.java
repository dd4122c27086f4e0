package app.describe;

/**
 * Contract for objects that expose an ordering index and a short text description.
 */
public interface Describable {

    /**
     * Numeric index of this element.
     */
    int getOrder();

    /**
     * Short human-readable description.
     */
    String getDescription();
}
