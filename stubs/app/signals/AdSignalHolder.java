package app.signals;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a holder of collected ad signals.

public class AdSignalHolder {
    public Object payload;
}
