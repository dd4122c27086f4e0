/*
 * Counts two buttons up toward their target numbers in a few steps. It divides each target by a
 * shrinking scale and reposts itself on a Handler every 5 ms until it can show the exact values.
 */
package app.ui4;

import android.os.Handler;

import com.velvitor.customviews.CadenceButton;

public final class CountAnimationRunnable implements Runnable {
    public final CadenceButton[] views;
    public final int[] targets;
    public float scale;

    public CountAnimationRunnable(CadenceButton[] views, int[] targets) {
        this.views = views;
        this.targets = targets;
        this.scale = 5.0f;
    }

    @Override
    public final void run() {
        // The jump from 1 to 1.5 makes the divisors 5, 4, 3, 2, 1.5, after which scale is 0.5 and
        // the loop ends. Stepping down by one from 1 would reach 0 and never hit 0.5. For a target
        // of 100 the button shows 20, 25, 33, 50, 66, then 100.
        if (this.scale == 1.0f) {
            this.scale = 1.5f;
        }
        views[0].setText(String.valueOf((int) (targets[0] / this.scale)));
        views[1].setText(String.valueOf((int) (targets[1] / this.scale--)));
        if (this.scale != 0.5f) {
            // The no-argument Handler binds to the calling thread's looper, so the first run must
            // happen on a looper thread such as the main thread.
            new Handler().postDelayed(this, 5L);
        } else {
            views[0].setText(String.valueOf(targets[0]));
            views[1].setText(String.valueOf(targets[1]));
        }
    }
}
