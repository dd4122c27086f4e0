package app.fetch;

import app.remoteconfig.FetchException;

import java.util.Date;
import java.util.concurrent.Executor;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): the fetcher. A fetch answers
 * "the backend has no updates" (status 1) without going to the network. */
public final class RemoteFetcher {
    public static final int STATUS_NO_UPDATES = 1;
    public final ConfigCache cache;
    public final Executor executor;

    public RemoteFetcher(ConfigCache cache, Executor executor) {
        this.cache = cache;
        this.executor = executor;
    }

    public FetchResponse fetch(String installationId, String token, Date date) throws FetchException {
        return new FetchResponse(STATUS_NO_UPDATES, null);
    }
}
