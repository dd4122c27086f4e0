package app.map.listeners;

import app.mapsheet.SelectionEditText;
import app.mapsheet.TextChangeWatcher;

import com.velvitor.customviews.CadenceEditText2;

/**
 * The price field of the filter sheet: the price typed so far ("12,50") is kept as the sheet's
 * label, and the filter counts as set while it is not empty.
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
        owner.label = text.toString();
        owner.enabled = text.length() != 0;
    }
}
