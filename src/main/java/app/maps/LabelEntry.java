/*
 * Immutable value holder pairing a title and subtitle with a float ratio, all exposed as public
 * final fields.
 */
package app.maps;

public final class LabelEntry {
    public final String title;
    public final String subtitle;
    public final float ratio;

    public LabelEntry(String title, String subtitle, float ratio) {
        this.title = title;
        this.subtitle = subtitle;
        this.ratio = ratio;
    }
}
