/*
 * Writes a fixed status value into the owning popup listener's selected field on click: kinds 0, 1
 * and 2 store their own number, any other kind stores 3, and the clicked view is ignored.
 */
package app.ui;

import android.view.View;

public final class FilterSelectListener implements View.OnClickListener
{
    public final PopupMenuClickListener owner;
    public final int kind;

    public FilterSelectListener(PopupMenuClickListener owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: owner.selected = 0;
                    break;
            case 1: owner.selected = 1;
                    break;
            case 2: owner.selected = 2;
                    break;
            default: owner.selected = 3;
                     break;
        }
    }
}
