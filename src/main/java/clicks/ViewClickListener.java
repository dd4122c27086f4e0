package clicks;

import android.view.View;

import app.mapsheet.SlideDismissView;

/**
 * Click listener chosen by kind. Kind 6: a tap on the scrim of an open SlideDismissView (target)
 * slides the panel shut.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
            default:
                ((SlideDismissView) target).setOpen(false, true);
                break;
        }
    }
}
