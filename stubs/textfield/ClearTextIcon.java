package textfield;

// Stand-in for Material's internal clear-text end icon of a TextInputLayout (package-private in the
// served library): the edit text it clears, and the icon shown only while there is text.

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextIcon {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextIcon(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshState() {
        layout.setEndIconVisible(editText != null && editText.getText() != null && editText.getText().length() > 0);
    }
}
