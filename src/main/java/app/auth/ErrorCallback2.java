/*
 * Callback contract for a short error code with its message text.
 */
package app.auth;

public interface ErrorCallback2 {
    void onError(short code, String message);
}
