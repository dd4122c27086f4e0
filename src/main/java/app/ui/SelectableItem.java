/*
 * Button-data CodecWrapper that also carries a list of selected ids, and swaps the base button's
 * click listener for an ActionClickListener with code 13.
 */
package app.ui;

import app.cadence.ActionClickListener;
import app.mapsheet.MapActivity;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class SelectableItem extends CodecWrapper {
    public final ArrayList selectedIds;

    /**
     * isActive is passed as 1 or 0, which the base constructor stores as released.
     */
    public SelectableItem(String buttonText, String iconText, String tag, int buttonColor, boolean isActive, ArrayList selectedIds) {
        super(buttonColor, isActive ? 1 : 0, buttonText, iconText, tag);
        this.selectedIds = selectedIds;
    }

    @Override
    public final CadenceButton createButton(MapActivity context) {
        final CadenceButton button = super.createButton(context);
        button.setOnClickListener(new ActionClickListener(this, context, button, 13));
        return button;
    }
}
