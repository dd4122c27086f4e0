/*
 * Opens a text prompt for one of three edits, chosen by action: 0 prefills state.title, 1 prefills
 * state.description, and any other value starts empty. Each branch builds a hidden
 * CadenceEditText2, gives it a dismiss handler that holds this listener and the field, roots it at
 * an ancestor of the menu layout and fires its click at once.
 */
package app.ui4;

import android.view.View;
import android.view.ViewGroup;

import app.holders.MapHolder;
import app.mapsheet.DropdownMenu;
import app.support.MultiTaskHandler;
import com.velvitor.customviews.CadenceEditText2;

public final class EditTextClickListener implements View.OnClickListener {
    public final int action;
    public final PointTagClickListener state;
    public final DropdownMenu menu;

    public EditTextClickListener(PointTagClickListener state, DropdownMenu menu, int action) {
        this.action = action;
        this.state = state;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        CadenceEditText2 text;
        // The field stays GONE and is used only to drive its own click behaviour. Whatever is done
        // with the entered text is up to the handler passed to setOnBottomSheetDismiss.
        switch (action) {
            case 0:
                text = new CadenceEditText2(state.holder.context);
                text.setHint("Описание");
                text.setText(state.title);
                text.setOnBottomSheetDismiss(new MultiTaskHandler(11, this, text));
                text.setVisibility(View.GONE);
                // The root is the third ancestor of menu.contentLayout. The menu must already sit
                // inside at least three parents, and that ancestor must be a ViewGroup, or this
                // chain throws.
                text.setRootView((ViewGroup) menu.contentLayout.getParent().getParent().getParent());
                text.callOnClick();
                return;
            case 1:
                text = new CadenceEditText2(state.holder.context);
                text.setHint("Тег запрета");
                text.setText(state.description);
                text.setOnBottomSheetDismiss(new MapHolder(this, text, 2));
                text.setVisibility(View.GONE);
                text.setRootView((ViewGroup) menu.contentLayout.getParent().getParent().getParent());
                text.callOnClick();
                return;
            // Any action other than 0 or 1 lands here, with an empty field and handler code 12
            // instead of case 0's 11.
            default:
                text = new CadenceEditText2(state.holder.context);
                text.setHint("Название папки");
                text.setOnBottomSheetDismiss(new MultiTaskHandler(12, this, text));
                text.setVisibility(View.GONE);
                text.setRootView((ViewGroup) menu.contentLayout.getParent().getParent().getParent());
                text.callOnClick();
        }
    }
}
