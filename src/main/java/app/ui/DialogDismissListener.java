/*
 * Reacts to a popup closing, with the mode choosing what happens. Mode 0 treats source as a
 * DropdownMenu and payload as a list of codes. It turns the list into comma-separated text and
 * sends it as the place's "roadPayment" through AdminApi.updatePointInPoints, with an
 * ActionDispatcher of kind 15 taking the reply. Any other mode reads two CadenceEditText2 fields
 * and shows debugView in front of other views. It then hands each text to d_2.n under the keys
 * "nameOriginal" and "about", each with its own TextErrorCallback.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;

import app.admin.AdminApi;
import app.auth.PlaceDetails;
import app.cadence.ActionClickListener;
import app.cadence.ActionDispatcher;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.ui3.ProfileScreen;
import app.ui3.TextErrorCallback;

import java.util.ArrayList;

public final class DialogDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final View.OnClickListener listener;
    public final Object source;
    public final Object payload;

    public DialogDismissListener(View.OnClickListener listener, Object source, Object payload, int mode) {
        super();
        this.mode = mode;
        this.listener = listener;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public void onDismiss() {
        switch (this.mode) {
            case 0:
                DropdownMenu menu = (DropdownMenu) this.source;
                // Clearing the menu's dismiss listener means a later dismissal of the same menu
                // does not send the update again.
                menu.setOnDismissListener(null);
                ArrayList codes = (ArrayList) this.payload;
                String codesAsString = codes.toString();
                String price;

                // Strip the brackets of the list's string form
                if (codes.size() > 0) {
                    // For codes [3, 7] the string is "[3, 7]", and the substring from 1 to length
                    // - 1 gives "3, 7". An empty list sends "0" instead of an empty string.
                    int start = 1;
                    int end = codesAsString.length() - 1;
                    price = codesAsString.substring(start, end);
                } else {
                    price = "0";
                }

                // The listener must be an ActionClickListener whose host is a PlaceDetails and
                // whose state is a MapActivity, or these casts throw ClassCastException.
                ActionClickListener listener = (ActionClickListener) this.listener;
                PlaceDetails session = (PlaceDetails) listener.host;
                AdminApi.updatePointInPoints((MapActivity) listener.state, String.valueOf(session.id), "roadPayment", price, new ActionDispatcher(this, 15));
                return;
            default:
                String number = ((CadenceEditText2) this.source).getText().toString();
                ClickHandler2 handler = (ClickHandler2) this.listener;
                ProfileScreen sheetListener = (ProfileScreen) handler.target;
                // debugView is made visible before the two requests start; DrawableTarget modes 4
                // and 5 set a debugView back to gone (8).
                View debugView = sheetListener.activity.findViewById(R.id.debugView);
                debugView.setVisibility(View.VISIBLE);
                sheetListener = (ProfileScreen) handler.target;
                sheetListener.activity.findViewById(R.id.debugView).bringToFront();
                MainActivityOK activity = sheetListener.activity.mainActivity;
                // The source field goes under "nameOriginal" with callback index 0, and the
                // payload field goes under "about" with index 1, as two separate calls.
                com.bumptech.glide.d_2.n(new TextErrorCallback(this, number, 0), activity, "nameOriginal", number);
                String text = ((CadenceEditText2) this.payload).getText().toString();
                activity = sheetListener.activity.mainActivity;
                com.bumptech.glide.d_2.n(new TextErrorCallback(this, text, 1), activity, "about", text);
                return;
        }
    }
}
