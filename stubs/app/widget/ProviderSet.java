package app.widget;

/** Stands in for a library component's dependencies (an internal): four providers, two sources and a store. */
public class ProviderSet {
    public Object firstProvider, secondProvider, thirdProvider, fourthProvider;
    public Object firstSource, secondSource;
    public Object store;
}
