package pool;

import java.util.concurrent.TimeUnit;

/** Stands in for the HTTP client's connection pool (library internal): idle connections are kept for five units of time. */
public class ConnectionCache {
    public final Object scheduler;
    public final long keepAliveNanos;

    public ConnectionCache(Object scheduler, TimeUnit unit) {
        this.scheduler = scheduler;
        this.keepAliveNanos = unit.toNanos(5);
    }
}
