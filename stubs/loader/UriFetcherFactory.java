package loader;

import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;

/** Stand-in for Glide's URI loader fetcher factory (library internal): builds the fetcher for one URI. */
public interface UriFetcherFactory {
    DataFetcher<?> createUriFetcher(Uri uri);
}
