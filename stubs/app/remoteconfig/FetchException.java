package app.remoteconfig;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): a failed fetch. */
public class FetchException extends Exception {
    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
