/*
 * Location list item that also carries the inputs ButtonActionListener action 0 reads to build its
 * category sheet (container, anchor, handler and icon provider), and wires two click listeners
 * onto the views the base class creates.
 */
package app.cadence;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui4.ActionHandler;
import app.maps.MapIconProvider;
import app.model.LocationItemBuilder;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceLinearLayout;

public final class SheetItem extends LocationItemBuilder {
    public short code;
    public final String key;
    public final ConstraintLayout container;
    public final View anchor;
    public final ActionHandler handler;
    public final MapIconProvider state;

    public SheetItem(Activity a, String number, int distance, String text, LatLng destLatLng, LatLng srcLatLng,
                     short initialCode, String originalText, ConstraintLayout container, View anchor,
                     ActionHandler handler, MapIconProvider state) {
        // The base class gets an empty string as its second argument. code starts as initialCode
        // and is the only field left non-final.
        super(a, "", number, distance, text, destLatLng, srcLatLng);
        this.code = initialCode;
        this.key = originalText;
        this.container = container;
        this.anchor = anchor;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final View[] createViews(CadenceLinearLayout layout) {
        View[] views = super.createViews(layout);
        // Expects views[0] to be a ViewGroup whose child 0 exists and whose child 1 is a TextView;
        // any other layout fails here with an exception.
        View firstView = ((ViewGroup) views[0]).getChildAt(0);
        // Tapping the first child opens the category sheet through ButtonActionListener action 0
        // with this item as its target.
        firstView.setOnClickListener(new ButtonActionListener(this, 0));
        TextView label = (TextView) ((ViewGroup) views[0]).getChildAt(1);
        label.setVisibility(View.VISIBLE);
        // The label is forced visible, and its click goes to ActionClickListener code 2 together
        // with the layout and the label itself.
        label.setOnClickListener(new ActionClickListener(this, layout, label, 2));
        return views;
    }
}
