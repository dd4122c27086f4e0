package handlers;

/**
 * Stands in for Firebase Messaging's handler of data-collection changes (library internal),
 * subscribed while no auto-init setting is stored. No such events happen here.
 */
public final class AutoInitEventHandler {
    public final int kind;

    public AutoInitEventHandler(int kind) {
        this.kind = kind;
    }
}
