package app.popup;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stands in for AppCompat's spinner as its internals see it: the served AppCompatSpinner with its
 * drop-down popup at hand.
 */
public class DropdownSpinner extends AppCompatSpinner {
    public SpinnerDropdownPopup popup;

    public DropdownSpinner(Context context) {
        super(context);
        popup = new SpinnerDropdownPopup(context);
        popup.anchorView = this;
    }

    public ListPopupWindow getInternalPopup() {
        return popup;
    }
}
