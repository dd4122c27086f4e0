package app.auth;

/**
 * Receives the answer of the parking-category request that is not a list: the status (400) and
 * the server's message text.
 */
public interface CategoryNamer {
    void onStatus(short code, String message);
}
