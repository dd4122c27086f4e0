package app.remoteconfig;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): a fetch that failed on this side. */
public class FetchClientException extends FetchException {
    public FetchClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
