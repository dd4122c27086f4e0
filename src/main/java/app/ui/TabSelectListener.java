/*
 * Makes three tab buttons act as a single choice. A click stores the choice in the host's
 * SubmitClickListener state, animates the chosen tab to the button color at full opacity, and
 * fades the other two to the tint color at 30% opacity. Mode 0 selects tab one and state 1, mode 1
 * selects tab two and state 2, and any other mode selects tab three and state 3. ErrorRowCallback
 * later reads that state to pick a button tint.
 */
package app.ui;

import android.view.View;

import app.ui2.AppColors;
import app.dispatch3.TaskDispatcher;
import com.velvitor.customviews.CadenceButton;

public final class TabSelectListener implements View.OnClickListener {
    /**
     * Any mode other than 0 or 1 behaves as the third tab.
     */
    public final int mode;
    public final TaskDispatcher host;
    public final CadenceButton tabOne;
    public final CadenceButton tabTwo;
    public final CadenceButton tabThree;

    public TabSelectListener(final TaskDispatcher host, final CadenceButton tabOne, final CadenceButton tabTwo, final CadenceButton tabThree, final int mode) {
        this.mode = mode;
        this.host = host;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
    }

    @Override
    public void onClick(final View view) {
        switch (this.mode) {
            default: {
                ((SubmitClickListener)this.host.secondary).state = 3;
                final int tintColor = AppColors.tintColor;
                final CadenceButton tabOne = this.tabOne;
                tabOne.animateBackgroundColor(tintColor);
                final CadenceButton tabTwo = this.tabTwo;
                tabTwo.animateBackgroundColor(tintColor);
                final int buttonColor = AppColors.buttonColor;
                final CadenceButton tabThree = this.tabThree;
                tabThree.animateBackgroundColor(buttonColor);
                // The alpha animations run alongside the color animations. A value of 0.3 dims the
                // unselected tabs without hiding them.
                tabOne.animate().alpha(0.3f);
                tabTwo.animate().alpha(0.3f);
                tabThree.animate().alpha(1.0f);
                return;
            }
            case 1: {
                ((SubmitClickListener)this.host.secondary).state = 2;
                final int tintColor = AppColors.tintColor;
                final CadenceButton tabOne = this.tabOne;
                tabOne.animateBackgroundColor(tintColor);
                final int buttonColor = AppColors.buttonColor;
                final CadenceButton tabTwo = this.tabTwo;
                tabTwo.animateBackgroundColor(buttonColor);
                final CadenceButton tabThree = this.tabThree;
                tabThree.animateBackgroundColor(tintColor);
                tabOne.animate().alpha(0.3f);
                tabTwo.animate().alpha(1.0f);
                tabThree.animate().alpha(0.3f);
                return;
            }
            case 0: {
                ((SubmitClickListener)this.host.secondary).state = 1;
                final int buttonColor = AppColors.buttonColor;
                final CadenceButton tabOne = this.tabOne;
                tabOne.animateBackgroundColor(buttonColor);
                final int tintColor = AppColors.tintColor;
                final CadenceButton tabTwo = this.tabTwo;
                tabTwo.animateBackgroundColor(tintColor);
                final CadenceButton tabThree = this.tabThree;
                tabThree.animateBackgroundColor(tintColor);
                tabOne.animate().alpha(1.0f);
                tabTwo.animate().alpha(0.3f);
                tabThree.animate().alpha(0.3f);
                return;
            }
        }
    }
}
