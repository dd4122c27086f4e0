/*
 * Serves as an animator update listener that, on every frame, turns the shared ColorMatrix in
 * matrix into a new ColorMatrixColorFilter and applies it to compound drawable slot 0 of the
 * CadenceButton in target. Modes 0 to 7 all do exactly this, and any other mode instead
 * invalidates the parent of a content view reached through target. The animated value itself is
 * never read, so the look only changes if the matrix object is changed elsewhere between frames.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import app.base.ContentHolder;
import app.context.CallbackAdapter;
import com.velvitor.customviews.CadenceButton;

public final class ColorFilterUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Held as Object and cast on each frame: a CadenceButton for modes 0 to 7, or a
     * CallbackAdapter whose target is a ContentHolder for any other mode; a wrong type fails with
     * ClassCastException on the first frame.
     */
    public final Object target;
    public final Object matrix;

    public final int mode;

    public ColorFilterUpdater(final int mode, final Object target, final Object matrix) {
        this.mode = mode;
        this.target = target;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                // A filter is built fresh each frame because ColorMatrixColorFilter copies the
                // matrix when constructed, so one reused filter would not pick up later edits to
                // the matrix.
                ColorMatrixColorFilter matrixColorFilter1 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter1);
                break;
            case 1:
                ColorMatrixColorFilter matrixColorFilter2 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter2);
                break;
            case 2:
                ColorMatrixColorFilter matrixColorFilter3 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter3);
                break;
            case 3:
                ColorMatrixColorFilter matrixColorFilter4 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter4);
                break;
            case 4:
                ColorMatrixColorFilter matrixColorFilter5 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter5);
                break;
            case 5:
                ColorMatrixColorFilter matrixColorFilter6 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter6);
                break;
            case 6:
                ColorMatrixColorFilter matrixColorFilter7 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter7);
                break;
            case 7:
                ColorMatrixColorFilter matrixColorFilter8 = new ColorMatrixColorFilter((ColorMatrix)this.matrix);
                ((CadenceButton)this.target).setCompoundDrawableColorFilter(0, matrixColorFilter8);
                break;
            default:
                ((View)((ContentHolder)((CallbackAdapter)this.target).target).contentView.getParent()).invalidate();
                break;
        }
    }
}
