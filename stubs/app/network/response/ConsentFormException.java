package app.network.response;

// Stand-in for the UMP consent SDK's form error: an error code and a message.

public class ConsentFormException extends RuntimeException {
    public final int errorCode;

    public ConsentFormException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
