/*
 * Builds the UI shown for a tapped map location and supplies category icons to the hosting map
 * screen. onMapClick is the main path. It places a marker at the tapped LatLng and opens a
 * dropdown menu at that point's screen position. It also builds a bottom sheet, and both the
 * menu's dismiss listener and the sheet's state listener receive that marker. The static helpers
 * build extra buttons and a divider, and the two button helpers pass the sheet into the click
 * listeners they attach.
 */
package app.map.listeners;

import app.admin.AdminApi;
import app.admin.LatLngConsumer;
import app.auth.CurrentUser;
import app.bottomsheet.SheetState;
import app.bottomsheet.ToggleClickListener;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.filter.IconProvider;
import app.layout.ConstraintHelper;
import app.maps.AddPointFormClickListener;
import app.maps.DismissListener;
import app.maps.ItemSelectListener;
import app.maps.MapClickListener;
import app.maps.SheetStateListener;
import app.mapsheet.DropdownMenu;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.ui2.AppColors;
import app.utils.ViewDragCallback;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.yb;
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
import com.velvitor.paidversion.GoogleMapsOK;

import pl.looksoft.shadowlib.ShadowLayout;

public final class MapInfoSheet implements IconProvider, LatLngConsumer {

    /**
     * Host map screen whose activity, googleMap and getString supply the context, marker layer and
     * strings used throughout onMapClick.
     */
    public final GoogleMapsOK mapActivity;

    public MapInfoSheet(GoogleMapsOK activity) {
        this.mapActivity = activity;
    }

    /**
     * Creates a bold 17sp pill button labeled with label and appends it to parentLayout. Its
     * ItemSelectListener (variant 1) receives the new button and every other argument except label
     * and autoSelect, including both short arrays. needToCheckView supplies only the Context here,
     * apart from being handed to the listener.
     */
    public static void addActionButton(
            MapInfoSheet sheet,
            String label,
            CadenceLinearLayout needToCheckView,
            CadenceLinearLayout parentLayout,
            CadenceButton button,
            CadenceTextView originRect,
            boolean autoSelect,
            short[] CESide_out,
            short[] CESide_ref) {
        Context context = needToCheckView.getContext();

        CadenceButton btn = new CadenceButton(context);
        btn.setText(label);
        btn.setTextSize(17.0f);
        btn.setTextColor(AppColors.subtitleColor);
        btn.setTypeface(Typeface.DEFAULT_BOLD);
        btn.setPadding(
                (int) UiUtils.dpToPx(16.0f),
                (int) UiUtils.dpToPx(8.0f),
                (int) UiUtils.dpToPx(16.0f),
                (int) UiUtils.dpToPx(8.0f)
        );
        btn.setBackgroundColorTint(AppColors.tintColor);
        btn.setCornersRadius(UiUtils.dpToPx(80.0f));
        btn.setOnClickListener(new ItemSelectListener(
        sheet, btn, parentLayout, needToCheckView, CESide_ref, button, originRect, CESide_out,1));

        // -2 is WRAP_CONTENT, so the width follows the label while the height is fixed at 39dp.
        parentLayout.addView(
                btn,
                new ViewGroup.LayoutParams(
                        -2,
                        (int) UiUtils.dpToPx(39.0f))
        );

        // The programmatic click comes after addView, so when autoSelect preselects the button the
        // listener finds it already inside parentLayout.
        if (autoSelect)
            btn.performProgrammaticClick(false);
    }

