package app.graphics;

/** Stands in for a graphics helper's per-thread pair of Rects (library internal, AndroidX core). */
public final class GlyphBounds {
    public static final ThreadLocal rectPairs = new ThreadLocal();

    private GlyphBounds() {
    }
}
