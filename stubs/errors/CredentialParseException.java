package errors;

// Stand-in for Google ID's error for a credential bundle that can't be read.

public class CredentialParseException extends RuntimeException {
    public CredentialParseException(Throwable cause) {
        super(cause);
    }
}
