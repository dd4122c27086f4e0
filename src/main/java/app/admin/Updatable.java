package app.admin;

/** Told to bring itself up to date, e.g. when the map's camera comes to rest. */
public interface Updatable {
    void onUpdate();
}
