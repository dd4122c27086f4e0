package locks;

// Stands in for an internal of Glide (not public in the served library): a small pool of unused write-lock entries.

import java.util.ArrayDeque;

public class LockPool {
    private static final int MAX_POOL_SIZE = 10;
    public final ArrayDeque<LockEntry> pool = new ArrayDeque<>();

    public LockPool(int unused) {
    }

    public LockEntry obtain() {
        LockEntry entry;
        synchronized (pool) {
            entry = pool.poll();
        }
        return entry != null ? entry : new LockEntry();
    }

    public void release(LockEntry entry) {
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.offer(entry);
            }
        }
    }
}
