package app.loader;

// Stand-in for a Glide model-loader internal (library internal name); the work is handed on to
// Glide's public ModelLoader / DataFetcher API.

import android.net.Uri;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/** A loader of URIs: says which URIs it takes and builds the fetcher for one. */
public abstract class Loader implements ModelLoader<Uri, Object> {
    protected abstract DataFetcher<?> fetcherFor(Uri uri);

    @Override
    @SuppressWarnings("unchecked")
    public LoadData<Object> buildLoadData(Uri uri, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(uri), (DataFetcher<Object>) fetcherFor(uri));
    }
}
