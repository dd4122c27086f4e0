package app.loading;

import java.util.ArrayDeque;

/**
 * Stands in for the image library's internal cache key of a model (library internal; not the
 * app's text watcher of the same name in app.mapsheet). Keys are equal when their models are
 * equal; used keys go back to the pool and obtain reuses them.
 */
public final class CounterTextWatcher {
    public static final ArrayDeque<CounterTextWatcher> pool = new ArrayDeque<>();

    public Object model;

    private CounterTextWatcher() {
    }

    public static CounterTextWatcher obtain(Object model) {
        CounterTextWatcher key;
        synchronized (pool) {
            key = pool.poll();
        }
        if (key == null) {
            key = new CounterTextWatcher();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CounterTextWatcher && (model == null ? ((CounterTextWatcher) obj).model == null : model.equals(((CounterTextWatcher) obj).model));
    }

    @Override
    public int hashCode() {
        return model == null ? 0 : model.hashCode();
    }
}
