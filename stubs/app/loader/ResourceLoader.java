package app.loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public ModelLoader / DataFetcher API.

import android.content.res.AssetManager;
import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;
import loader.AssetFetcherSource;

/** Loads file:///android_asset/... URIs through the asset fetcher factory. */
public final class ResourceLoader extends Loader {
    public final int kind;
    public final AssetManager assets;
    public final AssetFetcherSource factory;
    /** Set by the resources constructor: android.resource URIs go to this loader instead. */
    public android.content.res.Resources resources;
    public com.bumptech.glide.load.model.ModelLoader<Uri, ?> uriLoader;

    public ResourceLoader(android.content.res.Resources resources, com.bumptech.glide.load.model.ModelLoader<Uri, ?> uriLoader) {
        this(1, null, null);
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    public ResourceLoader(int kind, AssetManager assets, AssetFetcherSource factory) {
        this.kind = kind;
        this.assets = assets;
        this.factory = factory;
    }

    @Override
    public boolean handles(Uri uri) {
        if (uriLoader != null) {
            return "android.resource".equals(uri.getScheme()) && uriLoader.handles(uri);
        }
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    protected DataFetcher<?> fetcherFor(Uri uri) {
        if (uriLoader != null) {
            com.bumptech.glide.load.model.ModelLoader.LoadData<?> data =
                    uriLoader.buildLoadData(uri, 0, 0, new com.bumptech.glide.load.Options());
            return data == null ? null : data.fetcher;
        }
        // the path after "/android_asset/"
        return factory.createAssetFetcher(assets, uri.toString().substring("file:///android_asset/".length()));
    }
}