    /**
     * Returns null when resolveInfo belongs to the com.google.android.apps.maps package, so
     * callers must handle a null result. In every other case, including a null resolveInfo, it
     * builds a fixed 110dp square button with a bold label.
     */
    public static CadenceButton createAppButton(
            MapInfoSheet sheet,
            Context context,
            ResolveInfo resolveInfo,
            LatLng latLng) {
        CadenceButton btn=null;

        // The negated test keeps both null and non-Maps entries. For example, a null resolveInfo
        // yields a blank button, another app yields a labeled one, and a Maps entry skips the
        // block and returns null.
        if (!(resolveInfo != null && resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps"))) {
            btn = new CadenceButton(context);
            btn.setTextColor(AppColors.iconColor);
            btn.setTypeface(Typeface.DEFAULT_BOLD);
            btn.setBackgroundColorTint(AppColors.buttonColor);
            btn.setCornersRadius(UiUtils.dpToPx(12.0f));
            btn.setGravity(81);
            btn.setPadding(0, (int) UiUtils.dpToPx(15.0f), 13, (int) UiUtils.dpToPx(24.0f));
            btn.enableMarquee(true);
            // With a ResolveInfo the button shows that app's label and a 48dp icon, and its
            // MapClickListener (variant 5) gets the ResolveInfo and latLng. Without one it has no
            // text or icon and uses LocationActionListener variant 1, the same listener and
            // variant removeBtn gets in onMapClick.
            if (resolveInfo != null) {
                btn.setText(resolveInfo.loadLabel(context.getPackageManager()));
                btn.setPrimaryDrawables(
                        null,
                        resolveInfo.loadIcon(context.getPackageManager()));
                btn.setCompoundDrawableBounds(
                        1,
                        (int) UiUtils.dpToPx(48.0f),
                        (int) UiUtils.dpToPx(48.0f));

                btn.setOnClickListener(new MapClickListener(
                        sheet,
                        latLng,
                        resolveInfo,
                        5
                ));
            } else
                btn.setOnClickListener(new LocationActionListener(
                        sheet,
                        latLng,
                        1
                ));

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    (int) UiUtils.dpToPx(110.0f),
                    (int) UiUtils.dpToPx(110.0f)
            );
            params.gravity=17;
            btn.setLayoutParams(params);
        }

        return btn;
    }

    public static View createDivider(
            MapInfoSheet sheet,
            Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                -1,
                (int) UiUtils.dpToPx(2.0f));
        layoutParams.topMargin = (int) UiUtils.dpToPx(8.0f);

        View view = new View(context);
        view.setBackground(new ColorDrawable(
                AppColors.borderColor
        ));
        view.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public Drawable getIcon(short number) {
        return android.support.v4.media.session.PointsApi.categoryIcon(mapActivity.activity, number);
    }

