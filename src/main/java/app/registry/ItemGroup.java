package app.registry;

import app.belvera.BelveRa;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a title, a subtitle and a list of items, and exposes a shared set of groups.
 * <p>
 * Every accessor returns {@code null} when the crash guard has disabled it.
 */
public final class ItemGroup {

    /**
     * Title of this group.
     */
    public final String title;

    /**
     * Second text of this group.
     */
    public final String subtitle;

    /**
     * Items belonging to this group.
     */
    public final List items;

    /**
     * Shared, thread-safe set of groups.
     */
    public static final CopyOnWriteArraySet registry = new CopyOnWriteArraySet<>();

    /**
     * Creates a new ItemGroup with the provided texts and items.
     *
     * @param title    title of the group
     * @param subtitle second text of the group
     * @param items    items belonging to this group
     */
    public ItemGroup(String title,
                     String subtitle,
                     List items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    /**
     * Returns the group's title.
     *
     * @return title string, or {@code null} when disabled by the crash guard
     */
    public final String getTitle() {
        if (BelveRa.isTracked(this)) {
            return null;
        }
        try {
            return this.title;
        } catch (Throwable e) {
            BelveRa.trackCrash(this, e);
            return null;
        }
    }

    /**
     * Returns a defensive copy of the items contained in this group.
     *
     * @return copy of the items, or {@code null} when disabled by the crash guard
     */
    public final ArrayList getItems() {
        if (BelveRa.isTracked(this)) {
            return null;
        }
        try {
            return new ArrayList<>(items);
        } catch (Throwable e) {
            BelveRa.trackCrash(this, e);
            return null;
        }
    }

    /**
     * Returns the shared set of groups.
     *
     * @return thread-safe set of groups, or {@code null} when disabled by the crash guard
     */
    public static final CopyOnWriteArraySet getRegistry() {
        if (BelveRa.isTracked(ItemGroup.class)) {
            return null;
        }
        try {
            return ItemGroup.registry;
        } catch (Throwable e) {
            BelveRa.trackCrash(ItemGroup.class, e);
            return null;
        }
    }
}
