package app.network.response;

import app.mapsheet.DropdownMenu;
import app.mapsheet.TouchFeedbackListener;
import app.markers.BanMarker;
import app.ui.ClickHandler2;
import app.ui.ZoomClickListener;

/**
 * Work posted for later, chosen by kind: 20 removes a temporary map marker; 21 and 22 are the
 * long press on the map's zoom buttons (21 the button of ZoomClickListener kind 2, 22 that of
 * kind 3): the zoom repeats every 200 ms until the release takes this callback off the handler,
 * and the release then clicks no more; 23 closes a DropdownMenu once its fade after a tap on the
 * backdrop (ClickHandler2 kind 19) has ended.
 */
public final class DelayedCallback implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ((BanMarker) target).remove();
                break;
            case 21:
            case 22: {
                TouchFeedbackListener listener = (TouchFeedbackListener) target;
                listener.pressed = false;
                new ZoomClickListener(listener.map, kind == 21 ? 2 : 3).onClick(listener.targetView);
                listener.delayHandler.postDelayed(this, 200);
                break;
            }
            case 23:
                // The popup's own dismiss hands on to the menu's dismiss listener once.
                ((DropdownMenu) ((ClickHandler2) target).target).popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
