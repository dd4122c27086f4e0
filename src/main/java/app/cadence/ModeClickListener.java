/*
 * Stores a fixed selection into owner.selectedIndex on click: modes 0, 1 and 2 store their own
 * value, and any other mode, whether negative or above 2, stores 3.
 */
package app.cadence;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ClickAction owner;

    public ModeClickListener(ClickAction owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                owner.selectedIndex = 0;
                break;
            case 1:
                owner.selectedIndex = 1;
                break;
            case 2:
                owner.selectedIndex = 2;
                break;
            default:
                owner.selectedIndex = 3;
        }
    }
}
