/*
 * Writes the repeat key onto the MenuClickListener behind a ScheduleClickListener2; that class's
 * popup reads the same key to mark "daily" or "off" as selected.
 */
package app.ui4;

import android.view.View;

public final class RepeatClickListener implements View.OnClickListener {
    // 0 = set schedule (-1), otherwise = disable (0)
    public final ScheduleClickListener2 owner;
    public final int mode;
    public RepeatClickListener(ScheduleClickListener2 owner, int mode){
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // ===== Set repeat schedule =====
                owner.owner.key = "-1";
                break;
            default:
                // ===== Disable schedule =====
                owner.owner.key = "0";
                break;
        }
    }
}
