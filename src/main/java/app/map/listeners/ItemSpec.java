/*
 * Immutable holder pairing a title and subtitle with a float scale.
 */
package app.map.listeners;

public final class ItemSpec {
    public final String title;
    public final String subtitle;
    public final float scale;

    public ItemSpec(String title, String subtitle, float scale) {
        this.title = title;
        this.subtitle = subtitle;
        this.scale = scale;
    }
}
