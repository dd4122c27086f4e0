/*
 * On click, opens an editor for one text of a place. It adds a hidden CadenceEditText2 to the
 * layout and then clicks that field in code. Mode 0 fills it from place.user with the hint
 * "Описание" and hands the bottom-sheet result to a TaskDispatcher of kind 9. Any other mode fills
 * it from place.text3 with the hint "Регион" and passes this and the field to Hi instead.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.Hi;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.auth.PlaceDetails;
import app.dispatch3.TaskDispatcher;
import app.mapsheet.MapActivity;

public final class FieldEditClickListener implements View.OnClickListener {
    public final int mode;
    public final MapActivity activity;
    public final PlaceDetails place;
    public final CadenceLinearLayout layout;
    public final CadenceTextView label;

    public FieldEditClickListener(MapActivity activity, PlaceDetails place, CadenceLinearLayout layout, CadenceTextView label, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.place = place;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        if (this.mode == 0) {
            CadenceEditText2 ev = new CadenceEditText2(this.activity);
            String description = this.place.user;
            // A null text leaves the field empty, so only the hint shows.
            if (description != null) {
                ev.setText(description);
            }
            ev.setHint("Описание");
            // Gone (8) means the field takes no room in the layout. It is added to the layout
            // before callOnClick, so it is already attached when its click runs.
            ev.setVisibility(8);
            ev.setOnBottomSheetDismiss(new TaskDispatcher(9, this, ev));
            this.layout.addView(ev);
            ev.callOnClick();
        } else {
            CadenceEditText2 ev = new CadenceEditText2(this.activity);
            String address = this.place.text3;
            if (address != null) {
                ev.setText(address);
            }
            ev.setHint("Регион");
            ev.setVisibility(8);
            ev.setOnBottomSheetDismiss(new Hi(this, ev, 3, false));
            this.layout.addView(ev);
            ev.callOnClick();
        }
    }
}
