package app.gesture;

import android.animation.ValueAnimator;
import android.view.View;

import app.mapsheet.AlphaUpdateListener;

/**
 * Double-tap fader: app.ui.TintTouchListener (default kind) stamps each tap and clears
 * recentTap when the previous tap is older than 300 ms; a tap that follows a recent one fades
 * fadeView out, or back in when it is already faded (AlphaUpdateListener default kind).
 */
public class TapDebouncer {
    public final View fadeView;
    public long lastTapTime;
    public boolean recentTap;

    public TapDebouncer(View fadeView) {
        this.fadeView = fadeView;
    }

    public void handleTap() {
        if (!recentTap) {
            return;
        }
        float from = fadeView.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(from, from > 0.5f ? 0f : 1f);
        animator.setDuration(250L);
        animator.addUpdateListener(new AlphaUpdateListener(this, 2));
        animator.start();
    }
}
