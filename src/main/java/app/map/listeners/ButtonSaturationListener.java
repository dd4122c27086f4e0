/*
 * Pushes an animated ColorMatrix onto the first compound drawable of the holder's primary view,
 * which must be a CadenceButton. An animator changes the shared matrix, and on each frame
 * onAnimationUpdate wraps its current values in a new ColorMatrixColorFilter.
 */
package app.map.listeners;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import app.ui.ActionClickListener;
import com.velvitor.customviews.CadenceButton;

public final class ButtonSaturationListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;

    public final ActionClickListener holder;
    public final ColorMatrix matrix;

    public ButtonSaturationListener (ActionClickListener holder, ColorMatrix matrix, int mode)
    {
        this.mode = mode;
        this.holder = holder;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        switch (this.mode)
        {
            // A new filter is built on every update because a ColorMatrixColorFilter keeps the
            // values it was built with, not a live link to the matrix.
            case 0:
                ((CadenceButton) this.holder.primary).setCompoundDrawableColorFilter(0,
                        new ColorMatrixColorFilter(this.matrix));
                break;
            default:
                ((CadenceButton) this.holder.primary).setCompoundDrawableColorFilter(0,
                        new ColorMatrixColorFilter(this.matrix));
                break;
        }
    }
}
