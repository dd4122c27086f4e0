/*
 * Adds a row of three rating buttons above the text field of an edit bottom sheet once the sheet
 * is ready. onSheetReady takes the activity from the AddInputCallback target, builds and styles
 * the buttons, wires each to a TabClickListener2 that holds all three, inserts the row first in
 * the sheet's constraint root, then re-links the constraints so the field's container sits under
 * the row.
 */
package app.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.admin.AdminApi;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.mapsheet.SheetOpenedCallback;
import app.ui.AddInputCallback;
import app.ui.TabClickListener2;
import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * Edit-sheet open handlers chosen by kind. Kind 1 (target: app.ui.AddInputCallback, the new
 * review of a point): puts a row of three rating buttons above the text field; TabClickListener2
 * keeps the chosen rating (1, 2 or 3) in ViewHelpers.stateByte, which the submit sends.
 */
public final class ClickHandler implements SheetOpenedCallback {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSheetReady(BottomSheetView sheet) {
        AddInputCallback input = (AddInputCallback) this.target;
        // The root's first child must be a CadenceConstraintLayout, or the cast throws.
        CadenceConstraintLayout root = (CadenceConstraintLayout) sheet.getBottomSheetRoot().getChildAt(0);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        int margin = (int) UiUtils.dpToPx(8.0f);
        rowParams.setMargins(margin, margin, margin, margin);
        CadenceLinearLayout row = new CadenceLinearLayout(input.activity);
        row.setId(View.generateViewId());
        row.setOrientation(LinearLayout.HORIZONTAL);
        CadenceButton[] buttons = new CadenceButton[3];
        int[] icons = {2131166084, 2131166086, 2131166085};
        for (int i = 0; i < 3; i++) {
            buttons[i] = new CadenceButton(input.activity);
            buttons[i].setPadding((int) UiUtils.dpToPx(12.0f));
            buttons[i].setBackgroundColorTint(AppColors.tintColor);
            buttons[i].setCornersRadius(UiUtils.dpToPx(8.0f));
            buttons[i].setCompoundDrawableAt(AdminApi.loadDrawableResource(input.activity, icons[i]), 0);
            buttons[i].setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
            // Every button starts dimmed at 0.3 alpha, so none looks chosen until one is tapped.
            buttons[i].setAlpha(0.3f);
        }
        // A second loop is needed because each listener takes all three buttons, which exist only
        // after the first loop.
        for (int i = 0; i < 3; i++) {
            buttons[i].setOnClickListener(new TabClickListener2(buttons[0], buttons[1], buttons[2], i));
            int size = (int) UiUtils.dpToPx(48.0f);
            row.addView(buttons[i], new ViewGroup.LayoutParams(size, size));
        }
        root.addView(row, 0, rowParams);
        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
        // Cloning after addView lets the set know the new row's id.
        constraints.clone(root);
        constraints.connect(row.getId(), 3, 0, 3);
        // The root must hold a view tagged "EditText"; its parent's top (3) is tied to the row's
        // bottom (4), pushing the field below the row.
        constraints.connect(((ViewGroup) root.findViewWithTag("EditText").getParent()).getId(), 3, row.getId(), 4);
        constraints.applyTo(root);
    }
}
