/*
 * Runs on each frame of a saturation animation. The animator changes the shared ColorMatrix in
 * place, and this listener wraps the current matrix in a new ColorMatrixColorFilter and applies it
 * to the button's compound drawable at index 0.
 */
package app.maps;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.velvitor.customviews.CadenceButton;

public final class SaturationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final CadenceButton button;
    public final ColorMatrix matrix;

    public SaturationUpdateListener(CadenceButton button, ColorMatrix matrix, int mode) {
        this.mode = mode;
        this.button = button;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final int mode = this.mode;
        final ColorMatrix matrix = this.matrix;
        final CadenceButton button = this.button;
        // Every mode value, listed or not, takes the same path.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
                button.setCompoundDrawableColorFilter(0, colorFilter);
        }
    }
}
