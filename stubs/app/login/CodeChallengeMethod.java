package app.login;

// Stand-in for the Facebook SDK's PKCE code challenge method.

public enum CodeChallengeMethod {
    S256, PLAIN
}
