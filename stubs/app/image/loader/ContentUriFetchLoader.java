package app.image.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stands in for the image library's internal fetcher of media-store URIs on API 29+ (its public
 * loader can't be built from outside the library). With legacy external storage the URI is turned
 * into its file and fetched by the local (file) loader; otherwise the remote (URI) loader fetches
 * it, asking for the original bytes when the app may read media locations.
 */
public final class ContentUriFetchLoader implements DataFetcher {
    /** Read by ContextualUriLoader before building a fetcher; holds nothing. */
    public static Object sharedState;

    public final Context context;
    public final ModelLoader localLoader;
    public final ModelLoader remoteLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataType;
    public volatile boolean cancelled;
    public volatile DataFetcher delegate;

    public ContentUriFetchLoader(Context context, ModelLoader localLoader, ModelLoader remoteLoader, Uri uri, int width, int height, Options options, Class dataType) {
        this.context = context.getApplicationContext();
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataType = dataType;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            ModelLoader.LoadData loadData;
            if (Environment.isExternalStorageLegacy()) {
                loadData = localLoader.buildLoadData(fileOf(uri), width, height, options);
            } else {
                boolean mayReadLocation = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
                Uri target = mayReadLocation && MediaStoreUtil.isMediaStoreUri(uri) ? MediaStore.setRequireOriginal(uri) : uri;
                loadData = remoteLoader.buildLoadData(target, width, height, options);
            }
            DataFetcher fetcher = loadData != null ? loadData.fetcher : null;
            if (fetcher == null) {
                callback.onLoadFailed(new IllegalArgumentException("No fetcher for " + uri));
                return;
            }
            delegate = fetcher;
            if (cancelled) {
                cancel();
            } else {
                fetcher.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No media store entry for " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            if (path == null || path.isEmpty()) {
                throw new FileNotFoundException("No file path for " + uri);
            }
            return new File(path);
        }
    }

    @Override
    public void cleanup() {
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return dataType;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
