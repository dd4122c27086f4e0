/*
 * Applies alpha on each animation frame, picked by mode. Modes 0 and 1 fade a SlideDismissView's
 * scrim from its content view's current x; any other mode copies the animator's Float value onto a
 * TapDebouncer's fadeView.
 */
package app.mapsheet;

import android.animation.ValueAnimator;
import android.view.View;

import app.gesture.TapDebouncer;
import app.dimens.UiUtils;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AlphaUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                SlideDismissView slideView = (SlideDismissView) this.target;
                View content = slideView.contentView;
                // Reads the live x rather than the animated value, so the scrim tracks the slide;
                // if toPercent gives 25, alpha is (100 - 25) / 100 = 0.75.
                float offset = UiUtils.toPercent(Math.abs(content.getX()), content.getWidth());
                slideView.scrimView.setAlpha((100f - offset) / 100f);
                return;
            }
            case 1: {
                SlideDismissView slideView = (SlideDismissView) this.target;
                View content = slideView.contentView;
                float offset = UiUtils.toPercent(Math.abs(content.getX()), content.getWidth());
                slideView.scrimView.setAlpha((100f - offset) / 100f);
                return;
            }
            default: {
                // The target must match the mode, or the cast throws ClassCastException.
                TapDebouncer fadeController = (TapDebouncer) this.target;
                float value = (Float) animation.getAnimatedValue();
                fadeController.fadeView.setAlpha(value);
            }
        }
    }
}
