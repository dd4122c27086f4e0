/*
 * Click handler that tints the button with the stroke colour, opens the linked text input by
 * simulating a click on it, and then attaches an action to run when that input's bottom sheet is
 * dismissed. The mode only chooses which dispatcher object, built from this listener and the
 * clicked view, becomes that dismiss action.
 */
package app.ui;

import android.view.View;

import app.dispatch3.TaskDispatcher;
import app.support.MultiTaskHandler;
import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final CadenceButton button;
    public final CadenceEditText2 input;

    public BottomSheetClickListener(CadenceButton button, CadenceEditText2 input, int mode) {
        this.mode = mode;
        this.button = button;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Both branches tint and open the input the same way. Mode 0 attaches a TaskDispatcher
        // with code 5, and every other mode attaches a MultiTaskHandler with code 24.
        switch (this.mode) {
            case 0:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                CadenceEditText2 input = this.input;
                input.callOnClick();
                input.setOnBottomSheetDismiss(new TaskDispatcher(5, this, view));
                return;
            default:
                this.button.setBackgroundColorTint(AppColors.strokeColor);
                CadenceEditText2 input2 = this.input;
                input2.callOnClick();
                input2.setOnBottomSheetDismiss(new MultiTaskHandler(24, this, view));
                return;
        }
    }
}
