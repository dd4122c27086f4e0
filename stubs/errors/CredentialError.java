package errors;

// Stand-in for Credential Manager's get-credential error.

public class CredentialError extends Exception {
    public CredentialError(String message) {
        super(message);
    }
}
