package app.map.listeners;

import app.mapsheet.SelectionEditText;
import app.mapsheet.TextChangeWatcher;

import com.velvitor.customviews.CadenceEditText2;

/**
 * The search field of the filter sheet: the text typed so far is kept as the sheet's label; a text
 * of digits only is a point's index (the done button looks it up), any other text coordinates or
 * a chip's name.
 */
public final class PriceTextWatcher implements TextChangeWatcher {
    public final MapSheetClickListener owner;
    public final CadenceEditText2 field;

    public PriceTextWatcher(MapSheetClickListener owner, CadenceEditText2 field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public void onTextChanged(SelectionEditText editText, CharSequence text, int start, int count, int len) {
        // The field's filter may have cut the text since this change was sent: decide from what it holds now.
        CharSequence now = editText.getText();
        owner.label = now.toString();
        owner.enabled = now.length() != 0 && android.text.TextUtils.isDigitsOnly(now);
    }
}
