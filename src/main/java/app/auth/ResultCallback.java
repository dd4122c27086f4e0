/*
 * Receives a place lookup result, possibly null, with a short status.
 */
package app.auth;

public interface ResultCallback {
    void onResult(PlaceDetails place, short status);
}
