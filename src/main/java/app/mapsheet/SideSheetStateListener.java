package app.mapsheet;

import android.view.View;
import android.view.ViewParent;

import app.text.StringJoiner;
import app.ui.DelayedAction;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.velvitor.customviews.CadenceButton;

/**
 * The type of target depends on the entry point: a CadenceButton for applyColor and a
 * SideSheetBehavior for c.
 */
public final class SideSheetStateListener implements ColorSetter, S.v_2 {
    public final Object target;
    public final int state;

    public SideSheetStateListener(Object target, int state) {
        this.target = target;
        this.state = state;
    }
    @Override
    public void applyColor(int color) {
        int defaultIndex = CadenceButton.DEFAULT_INDEX;
        int configuration = state;
        ((CadenceButton) target).setCompoundTintColor(0, configuration);
    }

    @Override
    public boolean c(View view) {
        SideSheetBehavior sideSheetHost = (SideSheetBehavior) target;
        int targetState = state;
        // Dragging and settling are states the behavior drives itself, so requesting them throws.
        if (targetState == 1 || targetState == 2) {
            throw new IllegalArgumentException(StringJoiner.join(new StringBuilder("STATE_"), targetState == 1
                    ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        if (sideSheetHost.o != null && sideSheetHost.o.get() != null) {
            View targetView = (View) sideSheetHost.o.get();
            final Runnable wrapper = new DelayedAction(targetState, 2, sideSheetHost);
            ViewParent parent = targetView.getParent();
            // While the parent still has a layout pending and R.J_2.b allows it, the change is
            // posted to run after that pass. Otherwise it runs at once.
            if (parent != null && parent.isLayoutRequested()) {
                if (R.J_2.b(targetView)) {
                    targetView.post(wrapper);
                    return true;
                }
            }
            wrapper.run();
        }
        else {
            // With no sheet view attached, the state goes straight to r.
            sideSheetHost.r(targetState);
        }
        return true;
    }
}
