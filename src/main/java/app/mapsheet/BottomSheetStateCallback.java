/*
 * Reacts to a bottom sheet's offset changes, and only when the sheet reaches COLLAPSED_Y does it
 * finish an edit in the host's CadenceEditText2. The typed text is copied from the active input
 * field into the editor, then the optional dismiss predicate decides the outcome. On rejection the
 * old text and the field's selectionDisabled flag are restored and the edit stays open. On
 * acceptance the keyboard is hidden, the style is updated and the input field is released.
 */
package app.mapsheet;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.bottomsheet.OffsetListener;
import app.bottomsheet.SheetState;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

public final class BottomSheetStateCallback implements OffsetListener {
    public final EditSheetClickListener host;
    public final BottomSheetView bottomSheet;

    public BottomSheetStateCallback(EditSheetClickListener host, BottomSheetView bottomSheet) {
        this.host = host;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onOffsetChanged(float[] offsets, boolean[] offsetsMask, SheetState state) {
        // Offsets, mask and every other state are ignored. Reaching COLLAPSED_Y again after
        // inputField was cleared copies nothing but runs the dismiss steps again, including the
        // hasText toggle.
        if (state == SheetState.COLLAPSED_Y) {
            // take over the edited text unless the dismiss listener rejects it
            EditSheetClickListener host = this.host;
            CadenceEditText2 editor = host.editor;
            CharSequence oldText = editor.text;
            SelectionEditText inputField = editor.inputField;
            if (inputField != null) {
                // The text is copied before test() runs, so the callback sees the new value.
                editor.text = inputField.getText();
                editor.textView.setText(editor.text);
            }
            IndexPredicate onBottomSheetDismiss = editor.onBottomSheetDismiss;
            if (onBottomSheetDismiss != null) {
                inputField = editor.inputField;
                boolean selectionDisabled;
                if (inputField != null) {
                    // selectionDisabled is cleared while test runs and is restored only
                    // if the edit is rejected.
                    selectionDisabled = inputField.selectionDisabled;
                    inputField.selectionDisabled = false;
                } else {
                    selectionDisabled = false;
                }
                // test always receives 1 here, and false means the edit is rejected.
                if (!onBottomSheetDismiss.test(1)) {
                    if (inputField != null) {
                        inputField.selectionDisabled = selectionDisabled;
                    }
                    editor.text = oldText;
                    editor.textView.setText(oldText);
                    return;
                }
            }
            // The soft keyboard is hidden using the window token of the sheet's root view.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) bottomSheet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(bottomSheet.getRootView().getWindowToken(), 0);
            // updateStyle gets hasText before it is flipped, so the style follows the old value;
            // clearing inputField afterwards makes a later collapse skip the text copy.
            editor.updateStyle(editor.hasText);
            editor.hasText = !editor.hasText;
            editor.inputField = null;
        }
    }
}
