package app.sdk;

// Stand-in for the Facebook SDK's exception.

public class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
    }
}
