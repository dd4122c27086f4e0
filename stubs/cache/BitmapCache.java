package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Stands in for an image loader's memory cache: bitmaps by key, least recently used dropped first. */
public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }
}
