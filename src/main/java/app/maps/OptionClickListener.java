/*
 * Click handler for one option button in a checklist group: it flips the button between selected
 * and unselected, recolors it, and posts the group's new value for its key through
 * AdminApi.updatePoint with the owning card's category. Multi-select groups share one id list
 * among all their buttons' listeners and send that whole list. Single-select groups send just the
 * chosen id, or "0" when it is cleared, and on selecting they reset the other buttons.
 */
package app.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;

import java.util.ArrayList;

import app.admin.AdminApi;
import app.cadence.ShortStringHandler;
import app.ui2.AppColors;

public final class OptionClickListener implements View.OnClickListener {
    public final ArrayList selectedIds;
    public final ChecklistOption option;
    public final String key;
    public final CadenceButton button;
    public final boolean multiSelect;
    public final TransportChecklistCard owner;
    public final CadenceConstraintLayout container;
    public final Flow flow;

    public OptionClickListener(TransportChecklistCard owner, CadenceButton button, boolean multiSelect, ArrayList selectedIds, ChecklistOption option, String key, CadenceConstraintLayout container, Flow flow) {
        this.owner = owner;
        this.button = button;
        this.multiSelect = multiSelect;
        this.selectedIds = selectedIds;
        this.option = option;
        this.key = key;
        this.container = container;
        this.flow = flow;
    }

    @Override
    public final void onClick(View view) {
        CadenceButton btn = this.button;
        // The clicked flag still holds the state from before this click; it is toggled only at the
        // end, after the colors and the server update.
        boolean isClicked = btn.clicked;
        int idValue = this.option.id;
        ArrayList idsList = this.selectedIds;
        String keyVal = this.key;
        boolean multi = this.multiSelect;
        TransportChecklistCard host = this.owner;
        if (isClicked) {
            btn.animateTextColor(AppColors.iconColor);
            btn.animateBackgroundColor(AppColors.tintColor);
            if (multi) {
                // Removes by value, not by index; for a list [1, 2], deselecting option 2 sends
                // "[1]".
                idsList.remove(Integer.valueOf(idValue));
                Context ctx = host.context;
                AdminApi.updatePoint(new ShortStringHandler(17), ctx, host.category, keyVal, idsList.toString(), "car_transporter");
            } else {
                AdminApi.updatePoint(new ShortStringHandler(18), host.context, host.category, keyVal, "0", "car_transporter");
            }
        } else {
            if (!multi) {
                String idStr = "" + idValue;
                AdminApi.updatePoint(new ShortStringHandler(20), host.context, host.category, keyVal, idStr, "car_transporter");
                // Single choice: reset every other option button
                for (int i = 0; i < this.container.getChildCount(); i++) {
                    View child = this.container.getChildAt(i);
                    // The Flow helper is a child of the same container but is not a button, so it
                    // is skipped along with the clicked one before the casts.
                    if ((child != this.flow) && (child != view)) {
                        ((CadenceButton) child).animateTextColor(AppColors.iconColor);
                        ((CadenceButton) child).animateBackgroundColor(AppColors.tintColor);
                        ((CadenceButton) child).setClicked(false);
                    }
                }
            } else {
                // Appended at the end, so selecting 3 after 1 sends "[1, 3]".
                idsList.add(Integer.valueOf(idValue));
                Context ctx = host.context;
                AdminApi.updatePoint(new ShortStringHandler(19), ctx, host.category, keyVal, idsList.toString(), "car_transporter");
            }
            btn.animateTextColor(this.option.color);
            btn.animateBackgroundColor(Color.parseColor("#1A117E85"));
        }
        btn.setClicked(!btn.clicked);
    }
}
