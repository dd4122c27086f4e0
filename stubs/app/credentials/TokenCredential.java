package app.credentials;

// Stand-in for the sign-in credential base as the app's token request reads it: the token it carries
// (for a Google ID token credential, its ID token).

public class TokenCredential {
    public final String token;

    public TokenCredential(String token) {
        this.token = token;
    }
}
