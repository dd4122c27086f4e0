/*
 * Sets the background tints of two CadenceButtons on touch, with the behaviour chosen by a mode
 * fixed at construction. Every branch returns false, so the view's normal touch handling still
 * runs. On down, mode 0 highlights the button and clears the other, and mode 1 reassigns the
 * button's current tint and clears the other. Mode 2 copies the other button's tint on down and
 * clears it on up. Any other mode copies the other button's tint on down and never clears it.
 */
package app.mapsheet;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;

import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;

public final class TintTouchListener
implements View.OnTouchListener {
    // Selects which tint behaviour onTouch applies
    public final int mode;
    public final CadenceButton button;
    public final CadenceButton otherButton;

    public TintTouchListener(CadenceButton button, CadenceButton otherButton, int mode) {
        this.mode = mode;
        this.button = button;
        this.otherButton = otherButton;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                if (motionEvent.getAction() == 0) {
                    this.button.setBackgroundColorTint(AppColors.highlightColor);
                    this.otherButton.setBackgroundColorTint(0);
                }
                return false;
            case 1:
                if (motionEvent.getAction() == 0) {
                    CadenceButton cadenceButton = this.button;
                    cadenceButton.setBackgroundColorTint(cadenceButton.getBackgroundColorTint());
                    this.otherButton.setBackgroundColorTint(0);
                }
                return false;
            case 2: {
                int action = motionEvent.getAction();
                CadenceButton cadenceButton = this.button;
                if (action == 0) {
                    cadenceButton.setBackgroundColorTint(this.otherButton.getBackgroundColorTint());
                } else if (motionEvent.getAction() == 1) {
                    cadenceButton.setBackgroundColorTint(0);
                }
                return false;
            }
            default:
                if (motionEvent.getAction() == 0) {
                    ColorStateList colorStateList = this.otherButton.getBackgroundColorTint();
                    this.button.setBackgroundColorTint(colorStateList);
                }
                return false;
        }
    }
}
