/*
 * Receives a response code and an updated profile, which ProfileResultAdapter always passes as
 * null.
 */
package app.auth;

public interface ProfileListener {
    void onProfileUpdated(short responseCode, UserProfile currentUser);
}