    /**
     * Builds two surfaces for one tap: a dropdown menu at the tap's screen point holding three
     * action cells, and a bottom sheet with three large buttons over a close row. Every call
     * creates a fresh marker and fresh views, and none are reused between taps.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        int resourceId=2131165791;

        GoogleMapsOK googleMapsOK = mapActivity;

        yb googleMap = googleMapsOK.googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The drawable is converted to a Bitmap and wrapped by e_2.m so it can serve as the marker
        // icon.
        markerOptions.icon = com.bumptech.glide.e_2.m(
                UiUtils.drawableToBitmap(
                        AdminApi.loadDrawableResource(googleMapsOK.activity, resourceId)));
        // googleMap.h turns the options into the BanMarker that is later handed to both
        // DismissListener and SheetStateListener (each variant 1), so both surfaces reference the
        // same marker.
        BanMarker currentMarker = googleMap.h(markerOptions);

        // googleMap.t().G maps the tapped LatLng to a screen Point, whose x and y anchor the
        // dropdown at the tap.
        Point locationPoint = googleMapsOK.googleMap.t().G(latLng);

        DropdownMenu dropdownMenu = new DropdownMenu(
                googleMapsOK.activity,
                locationPoint.x, locationPoint.y);
        dropdownMenu.setOnDismissListener(new DismissListener(
                currentMarker, 1));
        dropdownMenu.animated = true;
        dropdownMenu.marginTop = UiUtils.dpToPx(80);
        // The menu is shown before its content is built, so every view below is added to
        // contentLayout after the menu is already showing.
        dropdownMenu.show();

        CadenceLinearLayout menuLayout = dropdownMenu.contentLayout;
        menuLayout.setBackgroundColorTint(AppColors.buttonColor);

        // Wrap-content width, 45dp height and a 16dp start margin; these params are used only for
        // directionsBtn.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                -2,
                (int) UiUtils.dpToPx(45.0f));
        layoutParams.setMarginStart((int) UiUtils.dpToPx(16.0f));
        layoutParams.gravity=8388611;

        CadenceButton directionsBtn = new CadenceButton(googleMapsOK.activity);
        directionsBtn.setText(googleMapsOK.getString(
                2131886653));
        directionsBtn.setTextSize(15);
        directionsBtn.setTextColor(AppColors.overlayColor);
        // b_2.a and b_2.b take the activity, a drawable resource, the target button and a size.
        // Their results are cast to int and passed on as drawable padding or bounds, and the same
        // pattern repeats for each button below.
        directionsBtn.setCompoundDrawablePadding((int) b_2.a(googleMapsOK.activity, 2131230734, directionsBtn, 15));
        directionsBtn.setBackgroundColorTint(0);
        directionsBtn.setCompoundDrawableBounds(
                0,
                (int) b_2.b(googleMapsOK.activity, 2131166015, directionsBtn, 0, 25),
                (int) UiUtils.dpToPx(25));
        directionsBtn.setCompoundTintColor(0, AppColors.linkColor);

        CadenceView divider = new CadenceView(googleMapsOK.activity);
        divider.setBackgroundColorTint(AppColors.overlayColor);
        // Full width with 6dp side margins and a 17.5dp top margin; these params are applied to
        // the shadow wrapper that holds the action cells.
        LinearLayout.LayoutParams listParams=new LinearLayout.LayoutParams(-1, -2);
        listParams.setMarginStart((int) UiUtils.dpToPx(6.0f));
        listParams.setMarginEnd((int) UiUtils.dpToPx(6.0f));
        listParams.topMargin = (int) UiUtils.dpToPx(17.5f);

        ShadowLayout shadowLayout = new ShadowLayout(googleMapsOK.activity);
        shadowLayout.setShadowBlur(UiUtils.dpToPx(4));
        shadowLayout.setShadowDy(UiUtils.dpToPx(2));
        shadowLayout.setShadowColor(AppColors.dividerColor);

        CadenceLinearLayout buttonsLayout =new CadenceLinearLayout(googleMapsOK.activity);
        buttonsLayout.setDividerSize((int) UiUtils.dpToPx(8.0f), 0);
        buttonsLayout.setShowDividers(2);
        buttonsLayout.setBackgroundColorTint(0);
        // One LayoutParams object, 84dp square with weight 1, is shared by clearBtn inside
        // firstActionLayout and by all three cells of buttonsLayout. Editing it therefore changes
        // all four placements.
        LinearLayout.LayoutParams actionParams=new LinearLayout.LayoutParams(
                (int) UiUtils.dpToPx(84.0f),
                (int) UiUtils.dpToPx(84.0f));
        actionParams.weight = 1.0f;

        // The first cell stacks clearBtn with an add button. Depending on the license, that add
        // button is either a loading version or a ready one.
        CadenceConstraintLayout firstActionLayout = new CadenceConstraintLayout(googleMapsOK.activity);
        firstActionLayout.setBackgroundColorTint(0);

        CadenceButton clearBtn = new CadenceButton(googleMapsOK.activity);
        clearBtn.setText(googleMapsOK.getString(
                2131886654));
        clearBtn.setTextSize(9.0f);
        clearBtn.setTextColor(AppColors.titleColor);
        clearBtn.setPaddingHorizontal((int) b_2.a(googleMapsOK.activity, 2131230736, clearBtn, 13.0f));
        clearBtn.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        ConstraintHelper.applyTintAndCorners(clearBtn, AppColors.tintColor, 4.0f);
        clearBtn.setCompoundDrawableBounds(
                1,
                (int) b_2.b(googleMapsOK.activity, 2131165801, clearBtn, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));

        firstActionLayout.addView(clearBtn, actionParams);

        // The current user is loaded on every tap. A licensed user gets a ProgressBar and an add
        // button with no icon or listener, and clearBtn also gets no listener in this branch. All
        // of them, plus the menu and latLng, go into the SheetResultCallback handed to
        // ViewDragCallback.loadEnabledPoints.
        if (CurrentUser.loadCurrentUser(googleMapsOK.activity).license) {
            ProgressBar progressBar=new ProgressBar(googleMapsOK.activity);

            CadenceButton addBtn = new CadenceButton(googleMapsOK.activity);
            addBtn.setPadding((int) UiUtils.dpToPx(18.0f));
            addBtn.setBackgroundColorTint(Color.parseColor("#9970748F"));
            addBtn.setCornersRadius(UiUtils.dpToPx(4.0f));
            addBtn.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0f), AppColors.linkColor);
            // addBtn and progressBar both take full width and 84dp height in the same cell, added
            // after clearBtn.
            firstActionLayout.addView(addBtn, new ViewGroup.LayoutParams(
                            -1,
                            (int) UiUtils.dpToPx(84.0f)));
            firstActionLayout.addView(progressBar, new ViewGroup.LayoutParams(
                            -1,
                            (int) UiUtils.dpToPx(84.0f)));
            ViewDragCallback.loadEnabledPoints(googleMapsOK.activity, new SheetResultCallback(
                    this, firstActionLayout, progressBar,
                    addBtn, clearBtn,
                    dropdownMenu, latLng));
        } else {
            // Unlicensed path: addBtn gets its 48dp icon tinted in subtitleColor right away, and
            // no loading step is involved.
            CadenceButton addBtn = new CadenceButton(
                    googleMapsOK.activity);
            addBtn.setPadding((int) UiUtils.dpToPx( 18.0f));
            addBtn.setBackgroundColorTint(Color.parseColor("#9970748F"));
            addBtn.setCornersRadius(UiUtils.dpToPx(4.0f));
            addBtn.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0f), AppColors.linkColor);
            addBtn.setCompoundDrawableBounds(
                    0,
                    (int) b_2.b(googleMapsOK.activity, 2131165917, addBtn, 0, 48.0f),
                    (int) UiUtils.dpToPx(48.0f));
            addBtn.setCompoundTintColor(0, AppColors.subtitleColor);


            // This unqualified ActionClickListener belongs to this package (variants 0 and 1). It
            // is a different class from app.ui.ActionClickListener, which dogBtn uses in the
            // bottom sheet.
            clearBtn.setOnClickListener(new ActionClickListener(
                    this, 0));
            addBtn.setOnClickListener(new ActionClickListener(
                    this, 1));
            firstActionLayout.addView(
                    addBtn,
                    new ViewGroup.LayoutParams(
                            -1,
                            (int) UiUtils.dpToPx(84.0f)));
        }

        CadenceButton removeBtn = new CadenceButton(googleMapsOK.activity);
        removeBtn.setText(googleMapsOK.getString(
                2131886664));
        removeBtn.setTextSize(9.0f);
        removeBtn.setTextColor(AppColors.titleColor);
        removeBtn.setPaddingHorizontal((int) b_2.a(googleMapsOK.activity, 2131230736, removeBtn, 13.0f));
        removeBtn.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        removeBtn.setBackgroundColorTint(AppColors.tintColor);
        removeBtn.setCornersRadius(UiUtils.dpToPx(4.0f));
        removeBtn.setCompoundDrawableBounds(
                1,
                (int) b_2.b(googleMapsOK.activity, 2131165818, removeBtn, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        // Same listener class and variant 1 as the blank button from createAppButton, here bound
        // to the tapped latLng.
        removeBtn.setOnClickListener(new LocationActionListener(
                this, latLng, 1));

        CadenceButton navigateBtn = new CadenceButton(googleMapsOK.activity);
        navigateBtn.setText(googleMapsOK.getString(
                2131886665));
        navigateBtn.setTextSize(9.0f);
        navigateBtn.setTextColor(AppColors.titleColor);
        navigateBtn.setPaddingHorizontal((int) b_2.a(googleMapsOK.activity, 2131230736, navigateBtn, 13.0f));
        navigateBtn.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        navigateBtn.setBackgroundColorTint(AppColors.tintColor);
        navigateBtn.setCornersRadius(UiUtils.dpToPx(4.0f));
        navigateBtn.setCompoundDrawableBounds(
                1,
                (int) b_2.b(googleMapsOK.activity, 2131165894, navigateBtn, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        // MapClickListener variant 6 takes the menu's content layout instead of a ResolveInfo,
        // unlike the variant 5 form in createAppButton.
        navigateBtn.setOnClickListener(new MapClickListener(
                this, latLng, menuLayout, 6));

        // The order of these calls sets the cell order: the add/clear cell, then removeBtn, then
        // navigateBtn.
        buttonsLayout.addView(firstActionLayout, actionParams);
        buttonsLayout.addView(removeBtn, actionParams);
        buttonsLayout.addView(navigateBtn, actionParams);
        shadowLayout.addView(buttonsLayout, new ViewGroup.LayoutParams(-2, -2));

        // Menu content order is the directions header, a 1dp divider, then the shadowed row of
        // cells.
        menuLayout.addView(directionsBtn, layoutParams);
        menuLayout.addView(divider, new ViewGroup.LayoutParams(
                -1,
                (int) UiUtils.dpToPx(1.0f)));
        menuLayout.addView(shadowLayout, listParams);

        // The existing params object is changed and set back through setLayoutParams, which
        // requests a new layout with the 280dp width.
        ViewGroup.LayoutParams dropdownLayoutParams = menuLayout.getLayoutParams();
        dropdownLayoutParams.width = (int) UiUtils.dpToPx(280.0f);
        menuLayout.setLayoutParams(dropdownLayoutParams);


        // Second surface for the same tap. Its expanded Y is 63dp and its collapsed Y is the
        // second entry of the activity's screen size.
        BottomSheetView bottomSheetView = new BottomSheetView(mapActivity.activity);
        bottomSheetView.setYInWrapMode(true);
        bottomSheetView.setExpandedY(UiUtils.dpToPx(63));
        bottomSheetView.setCollapsedY(UiUtils.getScreenSizeOfActivity(mapActivity)[1]);
        // The sheet is moved to its collapsed Y with zero duration before showOutsideView, so it
        // starts from that position.
        bottomSheetView.animateToStateWithDuration(SheetState.COLLAPSED_Y, false, 0);
        bottomSheetView.showOutsideView();
        bottomSheetView.addDefaultListener();
        bottomSheetView.addListener(new SheetStateListener(
                currentMarker, 1));

        CadenceConstraintLayout constraintLayout = new CadenceConstraintLayout(mapActivity.activity);
        constraintLayout.setBackgroundColorTint(AppColors.tintColor);
        // Two radii are 13dp and two are zero, so only one edge of the sheet's container is
        // rounded.
        constraintLayout.setCornerRadii(
                UiUtils.dpToPx(13), UiUtils.dpToPx(13), 0, 0);

        // The 60x4dp bar gets a generated id because the constraint set below refers to views by
        // id. The same holds for scrollView and rowLayout.
        CadenceView miniView = new CadenceView(mapActivity.activity);
        miniView.setId(View.generateViewId());
        miniView.setBackgroundColorTint(AppColors.iconColor);
        miniView.setCornersRadius(UiUtils.dpToPx(14));

        CadenceScrollView scrollView = new CadenceScrollView(mapActivity.activity);
        scrollView.setId(View.generateViewId());
        scrollView.setBackgroundColorTint(0);

        CadenceLinearLayout linearLayout = new CadenceLinearLayout(mapActivity.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPaddingHorizontal((int) UiUtils.dpToPx(8));
        linearLayout.setDividerSize(1, (int) UiUtils.dpToPx(8.0f));
        linearLayout.setShowDividers(2);


        // Full width, 50dp high, weight 1. Used for closeBtn and also handed to
        // AddPointFormClickListener.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                -1,
                (int) UiUtils.dpToPx(50.0f));
        rowParams.weight=1f;

        CadenceLinearLayout rowLayout = new CadenceLinearLayout(mapActivity.activity);
        rowLayout.setId(View.generateViewId());
        rowLayout.setDividerSize((int) UiUtils.dpToPx(0.5f), (int)UiUtils.dpToPx(50f));
        rowLayout.setDividerColor(AppColors.borderColor);
        rowLayout.setShowDividers(2);

        CadenceButton closeBtn = new CadenceButton(mapActivity.activity);
        closeBtn.setText("Выйти");
        closeBtn.setTextSize(17);
        closeBtn.setTextColor(AppColors.accentColor);
        closeBtn.setTypeface(Typeface.DEFAULT_BOLD);
        closeBtn.setGravity(17);
        // closeBtn acts on the bottom sheet through ToggleClickListener variant 4.
        closeBtn.setOnClickListener(new ToggleClickListener(bottomSheetView,4));
        rowLayout.addView(closeBtn, rowParams);

        CadenceView outDivider = new CadenceView(mapActivity.activity);
        outDivider.setId(View.generateViewId());
        outDivider.setBackgroundColorTint(AppColors.borderColor);

        CadenceHorizontalScrollView horizontalScrollView = new CadenceHorizontalScrollView(mapActivity.activity);
        horizontalScrollView.setBackground(new ColorDrawable(0));
        horizontalScrollView.setFillViewport(true);

        CadenceLinearLayout horizontalLinearLayout = new CadenceLinearLayout(mapActivity.activity);
        horizontalLinearLayout.setBackgroundColorTint(0);
        horizontalLinearLayout.setDividerSize((int) UiUtils.dpToPx(4), 0);
        horizontalLinearLayout.setShowDividers(2);

        // Shared by the three big buttons at 110dp height and weight 1. The horizontal scroll view
        // uses fillViewport, so the row stretches to at least the visible width.
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                -1,
                (int) UiUtils.dpToPx(110.0f));
        columnParams.weight=1f;

        // unitBtn and dogBtn are created together because each one's click listener needs the
        // other. AddPointFormClickListener gets dogBtn, and app.ui.ActionClickListener gets
        // unitBtn.
        CadenceButton unitBtn = new CadenceButton(mapActivity.activity);
        CadenceButton dogBtn = new CadenceButton(mapActivity.activity);

        unitBtn.setBackgroundColorTint(AppColors.buttonColor);
        unitBtn.setCornersRadius(UiUtils.dpToPx(10));
        unitBtn.setStrokeColor(AppColors.buttonColor);
        unitBtn.setPadding((int) UiUtils.dpToPx(31));
        unitBtn.setCompoundDrawableBounds(
                1,
                (int) b_2.b(mapActivity.activity, 2131165801, unitBtn, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));

        // This listener receives most of the sheet's tree: the vertical list, the bottom row,
        // dogBtn, the sheet itself, the row params and the scroll view, along with latLng.
        unitBtn.setOnClickListener(new AddPointFormClickListener(
                this, unitBtn, linearLayout, rowLayout,
                dogBtn, latLng, bottomSheetView,
                rowParams, scrollView, 1));

        CadenceButton promoBtn = new CadenceButton(mapActivity.activity);
        promoBtn.setBackgroundColorTint(AppColors.buttonColor);
        promoBtn.setCornersRadius(UiUtils.dpToPx(10));
        promoBtn.setStrokeColor(AppColors.buttonColor);
        promoBtn.setPadding((int) UiUtils.dpToPx(31));
        promoBtn.setCompoundDrawableBounds(
                1,
                (int) b_2.b(mapActivity.activity, 2131165818, promoBtn, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        // LocationActionListener variant 0, whereas removeBtn and createAppButton's blank button
        // use variant 1.
        promoBtn.setOnClickListener(new LocationActionListener(
                this, latLng, 0));

        dogBtn.setBackgroundColorTint(AppColors.buttonColor);
        dogBtn.setCornersRadius(UiUtils.dpToPx(10));
        dogBtn.setStrokeColor(AppColors.buttonColor);
        dogBtn.setPadding((int) UiUtils.dpToPx(31));
        dogBtn.setCompoundDrawableBounds(
                1,
                (int) b_2.b(mapActivity.activity, 2131165894, dogBtn, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        dogBtn.setOnClickListener(new app.ui.ActionClickListener(
                this, dogBtn, linearLayout, unitBtn, latLng, 8));

        horizontalLinearLayout.addView(unitBtn, columnParams);
        horizontalLinearLayout.addView(promoBtn, columnParams);
        horizontalLinearLayout.addView(dogBtn, columnParams);
        // Nesting, inner to outer: button row, horizontal scroll view, vertical list, vertical
        // scroll view, then constraintLayout beside the bar and the bottom row, all inside the
        // sheet.
        horizontalScrollView.addView(horizontalLinearLayout, new ViewGroup.LayoutParams(-1, -2));
        linearLayout.addView(horizontalScrollView, new ViewGroup.LayoutParams(-1, -2));
        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
        constraintLayout.addView(miniView, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(60),
                (int) UiUtils.dpToPx(4)));
        constraintLayout.addView(scrollView, new ViewGroup.LayoutParams(-1, -2));
        constraintLayout.addView(rowLayout, new ViewGroup.LayoutParams(-1, -2));
        bottomSheetView.addView(constraintLayout, new ViewGroup.LayoutParams(-1, -2));



        // The constraint set is cloned only after miniView, scrollView and rowLayout are children
        // with ids, since it records constraints per child id.
        ConstraintSetBuilder constraintSetBuilder=new ConstraintSetBuilder();
        constraintSetBuilder.clone(constraintLayout);

        // connectAndGetId makes the first miniView connection and returns miniView's id, so a
        // second one with an 8dp margin can be chained. A target id of 0 refers to the parent, as
        // in the other parent connections here.
        constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(
                miniView, constraintSetBuilder, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(8));
        constraintSetBuilder.connect(miniView.getId(), 7, 0, 7);

        // scrollView is connected to miniView on one side and to rowLayout on the other, each with
        // an 8dp margin, so it sits between the bar and the bottom row.
        constraintSetBuilder.connect(scrollView.getId(), 3, miniView.getId(), 4, (int) UiUtils.dpToPx(8));
        constraintSetBuilder.connect(scrollView.getId(), 4, rowLayout.getId(), 3, (int) UiUtils.dpToPx(8));

        // scrollView is wrap-content, so constrainedHeight makes those two connections cap its
        // height. Without it, a long list could grow past rowLayout.
        constraintSetBuilder.getConstraint(scrollView.getId()).layout.constrainedHeight=true;

        constraintSetBuilder.connect(rowLayout.getId(), 4, 0, 4);
        // None of the connections affect layout until applyTo copies them back onto
        // constraintLayout's children.
        constraintSetBuilder.applyTo(constraintLayout);
    }
}
