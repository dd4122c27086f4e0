/*
 * Per-frame listener that copies an animated ColorMatrix onto the first compound drawable of the
 * panel's toggleButton. SelectionToggleClickListener creates it with mode 1 for the 0-to-1
 * saturation run and mode 0 for the reverse run, and both modes make the same call.
 */
package app.map.listeners;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public final class PanelSaturationListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;

    public final SelectionToggleClickListener panel;
    public final ColorMatrix matrix;

    public PanelSaturationListener (SelectionToggleClickListener panel, ColorMatrix matrix, int mode)
    {
        this.mode = mode;
        this.panel = panel;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        switch (this.mode)
        {
            case 0:
                // A new filter is needed on each update because the filter holds the matrix values
                // from when it was built.
                this.panel.toggleButton.setCompoundDrawableColorFilter(0, new ColorMatrixColorFilter(this.matrix));
                break;
            default:
                this.panel.toggleButton.setCompoundDrawableColorFilter(0, new ColorMatrixColorFilter(this.matrix));
                break;
        }
    }
}
