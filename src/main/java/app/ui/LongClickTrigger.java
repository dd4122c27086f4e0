/*
 * Turns a plain click into a long click on the stored button; both kinds behave the same, and the
 * view that was clicked is not used.
 */
package app.ui;

import android.view.View;

import com.velvitor.customviews.CadenceButton;

public final class LongClickTrigger implements View.OnClickListener {
    public final CadenceButton button;
    public final int kind;

    public LongClickTrigger(CadenceButton button, int kind)
    {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: button.performLongClick();
                    break;
            default: button.performLongClick();
                     break;
        }
    }
}
