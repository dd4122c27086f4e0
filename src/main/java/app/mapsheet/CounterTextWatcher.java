/*
 * TextWatcher with two roles picked by kind. Kind 0 forwards each change, together with the host's
 * current input field, to a TextChangeWatcher. Any other kind redraws a remaining-characters
 * counter into a CadenceTextView, assembled from a "| " prefix, a label with the count, and a " |"
 * suffix, colored from AppColors.
 */
package app.mapsheet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceTextView;

public final class CounterTextWatcher implements TextWatcher {
    public final int kind;
    public final EditSheetClickListener host;
    public final Object target;

    public CounterTextWatcher(EditSheetClickListener host, Object target, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    private void onAfterEdit(Editable editable) {
    }

    private void onTextEdited(int start, int after, int before, CharSequence sequence) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int after) {
        switch (kind) {
            // target must be a TextChangeWatcher for kind 0 and a CadenceTextView otherwise; a
            // mismatch fails with ClassCastException at the first callback.
            case 0:
                SelectionEditText inputField = host.editor.inputField;
                ((TextChangeWatcher) target).onTextChanged(inputField, cs, start, before, after);
                break;
            default:
                EditSheetClickListener host = this.host;
                int maxLength = host.editor.maxLength;
                CadenceEditText2 editor2 = host.editor;
                // charsLeft counts UTF-16 chars, so maxLength 40 with 35 typed gives 5;
                // editor.inputField must be non-null here.
                int charsLeft = maxLength - editor2.inputField.getText().length();
                ObjectWrapper wrapper = new ObjectWrapper(5);

                // Each builder is constructed on the wrapper returned by the previous build(),
                // chaining prefix, label and suffix; prefix and suffix both take iconColor.
                SpannableBuilder b1 = new SpannableBuilder(wrapper, "| ");
                int iconColor = AppColors.iconColor;
                b1.color = iconColor;
                ObjectWrapper w2 = b1.build();
                Context context = host.ctx;
                // maxLength -1 is a value LengthLimitFilter leaves unfiltered, and for it the
                // label shows a resource string instead of a count.
                String maxLength2 = editor2.maxLength == -1 ? context.getString(2131886427)
                        : "" + charsLeft;
                SpannableBuilder b2 = new SpannableBuilder(w2, context.getString(2131886428) + maxLength2);
                // The label switches from subtitleColor to shadowColor once toPercent(charsLeft,
                // maxLength) is 20 or less.
                if (UiUtils.toPercent(charsLeft, editor2.maxLength) > 20) {
                    b2.color = AppColors.subtitleColor;
                } else {
                    b2.color = AppColors.shadowColor;
                }
                ObjectWrapper w3 = b2.build();
                SpannableBuilder b3 = new SpannableBuilder(w3, " |");
                b3.color = iconColor;
                w3 = b3.build();
                ((CadenceTextView) target).setText((Editable) w2.getTarget());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                SelectionEditText inputField = host.editor.inputField;
                ((TextChangeWatcher) target).getClass();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                SelectionEditText inputField = host.editor.inputField;
                ((TextChangeWatcher) target).getClass();
                break;
            default:
                break;
        }
    }
}
