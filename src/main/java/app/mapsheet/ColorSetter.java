package app.mapsheet;

/**
 * Receives one color at a time, e.g. each frame of a color animation (ColorAnimatorListener).
 */
public interface ColorSetter {
    void applyColor(int color);
}
