/*
 * Builds Glide load data for a GlideUrl model, fetched over HTTP by an HttpUrlFetcher. When a
 * delegate is set, its LruCache is used to swap each incoming URL for an equal one already cached,
 * so equal URLs share one model instance. The read timeout comes from the request Options and
 * falls back to 2500 when the option is unset.
 */
package app.image.loader;

import app.context.CallbackAdapter;
import app.loading.CounterTextWatcher;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

public final class CachedUrlLoader implements ModelLoader {
    public final CallbackAdapter loaderDelegate;
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public CachedUrlLoader(CallbackAdapter callbackAdapter) {
        this.loaderDelegate = callbackAdapter;
    }

    @Override
    public final boolean handles(Object obj) {
        // Every model is accepted, but buildLoadData casts it to GlideUrl, so a model of any other
        // type fails there with a ClassCastException.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options categoryItem) {
        GlideUrl styledTextBuilder = (GlideUrl) obj;
        CallbackAdapter callbackAdapter = this.loaderDelegate;
        if (callbackAdapter != null) {
            // Reuse an equal cached model if present, otherwise cache this one
            CounterTextWatcher counterTextWatcher = CounterTextWatcher.obtain(styledTextBuilder);
            // The delegate's target must be an LruCache keyed by CounterTextWatcher with GlideUrl
            // values, or one of the casts here fails.
            LruCache layoutReadyListener = (LruCache) callbackAdapter.target;
            Object cached = layoutReadyListener.get(counterTextWatcher);
            ArrayDeque arrayDeque = CounterTextWatcher.pool;
            // The lookup key goes back to the shared pool under the pool's lock once the lookup is
            // done. The put below therefore obtains a fresh key, because the pooled one may be
            // handed out again.
            synchronized (arrayDeque) {
                arrayDeque.offer(counterTextWatcher);
            }
            GlideUrl styledTextBuilder2 = (GlideUrl) cached;
            if (styledTextBuilder2 == null) {
                layoutReadyListener.put(CounterTextWatcher.obtain(styledTextBuilder), styledTextBuilder);
            } else {
                styledTextBuilder = styledTextBuilder2;
            }
        }
        // The option's value is cast to Integer, so it must be set as one.
        int intValue = ((Integer) categoryItem.get(TIMEOUT)).intValue();
        return new LoadData(styledTextBuilder, new HttpUrlFetcher(styledTextBuilder, intValue));
    }

}
