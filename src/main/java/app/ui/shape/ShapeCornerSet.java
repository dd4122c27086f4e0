package app.ui.shape;

import shapes.CornerSize;
import shapes.FixedCornerSize;

public final class ShapeCornerSet {
    public final CornerSize topLeftCorner;
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topRightCorner;
    /**
     * Shared corner of size zero.
     */
    public static final FixedCornerSize ZERO_CORNER = new FixedCornerSize(0.0f);

    /**
     * Parameter order is top-left, top-right, bottom-left, bottom-right, which differs from the
     * field order.
     */
    public ShapeCornerSet(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeftCorner = topLeft;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
        this.topRightCorner = topRight;
    }
}
