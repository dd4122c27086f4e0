/*
 * Handles clicks for a group of three tab buttons, with the kind naming the chosen one. It records
 * the choice in the static ViewHelpers.stateByte as 1, 2 or 3. It animates the chosen button to
 * the button color at full opacity, and the other two to the tint color at 0.3 alpha.
 */
package app.ui;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

import app.ui2.AppColors;
import app.parking.sheet.ViewHelpers;

public final class TabClickListener2 implements View.OnClickListener {
    public final int kind;
    public final CadenceButton first;
    public final CadenceButton second;
    public final CadenceButton third;

    /**
     * i selects which of the three buttons is highlighted; any value other than 0 or 1 highlights
     * the third.
     */
    public TabClickListener2(CadenceButton cadenceButton, CadenceButton cadenceButton2, CadenceButton cadenceButton3, int i) {
        this.kind = i;
        this.first = cadenceButton;
        this.second = cadenceButton2;
        this.third = cadenceButton3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // stateByte is shared static state, so the last click in any instance decides the
                // value other code reads.
                ViewHelpers.stateByte = 1;
                this.first.animateBackgroundColor(AppColors.buttonColor);
                this.second.animateBackgroundColor(AppColors.tintColor);
                this.third.animateBackgroundColor(AppColors.tintColor);
                this.first.animate().alpha(1.0f);
                this.second.animate().alpha(0.3f);
                this.third.animate().alpha(0.3f);
                return;
            case 1:
                ViewHelpers.stateByte = 2;
                this.first.animateBackgroundColor(AppColors.tintColor);
                this.second.animateBackgroundColor(AppColors.buttonColor);
                this.third.animateBackgroundColor(AppColors.tintColor);
                this.first.animate().alpha(0.3f);
                this.second.animate().alpha(1.0f);
                this.third.animate().alpha(0.3f);
                return;
            default:
                ViewHelpers.stateByte = 3;
                this.first.animateBackgroundColor(AppColors.tintColor);
                this.second.animateBackgroundColor(AppColors.tintColor);
                this.third.animateBackgroundColor(AppColors.buttonColor);
                this.first.animate().alpha(0.3f);
                this.second.animate().alpha(0.3f);
                this.third.animate().alpha(1.0f);
                return;
        }
    }
}
