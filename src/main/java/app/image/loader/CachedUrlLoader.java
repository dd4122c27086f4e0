package app.image.loader;

import app.context.CallbackAdapter;
import app.loading.CounterTextWatcher;
import app.loading.DataLoader;
import app.loading.LayoutReadyListener;
import app.loading.ResultCallback2;
import app.loading.StyledTextBuilder;
import app.options.CategoryItem;
import app.options.CategorySelectHandler;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

/**
 * Loader that accepts any model and builds an HTTP fetcher, using a shared cache to reuse equal
 * models.
 */
public final class CachedUrlLoader implements DataLoader {
    public final CallbackAdapter loaderDelegate;
    /**
     * Timeout in milliseconds, 2500 unless the options set another value under this key.
     */
    public static final CategorySelectHandler TIMEOUT = CategorySelectHandler.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public CachedUrlLoader(CallbackAdapter callbackAdapter) {
        this.loaderDelegate = callbackAdapter;
    }

    @Override
    public final boolean canHandle(Object obj) {
        return true;
    }

    @Override
    public final ResultCallback2 buildData(Object obj, int i, int i2, CategoryItem categoryItem) {
        StyledTextBuilder styledTextBuilder = (StyledTextBuilder) obj;
        CallbackAdapter callbackAdapter = this.loaderDelegate;
        // Without a delegate, each model is used as given and nothing is cached.
        if (callbackAdapter != null) {
            // Reuse an equal cached model if present, otherwise cache this one
            CounterTextWatcher counterTextWatcher = CounterTextWatcher.obtain(styledTextBuilder);
            LayoutReadyListener layoutReadyListener = (LayoutReadyListener) callbackAdapter.target;
            Object cached = layoutReadyListener.get(counterTextWatcher);
            ArrayDeque arrayDeque = CounterTextWatcher.pool;
            synchronized (arrayDeque) {
                // The lookup key goes back to the pool at once. That is why a fresh key is
                // obtained for the put below instead of reusing this one.
                arrayDeque.offer(counterTextWatcher);
            }
            StyledTextBuilder styledTextBuilder2 = (StyledTextBuilder) cached;
            if (styledTextBuilder2 == null) {
                layoutReadyListener.put(CounterTextWatcher.obtain(styledTextBuilder), styledTextBuilder);
            } else {
                styledTextBuilder = styledTextBuilder2;
            }
        }
        int intValue = ((Integer) categoryItem.get(TIMEOUT)).intValue();
        return new ResultCallback2(styledTextBuilder, new HttpUrlFetcher(styledTextBuilder, intValue));
    }

}
