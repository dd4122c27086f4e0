/*
 * Holds four final corner sizes for a shape. The constructor takes them in the order top-left,
 * top-right, bottom-left, bottom-right, which differs from the order the fields are declared in.
 * ZERO_CORNER provides one shared zero-size corner.
 */
package app.ui.shape;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.AbsoluteCornerSize;

public final class ShapeCornerSet {
    public final CornerSize topLeftCorner;
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topRightCorner;
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0f);

    public ShapeCornerSet(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeftCorner = topLeft;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
        this.topRightCorner = topRight;
    }
}
