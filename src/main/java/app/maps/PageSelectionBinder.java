/*
 * Relabels and rewires the primary and secondary buttons each time a ViewPager2 page is selected.
 * onPageSelected casts the stored listener to ClickHandler to reach the host screen. Page 0 then
 * gets one pair of string resources and listeners with indexes 0 and 1, and any other page gets
 * another pair with indexes 2 and 3. mode decides only the host type and whether TabSwitchListener
 * or SheetTabClickListener is built; each listener receives this binder.
 */
package app.maps;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui4.ClickHandler;
import app.map.listeners.SheetTabClickListener;
import app.ui2.ActionDialog;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

public final class PageSelectionBinder extends ViewPager2.OnPageChangeCallback {
    public final int mode;
    public final View.OnClickListener listener;
    public final CadenceButton primaryButton;
    public final ActionDialog host;
    public final CadenceButton secondaryButton;
    public final ViewPager2 pager;

    public PageSelectionBinder(View.OnClickListener listener, CadenceButton primaryButton, ActionDialog host,
                               CadenceButton secondaryButton, ViewPager2 pager, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.primaryButton = primaryButton;
        this.host = host;
        this.secondaryButton = secondaryButton;
        this.pager = pager;
    }

    // Mode 0 serves the car transporter map, any other mode the GoogleMapsOK map.
    @Override
    public final void onPageSelected(int page) {
        // Arrow-form cases do not fall through, so exactly one branch runs per call.
        switch (this.mode) {
            case 0 -> {
                CadenceButton secondaryButton = this.secondaryButton;
                CadenceButton primaryButton = this.primaryButton;
                // The listener must be a ClickHandler whose target matches the mode, or
                // this cast throws ClassCastException.
                GoogleMapsCarTransporter googleMapsCarTransporter =
                        (GoogleMapsCarTransporter) ((ClickHandler) this.listener).target;
                // Example: on page 1, the primary button shows string 2131886147 with index 2. The
                // secondary button takes string 2131886310, the label page 0 puts on the primary
                // button, with index 3.
                if (page == 0) {
                    primaryButton.setText(googleMapsCarTransporter.getString(2131886310));
                    primaryButton.setOnClickListener(new TabSwitchListener(this, 0));
                    secondaryButton.setText(googleMapsCarTransporter.getString(2131886575));
                    secondaryButton.setOnClickListener(new TabSwitchListener(this, 1));
                    // Returning here keeps the other-page labels below from overwriting the page-0
                    // ones.
                    return;
                }
                primaryButton.setText(googleMapsCarTransporter.getString(2131886147));
                primaryButton.setOnClickListener(new TabSwitchListener(this, 2));
                secondaryButton.setText(googleMapsCarTransporter.getString(2131886310));
                secondaryButton.setOnClickListener(new TabSwitchListener(this, 3));
            }
            // This branch mirrors case 0 with the same string resources; only the host type cast
            // and the listener class differ.
            default -> {
                CadenceButton secondaryButton = this.secondaryButton;
                CadenceButton primaryButton = this.primaryButton;
                GoogleMapsOK googleMapsOK = (GoogleMapsOK) ((ClickHandler) this.listener).target;
                if (page == 0) {
                    primaryButton.setText(googleMapsOK.getString(2131886310));
                    primaryButton.setOnClickListener(new SheetTabClickListener(this, 0));
                    secondaryButton.setText(googleMapsOK.getString(2131886575));
                    secondaryButton.setOnClickListener(new SheetTabClickListener(this, 1));
                    return;
                }
                primaryButton.setText(googleMapsOK.getString(2131886147));
                primaryButton.setOnClickListener(new SheetTabClickListener(this, 2));
                secondaryButton.setText(googleMapsOK.getString(2131886310));
                secondaryButton.setOnClickListener(new SheetTabClickListener(this, 3));
            }
        }
    }
}
