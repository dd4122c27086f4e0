/*
 * ValueAnimator update listener that blends two ARGB colors by the animator's fraction and passes
 * each blended color to a ColorSetter such as CadenceButtonColorSetter.
 */
package app.mapsheet;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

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
        switch (kind) {
            case 0:
                // getAnimatedFraction already includes the interpolator; blendARGB mixes each
                // channel, so 0.5 between 0xFF000000 and 0xFFFFFFFF gives 0xFF7F7F7F.
                float fraction = va.getAnimatedFraction();
                int color = ColorUtils.blendARGB(startValue, endValue, fraction);
                target.applyColor(color);
                break;
            case 1:
                float frac = va.getAnimatedFraction();
                int c = ColorUtils.blendARGB(startValue, endValue, frac);
                target.applyColor(c);
                break;
            default:
                float fraction2 = va.getAnimatedFraction();
                int color2 = ColorUtils.blendARGB(startValue, endValue, fraction2);
                target.applyColor(color2);
                break;
        }
    }
}
