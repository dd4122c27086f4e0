/*
 * On a long click, sets the place's "typeOfBase" through AdminApi.updatePointInPoints: "1" in mode
 * 0 and "2" in any other mode. Replies go to an ActionDispatcher of kind 8 or 17 built with this
 * listener.
 */
package app.ui;

import android.view.View;

import com.velvitor.customviews.CadenceTextView;

import app.admin.AdminApi;
import app.auth.PlaceDetails;
import app.cadence.ActionDispatcher;
import app.mapsheet.MapActivity;

public final class TextLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final MapActivity activity;
    public final PlaceDetails place;
    public final CadenceTextView firstLabel;
    public final CadenceTextView secondLabel;

    public TextLongClickListener(MapActivity activity, PlaceDetails place, CadenceTextView firstLabel, CadenceTextView secondLabel, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.place = place;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.mode == 0) {
            // The place id is sent as its decimal string form.
            AdminApi.updatePointInPoints(
                    this.activity,
                    String.valueOf(this.place.id),
                    "typeOfBase",
                    "1",
                    new ActionDispatcher(this, 8));
        } else {
            AdminApi.updatePointInPoints(
                    this.activity,
                    String.valueOf(this.place.id),
                    "typeOfBase",
                    "2",
                    new ActionDispatcher(this, 17));
        }

        // Returning true marks the long click as handled, so no ordinary click follows it.
        return true;
    }
}
