package monitor;

/**
 * Stands in for the image library's internal network-monitor interface: register starts watching
 * the network and answers whether that worked; unregister stops.
 */
public interface ConnectivityListener {
    boolean register();

    void unregister();
}
