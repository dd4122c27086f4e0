package errors;

import http.HttpResponse;

/** Stands in for a client library's unchecked wrapper: of a remote failure, or of an HTTP error response. */
public class WrappedException extends RuntimeException {
    public final HttpResponse response;

    public WrappedException(Throwable cause) {
        super(cause);
        this.response = null;
    }

    public WrappedException(HttpResponse response) {
        super("HTTP " + response.code);
        this.response = response;
    }
}
