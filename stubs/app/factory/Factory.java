package app.factory;

/** Stands in for a library's component factory (an internal): builds its product on demand. */
public interface Factory {
    Object create();
}
