package app.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The points of one map layer (MapConfig.renderer): a list guarded by a lock, so a new renderer can
 * take over the items of the previous one (TileManager.loadTile) while the loader adds to it.
 */
public abstract class ActionWrapper {
    public final ReentrantReadWriteLock itemsLock = new ReentrantReadWriteLock();
    public final ArrayList items = new ArrayList();

    public void lock() {
        itemsLock.writeLock().lock();
    }

    public void unlock() {
        itemsLock.writeLock().unlock();
    }

    /** A copy, so it can be read after unlock. */
    public ArrayList getItems() {
        return new ArrayList(items);
    }

    public void addItems(Collection newItems) {
        items.addAll(newItems);
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }
}
