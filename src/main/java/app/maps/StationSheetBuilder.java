/*
 * Builds and shows a station detail bottom sheet once a place lookup reports back through
 * onResult. The map activity is taken from the host listener's target, and a new sheet is created
 * and prepared while still detached. The views are then assembled from the inside out: a title bar
 * with the station number, an info block with fuel type, address, coordinates and distance from
 * the user marker, a full-width button, and a sideways row with one button per map app plus an
 * extra button. The finished sheet is attached to the activity's root layout, narrowed in
 * landscape, and given a state listener and a back-press callback.
 */
package app.maps;

import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.internal.b_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;

import java.util.List;

import app.ui.SheetBackCallback;
import app.constraint.ConstraintSetBuilder;
import app.fonts.FontLoader;
import app.format.DistanceFormatter;
import app.fuel.FuelLabels;
import app.ui4.ClickHandler;
import app.ui4.SheetStateCallback;
import app.layout.ConstraintHelper;
import app.auth.PaidAddPointClickListener;
import app.auth.PlaceDetails;
import app.auth.ResultCallback;
import app.mapsheet.MapActivity;
import app.bottomsheet.SheetState;
import app.ui2.AppColors;
import app.dimens.UiUtils;

import pl.looksoft.shadowlib.ShadowLayout;

public final class StationSheetBuilder implements ResultCallback {

    /**
     * Must be a RefuelClickListener built with the activity constructor, because onResult casts
     * its target to GoogleMapsRefuelingActivity and would throw ClassCastException for the handler
     * form.
     */
    public final RefuelClickListener host;
    /**
     * Chooses the fuel label text and its colour; it is this builder's own value, not one read
     * from details.
     */
    public final short fuelType;

    public StationSheetBuilder(RefuelClickListener host, short fuelType) {
        this.host = host;
        this.fuelType = fuelType;
    }

    @Override
    public final void onResult(PlaceDetails details, short code) {
        // Only code 400 builds the sheet; any other code returns without touching the screen or
        // reading details.
        if (code == 400) {
            GoogleMapsRefuelingActivity mapActivity = (GoogleMapsRefuelingActivity) host.target;
            BottomSheetView bottomSheet = new BottomSheetView(mapActivity.activity);
            // Runs while the new sheet is still detached; the sheet is only added to rootLayout
            // near the end of this method.
            MapActivity.collapseOtherSheets(mapActivity.rootLayout, bottomSheet);
            // A generated id is needed because the landscape branch refers to the sheet by getId()
            // in a builder cloned from rootLayout.
            int id = View.generateViewId();
            bottomSheet.setId(id);
            // Expanded position is y 0 and collapsed position is the second element of the screen
            // size array; both are set before the listener and the state calls below use them.
            bottomSheet.applyExpandedY(0f, true, false);
            bottomSheet.applyCollapsedY(UiUtils.getScreenSizeOfActivity(mapActivity)[1], false);
            bottomSheet.addDefaultListener();
            // The sheet is first moved to the collapsed position without animation, and only then
            // is its state set to expanded.
            bottomSheet.animateToState(SheetState.COLLAPSED_Y, false);

            bottomSheet.setState(SheetState.EXPANDED_Y);
            // This tint is replaced with AppColors.buttonColor once the content has been added
            // further down.
            bottomSheet.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);


            CadenceScrollView scrollView = new CadenceScrollView(mapActivity.activity);
            scrollView.setBackgroundColorTint(AppColors.buttonColor);
            CadenceLinearLayout linearLayout = new CadenceLinearLayout(mapActivity.activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColorTint(AppColors.buttonColor);
            linearLayout.setPadding(0,0,0,(int) UiUtils.dpToPx(20));
            CadenceConstraintLayout titleLayout = new CadenceConstraintLayout(mapActivity.activity);
            titleLayout.setBackgroundColorTint(Color.parseColor("#0E656A"));

            CadenceView separator = new CadenceView(mapActivity.activity);
            separator.setId(View.generateViewId());
            separator.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
            separator.setCornersRadius(UiUtils.dpToPx(36f));

            CadenceTextView number = new CadenceTextView(mapActivity.activity);
            number.setId(View.generateViewId());
            // details.index follows the numero sign, so index 17 shows as "№ 17".
            number.setText("№ " + details.index);
            number.setTextColor(Color.parseColor("#FFFFFF"));
            number.setTextSize(12f);
            number.setTypeface(FontLoader.getFont(mapActivity.activity, 2131230736));
            number.setBackgroundColorTint(Color.TRANSPARENT);

            CadenceTextView currency = new CadenceTextView(mapActivity.activity);
            currency.setId(View.generateViewId());
            // type 1 shows the premium label and any other value the free one. The view
            // starts GONE.
            currency.setText(details.type == 1 ? "Премиум" : "Бесплатная");
            currency.setTextColor(AppColors.backgroundColor);
            currency.setTextSize(12f);
            currency.setTypeface(FontLoader.getFont(mapActivity.activity, 2131230736));
            currency.setBackgroundColorTint(Color.TRANSPARENT);
            currency.setVisibility(View.GONE);

            titleLayout.addView(separator, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83f), (int) UiUtils.dpToPx(3f)));
            titleLayout.addView(number, new ViewGroup.LayoutParams(-2, -2));
            titleLayout.addView(currency, new ViewGroup.LayoutParams(-2, -2));

