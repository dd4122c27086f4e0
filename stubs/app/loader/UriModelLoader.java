package app.loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public UriLoader.

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UriLoader;

/** Loads file, content and android.resource URIs through the fetchers its factory builds. */
public final class UriModelLoader extends Loader {
    public final UriLoader<?> loader;

    public UriModelLoader(UriLoader.LocalUriFetcherFactory<?> factory) {
        this.loader = new UriLoader<>(factory);
    }

    @Override
    public boolean handles(Uri uri) {
        return loader.handles(uri);
    }

    @Override
    protected DataFetcher<?> fetcherFor(Uri uri) {
        ModelLoader.LoadData<?> data = loader.buildLoadData(uri, 0, 0, new Options());
        return data == null ? null : data.fetcher;
    }
}
