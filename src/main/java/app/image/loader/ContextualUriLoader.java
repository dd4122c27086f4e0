/*
 * Loads media-store content URIs on API 29 and up by handing each one to a ContentUriFetchLoader.
 * That fetcher receives both wrapped loaders, the requested size, the options and the data type.
 * Any URI that does not match is left to other loaders.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

public final class ContextualUriLoader implements ModelLoader {
    public final Context appContext;
    public final Class dataType;
    public final ModelLoader localLoader;
    public final ModelLoader remoteLoader;

    public ContextualUriLoader(Context context, ModelLoader localLoader, ModelLoader remoteLoader, Class cls) {
        // Only the application context is kept, so the loader holds no reference to a
        // shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
        this.dataType = cls;
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Both conditions must hold, so on earlier API levels no URI is handled.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options categoryItem) {
        Uri uri = (Uri) obj;
        // The cache key is built from the URI alone, so the same URI requested at different sizes
        // or options gets the same key.
        ObjectKey fetcherKey = new ObjectKey(uri);
        Object sharedState = ContentUriFetchLoader.sharedState;
        return new LoadData(fetcherKey, new ContentUriFetchLoader(this.appContext, this.localLoader, this.remoteLoader, uri, i, i2, categoryItem, this.dataType));
    }
}
