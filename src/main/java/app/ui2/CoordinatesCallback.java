package app.ui2;

/** Interface for receiving coordinates after attempting to extract them. */
public interface CoordinatesCallback {
    /**
     * Called with latitude first and longitude second.
     */
    void onLocation(double latitude, double longitude);
}
