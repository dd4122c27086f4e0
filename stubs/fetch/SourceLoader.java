package fetch;

// Stands in for an internal of Glide (not public in the served library): the generator fetching a model's data from its source, with the request
// it waits on (activeLoad), the listener told of the outcome and the data held for a reschedule.

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

public class SourceLoader {
    public LoadData activeLoad;
    public Listener listener;
    public Key cacheKey;
    public final LoadContext loadContext = new LoadContext();
    public Object pendingData;

    public static class LoadContext {
        public DiskCacheStrategy cachePolicy = DiskCacheStrategy.AUTOMATIC;
    }

    public interface Listener {
        void onFetchFailed(Key key, Exception error, DataFetcher fetcher, DataSource source);

        void requestReschedule();

        void onFetchReady(Key key, Object data, DataFetcher fetcher, DataSource source, Key cacheKey);
    }
}
