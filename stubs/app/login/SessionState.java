package app.login;

// Stand-in for the Facebook SDK's shared login state holder (one instance).

public final class SessionState {
    private static final SessionState INSTANCE = new SessionState();

    private SessionState() {
    }

    public static SessionState getInstance() {
        return INSTANCE;
    }
}
