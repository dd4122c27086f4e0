package app.token;

/*
 * Stands in for Firebase Installations' auth token result (a library internal built here by
 * constructor): the token, its lifetime and its creation time in seconds.
 */
public final class PointApi {
    public final long expiresIn;
    public final long tokenCreationTime;
    public final String token;

    public PointApi(long expiresIn, long tokenCreationTime, String token) {
        this.expiresIn = expiresIn;
        this.tokenCreationTime = tokenCreationTime;
        this.token = token;
    }
}
