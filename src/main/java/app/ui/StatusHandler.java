/*
 * Result callback for an ActionClickListener: on status 400 it animates the host button's text
 * colour, to the shared icon colour in mode 0 or to the owning CodecWrapper's stored colour in any
 * other mode. Any other status leaves the button unchanged.
 */
package app.ui;

import app.auth.ResultListener;
import app.cadence.ActionClickListener;
import app.ui2.AppColors;
import com.velvitor.customviews.CadenceButton;

public final class StatusHandler implements ResultListener {
    public final int mode;
    public final ActionClickListener host;

    public StatusHandler(ActionClickListener actionClickListener, int i) {
        this.mode = i;
        this.host = actionClickListener;
    }

    @Override
    public final void onResult(short s, String str) {
        switch (this.mode) {
            case 0:
                if (s == (short) 400) {
                    ((CadenceButton) this.host.state).animateTextColor(AppColors.iconColor);
                    return;
                }
                return;
            default:
                if (s == (short) 400) {
                    ActionClickListener actionClickListener = this.host;
                    ((CadenceButton) actionClickListener.state).animateTextColor(((CodecWrapper) actionClickListener.host).state);
                    return;
                }
                return;
        }
    }
}
