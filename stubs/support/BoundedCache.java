package support;

import com.bumptech.glide.util.LruCache;

/** Stands in for a Glide cache internal: a least-recently-used cache of the given size, handed on to Glide's LruCache. */
public class BoundedCache extends LruCache<Object, Object> {
    public final int kind;

    public BoundedCache(int kind, long size) {
        super(size);
        this.kind = kind;
    }
}
