package textfield;

// Stand-in for Material's internal password-toggle end icon of a TextInputLayout (package-private
// in the served library): the edit text whose transformation it swaps, and the icon state.

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleIcon {
    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordToggleIcon(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    /** Checked while the password shows in plain text. */
    public void refreshState() {
        layout.setEndIconCheckable(true);
        layout.setEndIconActivated(editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        layout.refreshEndIconDrawableState();
    }
}
