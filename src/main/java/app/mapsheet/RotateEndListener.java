/*
 * Animator listener that sets the RotateDrawable's fromDegrees to endDegrees when the animation
 * ends; start, repeat and cancel do nothing.
 */
package app.mapsheet;

import android.animation.Animator;
import android.graphics.drawable.RotateDrawable;

public final class RotateEndListener implements Animator.AnimatorListener {
    public final RotateDrawable rotateDrawable;
    public final float endDegrees;

    public RotateEndListener(RotateDrawable rotateDrawable, float endDegrees) {
        this.rotateDrawable = rotateDrawable;
        this.endDegrees = endDegrees;
    }
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled Animator also calls onAnimationEnd, so fromDegrees is updated then too.
        rotateDrawable.setFromDegrees(endDegrees);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
