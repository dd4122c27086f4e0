package app.fetch;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): the answer of a fetch: its status
 * (0 new values fetched) and the values. */
public final class FetchResponse {
    public final int status;
    public final ConfigContainer container;

    public FetchResponse(int status, ConfigContainer container) {
        this.status = status;
        this.container = container;
    }
}
