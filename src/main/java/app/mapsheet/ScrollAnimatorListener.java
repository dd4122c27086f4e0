/*
 * Resets SnapPagerView's animation state when its snap animator ends; on Android a cancelled
 * animator also reaches onAnimationEnd, so both outcomes clear it.
 */
package app.mapsheet;

import android.animation.Animator;

public final class ScrollAnimatorListener implements Animator.AnimatorListener {
    public final SnapPagerView owner;

    public ScrollAnimatorListener(SnapPagerView snapPagerView) {
        this.owner = snapPagerView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SnapPagerView snapPagerView = this.owner;
        // Clearing isAnimating lets fling pass real velocities again, and nulling scrollAnimator
        // leaves a later touch-down nothing to cancel.
        snapPagerView.isAnimating = false;
        snapPagerView.scrollAnimator = null;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
