package app.installations;

/*
 * Stands in for Firebase Installations' stored installation entry (a library internal read here
 * through fields): the registration status, the installation id, and the auth token with its
 * creation time and lifetime in seconds.
 */
public final class InstallationEntry {
    public int status;
    public String id;
    public String authToken;
    public long expiresIn;
    public long tokenCreationTime;
}
