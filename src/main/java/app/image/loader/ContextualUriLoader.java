package app.image.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.keys.UriFetcherKey;
import app.loading.DataLoader;
import app.loading.ResultCallback2;
import app.options.CategoryItem;
import app.tasks.AsyncTasks;

/**
 * Loader for URIs on API 29 and later. Fetching is handed to ContentUriFetchLoader with both the
 * local and remote loaders.
 */
public final class ContextualUriLoader implements DataLoader {
    public final Context appContext;
    public final Class dataType;
    public final DataLoader localLoader;
    public final DataLoader remoteLoader;

    public ContextualUriLoader(Context context, DataLoader localLoader, DataLoader remoteLoader, Class cls) {
        // The application context is held so this loader never keeps an Activity alive.
        this.appContext = context.getApplicationContext();
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
        this.dataType = cls;
    }

    @Override
    public final boolean canHandle(Object obj) {
        Uri uri = (Uri) obj;
        // Below API 29 every URI is declined, leaving it to other loaders.
        return Build.VERSION.SDK_INT >= 29 && AsyncTasks.isSupportedUri(uri);
    }

    @Override
    public final ResultCallback2 buildData(Object obj, int i, int i2, CategoryItem categoryItem) {
        Uri uri = (Uri) obj;
        UriFetcherKey fetcherKey = new UriFetcherKey(uri);
        Object sharedState = ContentUriFetchLoader.sharedState;
        return new ResultCallback2(fetcherKey, new ContentUriFetchLoader(this.appContext, this.localLoader, this.remoteLoader, uri, i, i2, categoryItem, this.dataType));
    }
}
