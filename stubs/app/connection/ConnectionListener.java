package app.connection;

/** Stands in for a Play services client's connection callbacks (library internal, not served). */
public interface ConnectionListener {
    void onConnectionSuspended(int cause);

    void onServiceDied();
}
