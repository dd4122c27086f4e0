package loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public ModelLoader / DataFetcher API.

import android.net.Uri;
import app.loader.Loader;
import com.bumptech.glide.load.data.DataFetcher;

/** Loads file, content and android.resource URIs through the URI fetcher factory. */
public final class UriLoader extends Loader {
    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Uri uri) {
        String scheme = uri.getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }

    @Override
    protected DataFetcher<?> fetcherFor(Uri uri) {
        return factory.createUriFetcher(uri);
    }
}
