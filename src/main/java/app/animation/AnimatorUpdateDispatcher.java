package app.animation;

import android.animation.ValueAnimator;

import app.mapsheet.SnapPagerView;

/**
 * Animator update listener chosen by kind. Kind 2: scrolls a SnapPagerView (target) horizontally to
 * the animated int value, keeping its vertical scroll.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
            default: {
                SnapPagerView pager = (SnapPagerView) target;
                pager.scrollTo((Integer) animation.getAnimatedValue(), pager.getScrollY());
                break;
            }
        }
    }
}