            ConstraintSetBuilder titleBuilder = new ConstraintSetBuilder();
            titleBuilder.clone(titleLayout);
            // connectAndGetId makes the side-6 link to anchor 0 and returns the separator's id,
            // which the outer call then links on side 3 with a 6 dp margin; side 7 is linked on
            // the next line.
            titleBuilder.connect(ConstraintHelper.connectAndGetId(separator, titleBuilder, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6f));
            titleBuilder.connect(separator.getId(), 7, 0, 7);

            // number is tied on side 6 and currency on side 7, each with a 16 dp margin and the
            // same 7 dp margin on side 3.
            titleBuilder.connect(number.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
            titleBuilder.connect(number.getId(), 3, 0, 3, (int) UiUtils.dpToPx(7f));

            titleBuilder.connect(currency.getId(), 7, 0, 7, (int) UiUtils.dpToPx(16f));
            titleBuilder.connect(currency.getId(), 3, 0, 3, (int) UiUtils.dpToPx(7f));

            // titleBuilder was cloned after the three addView calls, so it starts from the
            // layout's current children; the links above only take effect here.
            titleBuilder.applyTo(titleLayout);



            CadenceConstraintLayout infoLayout = new CadenceConstraintLayout(mapActivity.activity);
            infoLayout.setBackgroundColorTint(AppColors.strokeColor);
            infoLayout.setPaddingVertical((int) UiUtils.dpToPx(4f));

            CadenceTextView fuelLabel = new CadenceTextView(mapActivity.activity);
            fuelLabel.setId(View.generateViewId());
            fuelLabel.setText(FuelLabels.labelFor(fuelType));
            // fuelType 30 gets one colour and every other value gets the other;
            // FuelLabels.labelFor supplies the text for the same value.
            fuelLabel.setTextColor(fuelType == 30 ? Color.parseColor("#5282AD") : Color.parseColor("#BA9154"));
            fuelLabel.setTextSize(20f);
            fuelLabel.setTypeface(FontLoader.getFont(mapActivity.activity, 2131230734));
            fuelLabel.setBackgroundColorTint(Color.TRANSPARENT);

            CadenceTextView address = new CadenceTextView(mapActivity.activity);
            address.setId(View.generateViewId());
            String addressStr = details.text3;
            address.setText(addressStr);
            address.setTextColor(Color.parseColor("#D9DCE3"));
            address.setTypeface(FontLoader.getFont(mapActivity.activity, 2131230734));
            address.setPaddingVertical((int) UiUtils.dpToPx(5f));
            address.setPaddingHorizontal((int) UiUtils.dpToPx(4f));
            address.setBackgroundColorTint(Color.parseColor("#332F2F2F"));
            address.setCornersRadius(UiUtils.dpToPx(4f));
            // Hidden when text3 is null, empty or the four-character string "null"; the null check
            // comes first, so equals is never called on null.
            if (addressStr == null || addressStr.equals("") || addressStr.equals("null")) {
                address.setVisibility(View.GONE);
            }

            float[] distance = new float[2];
            // Location.distanceBetween writes the distance in metres to distance[0] and the
            // initial bearing to distance[1]; only distance[0] is read below. userMarker must
            // already exist, since its position is read directly.
            Location.distanceBetween(mapActivity.userMarker.getPosition().latitude, mapActivity.userMarker.getPosition().longitude, details.location.latitude, details.location.longitude, distance);

            CadenceTextView coordinateText = new CadenceTextView(mapActivity.activity);
            coordinateText.setId(View.generateViewId());
            // The raw doubles are joined with a comma and no rounding, so latitude 55.75 and
            // longitude 37.61 give "55.75, 37.61".
            coordinateText.setText(details.location.latitude + ", " + details.location.longitude);
            coordinateText.setTextSize(13f);
            coordinateText.setTextColor(Color.parseColor("#FFFFFF"));
            coordinateText.setTypeface(FontLoader.getFont(mapActivity.activity, 2131230736));
            coordinateText.setBackgroundColorTint(Color.TRANSPARENT);

            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
            dot.setColor(Color.parseColor("#FFFFFF"));

            ImageView dotImage = new ImageView(mapActivity.activity);
            dotImage.setId(View.generateViewId());
            dotImage.setImageDrawable(dot);

            CadenceTextView distanceText = new CadenceTextView(mapActivity.activity);
            distanceText.setId(View.generateViewId());
            // Shows "~", then distance[0] passed through DistanceFormatter.format, then a string
            // resource appended with no space between them.
            distanceText.setText("~" + DistanceFormatter.format(distance[0]) + mapActivity.getString(2131886825));
            distanceText.setTextSize(13f);
            distanceText.setTextColor(Color.parseColor("#FFFFFF"));
            distanceText.setTypeface(FontLoader.getFont(mapActivity.activity, 2131230736));
            distanceText.setBackgroundColorTint(Color.TRANSPARENT);

            CadenceButton callButton = new CadenceButton(mapActivity.activity);
            callButton.setId(View.generateViewId());
            callButton.setPadding((int) UiUtils.dpToPx(12f));
            callButton.setBackgroundColorTint(AppColors.strokeColor);
            // Starts GONE but still takes part in the constraints set below.
            callButton.setVisibility(View.GONE);
            callButton.setCompoundDrawableBounds(0, (int) b_2.b(mapActivity.activity, 2131165723, callButton, 0, 24f), (int) UiUtils.dpToPx(24f));
            callButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));

            infoLayout.addView(fuelLabel, new ViewGroup.LayoutParams(-2, -2));
            infoLayout.addView(address, new ViewGroup.LayoutParams(-2, -2));
            infoLayout.addView(coordinateText, new ViewGroup.LayoutParams(-2, -2));
            infoLayout.addView(dotImage, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(6f), (int) UiUtils.dpToPx(6f)));
            infoLayout.addView(distanceText, new ViewGroup.LayoutParams(-2, -2));

            // callButton goes in through addViewAndClone at 48 by 48 dp rather than through
            // addView; the returned builder collects every infoLayout link below, and none of them
            // apply until applyTo(infoLayout).
            ConstraintSetBuilder builder = ConstraintHelper.addViewAndClone(infoLayout, callButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48f), (int) UiUtils.dpToPx(48f)), infoLayout);

            builder.connect(fuelLabel.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
            builder.connect(fuelLabel.getId(), 3, 0, 3, (int) UiUtils.dpToPx(6f));
            builder.connect(address.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
            // Rows stack by linking side 3 to the previous view's side 4: address under fuelLabel
            // with 8 dp here, then coordinateText under address.
            builder.connect(address.getId(), 3, fuelLabel.getId(), 4, (int) UiUtils.dpToPx(8f));

            builder.connect(coordinateText.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16f));
            builder.connect(coordinateText.getId(), 3, address.getId(), 4, (int) UiUtils.dpToPx(8f));

            // The dot and distanceText share the coordinate row: both are linked to address's side
            // 4 like coordinateText, the dot with 12.5 dp instead of 8 dp, and each is chained by
            // side 6 to the previous view's side 7 with 12 dp.
            builder.connect(dotImage.getId(), 6, coordinateText.getId(), 7, (int) UiUtils.dpToPx(12f));
            builder.connect(dotImage.getId(), 3, address.getId(), 4, (int) UiUtils.dpToPx(12.5f));

            builder.connect(distanceText.getId(), 6, dotImage.getId(), 7, (int) UiUtils.dpToPx(12f));
            builder.connect(distanceText.getId(), 3, address.getId(), 4, (int) UiUtils.dpToPx(8f));

            // callButton is tied to anchor 0 on sides 3, 7 and 4, with a 4 dp margin on side 7;
            // the side-3 link is made inside connectAndGetId.
            builder.connect(ConstraintHelper.connectAndGetId(callButton, builder, 3, 0, 3), 7, 0, 7, (int) UiUtils.dpToPx(4f));
            builder.connect(callButton.getId(), 4, 0, 4);

            builder.applyTo(infoLayout);

            LinearLayout.LayoutParams recentsParams = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(48f));
            recentsParams.topMargin = (int) UiUtils.dpToPx(8f);

            // Full width and 48 dp tall with an 8 dp top margin; its icon sits at compound
            // position 2 and is tinted with AppColors.iconColor.
            CadenceButton recentsButton = new CadenceButton(mapActivity.activity);
            recentsButton.setText(mapActivity.getString(2131886936));
            recentsButton.setTextSize(15f);
            recentsButton.setTextColor(AppColors.titleColor);
            recentsButton.setPaddingHorizontal((int) b_2.a(mapActivity.activity, 2131230736, recentsButton, 16f));
            recentsButton.setPaddingVertical(0);
            recentsButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            recentsButton.setBackgroundColorTint(Color.TRANSPARENT);
            recentsButton.setCompoundDrawableBounds(2, (int) b_2.b(mapActivity.activity, 2131165828, recentsButton, 2, 24f), (int) UiUtils.dpToPx(24f));
            recentsButton.setCompoundTintColor(2, AppColors.iconColor);

            LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(-1, -2);
            scrollViewParams.topMargin = (int) UiUtils.dpToPx(6f);

            // The nesting runs mapsList, then shadowLayout, then the layout that holds the
            // buttons, so the shadow wraps the whole row and the row scrolls sideways as one.
            CadenceHorizontalScrollView mapsList = new CadenceHorizontalScrollView(mapActivity.activity);
            mapsList.setBackgroundColorTint(Color.TRANSPARENT);

            ShadowLayout shadowLayout = new ShadowLayout(mapActivity.activity);
            shadowLayout.setShadowDy(UiUtils.dpToPx(2f));
            shadowLayout.setShadowBlur(UiUtils.dpToPx(4f));
            shadowLayout.setShadowColor(AppColors.dividerColor);

            CadenceLinearLayout layout = new CadenceLinearLayout(mapActivity.activity);
            layout.setDividerSize((int) UiUtils.dpToPx(12f), 0);
            layout.setShowDividers(2);
            layout.setBackgroundColorTint(Color.TRANSPARENT);

            // queryMapsActivities must return a list that accepts add, because the extra entry is
            // appended to it directly.
            List<ResolveInfo> list = UiUtils.queryMapsActivities(mapActivity.activity);
            // The trailing null entry becomes the "more" button
            list.add(null);
            // Each entry yields an 84 by 84 dp button; with two map apps found, the loop runs
            // three times and the last button is the extra one.
            for (int i = 0; i < list.size(); ++i) {
                ResolveInfo resolveInfo = list.get(i);
                CadenceButton mapsButton = new CadenceButton(mapActivity.activity);
                mapsButton.setTextSize(9f);
                mapsButton.setTextColor(AppColors.titleColor);
                mapsButton.setCompoundDrawablePadding((int) b_2.a(mapActivity.activity, 2131230736, mapsButton, 4.5f));
                mapsButton.setPadding(0, (int) UiUtils.dpToPx(20f), 0, (int) UiUtils.dpToPx(12.5f));
                ConstraintHelper.applyTintAndCorners(mapsButton, AppColors.tintColor, 4f);
                if (resolveInfo != null) {
                    mapsButton.setText(resolveInfo.loadLabel(mapActivity.activity.getPackageManager()));
                    mapsButton.setPrimaryDrawables(null, resolveInfo.loadIcon(mapActivity.activity.getPackageManager()));
                    mapsButton.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(34f), (int) UiUtils.dpToPx(34));
                    // Choosing an app hands this builder, that app's ResolveInfo and the place
                    // details to PaidAddPointClickListener.
                    mapsButton.setOnClickListener(new PaidAddPointClickListener(this, resolveInfo, details, 3));
                } else {
                    // The extra entry has no ResolveInfo, so it shows a string resource and a
                    // tinted icon turned 90 degrees, and its click goes to ClickHandler with this
                    // builder and the details instead.
                    mapsButton.setText(mapActivity.getString(2131886484));
                    mapsButton.setCompoundDrawableBounds(1, (int) b_2.b(mapActivity.activity, 2131165723, mapsButton, 1, 34f), (int) UiUtils.dpToPx(34));
                    mapsButton.setCompoundTintColor(1, AppColors.iconColor);
                    mapsButton.setDrawableDegrees(1, 90);
                    mapsButton.setOnClickListener(new ClickHandler(10, this, details));
                }
                layout.addView(mapsButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(84f), (int) UiUtils.dpToPx(84f)));
            }

            shadowLayout.addView(layout, new ViewGroup.LayoutParams(-2, -2));
            mapsList.addView(shadowLayout, new ViewGroup.LayoutParams(-2, -2));

            // The title bar is fixed at 30 dp high while the other rows wrap their content; the
            // scroll view lets the column grow taller than the sheet.
            linearLayout.addView(titleLayout, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30f)));
            linearLayout.addView(infoLayout, new ViewGroup.LayoutParams(-1, -2));
            linearLayout.addView(recentsButton, recentsParams);
            linearLayout.addView(mapsList, scrollViewParams);
            scrollView.addView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
            bottomSheet.addView(scrollView, new ViewGroup.LayoutParams(-1, -1));
            // Overrides the tintColor set on the sheet root near the start of the method.
            bottomSheet.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
            // The landscape branch below depends on the sheet being attached here first, so that
            // cloning rootLayout includes it.
            mapActivity.rootLayout.addView(bottomSheet, new ViewGroup.LayoutParams(-1, -1));

            if (mapActivity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // In landscape the width is zeroed before a builder cloned from rootLayout sets a
                // 0.4 percent-width rule on the sheet's id.
                layoutParams.width = 0;
                bottomSheet.setLayoutParams(layoutParams);

                ConstraintSetBuilder bottomSheetBuilder = new ConstraintSetBuilder();
                bottomSheetBuilder.clone(mapActivity.rootLayout);
                bottomSheetBuilder.constrainPercentWidth(bottomSheet.getId(), 0.4f);
                bottomSheetBuilder.applyTo(mapActivity.rootLayout);
            }

            // The state listener and the back-press callback are attached last, once the sheet is
            // fully built and in the hierarchy.
            bottomSheet.addListener(new SheetStateCallback(4, this, bottomSheet));
            UiUtils.addOnBackPressedCallback(mapActivity, new SheetBackCallback(bottomSheet, 12));
        }
    }
}
