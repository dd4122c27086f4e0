package locks;

// Stands in for an internal of Glide (not public in the served library): one disk-cache write lock and how many threads want it.

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
