package consent;

// Stand-in for the UMP consent SDK's record of one display-cutout rectangle.

public final class CutoutRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
