/*
 * Records a two-way choice in the owning popup listener on click: kind 0 stores 0 and every other
 * kind stores 1, matching the two entries that listener builds for its kind 0.
 */
package app.ui;

import android.view.View;

public final class SelectionSetter implements View.OnClickListener
{
    public final PopupMenuClickListener owner;
    public final int kind;

    public SelectionSetter(PopupMenuClickListener owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: owner.selected = 0;
                    break;
            default:
            case 1: owner.selected = 1;
                    break;
        }
    }
}
