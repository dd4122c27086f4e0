/*
 * Tints or clears a CadenceButton's background in response to touches, using a mode fixed at
 * construction. Action 0 is a press (down), 1 is a release (up) and 3 is a cancelled gesture. Only
 * mode 0 also reacts when a gesture ends. On down, modes 2 and 4 apply the highlight colour, and
 * modes 1, 3 and any other value clear the tint. Every branch returns false, so the event is not
 * consumed and the view's own touch and click handling still runs.
 */
package app.mapsheet;

import android.view.MotionEvent;
import android.view.View;

import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;

public final class PressTintListener
implements View.OnTouchListener {
    // Selects which tint behaviour onTouch applies
    public final int mode;
    public final CadenceButton button;

    public PressTintListener(CadenceButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            // Tints on down and clears on up or on a cancelled gesture, action 3.
            case 0: {
                int action = motionEvent.getAction();
                CadenceButton cadenceButton = this.button;
                // The highlight applied on down is removed on up or on cancel, so in this mode it
                // shows only while the finger stays on the button.
                if (action == 0) {
                    cadenceButton.setBackgroundColorTint(AppColors.highlightColor);
                } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    cadenceButton.setBackgroundColorTint(0);
                }
                return false;
            }
            // This and the following cases act only on down and never restore the tint afterwards,
            // so the colour set here remains until another listener or call changes it.
            case 1:
                if (motionEvent.getAction() == 0) {
                    this.button.setBackgroundColorTint(0);
                }
                return false;
            case 2:
                if (motionEvent.getAction() == 0) {
                    this.button.setBackgroundColorTint(AppColors.highlightColor);
                }
                return false;
            case 3:
                if (motionEvent.getAction() == 0) {
                    this.button.setBackgroundColorTint(0);
                }
                return false;
            case 4:
                if (motionEvent.getAction() == 0) {
                    this.button.setBackgroundColorTint(AppColors.highlightColor);
                }
                return false;
            default:
                if (motionEvent.getAction() == 0) {
                    this.button.setBackgroundColorTint(0);
                }
                return false;
        }
    }
}
