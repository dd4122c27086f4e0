package loader;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

/** Stand-in for Glide's asset loader fetcher factory (library internal): builds the fetcher for one asset path. */
public interface AssetFetcherSource {
    DataFetcher<?> createAssetFetcher(AssetManager manager, String path);
}
