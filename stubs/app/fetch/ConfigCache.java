package app.fetch;

import java.util.concurrent.ExecutorService;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): the cache of fetched values and the
 * executor it writes on. */
public final class ConfigCache {
    public final ExecutorService executorService;
    public ConfigContainer container;

    public ConfigCache(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
