package providers;

/** Stands in for the dependency injector's wrapper of a provider as a lazy value. */
public final class ValueHolder {
    public final ValueBox box;

    public ValueHolder(ValueBox box) {
        this.box = box;
    }
}
