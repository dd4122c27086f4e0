package providers;

/** Stands in for the dependency injector's holder of a provider that is set later. */
public class ValueBox {
    public Object value;
}
