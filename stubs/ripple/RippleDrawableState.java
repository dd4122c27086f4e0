package ripple;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Stands in for the state of Material's compat ripple drawable (private in the served library):
 * the shape the ripple is drawn in and whether a ripple shows.
 */
public final class RippleDrawableState {
    public MaterialShapeDrawable delegate;
    public boolean shouldDrawRipple;
}
