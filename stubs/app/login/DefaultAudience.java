package app.login;

// Stand-in for the Facebook SDK's audience of a login request.

public enum DefaultAudience {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
