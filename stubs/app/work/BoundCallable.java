package app.work;

import app.fetch.ConfigCache;
import app.fetch.ConfigContainer;

import java.util.concurrent.Callable;

/* Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched): a step run on an executor, by kind:
 * 2 - stores the values b in the cache a, and gives them back. */
public final class BoundCallable implements Callable<Object> {
    public final int kind;
    public final Object a;
    public final Object b;

    public BoundCallable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object call() {
        ((ConfigCache) a).container = (ConfigContainer) b;
        return b;
    }
}
