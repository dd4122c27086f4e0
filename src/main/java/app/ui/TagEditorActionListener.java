/*
 * Copies the field's current text into the layout's tag each time the predicate is tested, always
 * returns true and does not use the index argument.
 */
package app.ui;

import app.mapsheet.IndexPredicate;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;

public final class TagEditorActionListener implements IndexPredicate {
    public final int mode;
    public final CadenceConstraintLayout layout;
    public final CadenceEditText2 textField;

    public TagEditorActionListener(final CadenceConstraintLayout layout, final CadenceEditText2 textField, final int mode) {
        this.mode = mode;
        this.layout = layout;
        this.textField = textField;
    }

    @Override
    public boolean test(final int n) {
        // Every mode performs the same copy, so mode has no effect on the outcome.
        switch (this.mode) {
            default: {
                final String string = this.textField.getText().toString();
                // The tag holds a String snapshot, so later edits to the field do not change it
                // until the next test.
                this.layout.setTag(string);
                return true;
            }
            case 0: {
                final String text = this.textField.getText().toString();
                this.layout.setTag(text);
                return true;
            }
        }
    }
}
