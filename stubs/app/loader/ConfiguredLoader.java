package app.loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public DataUrlLoader.

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/** Opens "data:" URIs (base64 image data) as streams. */
public final class ConfiguredLoader extends Loader {
    public final LoaderConfig config;
    public final int kind;
    public final ModelLoader<Uri, InputStream> loader = new DataUrlLoader.StreamFactory<Uri>().build(null);

    public ConfiguredLoader(LoaderConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public boolean handles(Uri uri) {
        return loader.handles(uri);
    }

    @Override
    protected DataFetcher<?> fetcherFor(Uri uri) {
        ModelLoader.LoadData<InputStream> data = loader.buildLoadData(uri, 0, 0, new Options());
        return data == null ? null : data.fetcher;
    }
}
