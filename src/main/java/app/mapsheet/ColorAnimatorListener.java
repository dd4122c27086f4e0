package app.mapsheet;

import android.animation.ValueAnimator;

import app.callbacks.ColorTarget;
import app.graphics.ColorEvaluator;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind, startValue, endValue;
    public final ColorSetter target;

    public ColorAnimatorListener(ColorSetter target, int startColor, int endColor, int kind) {
        this.kind = kind;
        this.target = target;
        this.startValue = startColor;
        this.endValue = endColor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // Every kind blends startValue toward endValue by the animated fraction, which is 0 at the
        // start and 1 at the end. Kinds 0 and 1 behave identically.
        switch (kind) {
            case 0:
                float fraction = va.getAnimatedFraction();
                int color = ColorEvaluator.blend(startValue, fraction, endValue);
                target.applyColor(color);
                break;
            case 1:
                float frac = va.getAnimatedFraction();
                int c = ColorEvaluator.blend(startValue, frac, endValue);
                target.applyColor(c);
                break;
            default:
                // The default kind casts target to ColorTarget, so target must implement that too,
                // or the update throws ClassCastException.
                float fraction2 = va.getAnimatedFraction();
                int color2 = ColorEvaluator.blend(startValue, fraction2, endValue);
                ((ColorTarget) target).applyColor(color2);
                break;
        }
    }
}
