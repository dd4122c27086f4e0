/*
 * Builds the UI for a map tap in code. onMapClick drops a marker at the tapped LatLng and opens a
 * DropdownMenu at that point's screen position, holding a save row and a shadowed row of link,
 * share and tools buttons. It then builds a BottomSheetView with a drag handle, a scrolling row of
 * three tab buttons and a header bar with a close button. The static helpers build standalone
 * pieces: an action pill button, a thin divider and an app-launch button. Every piece reaches the
 * activity through the single activity field, and each click listener receives this sheet plus the
 * views and LatLng it needs.
 */
package app.maps;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.admin.AdminApi;
import app.admin.LatLngConsumer;
import app.bottomsheet.SheetState;
import app.bottomsheet.ToggleClickListener;
import app.cadence.ActionClickListener;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.ui2.AppColors;
import app.layout.ConstraintHelper;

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
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;

import pl.looksoft.shadowlib.ShadowLayout;

public final class MapInfoSheet implements LatLngConsumer {
    /**
     * Host activity, which supplies the map, the context, the string resources and the screen size
     * for everything built here.
     */
    public final GoogleMapsCarTransporter activity;

    public MapInfoSheet(GoogleMapsCarTransporter activity) {
        this.activity = activity;
    }

    /**
     * Creates a pill-shaped action button, appends it to container and wires an
     * ItemSelectListener. Its arguments are the sheet, the new button, container, contextLayout,
     * secondData, button, titleView, firstData and a trailing 0. Note that secondData comes before
     * firstData when editing that call.
     */
    public static void addActionButton(MapInfoSheet sheet, String label, CadenceLinearLayout contextLayout,
                                       CadenceLinearLayout container, CadenceButton button, CadenceTextView titleView,
                                       boolean performClick, short[] firstData, short[] secondData) {

        // Throws NullPointerException when sheet is null, and the returned Class is discarded; the
        // other two helpers repeat this check.
        sheet.getClass();

        // The new button's Context comes from contextLayout, not from container.
        Context context = contextLayout.getContext();
        CadenceButton actionButton = new CadenceButton(context);
        actionButton.setText(label);
        actionButton.setTextSize(17.0f);
        actionButton.setTextColor(AppColors.subtitleColor);
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        // Padding is 16dp horizontally and 8dp vertically, each converted through dpToPx and
        // truncated to whole pixels by the int cast.
        actionButton.setPadding(
                (int) UiUtils.dpToPx(16.0f),
                (int) UiUtils.dpToPx(8.0f),
                (int) UiUtils.dpToPx(16.0f),
                (int) UiUtils.dpToPx(8.0f)
        );
        actionButton.setBackgroundColorTint(AppColors.tintColor);
        actionButton.setCornersRadius(UiUtils.dpToPx(80.0f));
        actionButton.setOnClickListener(new ItemSelectListener(sheet, actionButton, container, contextLayout,
                secondData, button, titleView, firstData, 0));

        // Width wraps the text (-2 is WRAP_CONTENT) and height is fixed at 39dp.
        container.addView(actionButton, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f)));
        // The programmatic click fires only after addView, so the ItemSelectListener runs with the
        // button already inside container.
        if (performClick) {
            actionButton.performProgrammaticClick(false);
        }
    }

    /**
     * Returns a full-width (-1 is MATCH_PARENT) line, 2dp tall in the border color, with an 8dp
     * top margin.
     */
    public static View createDivider(MapInfoSheet sheet, Context context) {
        sheet.getClass();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(2.0f));
        params.topMargin = (int) UiUtils.dpToPx(8.0f);
        View divider = new View(context);
        divider.setBackground(new ColorDrawable(AppColors.borderColor));
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * Returns null when info resolves to the package named in the check, so callers must allow for
     * a null button. Any other case, including a null info, yields a 110dp square button.
     */
    public static CadenceButton createAppButton(MapInfoSheet sheet, Context context, ResolveInfo info, LatLng latLng) {
        sheet.getClass();
        if (info == null || !info.activityInfo.packageName.equals("com.google.android.apps.maps")) {
            CadenceButton button = new CadenceButton(context);
            button.setTextColor(AppColors.iconColor);
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setBackgroundColorTint(AppColors.buttonColor);
            button.setCornersRadius(UiUtils.dpToPx(12.0f));
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), so the label sits
            // bottom-center in the button.
            button.setGravity(81);
            button.setPadding(0, (int) UiUtils.dpToPx(15.0f), 13, (int) UiUtils.dpToPx(24.0f));
            button.enableMarquee(true);

            // With an app entry, the label and icon come from the PackageManager and the icon is
            // bounded to 48dp by 48dp. The ActionClickListener gets latLng, info and a trailing
            // 26.
            if (info != null) {
                button.setText(info.loadLabel(context.getPackageManager()));
                button.setPrimaryDrawables(null, info.loadIcon(context.getPackageManager()));
                button.setCompoundDrawableBounds(1,
                        (int) UiUtils.dpToPx(48.0f),
                        (int) UiUtils.dpToPx(48.0f));
                button.setOnClickListener(new ActionClickListener(sheet, latLng, info, 26));
            } else {
                // A null info produces a button with no text or icon set here. Its
                // ShareLocationListener gets the LatLng and a trailing 0.
                button.setOnClickListener(new ShareLocationListener(sheet, latLng, 0));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) UiUtils.dpToPx(110.0f), (int) UiUtils.dpToPx(110.0f));
            // 17 is Gravity.CENTER, which centers the square within its LinearLayout parent.
            params.gravity = 17;
            button.setLayoutParams(params);
            return button;
        }
        return null;
    }

    /**
     * Each call builds a fresh marker, menu and bottom sheet; nothing is reused across taps.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        int i = GoogleMapsCarTransporter.INITIAL_VALUE;
        GoogleMapsCarTransporter googleMapsCarTransporter = this.activity;
        yb map = googleMapsCarTransporter.googleMap;
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // The marker icon is the drawable resource converted to a Bitmap and passed through e_2.m
        // before being set on the options.
        options.icon = com.bumptech.glide.e_2.m(UiUtils.drawableToBitmap(
                AdminApi.loadDrawableResource(googleMapsCarTransporter.activity, 2131165791)));
        
        // The marker returned by map.h is handed to DismissListener and SheetStateListener, the
        // only places in this method that receive it.
        BanMarker banMarker = map.h(options);
        // The Point derived from latLng gives the x and y at which the DropdownMenu is anchored.
        Point point = googleMapsCarTransporter.googleMap.t().G(latLng);
        DropdownMenu menu = new DropdownMenu(googleMapsCarTransporter.activity, point.x, point.y);
        menu.setOnDismissListener(new DismissListener(banMarker, 0));
        menu.animated = true;
        menu.marginTop = UiUtils.dpToPx(80.0f);

        // The menu is shown before its rows exist. Everything below is added to menu.contentLayout
        // afterwards, and its width is forced to 280dp last.
        menu.show();
        CadenceLinearLayout contentLayout = menu.contentLayout;
        contentLayout.setBackgroundColorTint(AppColors.buttonColor);

        // The save row wraps its content, is 45dp tall and has a 16dp start margin; 8388611 is
        // Gravity.START.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,
                (int) UiUtils.dpToPx(45.0f));
        params.setMarginStart((int) UiUtils.dpToPx(16.0f));
        params.gravity = 8388611;

        CadenceButton saveButton = new CadenceButton(googleMapsCarTransporter.activity);
        saveButton.setText(googleMapsCarTransporter.getString(2131886109));
        saveButton.setTextSize(15.0f);
        saveButton.setTextColor(AppColors.overlayColor);
        saveButton.setCompoundDrawablePadding((int) b_2.a(googleMapsCarTransporter.activity,
                2131230734, saveButton, 15.0f));
        // Color 0 is fully transparent, so only the text and the tinted compound drawable show.
        saveButton.setBackgroundColorTint(0);
        saveButton.setCompoundDrawableBounds(0,
                (int) b_2.b(googleMapsCarTransporter.activity, 2131166015, saveButton, 0, 25.0f),
                (int) UiUtils.dpToPx(25.0f));
        saveButton.setCompoundTintColor(0, AppColors.linkColor);

        CadenceView dividerView = new CadenceView(googleMapsCarTransporter.activity);
        dividerView.setBackgroundColorTint(AppColors.overlayColor);
        // Despite the name, these params are applied to shadowLayout at the end, not to
        // dividerView: full width, 6dp side margins, 17.5dp top margin. dividerView gets its own
        // 1dp-tall params.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, -2);
        dividerParams.setMarginStart((int) UiUtils.dpToPx(6.0f));
        dividerParams.setMarginEnd((int) UiUtils.dpToPx(6.0f));
        dividerParams.topMargin = (int) UiUtils.dpToPx(17.5f);

        ShadowLayout shadowLayout = new ShadowLayout(googleMapsCarTransporter.activity);
        shadowLayout.setShadowBlur(UiUtils.dpToPx(4.0f));
        shadowLayout.setShadowDy(UiUtils.dpToPx(2.0f));
        shadowLayout.setShadowColor(AppColors.dividerColor);

        CadenceLinearLayout buttonsLayout = new CadenceLinearLayout(googleMapsCarTransporter.activity);
        buttonsLayout.setDividerSize((int) UiUtils.dpToPx(8.0f), 0);
        buttonsLayout.setShowDividers(2);
        buttonsLayout.setBackgroundColorTint(0);
        // One 84dp square LayoutParams instance with weight 1 is shared by the link container, the
        // link button inside it, and the share and tools buttons. Editing it changes all of them.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                (int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f));
        buttonParams.weight = 1.0f;

        // The link button sits inside its own constraint container, while share and tools are
        // added to buttonsLayout directly.
        CadenceConstraintLayout linkButtonContainer = new CadenceConstraintLayout(googleMapsCarTransporter.activity);
        linkButtonContainer.setBackgroundColorTint(0);

        CadenceButton linkButton = new CadenceButton(googleMapsCarTransporter.activity);
        linkButton.setText(googleMapsCarTransporter.getString(2131886654));
        linkButton.setTextSize(9.0f);
        linkButton.setTextColor(AppColors.titleColor);
        linkButton.setPaddingHorizontal((int) b_2.a(googleMapsCarTransporter.activity,
                2131230736, linkButton, 13.0f));
        linkButton.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        // Tint and 4dp corners go through ConstraintHelper here, while share and tools call
        // setBackgroundColorTint and setCornersRadius directly.
        ConstraintHelper.applyTintAndCorners(linkButton, AppColors.tintColor, 4.0f);
        linkButton.setCompoundDrawableBounds(1,
                (int) b_2.b(googleMapsCarTransporter.activity, 2131165801, linkButton, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        linkButtonContainer.addView(linkButton, buttonParams);
        // Only the link listener receives the menu itself. Share gets the LatLng with a trailing
        // 1, and tools gets the LatLng and contentLayout.
        linkButton.setOnClickListener(new ActionClickListener(this, menu, latLng, 27));

        CadenceButton shareButton = new CadenceButton(googleMapsCarTransporter.activity);
        shareButton.setText(googleMapsCarTransporter.getString(2131886664));
        shareButton.setTextSize(9.0f);
        shareButton.setTextColor(AppColors.titleColor);
        shareButton.setPaddingHorizontal((int) b_2.a(googleMapsCarTransporter.activity,
                2131230736, shareButton, 13.0f));
        shareButton.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        shareButton.setBackgroundColorTint(AppColors.tintColor);
        shareButton.setCornersRadius(UiUtils.dpToPx(4.0f));
        shareButton.setCompoundDrawableBounds(1,
                (int) b_2.b(googleMapsCarTransporter.activity, 2131165818, shareButton, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        shareButton.setOnClickListener(new ShareLocationListener(this, latLng, 1));

        CadenceButton toolsButton = new CadenceButton(googleMapsCarTransporter.activity);
        toolsButton.setText(googleMapsCarTransporter.getString(2131886665));
        toolsButton.setTextSize(9.0f);
        toolsButton.setTextColor(AppColors.titleColor);
        toolsButton.setPaddingHorizontal((int) b_2.a(googleMapsCarTransporter.activity,
                2131230736, toolsButton, 13.0f));
        toolsButton.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        toolsButton.setBackgroundColorTint(AppColors.tintColor);
        toolsButton.setCornersRadius(UiUtils.dpToPx(4.0f));
        toolsButton.setCompoundDrawableBounds(1,
                (int) b_2.b(googleMapsCarTransporter.activity, 2131165894, toolsButton, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        toolsButton.setOnClickListener(new ActionClickListener(this, latLng, contentLayout));

        // Buttons appear in insertion order: link, share, tools.
        buttonsLayout.addView(linkButtonContainer, buttonParams);
        buttonsLayout.addView(shareButton, buttonParams);
        buttonsLayout.addView(toolsButton, buttonParams);
        shadowLayout.addView(buttonsLayout, new ViewGroup.LayoutParams(-2, -2));

        // Menu content in insertion order: save row, 1dp divider, shadowed button row.
        contentLayout.addView(saveButton, params);
        contentLayout.addView(dividerView, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0f)));
        contentLayout.addView(shadowLayout, dividerParams);

        // getLayoutParams must be non-null here, so contentLayout must already carry params from
        // the DropdownMenu; only the width changes, to 280dp.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = (int) UiUtils.dpToPx(280.0f);
        contentLayout.setLayoutParams(layoutParams);

        // The sheet sits in wrap mode, and its expanded position is 63dp.
        BottomSheetView sheetView = new BottomSheetView(googleMapsCarTransporter.activity);
        sheetView.setYInWrapMode(true);
        sheetView.setExpandedY(UiUtils.dpToPx(63.0f));
        // The collapsed position is the second entry of the activity's screen size. Animating to
        // COLLAPSED_Y with duration 0 places the sheet there at once instead of sliding.
        sheetView.setCollapsedY(UiUtils.getScreenSizeOfActivity(googleMapsCarTransporter.activity)[1]);
        sheetView.animateToStateWithDuration(SheetState.COLLAPSED_Y, false, 0L);
        sheetView.showOutsideView();
        // The default listener is registered before the SheetStateListener that receives the
        // marker.
        sheetView.addDefaultListener();
        sheetView.addListener(new SheetStateListener(banMarker, 0));

        CadenceConstraintLayout contentContainer = new CadenceConstraintLayout(googleMapsCarTransporter.activity);
        contentContainer.setBackgroundColorTint(AppColors.tintColor);
        contentContainer.setCornerRadii(UiUtils.dpToPx(13.0f), UiUtils.dpToPx(13.0f), 0.0f, 0.0f);

        CadenceView headerDrag = new CadenceView(googleMapsCarTransporter.activity);
        // Views wired by the ConstraintSet below need real ids, so the handle, the scroll view and
        // the header bar each get a generated id before they are added.
        headerDrag.setId(View.generateViewId());
        headerDrag.setBackgroundColorTint(AppColors.iconColor);
        headerDrag.setCornersRadius(UiUtils.dpToPx(14.0f));

        CadenceScrollView headerScroll = new CadenceScrollView(googleMapsCarTransporter.activity);
        headerScroll.setId(View.generateViewId());
        headerScroll.setBackgroundColorTint(0);

        // Vertical column (orientation 1) that holds the horizontal item scroller. It becomes
        // headerScroll's child and is also handed to both tab listeners.
        CadenceLinearLayout headerContent = new CadenceLinearLayout(googleMapsCarTransporter.activity);
        headerContent.setOrientation(1);
        headerContent.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
        headerContent.setDividerSize(1, (int) UiUtils.dpToPx(8.0f));
        headerContent.setShowDividers(2);
        // Full width, 50dp tall, weight 1. These params size only the close button in headerBar
        // and are also passed to AddPointFormClickListener.
        LinearLayout.LayoutParams headerBarParams = new LinearLayout.LayoutParams(-1,
                (int) UiUtils.dpToPx(50.0f));
        headerBarParams.weight = 1.0f;

        CadenceLinearLayout headerBar = new CadenceLinearLayout(googleMapsCarTransporter.activity);
        headerBar.setId(View.generateViewId());
        headerBar.setDividerSize((int) UiUtils.dpToPx(0.5f), (int) UiUtils.dpToPx(50.0f));
        headerBar.setDividerColor(AppColors.borderColor);
        headerBar.setShowDividers(2);

        CadenceButton headerCloseButton = new CadenceButton(googleMapsCarTransporter.activity);
        headerCloseButton.setText(googleMapsCarTransporter.getString(2131886310));
        headerCloseButton.setTextSize(17.0f);
        headerCloseButton.setTextColor(AppColors.accentColor);
        headerCloseButton.setTypeface(Typeface.DEFAULT_BOLD);
        headerCloseButton.setGravity(17);
        // The close button hands sheetView to ToggleClickListener with a trailing 1. The same
        // string resource labels page 0's primary button in PageSelectionBinder.
        headerCloseButton.setOnClickListener(new ToggleClickListener(sheetView, 1));

        headerBar.addView(headerCloseButton, headerBarParams);
        CadenceView headerDivider = new CadenceView(googleMapsCarTransporter.activity);
        headerDivider.setId(View.generateViewId());
        headerDivider.setBackgroundColorTint(AppColors.borderColor);

        CadenceHorizontalScrollView itemScroll = new CadenceHorizontalScrollView(googleMapsCarTransporter.activity);
        itemScroll.setBackground(new ColorDrawable(0));
        // fillViewport stretches the tab row to the scroller's width when its buttons are narrower
        // than it.
        itemScroll.setFillViewport(true);

        CadenceLinearLayout itemContent = new CadenceLinearLayout(googleMapsCarTransporter.activity);
        itemContent.setBackgroundColorTint(0);
        itemContent.setDividerSize((int) UiUtils.dpToPx(4.0f), 0);
        itemContent.setShowDividers(2);
        // Shared by all three tab buttons: full width, 110dp tall, weight 1.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(110.0f));
        itemParams.weight = 1.0f;

        // Both buttons are created before any listener because each listener takes the other
        // button. firstButton's AddPointFormClickListener gets secondButton, and secondButton's
        // listener gets firstButton.
        CadenceButton firstButton = new CadenceButton(googleMapsCarTransporter.activity);
        CadenceButton secondButton = new CadenceButton(googleMapsCarTransporter.activity);

        firstButton.setBackgroundColorTint(AppColors.buttonColor);
        firstButton.setCornersRadius(UiUtils.dpToPx(10.0f));
        firstButton.setStrokeColor(AppColors.buttonColor);
        firstButton.setPadding((int) UiUtils.dpToPx(31.0f));
        // The first tab reuses the link button's icon resource, and the other two tabs reuse the
        // share and tools icons from the menu above.
        firstButton.setCompoundDrawableBounds(1,
                (int) b_2.b(googleMapsCarTransporter.activity, 2131165801, firstButton, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        // These locals are aliases, not copies: itemTabs is itemContent, linkLayout is headerBar,
        // mapActivity is the activity and scrollView is headerScroll. Additions through them land
        // in the same views.
        ViewGroup itemTabs = itemContent;
        CadenceLinearLayout linkLayout = headerBar;
        MapActivity mapActivity = googleMapsCarTransporter;
        CadenceScrollView scrollView = headerScroll;

        // The listener receives the column, the header bar, the second tab, the LatLng, the sheet,
        // the header bar params and the scroll view, plus a trailing 0.
        final AddPointFormClickListener firstButtonListener = new AddPointFormClickListener(this, firstButton,
                headerContent, linkLayout, secondButton, latLng, sheetView, headerBarParams, scrollView, 0);

        firstButton.setOnClickListener(firstButtonListener);
        CadenceButton shareThirdButton = new CadenceButton(mapActivity.activity);
        shareThirdButton.setBackgroundColorTint(AppColors.buttonColor);
        shareThirdButton.setCornersRadius(UiUtils.dpToPx(10.0f));
        shareThirdButton.setStrokeColor(AppColors.buttonColor);
        shareThirdButton.setPadding((int) UiUtils.dpToPx(31.0f));
        shareThirdButton.setCompoundDrawableBounds(1,
                (int) b_2.b(mapActivity.activity, 2131165818, shareThirdButton, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        // The middle tab shares through ShareLocationListener with a trailing 2, after the 0 and 1
        // used earlier in this file.
        shareThirdButton.setOnClickListener(new ShareLocationListener(this, latLng, 2));
        secondButton.setBackgroundColorTint(AppColors.buttonColor);
        secondButton.setCornersRadius(UiUtils.dpToPx(10.0f));
        secondButton.setStrokeColor(AppColors.buttonColor);
        secondButton.setPadding((int) UiUtils.dpToPx(31.0f));
        secondButton.setCompoundDrawableBounds(1,
                (int) b_2.b(mapActivity.activity, 2131165894, secondButton, 1, 48.0f),
                (int) UiUtils.dpToPx(48.0f));
        // Fully qualified because the imported ActionClickListener is the app.cadence one; this
        // app.ui class is a different type.
        secondButton.setOnClickListener(new app.ui.ActionClickListener(this, secondButton, headerContent,
                firstButton, latLng, 5));

        // Tabs appear in insertion order: first, share, second.
        itemTabs.addView(firstButton, itemParams);
        itemTabs.addView(shareThirdButton, itemParams);
        itemTabs.addView(secondButton, itemParams);

        // Nesting, innermost first: tab row inside itemScroll, inside headerContent, inside
        // headerScroll.
        itemScroll.addView(itemTabs, new ViewGroup.LayoutParams(-1, -2));
        headerContent.addView(itemScroll, new ViewGroup.LayoutParams(-1, -2));
        scrollView.addView(headerContent, new ViewGroup.LayoutParams(-1, -2));

        // The drag handle is a 60dp by 4dp bar.
        contentContainer.addView(headerDrag, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(60.0f),
                (int) UiUtils.dpToPx(4.0f)));
        contentContainer.addView(headerScroll, new ViewGroup.LayoutParams(-1, -2));
        contentContainer.addView(headerBar, new ViewGroup.LayoutParams(-1, -2));

        sheetView.addView(contentContainer, new ViewGroup.LayoutParams(-1, -2));

        // clone runs after all three children are added because it copies the container's current
        // children. applyTo at the end writes the edited constraints back.
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.clone(contentContainer);
        // Side codes follow ConstraintSet: 0 parent, 3 top, 4 bottom, 6 start, 7 end. The handle
        // is tied to the parent's start and end and sits 8dp below its top.
        constraintSet.connect(ConstraintHelper.connectAndGetId(headerDrag, constraintSet, 6, 0, 6), 3, 0, 3,
                (int) UiUtils.dpToPx(8.0f));
        constraintSet.connect(headerDrag.getId(), 7, 0, 7);
        // The scroll view sits between the handle's bottom and the header bar's top, with 8dp on
        // each side.
        constraintSet.connect(headerScroll.getId(), 3, headerDrag.getId(), 4,
                (int) UiUtils.dpToPx(8.0f));
        constraintSet.connect(headerScroll.getId(), 4, headerBar.getId(), 3,
                (int) UiUtils.dpToPx(8.0f));
        // constrainedHeight caps the wrap-content scroll view between its two anchors, so a tall
        // column scrolls instead of pushing the header bar out of the sheet.
        constraintSet.getConstraint(headerScroll.getId()).layout.constrainedHeight = true;
        // Pinning the bar to the parent bottom fixes the scroll view's lower anchor.
        constraintSet.connect(headerBar.getId(), 4, 0, 4);
        constraintSet.applyTo(contentContainer);
    }
}
