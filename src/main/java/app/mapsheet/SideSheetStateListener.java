package app.mapsheet;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.text.StringJoiner;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.velvitor.customviews.CadenceButton;

/**
 * The type of target depends on the entry point: a CadenceButton for applyColor and a
 * SideSheetBehavior for perform (the accessibility action that sets the sheet state).
 */
public final class SideSheetStateListener implements ColorSetter, AccessibilityViewCommand {
    public final Object target;
    public final int state;

    public SideSheetStateListener(Object target, int state) {
        this.target = target;
        this.state = state;
    }
    @Override
    public void applyColor(int color) {
        int defaultIndex = CadenceButton.DEFAULT_INDEX;
        int configuration = color;
        ((CadenceButton) target).setCompoundTintColor(0, configuration);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sideSheetHost = (SideSheetBehavior) target;
        int targetState = state;
        // Dragging and settling are states the behavior drives itself, so requesting them throws.
        if (targetState == 1 || targetState == 2) {
            throw new IllegalArgumentException(StringJoiner.join(new StringBuilder("STATE_"), targetState == 1
                    ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        // The behavior applies the state itself: at once while no sheet view is attached, otherwise
        // it settles the sheet there, after a pending layout pass.
        sideSheetHost.setState(targetState);
        return true;
    }
}
