package textfield;

// Stand-in for Material's internal drop-down end icon of a TextInputLayout (package-private in the
// served library): opens or closes the list of its AutoCompleteTextView.

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownIcon {
    public final TextInputLayout layout;

    public DropdownIcon(TextInputLayout layout) {
        this.layout = layout;
    }

    public void toggle() {
        if (!(layout.getEditText() instanceof AutoCompleteTextView)) {
            return;
        }
        AutoCompleteTextView view = (AutoCompleteTextView) layout.getEditText();
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.requestFocus();
            view.showDropDown();
        }
        layout.setEndIconActivated(view.isPopupShowing());
    }
}
