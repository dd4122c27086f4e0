/*
 * Builds one row for a location entry. The row holds an outlined date chip, a start address that
 * is hidden when absent, and a tappable chip with the destination coordinates. After the chip come
 * a white dot, the approximate straight-line distance between origin and destination, and a 48dp
 * map button at the end. All views are created first and added to one constraint container. A
 * single constraint set then stacks the date, address and coordinates down the start edge and
 * lines up the dot and distance after the coordinates. Click handlers receive this builder
 * together with the tapped view.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.admin.AdminApi;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.format.DistanceFormatter;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;
import app.ui2.OutlinedSpan;
import app.ui2.SpannableBuilder;
import app.ui4.ClickHandler;
import app.ui.LongClickHandler;

public class LocationItemBuilder extends ItemBuilder{

    public final String label;
    public final int textColor;
    public final String date;
    public final String address;
    /**
     * origin and destination must be non-null: both feed the distance computation, and
     * destination's coordinates are also printed as text.
     */
    public final LatLng origin;
    public final LatLng destination;
    public ClickHandler clickHandler;

    /**
     * Stores the references as given without checks, so bad values only surface when createViews
     * runs.
     */
    public LocationItemBuilder(Context context, String label, String date, int textColor, String address, LatLng origin, LatLng destination){
        super(context);
        this.label = label;
        this.date = date;
        this.textColor = textColor;
        this.address = address;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public View[] createViews(CadenceLinearLayout parent) {
        CadenceConstraintLayout container = new CadenceConstraintLayout(context);
        container.setBackgroundColorTint(AppColors.strokeColor);
        container.setPaddingVertical((int) UiUtils.dpToPx(4f));
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        CadenceTextView startDate = new CadenceTextView(context);
        startDate.setId(View.generateViewId());
        // The date string goes into a SpannableBuilder whose spanRef is an OutlinedSpan built with
        // a fixed color; the built target becomes the chip's text.
        SpannableBuilder dateBuilder = new SpannableBuilder(new ObjectWrapper(5), date);
        int outlineColor = Color.parseColor("#17171C");
        dateBuilder.spanRef = new OutlinedSpan(outlineColor);
        // The cast requires build().getTarget() to be an Editable; any other CharSequence throws
        // ClassCastException.
        startDate.setText((Editable) dateBuilder.build().getTarget());
        startDate.setTextColor(textColor);
        startDate.setTextSize(20);
        startDate.setTypeface(FontLoader.getFont(context, 2131230734));
        startDate.setPaddingHorizontal((int) UiUtils.dpToPx(4f));
        startDate.setPaddingVertical((int) UiUtils.dpToPx(2f));
        startDate.setBackgroundColorTint(Color.parseColor("#662F2F2F"));
        startDate.setCornersRadius((UiUtils.dpToPx(4f)));

        CadenceTextView startAddress = new CadenceTextView(context);
        startAddress.setId(View.generateViewId());
        startAddress.setText(address);
        startAddress.setTextColor(Color.parseColor("#D9DCE3"));
        startAddress.setTypeface(FontLoader.getFont(context, 2131230734));
        startAddress.setPaddingVertical((int) UiUtils.dpToPx(5f));
        startAddress.setPaddingHorizontal((int) UiUtils.dpToPx(4f));
        startAddress.setBackgroundColorTint(Color.parseColor("#332F2F2F"));
        startAddress.setCornersRadius((UiUtils.dpToPx(4f)));
        // The address is hidden when it is null, empty or the literal text "null". GONE takes it
        // out of the layout, so the coordinates chip, which is constrained below it, moves up
        // toward the date.
        if(address == null || address.isEmpty() || address.equals("null")) startAddress.setVisibility(View.GONE);
        // Location.distanceBetween writes the distance in meters to results[0]; with length 2 it
        // also writes the initial bearing to results[1].
        float[] results = new float[2];
        Location.distanceBetween(origin.latitude, origin.longitude, destination.latitude, destination.longitude, results);

        CadenceTextView endAddress = new CadenceTextView(context);
        endAddress.setId(View.generateViewId());
        // The doubles are concatenated with Double.toString, so full precision shows, e.g. 48.8584
        // and 2.2945 give "48.8584, 2.2945".
        endAddress.setText(destination.latitude + ", " + destination.longitude);
        endAddress.setTextSize(13f);
        endAddress.setTextColor(AppColors.accentColor);
        endAddress.setTypeface(FontLoader.getFont(context, 2131230736));
        endAddress.setPaddingHorizontal((int) UiUtils.dpToPx(4f));
        endAddress.setBackgroundColorTint(Color.WHITE);
        endAddress.setCornersRadius((UiUtils.dpToPx(4f)));
        // The tap and long-press handlers both receive this builder and the coordinates chip
        // itself.
        endAddress.setOnClickListener(new ClickHandler(20, this, endAddress));
        endAddress.setOnLongClickListener(new LongClickHandler(7, this, endAddress));

        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        // Corner radii only affect rectangle-shaped GradientDrawables, so these zeros leave the
        // oval unchanged; the 6dp square layout params below make it a circle.
        dotDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        dotDrawable.setColor(Color.parseColor("#FFFFFF"));
        ImageView dot = new ImageView(context);
        dot.setId(View.generateViewId());
        dot.setImageDrawable(dotDrawable);

        CadenceTextView distance = new CadenceTextView(context);
        distance.setId(View.generateViewId());
        // The text is a tilde, then the formatter's output for the meters in results[0], then a
        // suffix read from string resources.
        distance.setText("~" + DistanceFormatter.format(results[0]) + context.getString(2131886825));
        distance.setTextSize(13f);
        distance.setTextColor(Color.parseColor("#FFFFFF"));
        distance.setTypeface(FontLoader.getFont(context, 2131230736));
        distance.setBackgroundColorTint(Color.TRANSPARENT);

        CadenceButton showMapsLoc = new CadenceButton(context);
        showMapsLoc.setId(View.generateViewId());
        showMapsLoc.setPadding((int) UiUtils.dpToPx(12f));
        showMapsLoc.setBackgroundColorTint(AppColors.strokeColor);
        showMapsLoc.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165723), 0);
        showMapsLoc.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24f), (int) UiUtils.dpToPx(24f));
        showMapsLoc.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
        showMapsLoc.setOnClickListener(new ClickHandler(27, this, showMapsLoc));

        // All five children are added before the set is obtained. showMapsLoc is instead passed to
        // ConstraintHelper.addViewAndClone with 48dp square params, and the set returned there
        // receives every constraint below.
        container.addView(startDate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(startAddress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(endAddress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(dot, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(6f), (int) UiUtils.dpToPx(6f)));
        container.addView(distance, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ConstraintSetBuilder set = ConstraintHelper.addViewAndClone(container, showMapsLoc, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(48f),
                (int) UiUtils.dpToPx(48f)
        ), container);
        // sides: 3 top, 4 bottom, 6 start, 7 end; id 0 is the parent
        set.connect(startDate.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
        // The date chip sits 16dp from the start and 6dp below the top; each left-column view
        // shares the 16dp start inset, so they line up.
        set.connect(startDate.getId(), 3, 0, 3, (int) UiUtils.dpToPx(6f));

        set.connect(startAddress.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
        // Each left-column view hangs from the bottom of the one above it: the address sits 6dp
        // under the date, and the coordinates 8dp under the address.
        set.connect(startAddress.getId(), 3, startDate.getId(), 4, (int) UiUtils.dpToPx(6f));

        set.connect(endAddress.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
        set.connect(endAddress.getId(), 3, startAddress.getId(), 4, (int) UiUtils.dpToPx(8f));

        // The dot follows the coordinates chip 12dp past its end, but its top is measured from the
        // address, as the chip's is, at 12.5dp against 8dp. The (int) cast truncates, so a dpToPx
        // result of 37.5 is stored as 37.
        set.connect(dot.getId(), 6, endAddress.getId(), 7, (int) UiUtils.dpToPx(12f));
        set.connect(dot.getId(), 3, startAddress.getId(), 4, (int) UiUtils.dpToPx(12.5f));

        // The distance text sits 12dp after the dot and has the same top anchor and 8dp margin as
        // the coordinates chip, so both sit on one line.
        set.connect(distance.getId(), 6, dot.getId(), 7, (int) UiUtils.dpToPx(12f));
        set.connect(distance.getId(), 3, startAddress.getId(), 4, (int) UiUtils.dpToPx(8f));

        // The map button is tied to both the parent's top and bottom, which centers it vertically
        // in the row, and to the parent's end with a 4dp margin; the value returned by
        // connectAndGetId is used as its id.
        set.connect(ConstraintHelper.connectAndGetId(showMapsLoc, set, 3, 0, 3), 7, 0, 7,
                (int) UiUtils.dpToPx(4f));
        set.connect(showMapsLoc.getId(), 4, 0, 4);

        set.applyTo(container);

        return new View[]{container};
    }
}
