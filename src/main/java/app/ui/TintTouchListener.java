/*
 * Handles touch events, with `type` choosing between two behaviours. Types 0 to 3 cast `target` to
 * `CadenceButton` and, on action 0 (down), set its background tint: types 0 and 2 use
 * `AppColors.tintColor`, types 1 and 3 use 0. Any other type casts `target` to `TapDebouncer` and,
 * on action 1 (up), updates its tap timing. The runtime class of `target` must match `type`, or
 * the cast throws `ClassCastException`. Every branch returns false, so the event is never consumed
 * here.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.gesture.TapDebouncer;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;

public final class TintTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TintTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                if (motionEvent.getAction() == 0) {
                    int i = AppColors.tintColor;
                    ((CadenceButton) this.target).setBackgroundColorTint(i);
                }
                return false;
            case 1:
                if (motionEvent.getAction() == 0) {
                    ((CadenceButton) this.target).setBackgroundColorTint(0);
                }
                return false;
            case 2:
                if (motionEvent.getAction() == 0) {
                    int i2 = AppColors.tintColor;
                    ((CadenceButton) this.target).setBackgroundColorTint(i2);
                }
                return false;
            case 3:
                if (motionEvent.getAction() == 0) {
                    ((CadenceButton) this.target).setBackgroundColorTint(0);
                }
                return false;
            default:
                TapDebouncer tapDebouncer = (TapDebouncer) this.target;
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTap = tapDebouncer.lastTapTime;
                    // A tap outside the 300 ms window after the previous one starts a new sequence
                    boolean timedOut = currentTimeMillis - lastTap < 0 || currentTimeMillis - lastTap > 300;
                    if (timedOut) {
                        // `recentTap` is cleared before `handleTap`, so `handleTap` sees whether
                        // this tap followed another. Taps at 1000 and 1250 ms keep it true; taps
                        // at 1000 and 1400 ms clear it.
                        tapDebouncer.recentTap = false;
                    }
                    tapDebouncer.handleTap();
                    tapDebouncer.recentTap = true;
                    // The clock is read again after `handleTap`, so the next 300 ms window is
                    // measured from when handling finished.
                    tapDebouncer.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
