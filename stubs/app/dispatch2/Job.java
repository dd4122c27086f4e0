package app.dispatch2;

import java.util.concurrent.Callable;

/*
 * Remote Config stand-in (Firebase Remote Config is not served; nothing is fetched or written to
 * disk): the cache's write job, by kind. 2 - writing values (second) into the cache (first): the
 * stand-in keeps values in memory only, so the job hands the values on to the next step.
 */
public final class Job implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public Job(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        return second;
    }
}
