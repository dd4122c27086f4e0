package app.callbacks;

/**
 * Stands in for the Firebase components runtime's factory of a component made from a ready value:
 * create hands back that value, whatever the container holds.
 */
public final class ComponentFactory {

    public final Object value;
    public final int kind;

    public ComponentFactory(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public Object create(Object container) {
        return value;
    }
}
