/*
 * Toggles one code in a list shared with other listeners when a CadenceButton is clicked. When the
 * button's clicked flag is false the code is added, and when it is true the code is removed.
 */
package app.ui;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

import app.auth.EffectUtils;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener {
    public final ArrayList codes;
    public final int position;

    public SelectionClickListener(int position, ArrayList codes) {
        super();
        this.codes = codes;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean isPromoted = ((CadenceButton)view).clicked;

        int code = EffectUtils.normalizeSmallCode(this.position);
        // Boxing is needed here: remove(Integer) removes the element equal to the code, while
        // remove(int) would remove by index.
        Integer codeInteger = code;

        if (!isPromoted) {
            // add does not check for duplicates, and each remove drops only one matching element.
            this.codes.add(codeInteger);
            return;
        }

        this.codes.remove(codeInteger);
    }
}
