/*
 * Handles clicks for many unrelated buttons on the map screens: the int kind fixed at construction
 * picks one branch of onClick, and the untyped fields target and extra are cast to whatever that
 * branch needs. Branches build dropdown menus and option panels, open zoom dialogs with seek bars
 * in a ViewPager2, fill a bottom sheet with point sections, start external map, navigation and
 * share intents, and send point edits through AdminApi or PointsApi. Several branches create new
 * ClickHandler instances of another kind with this handler as their target, so the later click
 * reaches back through the chain of target fields.
 */
package app.ui4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;
import com.velvitor.paidversion.GoogleMapsOK;

import app.anim.CameraAnimCallback;
import app.admin.AdminApi;
import app.auth.BasePoint;
import app.auth.ChecklistItem;
import app.auth.CurrentUser;
import app.auth.PlaceDetails;
import app.auth.Region;
import app.auth.TimeSlot;
import app.bottomsheet.SheetState;
import app.cadence.ActionClickListener;
import app.cadence.ButtonActionListener;
import app.cadence.ModerationLabelBinder;
import app.cadence.ParkingStatusItem;
import app.cadence.ResultDispatcher;
import app.cadence.SheetItem;
import app.cadence.ShortStringHandler;
import app.camera.CameraUpdates;
import app.checks.Checks;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.dispatch2.MultiDispatcher;
import app.filter.CategoryFilter;
import app.legacy.ObjectWrapper;
import app.layout.ConstraintHelper;
import app.fonts.FontLoader;
import app.ipc.MessengerIpcClient;
import location.BottomSheetPresenter;
import app.map.listeners.ClickActionListener;
import app.map.listeners.ItemSpec;
import app.map.listeners.MapLayerClickListener;
import app.map.listeners.MapSheetClickListener;
import app.map.listeners.MapThemeClickListener2;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.maps.LabelEntry;
import app.maps.MapClickListener;
import app.maps.MapIconProvider;
import app.maps.MapInfoSheet;
import app.maps.MenuClickListener;
import app.maps.PageSelectionBinder;
import app.maps.SeekBarListener;
import app.maps.StationSheetBuilder;
import app.maps.TimeSlotPanel;
import app.maps.TransportChecklistCard;
import app.markers.BanMarker;
import app.model.ActionButtonClickListener;
import app.model.ItemBuilder;
import app.model.LocationItemBuilder;
import app.model.NumberedHeaderBuilder;
import app.model.PointFormView;
import app.model.ReviewListLoader;
import app.model.ReviewRowController;
import app.model.ShadowCardBuilder;
import app.support.MultiTaskHandler;
import app.tracking.LocationTracker;
import app.ui.ClickDispatcher;
import app.ui2.ActionDialog;
import app.ui2.AppColors;
import app.ui2.ItemAdapter;
import app.ui2.OptionDialog;
import app.ui2.SpannableBuilder;
import app.ui3.DialogClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance stands for exactly one click behaviour, because all three fields are final and set
 * once. A single class can serve many buttons this way, but every caller must pair the kind with
 * target and extra objects of the types that branch casts to. A wrong pairing is only caught when
 * the button is clicked, as a ClassCastException at the first cast.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 26 each have a case. Any other value falls to the
     * default branch, which expects a LocationItemBuilder in target.
     */
    public final int kind;
    /**
     * The main object of the behaviour, cast per kind. For example it is a TrafficBanScreen for
     * kind 0, a GoogleMapsOK for kinds 13 and 15, and another ClickHandler for kinds 6, 8 and 26.
     */
    public final Object target;
    /**
     * The secondary object, also cast per kind. Depending on the branch it is a URL string, a
     * ResolveInfo, a BottomSheetView, a LatLng, a DropdownMenu or the Context used to start an
     * activity.
     */
    public final Object extra;

    /**
     * Stores the three values without checking them. A null or mismatched target or extra only
     * shows up when onClick runs.
     */
    public ClickHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Kind 19. target must be a ReviewRowController. Its loader's host context supplies the icon,
     * title, message and both button labels. The negative button gets a CameraAnimCallback(11).
     * The positive button gets a MultiTaskHandler(23) that holds this handler and the dialog, so
     * it can reach the controller through this handler's target.
     */
    private final void showConfirmDialog(View v) {
        ReviewRowController ctrl = (ReviewRowController) target;
        OptionDialog dialog = new OptionDialog(ctrl.loader.host.context);
        ReviewListLoader host = ctrl.loader;
        dialog.icon = AdminApi.loadDrawableResource(host.host.context, 2131165882);
        dialog.title = host.host.context.getString(2131886794);
        dialog.message = host.host.context.getString(2131886796);
        String rev = host.host.context.getString(2131886157);
        // The negative button is wired before the positive one. Both labels are resolved from the
        // same context as the title.
        dialog.setNegativeButton(rev, new CameraAnimCallback(11));
        String rev2 = host.host.context.getString(2131886897);
        // The dialog itself is passed to the handler along with this, which lets the positive
        // action refer to the dialog object.
        dialog.setPositiveButton(rev2, new MultiTaskHandler(23, this, dialog));
        dialog.show();
    }

    /**
     * Kind 18. extra must be the CadenceEditText2 holding the description and target the
     * PointFormView holding the location and chosen category. The text check runs first and the
     * category check second. So empty text gives the empty-description toast even when no category
     * is chosen.
     */
    private final void sendCarTransporterRequest(View v) {
        CharSequence text = ((CadenceEditText2) extra).getText();
        PointFormView form = (PointFormView) target;
        // Both a null Editable and one of length 0 count as empty. A string of spaces has a
        // nonzero length and passes this check.
        if (text != null && text.length() > 0) {
            short categoryId = form.selectedState;
            // -1 in selectedState means no category was picked. Example: text "abc" with
            // selectedState -1 shows the category toast and returns before PointsApi.addPoint is
            // reached.
            if (categoryId == -1) {
                Toast.makeText(form.context, "Выберите категорию перед отправкой", Toast.LENGTH_SHORT).show();
                return;
            }
            String description = text.toString();
            // The callback gets this handler and the value 10, so the result handling can reach
            // the form again through target.
            ResultCallback callback = new ResultCallback(this, 10);
            // The request carries the form's context and location, the category id as a short, the
            // description text and the fixed type "car_transporter".
            android.support.v4.media.session.PointsApi.addPoint(form.context, form.location, categoryId, description,
                    "car_transporter", callback);
        } else {
            Toast.makeText(form.context, "Описание не может быть пустым.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Kind 15. target must be a GoogleMapsOK. Items are added to a dropdown and the menu is shown.
     * After that the method builds two option panels, one with two map-type buttons and one with
     * three overlay buttons, and inserts them into the menu's content layout. The child indices
     * used at the end depend on the order in which items are added here.
     */
    private final void showTransportOptions(View v) {
        int state = GoogleMapsOK.DEFAULT_STATE;
        GoogleMapsOK gm = (GoogleMapsOK) target;
        // UiUtils.getScreenSizeOfActivity returns an array, and element 0 is used as the width.
        int screenWidth = UiUtils.getScreenSizeOfActivity(gm.activity)[0];
        DropdownMenu menu = new DropdownMenu(gm.activity, v);
        menu.marginLeft = UiUtils.dpToPx(-8.0f);
        float f = screenWidth;
        // The screen width cancels out, so fixedX equals 304 dp in pixels plus the anchor view's
        // width. Example: a 1080 px screen, 304 dp at 836 px and a 132 px view give 1080 - (1080 -
        // 836 - 132) = 968, which is 836 + 132.
        menu.fixedX = f - (f - UiUtils.dpToPx(304.0f) - v.getWidth());
        ButtonStyle modeItem = new ButtonStyle();
        modeItem.text = gm.getString(2131886780);
        modeItem.pressed = true;
        modeItem.activated = true;
        modeItem.icon = AdminApi.loadDrawableResource(gm.activity, 2131166015);
        // modeItem and the menu are passed to ConstraintHelper.addAndNext, and the ButtonStyle it
        // returns is configured as the next item. The same pattern links vehicleItem to saveItem
        // below.
        ButtonStyle vehicleItem = ConstraintHelper.addAndNext(menu, modeItem);
        vehicleItem.text = gm.getString(2131886776);
        vehicleItem.pressed = true;
        vehicleItem.activated = true;
        vehicleItem.icon = AdminApi.loadDrawableResource(gm.activity, 2131166015);
        ButtonStyle saveItem = ConstraintHelper.addAndNext(menu, vehicleItem);
        saveItem.text = gm.getString(2131886775);
        saveItem.checked = true;
        // saveItem's selected flag mirrors gm.saveLayerState when the menu opens. Clicks on it go
        // to MapLayerClickListener with mode 0.
        saveItem.selected = gm.saveLayerState;
        saveItem.clickListener = new MapLayerClickListener(this, 0);
        menu.addItem(saveItem);
        // Users whose loaded CurrentUser has license false get one more item, with
        // MapLayerClickListener mode 1. This changes how many children the content layout has in
        // that case.
        if (!CurrentUser.loadCurrentUser(gm.activity).license) {
            ButtonStyle settingsItem = new ButtonStyle();
            settingsItem.text = gm.getString(2131886431);
            settingsItem.icon = AdminApi.loadDrawableResource(gm.activity, 2131166018);
            settingsItem.clickListener = new MapLayerClickListener(this, 1);
            menu.addItem(settingsItem);
        }
        // show() runs before the panels exist. Both panels are inserted into menu.contentLayout
        // only after it returns, so any code that reads contentLayout must run after this call.
        menu.show();
        // First panel. It holds the default and grayscale map-type buttons, each 84 dp square,
        // arranged by a Flow with 4 dp vertical and 8 dp horizontal gaps.
        CadenceConstraintLayout cclOptions = new CadenceConstraintLayout(gm.activity);
        cclOptions.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        cclOptions.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
        cclOptions.setBackgroundColorTint(0);
        Flow flowMapType = new Flow(gm.activity);
        // Wrap mode 1 is Flow.WRAP_CHAIN, so buttons that do not fit on one row move to a new row
        // instead of being clipped.
        flowMapType.setWrapMode(1);
        flowMapType.setVerticalGap((int) UiUtils.dpToPx(4.0f));
        flowMapType.setHorizontalGap((int) UiUtils.dpToPx(8.0f));
        CadenceButton ccbDefaultMapType = new CadenceButton(gm.activity);
        CadenceButton ccbGrayscaleMapType = new CadenceButton(gm.activity);
        // Each button needs an id, because the Flow below finds the views it arranges through
        // setReferencedIds.
        ccbDefaultMapType.setId(View.generateViewId());
        ccbDefaultMapType.setText(gm.getString(2131886781));
        ccbDefaultMapType.setTextSize(9.0f);
        int titleColor = AppColors.titleColor;
        ccbDefaultMapType.setTextColor(titleColor);
        // The font resource, the button and 6 dp are passed to b_2.a, and its float result is cast
        // to int for the drawable padding. The same call is repeated for every button in both
        // panels.
        ccbDefaultMapType.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                gm.activity, 2131230736, ccbDefaultMapType, 6.0f));
        ccbDefaultMapType.setPaddingVertical((int) UiUtils.dpToPx(6.5f));
        int tintColor = AppColors.tintColor;
        ConstraintHelper.applyTintAndCorners(ccbDefaultMapType, tintColor, 4.0f);
        // The value from b_2.b and a 48 dp height are passed as the bounds of drawable slot 1.
        // Both map-type buttons use the same drawable resource; only the color filter added later
        // sets the grayscale one apart.
        ccbDefaultMapType.setCompoundDrawableBounds(1, (int) com.google.android.libraries.places.internal.b_2.b(
                gm.activity, 2131165806, ccbDefaultMapType, 1, 48.0f), (int) UiUtils.dpToPx(48.0f));
        // The listener receives the clicked button first and its partner second, with mode 0 here.
        // The grayscale button gets the same pair in reverse order with mode 1.
        ccbDefaultMapType.setOnClickListener(
                new MapThemeClickListener2(this, ccbDefaultMapType, ccbGrayscaleMapType, 0));
        // A saturation of 0 gives a matrix that turns colors into gray. It is applied only to the
        // grayscale button's slot-1 drawable.
        ColorMatrix grayMatrix = new ColorMatrix();
        grayMatrix.setSaturation(0.0f);
        ccbGrayscaleMapType.setId(View.generateViewId());
        ccbGrayscaleMapType.setText(gm.getString(2131886782));
        ccbGrayscaleMapType.setTextSize(9.0f);
        ccbGrayscaleMapType.setTextColor(titleColor);
        ccbGrayscaleMapType.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                gm.activity, 2131230736, ccbGrayscaleMapType, 6.0f));
        ccbGrayscaleMapType.setPaddingVertical((int) UiUtils.dpToPx(6.5f));
        ccbGrayscaleMapType.setBackgroundColorTint(tintColor);
        ccbGrayscaleMapType.setCornersRadius(UiUtils.dpToPx(4.0f));
        // Exactly one of the two theme buttons gets strokeColor and the other gets tintColor.
        // Which one gets strokeColor depends on whether the map type is 4.
        boolean lightMode = (gm.googleMap.getMapType() == 4);
        if (lightMode) {
            ccbGrayscaleMapType.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
            ccbDefaultMapType.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), tintColor);
        } else {
            ccbDefaultMapType.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
            ccbGrayscaleMapType.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), tintColor);
        }
        ccbGrayscaleMapType.setCompoundDrawableBounds(1, (int) com.google.android.libraries.places.internal.b_2.b(
                gm.activity, 2131165806, ccbGrayscaleMapType, 1, 48.0f), (int) UiUtils.dpToPx(48.0f));
        ccbGrayscaleMapType.setCompoundDrawableColorFilter(1, new ColorMatrixColorFilter(grayMatrix));
        ccbGrayscaleMapType.setOnClickListener(
                new MapThemeClickListener2(this, ccbGrayscaleMapType, ccbDefaultMapType, 1));
        // The ids are referenced before the buttons are added to cclOptions. The Flow resolves
        // them when layout runs, and by then both buttons are children of the same layout.
        flowMapType.setReferencedIds(new int[]{ccbDefaultMapType.getId(), ccbGrayscaleMapType.getId()});
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the Flow spans the panel width and takes
        // the height of its rows.
        cclOptions.addView(flowMapType, new ViewGroup.LayoutParams(-1, -2));
        cclOptions.addView(ccbDefaultMapType, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
        cclOptions.addView(ccbGrayscaleMapType, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
        // Second panel. It holds three overlay buttons, arranged the same way as the first panel.
        // Each button gets a strokeColor outline only when gm.layerSettings equals its position,
        // 0, 1 or 2, and a tintColor outline otherwise. Example: layerSettings 1 outlines only
        // ccbIgnoredStopTimeClock in strokeColor.
        CadenceConstraintLayout cclOverlays = new CadenceConstraintLayout(gm.activity);
        cclOverlays.setPaddingVertical((int) UiUtils.dpToPx(6.0f));
        cclOverlays.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
        cclOverlays.setBackgroundColorTint(0);
        Flow flowOverlays = new Flow(gm.activity);
        flowOverlays.setId(View.generateViewId());
        flowOverlays.setWrapMode(1);
        flowOverlays.setVerticalGap((int) UiUtils.dpToPx(4.0f));
        flowOverlays.setHorizontalGap((int) UiUtils.dpToPx(8.0f));
        CadenceButton ccbPoints = new CadenceButton(gm.activity);
        CadenceButton ccbIgnoredStopTimeClock = new CadenceButton(gm.activity);
        CadenceButton ccbHideIgnoredStopTimeClock = new CadenceButton(gm.activity);
        ccbPoints.setId(View.generateViewId());
        ccbPoints.setText(gm.getString(2131886777));
        ccbPoints.setTextSize(9.0f);
        ccbPoints.setTextColor(titleColor);
        ccbPoints.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                gm.activity, 2131230736, ccbPoints, 6.0f));
        ccbPoints.setPaddingVertical((int) UiUtils.dpToPx(6.5f));
        ccbPoints.setBackgroundColorTint(tintColor);
        ccbPoints.setCornersRadius(UiUtils.dpToPx(4.0f));
        if (gm.layerSettings == 0) {
            ccbPoints.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
        } else {
            ccbPoints.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), tintColor);
        }
        ccbPoints.setCompoundDrawableBounds(1, (int) com.google.android.libraries.places.internal.b_2.b(
                gm.activity, 2131165844, ccbPoints, 1, 48.0f), (int) UiUtils.dpToPx(48.0f));
        int linkColor = AppColors.linkColor;
        // Only the points button has its slot-1 drawable tinted with linkColor. The other two
        // overlay buttons keep their drawables' own colors.
        ccbPoints.setCompoundTintColor(1, linkColor);
        // Overlay buttons use MapLayerClickListener modes 2, 3 and 4 in order. Modes 5 and 6 go to
        // the locked covers below.
        ccbPoints.setOnClickListener(new MapLayerClickListener(this, 2));
        ccbIgnoredStopTimeClock.setId(View.generateViewId());
        ccbIgnoredStopTimeClock.setText(gm.getString(2131886779));
        ccbIgnoredStopTimeClock.setTextSize(9.0f);
        ccbIgnoredStopTimeClock.setTextColor(titleColor);
        ccbIgnoredStopTimeClock.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                gm.activity, 2131230736, ccbIgnoredStopTimeClock, 6.0f));
        ccbIgnoredStopTimeClock.setPaddingVertical((int) UiUtils.dpToPx(6.5f));
        ccbIgnoredStopTimeClock.setBackgroundColorTint(tintColor);
        ccbIgnoredStopTimeClock.setCornersRadius(UiUtils.dpToPx(4.0f));
        if (gm.layerSettings == 1) {
            ccbIgnoredStopTimeClock.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
        } else {
            ccbIgnoredStopTimeClock.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), tintColor);
        }
        ccbIgnoredStopTimeClock.setCompoundDrawableBounds(1, (int) com.google.android.libraries.places.internal.b_2.b(
                gm.activity, 2131165852, ccbIgnoredStopTimeClock, 1, 48.0f), (int) UiUtils.dpToPx(48.0f));
        ccbIgnoredStopTimeClock.setOnClickListener(new MapLayerClickListener(this, 3));
        ccbHideIgnoredStopTimeClock.setId(View.generateViewId());
        ccbHideIgnoredStopTimeClock.setText(gm.getString(2131886778));
        ccbHideIgnoredStopTimeClock.setTextSize(9.0f);
        ccbHideIgnoredStopTimeClock.setTextColor(titleColor);
        ccbHideIgnoredStopTimeClock.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                gm.activity, 2131230736, ccbHideIgnoredStopTimeClock, 6.0f));
        // Unlike the other buttons, this one sets top padding to 6.5 dp and bottom padding to 0
        // instead of calling setPaddingVertical.
        ccbHideIgnoredStopTimeClock.setPaddingTop((int) UiUtils.dpToPx(6.5f));
        ccbHideIgnoredStopTimeClock.setPaddingBottom(0);
        ccbHideIgnoredStopTimeClock.setBackgroundColorTint(tintColor);
        ccbHideIgnoredStopTimeClock.setCornersRadius(UiUtils.dpToPx(4.0f));
        if (gm.layerSettings == 2) {
            ccbHideIgnoredStopTimeClock.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), AppColors.strokeColor);
        } else {
            ccbHideIgnoredStopTimeClock.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0f), tintColor);
        }
        ccbHideIgnoredStopTimeClock.setCompoundDrawableBounds(1, (int) com.google.android.libraries.places.internal.b_2.b(
                gm.activity, 2131165795, ccbHideIgnoredStopTimeClock, 1, 48.0f), (int) UiUtils.dpToPx(48.0f));
        ccbHideIgnoredStopTimeClock.setOnClickListener(new MapLayerClickListener(this, 4));
        cclOverlays.addView(flowOverlays, new ViewGroup.LayoutParams(-1, -2));
        cclOverlays.addView(ccbPoints, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
        // Only ccbPoints has been added when the ids are referenced. The other two are added right
        // after, before any layout pass, so the Flow still finds all three.
        flowOverlays.setReferencedIds(new int[]{
                ccbPoints.getId(), ccbIgnoredStopTimeClock.getId(), ccbHideIgnoredStopTimeClock.getId()
        });
        cclOverlays.addView(ccbIgnoredStopTimeClock, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
        cclOverlays.addView(ccbHideIgnoredStopTimeClock, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(84.0f), (int) UiUtils.dpToPx(84.0f)));
        if (!CurrentUser.loadCurrentUser(gm.activity).license) {
            // Without a license the last two layer buttons are covered by locked overlays
            ccbIgnoredStopTimeClock.setOnClickListener(null);
            ccbHideIgnoredStopTimeClock.setOnClickListener(null);
            // Cover for ccbIgnoredStopTimeClock. It is translucent through the 0x99 alpha in its
            // background color, has a 2 dp linkColor outline and shows its icon in drawable slot 0
            // tinted subtitleColor.
            CadenceButton startAnimation = new CadenceButton(gm.activity);
            startAnimation.setId(View.generateViewId());
            startAnimation.setPadding((int) UiUtils.dpToPx(18.0f));
            startAnimation.setBackgroundColorTint(Color.parseColor("#9970748F"));
            startAnimation.setCornersRadius(UiUtils.dpToPx(4.0f));
            startAnimation.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0f), linkColor);
            startAnimation.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(
                    gm.activity, 2131165917, startAnimation, 0, 48.0f), (int) UiUtils.dpToPx(48.0f));
            int subtitleColor = AppColors.subtitleColor;
            startAnimation.setCompoundTintColor(0, subtitleColor);
            startAnimation.setOnClickListener(new MapLayerClickListener(this, 5));
            CadenceButton stopAnimation = new CadenceButton(gm.activity);
            stopAnimation.setId(View.generateViewId());
            stopAnimation.setPadding((int) UiUtils.dpToPx(18.0f));
            stopAnimation.setBackgroundColorTint(Color.parseColor("#9970748F"));
            stopAnimation.setCornersRadius(UiUtils.dpToPx(4.0f));
            stopAnimation.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0f), linkColor);
            stopAnimation.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(
                    gm.activity, 2131165917, stopAnimation, 0, 48.0f), (int) UiUtils.dpToPx(48.0f));
            stopAnimation.setCompoundTintColor(0, subtitleColor);
            stopAnimation.setOnClickListener(new MapLayerClickListener(this, 6));
            // Size 0 by 0 is MATCH_CONSTRAINT in ConstraintLayout, so each cover's size comes
            // entirely from the constraints set below.
            cclOverlays.addView(startAnimation, new ViewGroup.LayoutParams(0, 0));
            cclOverlays.addView(stopAnimation, new ViewGroup.LayoutParams(0, 0));
            // Sides use ConstraintSet numbering: 3 top, 4 bottom, 6 start, 7 end, and 0 is the
            // parent id. Each cover's start and end are tied to the button it hides, and its top
            // and bottom to the panel. connectAndGetId receives the top side and the parent, and
            // the bottom link is made on the id it returns.
            ConstraintSetBuilder animConstraints = new ConstraintSetBuilder();
            // Cloning after both covers were added is needed, because a ConstraintSet cloned
            // earlier would hold no entries for them.
            animConstraints.clone(cclOverlays);
            animConstraints.connect(startAnimation.getId(), 6, ccbIgnoredStopTimeClock.getId(), 6);
            animConstraints.connect(ConstraintHelper.connectAndGetId(startAnimation, animConstraints, 3, 0, 3), 4, 0, 4);
            animConstraints.connect(startAnimation.getId(), 7, ccbIgnoredStopTimeClock.getId(), 7);
            animConstraints.connect(stopAnimation.getId(), 6, ccbHideIgnoredStopTimeClock.getId(), 6);
            animConstraints.connect(ConstraintHelper.connectAndGetId(stopAnimation, animConstraints, 3, 0, 3), 4, 0, 4);
            animConstraints.connect(stopAnimation.getId(), 7, ccbHideIgnoredStopTimeClock.getId(), 7);
            animConstraints.applyTo(cclOverlays);
            ((CadenceButton) menu.contentLayout.getChildAt(5)).setBackgroundColorTint(AppColors.buttonColor);
            ((CadenceButton) menu.contentLayout.getChildAt(5)).setTextColor(AppColors.strokeColor);
        }
        // Children 0, 2 and 4 get the same buttonColor as the layout. Like index 5 above, these
        // indices refer to the layout before the panels are inserted.
        CadenceLinearLayout content = menu.contentLayout;
        int buttonColor = AppColors.buttonColor;
        content.setBackgroundColorTint(buttonColor);
        ((CadenceButton) menu.contentLayout.getChildAt(0)).setBackgroundColorTint(buttonColor);
        ((CadenceButton) menu.contentLayout.getChildAt(2)).setBackgroundColorTint(buttonColor);
        ((CadenceButton) menu.contentLayout.getChildAt(4)).setBackgroundColorTint(buttonColor);
        // Inserting at 2 first shifts the later children, so index 5 for the second panel counts
        // the panel already placed at 2. Example: children a b c d e become a b P c d e, and the
        // overlays panel then goes between d and e.
        menu.contentLayout.addView(cclOptions, 2, new ViewGroup.LayoutParams(-1, -2));
        menu.contentLayout.addView(cclOverlays, 5, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * Kind 20. target must be a LocationItemBuilder and extra the CadenceTextView used as the
     * anchor. The menu is animated and full width. It has an activated header and an item showing
     * the label's current text with an icon tinted linkColor. A click on that item goes to
     * ClickActionListener with mode 3.
     */
    private final void showEditDialog(View v) {
        ItemBuilder item;
        CadenceTextView label;
        // Both locals are assigned inside the constructor call. item is declared as an ItemBuilder
        // but holds the cast LocationItemBuilder, whose context is used below.
        DropdownMenu menu = new DropdownMenu((item = (LocationItemBuilder) target).context,
                label = (CadenceTextView) extra);
        menu.animated = true;
        menu.fullWidthItems = true;
        ButtonStyle header = new ButtonStyle();
        Context context = item.context;
        header.text = context.getString(2131886250);
        header.activated = true;
        ButtonStyle editItem = ConstraintHelper.addAndNext(menu, header);
        ObjectWrapper rule = new ObjectWrapper(5);
        // The label text is read once when the menu opens. Later changes to the label do not reach
        // this menu item.
        String s = label.getText().toString();
        SpannableBuilder builder = new SpannableBuilder(rule, s);
        // The builder's text size of 28 is set before build(), so it applies to the text placed in the
        // edit item.
        builder.textSize = 28;
        // build() is called after textSize is set, and its target is cast to Editable because
        // ButtonStyle.text takes the editable built here.
        editItem.text = (Editable) builder.build().getTarget();
        editItem.icon = AdminApi.loadDrawableResource(context, 2131165713);
        editItem.iconTint = ColorStateList.valueOf(AppColors.linkColor);
        editItem.pressed = true;
        editItem.clickListener = new ClickActionListener(this, 3);
        menu.addItem(editItem);
        menu.show();
    }

    /**
     * Kind 21. extra is the ResolveInfo of the app the user picked, and target an
     * ActionButtonClickListener whose handler's target is the LocationItemBuilder holding the
     * destination. When the package is com.google.android.apps.maps, the prefix is geo:?q= and the
     * intent is restricted to that package. Any other package gets the plain geo: prefix and is
     * restricted to itself.
     */
    private final void openMapsApp(View v) {
        ResolveInfo resolveInfo = (ResolveInfo) extra;
        boolean equals = resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps");
        ActionButtonClickListener listener = (ActionButtonClickListener) target;
        Intent intent;
        if (equals) {
            // The prefix, the latitude and a comma go into the StringBuilder, and the longitude is
            // passed separately to b_2.g, whose result is the intent's data.
            intent = new Intent("android.intent.action.VIEW",
                    com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                    .append(((LocationItemBuilder) listener.handler.target).destination.latitude).append(","),
                    ((LocationItemBuilder) listener.handler.target).destination.longitude));
            intent.setPackage("com.google.android.apps.maps");
        } else {
            intent = new Intent("android.intent.action.VIEW",
                    com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                    .append(((LocationItemBuilder) listener.handler.target).destination.latitude).append(","),
                    ((LocationItemBuilder) listener.handler.target).destination.longitude));
            // setPackage sends the intent only to the picked app instead of showing a chooser.
            intent.setPackage(resolveInfo.activityInfo.packageName);
        }
        ((LocationItemBuilder) listener.handler.target).context.startActivity(intent);
    }

    /**
     * Kind 22. The menu in extra is dismissed before the stored button is clicked, so the menu is
     * gone when that button's own click logic runs. The button is the extra of the handler behind
     * target's ActionButtonClickListener.
     */
    private final void dismissAndClickButton(View v) {
        DropdownMenu menu = (DropdownMenu) extra;
        menu.dismiss();
        CadenceButton button = (CadenceButton) ((ActionButtonClickListener) target).handler.extra;
        button.callOnClick();
    }

    /**
     * Kind 23. It works like kind 21 but opens turn-by-turn navigation. Here target is a
     * ClickDispatcher whose context field holds a ClickHandler, and that handler's target is the
     * LocationItemBuilder. Three packages are handled in order: com.google.android.apps.maps with
     * google.navigation:q=, ru.yandex.yandexmaps with its own URI scheme, and any other package
     * with geo:.
     */
    private final void openNavigationApp(View v) {
        ResolveInfo resolveInfo = (ResolveInfo) extra;
        boolean equals = resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps");
        ClickDispatcher dispatcher = (ClickDispatcher) target;
        Intent intent;
        if (equals) {
            intent = new Intent("android.intent.action.VIEW",
                    com.google.android.libraries.places.internal.b_2.g(new StringBuilder("google.navigation:q=")
                    .append(((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).destination.latitude)
                    .append(","),
                    ((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).destination.longitude));
            intent.setPackage("com.google.android.apps.maps");
        } else if (resolveInfo.activityInfo.packageName.equals("ru.yandex.yandexmaps")) {
            // This branch builds the URI by string concatenation and Uri.parse instead of b_2.g.
            // The rtext value is ~ followed by latitude, a comma and longitude, and rtt=auto is
            // appended after it.
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("yandexmaps://maps.yandex.ru/?rtext=~"
                    + ((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).destination.latitude + ","
                    + ((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).destination.longitude
                    + "&rtt=auto"));
            intent.setPackage("ru.yandex.yandexmaps");
        } else {
            intent = new Intent("android.intent.action.VIEW",
                    com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                    .append(((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).destination.latitude)
                    .append(","),
                    ((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).destination.longitude));
            intent.setPackage(resolveInfo.activityInfo.packageName);
        }
        ((LocationItemBuilder) ((ClickHandler) dispatcher.context).target).context.startActivity(intent);
    }

    /**
     * Kind 24. It matches kind 22 except for the path to the button: the ClickDispatcher in target
     * holds a ClickHandler in its context field, and that handler's extra is the button clicked
     * here.
     */
    private final void dismissAndClickSecondButton(View v) {
        DropdownMenu menu = (DropdownMenu) extra;
        menu.dismiss();
        CadenceButton button = (CadenceButton) ((ClickHandler) ((ClickDispatcher) target).context).extra;
        button.callOnClick();
    }

    /**
     * Kind 25. It follows the same path as kind 22: dismiss the menu in extra, then click the
     * button stored as the extra of the ActionButtonClickListener's handler.
     */
    private final void dismissAndClickThirdButton(View v) {
        DropdownMenu menu = (DropdownMenu) extra;
        menu.dismiss();
        CadenceButton button = (CadenceButton) ((ActionButtonClickListener) target).handler.extra;
        button.callOnClick();
    }

    /**
     * Kind 26, created by the default branch for the moderation item. target is that default-kind
     * handler, so its target is the LocationItemBuilder. After the menu is dismissed, the click is
     * forwarded to the builder's clickHandler with the moderation item's view. When clickHandler
     * is null, only the dismissal happens.
     */
    private final void dismissAndForwardClick(View v) {
        DropdownMenu menu = (DropdownMenu) extra;
        menu.dismiss();
        ClickHandler handler = ((LocationItemBuilder) ((ClickHandler) target).target).clickHandler;
        if (handler != null) {
            handler.onClick(v);
        }
    }

    /**
     * The fields are copied into locals once, and each case casts them to its own types. Every
     * case ends with return, so no case falls through into the next.
     */
    @Override public final void onClick(View v) {
        Object captured = extra;
        Object captured2 = target;
        switch (kind) {
            // Kind 0. target is a TrafficBanScreen. A dropdown is placed at the clicked view's x
            // position with y 0, then a CategoryFilter bound to the screen's preferences under the
            // key home_trafficban_countries fills it. hasPremium and the listener are set before
            // populate(), the last call in this case.
            case 0: {
                TrafficBanScreen screen = (TrafficBanScreen) captured2;
                Context context = screen.context;
                float x = v.getX();
                // v.getX() is the view's position inside its parent, not on the screen, so the
                // menu lines up with the clicked view only within that parent.
                DropdownMenu menu = new DropdownMenu(context, x, 0.0f);
                SharedPreferences prefs = screen.screen.prefs;
                String key = "home_trafficban_countries";
                CategoryFilter filter = new CategoryFilter(menu, prefs, key);
                filter.hasPremium = true;
                filter.listener = new MultiDispatcher(this, 21);
                filter.populate();
                return;
            }
            // Kind 1. target is a ResultDispatcher whose first field is a ButtonActionListener,
            // and that listener's target is the TrafficBanScreen whose context opens the URL
            // string held in extra.
            case 1: {
                ButtonActionListener listener = (ButtonActionListener) ((ResultDispatcher) captured2).first;
                Context context2 = ((TrafficBanScreen) listener.target).context;
                String url = (String) captured;
                UiUtils.openViewIntent(context2, url);
                return;
            }
            // Kind 2, made by the two-argument constructor at the end. extra is the Context and
            // target the Intent. Only ActivityNotFoundException is caught and logged with the tag
            // DeferredLifecycleHelper; any other exception from startActivity propagates.
            case 2: {
                try {
                    ((Context) captured).startActivity((Intent) captured2);
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                }
                return;
            }
            // Kind 3. extra is the chosen app's ResolveInfo and target an ActionClickListener
            // whose payload is the LatLng. The activity of the MapInfoSheet in its host starts the
            // intent. The package rule is the same as in openMapsApp: geo:?q= for
            // com.google.android.apps.maps, and geo: for any other package.
            case 3: {
                ResolveInfo resolveInfo = (ResolveInfo) captured;
                boolean equals = resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps");
                ActionClickListener listener2 = (ActionClickListener) captured2;
                Intent intent;
                if (equals) {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                            .append(((LatLng) listener2.payload).latitude).append(","),
                            ((LatLng) listener2.payload).longitude);
                    intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.google.android.apps.maps");
                } else {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(((LatLng) listener2.payload).latitude).append(","),
                            ((LatLng) listener2.payload).longitude);
                    intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                }
                ((MapInfoSheet) listener2.host).activity.startActivity(intent);
                return;
            }
            // Kind 4. extra is the BottomSheetView to collapse and target the
            // GoogleMapsCarTransporter. A dialog gets one ViewPager2 page per zoom setting:
            // car_transporter_g_maps_show_points_zoom with default 8 and
            // car_transporter_g_maps_un_cluster_zoom with default 9. Each page has a reset-style
            // button, a title, a seek bar and a value label. Close and done buttons sit below a
            // divider.
            case 4: {
                SheetState sheetState = SheetState.COLLAPSED_Y;
                BottomSheetView bottomSheetView = (BottomSheetView) captured;
                bottomSheetView.setState(sheetState);
                int i = GoogleMapsCarTransporter.INITIAL_VALUE;
                GoogleMapsCarTransporter t = (GoogleMapsCarTransporter) captured2;
                MapActivity mapActivity = t.activity;
                ActionDialog dialog = new ActionDialog(mapActivity);
                MapActivity mapActivity2 = t.activity;
                CadenceLinearLayout root = new CadenceLinearLayout(mapActivity2);
                root.setId(View.generateViewId());
                root.setOrientation(1);
                root.setBackgroundColorTint(AppColors.tintColor);
                ArrayList labels = new ArrayList<>();
                String showPoints = t.getString(2131886764);
                labels.add(new LabelEntry(showPoints, "car_transporter_g_maps_show_points_zoom", 8.0f));
                String unCluster = t.getString(2131886763);
                labels.add(new LabelEntry(unCluster, "car_transporter_g_maps_un_cluster_zoom", 9.0f));
                ArrayList tabs = new ArrayList<>();
                // The camera position is captured before the loop, because the first page moves
                // the map. The close listener set later receives this earlier position.
                CameraPosition cameraPosition = t.googleMap.p();
                for (int i3 = 0; i3 < labels.size(); i3++) {
                    LabelEntry labelEntry = (LabelEntry) labels.get(i3);
                    SharedPreferences prefs = t.prefs;
                    String subtitle = labelEntry.subtitle;
                    float ratio = labelEntry.ratio;
                    // A missing key yields the entry's default, so a user who never changed the
                    // setting reads 8 or 9 here.
                    float preference = prefs.getFloat(subtitle, ratio);
                    MapActivity mapActivity3 = t.activity;
                    CadenceButton zoomButton = new CadenceButton(mapActivity3);
                    zoomButton.setText(t.getString(2131886304));
                    zoomButton.setTextColor(AppColors.titleColor);
                    zoomButton.setTextSize(15.0f);
                    zoomButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.u(t.activity,
                            2131230736, zoomButton, 8388627, 16.0f));
                    zoomButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(15.0f));
                    zoomButton.setBackgroundColorTint(AppColors.buttonColor);
                    // The exact float comparison picks the icon. A stored 8.0 against default 8.0
                    // gets the second drawable, while a stored 10.0 gets the first.
                    if (preference != ratio) {
                        zoomButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(t.activity, 2131166027), 0);
                    } else {
                        zoomButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(t.activity, 2131166028), 0);
                    }
                    zoomButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(25.0f), (int) UiUtils.dpToPx(25.0f));
                    // These params are passed to tabLabel when the page is assembled, and
                    // tabLabelLP2 below goes to tabContent, not to the label.
                    LinearLayout.LayoutParams zoomButtonLP = new LinearLayout.LayoutParams(-2, -2);
                    zoomButtonLP.setMarginStart((int) UiUtils.dpToPx(16.0f));
                    zoomButtonLP.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                    zoomButtonLP.topMargin = (int) UiUtils.dpToPx(11.0f);
                    MapActivity mapActivity4 = t.activity;
                    CadenceLinearLayout tabRoot = new CadenceLinearLayout(mapActivity4);
                    tabRoot.setOrientation(1);
                    tabRoot.setBackgroundColorTint(0);
                    MapActivity mapActivity5 = t.activity;
                    TextView tabLabel = new CadenceTextView(mapActivity5);
                    tabLabel.setText(labelEntry.title);
                    tabLabel.setTextColor(AppColors.titleColor);
                    tabLabel.setTextSize(15.0f);
                    tabLabel.setTypeface(FontLoader.getFont(t.activity, 2131230736));
                    ViewGroup.LayoutParams tabLabelLP = new ViewGroup.LayoutParams(-1, -2);
                    LinearLayout.LayoutParams tabLabelLP2 = new LinearLayout.LayoutParams(tabLabelLP);
                    tabLabelLP2.topMargin = (int) UiUtils.dpToPx(22.0f);
                    MapActivity mapActivity6 = t.activity;
                    CadenceConstraintLayout tabContent = new CadenceConstraintLayout(mapActivity6);
                    tabContent.setBackgroundColorTint(0);
                    MapActivity mapActivity7 = t.activity;
                    CadenceTextView zoomValueText = new CadenceTextView(mapActivity7);
                    zoomValueText.setId(View.generateViewId());
                    zoomValueText.setTextColor(AppColors.strokeColor);
                    zoomValueText.setTextSize(16.0f);
                    zoomValueText.setTypeface(FontLoader.getFont(t.activity, 2131230734));
                    MapActivity mapActivity8 = t.activity;
                    SeekBar seekBar = new SeekBar(mapActivity8);
                    seekBar.setId(View.generateViewId());
                    seekBar.setTag(labelEntry.subtitle);
                    // Progress is five times the zoom, truncated, and the label shows the
                    // truncated zoom. Example: 8.0 gives progress 40 and text "8"; 9.5 gives 47
                    // and text "9".
                    seekBar.setProgress((int) (5.0f * preference));
                    zoomValueText.setText("" + (int) preference);
                    // Only the first page, the show-points setting, changes the map. A
                    // CameraPosition at the map's current target with the stored zoom and tilt and
                    // bearing 0 is passed to map.k with 100 and null.
                    if (i3 == 0) {
                        yb map = t.googleMap;
                        LatLng latLng = map.p().target;
                        // The check throws when the camera target is null, before any
                        // CameraPosition is built.
                        Checks.checkNotNull(latLng, "location must not be null.");
                        map.k(CameraUpdates.newCameraPosition(new CameraPosition(latLng, preference, 0.0f, 0.0f)),
                                100, null);
                    }
                    // One key step moves the bar by 5, which is one zoom level. The seek bar keeps
                    // its default maximum of 100.
                    seekBar.setKeyProgressIncrement(5);
                    // The listener gets the value label, the entry and the button with mode 0.
                    // Kind 13 uses mode 1 for the same listener.
                    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, zoomValueText, labelEntry, zoomButton, 0));
                    // The page button gets the entry, itself, the seek bar and the value label,
                    // with mode 6; kind 13 uses 7.
                    zoomButton.setOnClickListener(
                            new app.ui.ActionClickListener(this, labelEntry, zoomButton, seekBar, zoomValueText, 6));
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
                    tabContent.addView(zoomValueText, layoutParams);
                    // Width 0 lets the constraints size the bar: it stretches from the parent
                    // start to 16 dp before the value label, and the label is pinned 16 dp from
                    // the parent end.
                    tabContent.addView(seekBar, new ViewGroup.LayoutParams(0, -2));
                    ConstraintSetBuilder contentConstraints = new ConstraintSetBuilder();
                    contentConstraints.clone(tabContent);
                    contentConstraints.connect(zoomValueText.getId(), 7, 0, 7, (int) UiUtils.dpToPx(16.0f));
                    contentConstraints.connect(seekBar.getId(), 6, 0, 6);
                    contentConstraints.connect(seekBar.getId(), 7, zoomValueText.getId(), 6,
                            (int) UiUtils.dpToPx(16.0f));
                    contentConstraints.applyTo(tabContent);
                    int textViewHeight = (int) UiUtils.dpToPx(45.0f);
                    // Page order from top to bottom: the 45 dp full-width button, the title and
                    // the seek bar row.
                    tabRoot.addView(zoomButton, new ViewGroup.LayoutParams(-1, textViewHeight));
                    tabRoot.addView(tabLabel, zoomButtonLP);
                    tabRoot.addView(tabContent, tabLabelLP2);
                    tabRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    tabs.add(tabRoot);
                }
                MapActivity mapActivity9 = t.activity;
                // The pages are handed to ItemAdapter in loop order, so page 0 is the show-points
                // setting and page 1 the un-cluster setting.
                ViewPager2 viewPager = new ViewPager2(mapActivity9);
                MapActivity mapActivity10 = t.activity;
                viewPager.setAdapter(new ItemAdapter(mapActivity10, tabs));
                int dividerHeight = (int) UiUtils.dpToPx(1.0f);
                LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(-1, dividerHeight);
                dividerLP.topMargin = (int) UiUtils.dpToPx(11.0f);
                MapActivity mapActivity11 = t.activity;
                CadenceView divider = new CadenceView(mapActivity11);
                divider.setBackgroundColorTint(AppColors.linkColor);
                MapActivity mapActivity13 = t.activity;
                CadenceConstraintLayout buttonsRow = new CadenceConstraintLayout(mapActivity13);
                buttonsRow.setBackgroundColorTint(0);
                MapActivity mapActivity14 = t.activity;
                CadenceButton closeButton = new CadenceButton(mapActivity14);
                closeButton.setId(View.generateViewId());
                closeButton.setText(t.getString(2131886310));
                int strokeColor = AppColors.strokeColor;
                closeButton.setTextColor(strokeColor);
                closeButton.setTextSize(15.0f);
                closeButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(t.activity,
                        2131230736, closeButton, 15.5f));
                MapActivity mapActivity17 = t.activity;
                CadenceButton doneButton = new CadenceButton(mapActivity17);
                doneButton.setId(View.generateViewId());
                doneButton.setText(t.getString(2131886575));
                doneButton.setTextColor(strokeColor);
                doneButton.setTextSize(15.0f);
                doneButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(t.activity,
                        2131230736, doneButton, 15.5f));
                buttonsRow.addView(closeButton, new ViewGroup.LayoutParams(-2, -1));
                // closeButton has no constraints, so ConstraintLayout places it at the start. The
                // builder returned after adding doneButton pins that button's end (7) to the
                // parent (0), putting it at the far end.
                ConstraintSetBuilder btnConstraints = ConstraintHelper.addViewAndClone(buttonsRow, doneButton,
                        new ViewGroup.LayoutParams(-2, -1), buttonsRow);
                btnConstraints.connect(doneButton.getId(), 7, 0, 7);
                btnConstraints.applyTo(buttonsRow);
                // The callback gets both buttons, the dialog and the pager with mode 0.
                // setUserInputEnabled(false) right after blocks swiping, so pages change only
                // through code.
                viewPager.registerOnPageChangeCallback(new PageSelectionBinder(this, closeButton, dialog, doneButton, viewPager, 0));
                viewPager.setUserInputEnabled(false);
                root.addView(viewPager, new ViewGroup.LayoutParams(-1, -2));
                root.addView(divider, dividerLP);
                int buttonsRowHeight = (int) UiUtils.dpToPx(45.0f);
                root.addView(buttonsRow, new ViewGroup.LayoutParams(-1, buttonsRowHeight));
                dialog.setContentView(root);
                // persistent is set before buildLayout() so it is already in effect when the dialog
                // shows.
                dialog.persistent = true;
                // MultiTaskHandler 13 receives the camera position saved before the first page
                // zoomed the map.
                dialog.setOnCloseDialogListener(new MultiTaskHandler(13, this, cameraPosition));
                dialog.buildLayout();
                dialog.setBackgroundColorTint(0);
                // These constraints are cloned after setContentView and buildLayout(), so root is already
                // a child of the dialog. Clearing its side 3 connection detaches it from that
                // edge.
                ConstraintSetBuilder dialogConstraints = new ConstraintSetBuilder();
                dialogConstraints.clone(dialog);
                dialogConstraints.clear(root.getId(), 3);
                dialogConstraints.applyTo(dialog);
                return;
            }
            // Kind 5. Builds the car-transporter point sheet from the RouteInfo in extra.
            // Sections are added one by one, and createSheet() runs only after the last one.
            case 5: {
                MessengerIpcClient client = (MessengerIpcClient) captured2;
                MapActivity transporter = (GoogleMapsCarTransporter) ((com.google.protobuf.I_2) client.owner).r;
                int initial = GoogleMapsCarTransporter.INITIAL_VALUE;
                MapActivity mapActivity = transporter.activity;
                ConstraintLayout rootLayout = transporter.rootLayout;
                View sheetView = transporter.sheetView;
                // attached is set to false right after construction and before any section is
                // added.
                BottomSheetPresenter presenter = new BottomSheetPresenter(mapActivity, rootLayout, sheetView);
                presenter.attached = false;
                com.google.protobuf.I_2 owner = (com.google.protobuf.I_2) client.owner;
                MapActivity activity = ((GoogleMapsCarTransporter) owner.r).activity;
                auth.RouteInfo pointData = (auth.RouteInfo) captured;
                int count = pointData.number;
                presenter.addSection(new NumberedHeaderBuilder(activity, count));
                MapActivity activity2 = ((GoogleMapsCarTransporter) owner.r).activity;
                // The status label comes from the parking category through PointsApi.categoryName.
                // Its color is a fixed value, not taken from the theme.
                String statusLabel = android.support.v4.media.session.PointsApi.categoryName(pointData.parking);
                int statusColor = Color.parseColor("#AE9775");
                // The current position of the user marker is read when the sheet is built and
                // passed to the SheetItem along with the point's location.
                LatLng userPosition = ((GoogleMapsCarTransporter) owner.r).userMarker.getPosition();
                LatLng location = pointData.location;
                MapActivity transporter2 = (GoogleMapsCarTransporter) owner.r;
                ConstraintLayout rootLayout2 = transporter2.rootLayout;
                View sheetView2 = transporter2.sheetView;
                ActionHandler tracker = (ActionHandler) owner.p;
                MapIconProvider iconProvider = (MapIconProvider) owner.q;
                String title = pointData.label;
                short categoryId = pointData.parking;
                String pointId = pointData.name;
                presenter.addSection(new SheetItem(activity2, statusLabel, statusColor, title, userPosition, location,
                        categoryId, pointId, rootLayout2, sheetView2, tracker, iconProvider));
                MapActivity activity3 = ((GoogleMapsCarTransporter) owner.r).activity;
                String address = pointData.cardTitle;
                String description = pointData.cardText;
                presenter.addSection(new ShadowCardBuilder(activity3, address, description));
                MapActivity activity4 = ((GoogleMapsCarTransporter) owner.r).activity;
                int parkingStatus = pointData.status;
                String pointId2 = pointData.name;
                presenter.addSection(new ParkingStatusItem(parkingStatus, activity4, pointId2));
                MapActivity activity5 = ((GoogleMapsCarTransporter) owner.r).activity;
                // hoursText and details are passed to ModerationLabelBinder together with the
                // point's name, which serves as the id for several sections.
                CharSequence phone = pointData.hoursText;
                String website = pointData.details;
                presenter.addSection(new ModerationLabelBinder(activity5, phone, website, pointId2));
                MapActivity activity6 = ((GoogleMapsCarTransporter) owner.r).activity;
                // The six separate summary ints and the summaryValues array all go to the
                // checklist card; pointId3, pointId2 and pointId all hold pointData.name.
                int[] extraOptions = pointData.summaryValues;
                int parking = pointData.summaryFirst;
                int food = pointData.summarySecond;
                int shower = pointData.summaryThird;
                int toilet = pointData.summaryFourth;
                int security = pointData.summaryFifth;
                int lighting = pointData.summarySixth;
                String pointId3 = pointData.name;
                presenter.addSection(new TransportChecklistCard(activity6, parking, food, shower, toilet, security,
                        lighting, extraOptions, pointId3));
                MapActivity activity7 = ((GoogleMapsCarTransporter) owner.r).activity;
                TimeSlot[] openingHours = pointData.timeSlots;
                presenter.addSection(new TimeSlotPanel(activity7, openingHours, pointId2));
                presenter.createSheet();
                return;
            }
            // Kind 6, created by the share item of kind 7. target is that kind-7 handler, and its
            // target is the MenuClickListener used to reach the activity.
            case 6: {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                LatLng gmLatLng = (LatLng) captured;
                // Doubles use Java's default string form, so a latitude of 50.0 appears as "50.0".
                // The chooser lets the user pick the receiving app.
                String shareText = "Посмотрите какое место я нашел в приложении Waypoint Atlas!\nЕго координаты: "
                        + gmLatLng.latitude + ", " + gmLatLng.longitude
                        + ".\nСкачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.example.waypointatlas";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                Intent chooserIntent = Intent.createChooser(shareIntent, "Отправить в другое приложение");
                MapActivity gmCzech = (GoogleMapsCzechActivity) ((MenuClickListener) ((ClickHandler) captured2).target).host;
                int shareLabel = GoogleMapsCzechActivity.DEFAULT_INDEX;
                gmCzech.activity.startActivity(chooserIntent);
                return;
            }
            // Kind 7. target is a MenuClickListener whose host is a GoogleMapsCzechActivity, and
            // extra is the BanMarker. The menu has an activated header, one item per app returned
            // by UiUtils.queryMapsActivities, and a share item. A white-on-strokeColor button is
            // appended below the items after the menu is shown.
            case 7: {
                LinearLayout.LayoutParams contentLP = new LinearLayout.LayoutParams(-1, -2);
                contentLP.setMarginStart((int) UiUtils.dpToPx(16.0f));
                contentLP.topMargin = (int) UiUtils.dpToPx(16.0f);
                contentLP.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                MenuClickListener markerListener = (MenuClickListener) captured2;
                MapActivity gmCzech = (GoogleMapsCzechActivity) markerListener.host;
                int shareLabel = GoogleMapsCzechActivity.DEFAULT_INDEX;
                MapActivity mapActivity = gmCzech.activity;
                CadenceConstraintLayout menuRoot = new CadenceConstraintLayout(mapActivity);
                menuRoot.setBackgroundColorTint(0);
                GoogleMapsCzechActivity gmCzech2 = (GoogleMapsCzechActivity) markerListener.host;
                MapActivity mapActivity2 = gmCzech2.activity;
                CadenceButton menuButton = new CadenceButton(mapActivity2);
                menuButton.setId(View.generateViewId());
                menuButton.setText(gmCzech2.getString(2131886205));
                menuButton.setTextSize(13.0f);
                menuButton.setTextColor(Color.parseColor("#FFFFFF"));
                menuButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(gmCzech2.activity,
                        2131230734, menuButton, 8.0f));
                menuButton.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(menuButton, AppColors.strokeColor, 4.0f);
                menuButton.setCompoundDrawableBounds(0,
                        (int) com.google.android.libraries.places.internal.b_2.b(gmCzech2.activity, 2131165671,
                                menuButton, 0, 24.0f),
                        (int) UiUtils.dpToPx(24.0f));
                menuButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                int menuHeight = (int) UiUtils.dpToPx(39.0f);
                menuRoot.addView(menuButton, new ViewGroup.LayoutParams(-2, menuHeight));
                MapActivity mapActivity3 = gmCzech2.activity;
                DropdownMenu dropdownMenu = new DropdownMenu(mapActivity3, v);
                dropdownMenu.animated = true;
                ButtonStyle go = new ButtonStyle();
                go.text = gmCzech2.getString(2131886936);
                go.icon = AdminApi.loadDrawableResource(gmCzech2.activity, 2131165828);
                go.activated = true;
                dropdownMenu.addItem(go);
                List menuLocationIntents = UiUtils.queryMapsActivities(gmCzech2.activity);
                // The marker position is read once when the menu opens. Every app item and the
                // share item use this same LatLng, so later marker moves do not change it.
                LatLng point = ((BanMarker) captured).getPosition();
                // An empty list leaves only the header and share items. Each app item gets a
                // MapClickListener with its ResolveInfo, the point and mode 1.
                for (ResolveInfo it : (List<ResolveInfo>) menuLocationIntents) {
                    ButtonStyle item2 = new ButtonStyle();
                    item2.text = it.loadLabel(gmCzech2.activity.getPackageManager());
                    item2.icon = it.loadIcon(gmCzech2.activity.getPackageManager());
                    item2.clickListener = new MapClickListener(this, it, point, 1);
                    dropdownMenu.addItem(item2);
                }
                ButtonStyle share = new ButtonStyle();
                share.text = gmCzech2.getString(2131886484);
                share.icon = AdminApi.loadDrawableResource(gmCzech2.activity, 2131165945);
                // Passing this handler as target is what lets kind 6 cast ((ClickHandler)
                // target).target back to the MenuClickListener.
                share.clickListener = new ClickHandler(6, this, point);
                dropdownMenu.addItem(share);
                // The extra content is added after show(). The content layout gets 16 dp of bottom
                // padding and the button row is appended with 16 dp start, top and end margins.
                dropdownMenu.show();
                CadenceLinearLayout menuContent = dropdownMenu.contentLayout;
                menuContent.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0f));
                menuContent.addView(menuRoot, contentLP);
                // DialogClickListener gets the shown menu with mode 4; kind 9 uses mode 5.
                menuButton.setOnClickListener(new DialogClickListener(dropdownMenu, 4));
                return;
            }
            // Kind 8 is kind 6 for the GoogleMapsMytoActivity screen. target is the kind-9 handler
            // that created it, whose target is the MenuClickListener used to reach the activity.
            case 8: {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                LatLng gmLatLng = (LatLng) captured;
                String shareText = "Посмотрите какое место я нашел в приложении Waypoint Atlas!\nЕго координаты: "
                        + gmLatLng.latitude + ", " + gmLatLng.longitude
                        + ".\nСкачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.example.waypointatlas";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                Intent chooserIntent = Intent.createChooser(shareIntent, "Отправить в другое приложение");
                MapActivity gmMyto = (GoogleMapsMytoActivity) ((MenuClickListener) ((ClickHandler) captured2).target).host;
                int shareLabel = GoogleMapsMytoActivity.DEFAULT_VALUE;
                gmMyto.activity.startActivity(chooserIntent);
                return;
            }
            // Kind 9 matches kind 7 for GoogleMapsMytoActivity. The differences are mode 2 for
            // each MapClickListener, kind 8 for the share handler and mode 5 for the
            // DialogClickListener.
            case 9: {
                LinearLayout.LayoutParams contentLP = new LinearLayout.LayoutParams(-1, -2);
                contentLP.setMarginStart((int) UiUtils.dpToPx(16.0f));
                contentLP.topMargin = (int) UiUtils.dpToPx(16.0f);
                contentLP.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                MenuClickListener markerListener = (MenuClickListener) captured2;
                MapActivity gmMyto = (GoogleMapsMytoActivity) markerListener.host;
                int shareLabel = GoogleMapsMytoActivity.DEFAULT_VALUE;
                MapActivity mapActivity = gmMyto.activity;
                CadenceConstraintLayout menuRoot = new CadenceConstraintLayout(mapActivity);
                menuRoot.setBackgroundColorTint(0);
                GoogleMapsMytoActivity gmMyto2 = (GoogleMapsMytoActivity) markerListener.host;
                MapActivity mapActivity2 = gmMyto2.activity;
                CadenceButton menuButton = new CadenceButton(mapActivity2);
                menuButton.setId(View.generateViewId());
                menuButton.setText(gmMyto2.getString(2131886205));
                menuButton.setTextSize(13.0f);
                menuButton.setTextColor(Color.parseColor("#FFFFFF"));
                menuButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(gmMyto2.activity,
                        2131230734, menuButton, 8.0f));
                menuButton.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(menuButton, AppColors.strokeColor, 4.0f);
                menuButton.setCompoundDrawableBounds(0,
                        (int) com.google.android.libraries.places.internal.b_2.b(gmMyto2.activity, 2131165671,
                                menuButton, 0, 24.0f),
                        (int) UiUtils.dpToPx(24.0f));
                menuButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                int menuHeight = (int) UiUtils.dpToPx(39.0f);
                menuRoot.addView(menuButton, new ViewGroup.LayoutParams(-2, menuHeight));
                MapActivity mapActivity3 = gmMyto2.activity;
                DropdownMenu dropdownMenu = new DropdownMenu(mapActivity3, v);
                dropdownMenu.animated = true;
                ButtonStyle go = new ButtonStyle();
                go.text = gmMyto2.getString(2131886936);
                go.icon = AdminApi.loadDrawableResource(gmMyto2.activity, 2131165828);
                go.activated = true;
                dropdownMenu.addItem(go);
                List menuLocationIntents = UiUtils.queryMapsActivities(gmMyto2.activity);
                LatLng point = ((BanMarker) captured).getPosition();
                for (ResolveInfo it : (List<ResolveInfo>) menuLocationIntents) {
                    ButtonStyle item2 = new ButtonStyle();
                    item2.text = it.loadLabel(gmMyto2.activity.getPackageManager());
                    item2.icon = it.loadIcon(gmMyto2.activity.getPackageManager());
                    item2.clickListener = new MapClickListener(this, it, point, 2);
                    dropdownMenu.addItem(item2);
                }
                ButtonStyle share = new ButtonStyle();
                share.text = gmMyto2.getString(2131886484);
                share.icon = AdminApi.loadDrawableResource(gmMyto2.activity, 2131165945);
                // this handler becomes the kind-8 handler's target, which is how kind 8 gets back
                // to the MenuClickListener.
                share.clickListener = new ClickHandler(8, this, point);
                dropdownMenu.addItem(share);
                dropdownMenu.show();
                CadenceLinearLayout menuContent = dropdownMenu.contentLayout;
                menuContent.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0f));
                menuContent.addView(menuRoot, contentLP);
                menuButton.setOnClickListener(new DialogClickListener(dropdownMenu, 5));
                return;
            }
            // Kind 10. Shares a refueling station; extra must be a PlaceDetails with a location,
            // and target a StationSheetBuilder.
            case 10: {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                BasePoint station = (PlaceDetails) captured;
                // The coordinates come from the station's location field. A PlaceDetails without a
                // location fails with a NullPointerException here, before any intent is started.
                String shareText = "Посмотрите какое место я нашел в приложении Waypoint Atlas!\nЕго координаты: "
                        + station.location.latitude + ", " + station.location.longitude
                        + ".\nСкачать приложение можно по ссылке: https://play.google.com/store/apps/details?id=com.example.waypointatlas";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                Intent chooserIntent = Intent.createChooser(shareIntent, "Отправить в другое приложение");
                StationSheetBuilder builder = (StationSheetBuilder) captured2;
                ((GoogleMapsRefuelingActivity) builder.host.target).startActivity(chooserIntent);
                return;
            }
            // Kind 11. target is an ElementLongClickListener whose owner is a TimeSlotPanel, and
            // extra is the DropdownMenu to close. Each slot layout that is a key in slotCache is
            // visited. Cached objects that are ChecklistItems of type 2 are skipped, and each
            // other object triggers setStroke2(0, 0) on that layout.
            case 11: {
                ElementLongClickListener listener = (ElementLongClickListener) captured2;
                Iterator iterator = ((TimeSlotPanel) listener.owner).slotCache.keySet().iterator();
                while (iterator.hasNext()) {
                    TimeSlotPanel timeSlotPanel = (TimeSlotPanel) listener.owner;
                    CadenceLinearLayout slotRoot = (CadenceLinearLayout) iterator.next();
                    for (Object obj : (List) timeSlotPanel.slotCache.get(slotRoot)) {
                        if (obj instanceof ChecklistItem && ((ChecklistItem) obj).type == 2) {
                            ((ViewGroup) ((ViewGroup) slotRoot.getParent()).getChildAt(0)).getChildAt(1);
                            continue;
                        }
                        slotRoot.setStroke2(0, 0);
                    }
                }
                // The cache is cleared only after the loop. Clearing it while the key iterator
                // above is still running would invalidate that iterator.
                TimeSlotPanel panel = (TimeSlotPanel) listener.owner;
                panel.slotCache.clear();
                // dirty is set to false after the cache is cleared, and the toast tells the user
                // that multi-select mode has ended.
                panel.dirty = false;
                Toast.makeText(panel.context,
                        "Вы вышли из режима мультивыбора",
                        Toast.LENGTH_SHORT).show();
                DropdownMenu menu = (DropdownMenu) captured;
                menu.dismiss();
                return;
            }
            // Kind 12. extra is a ChecklistItem, whose state is reset to 0, and target the
            // TimeSlotPanel. Every slot is joined in order into a bracketed list with no comma
            // after the last one. Example: two slots give "[s0,s1]" and no slots give "[]".
            case 12: {
                ChecklistItem ci = (ChecklistItem) captured;
                ci.state = 0;
                StringBuilder builder = new StringBuilder("[");
                TimeSlotPanel slotPanel = (TimeSlotPanel) captured2;
                for (int timeSlot = 0; timeSlot < ((TimeSlot[]) slotPanel.slots).length; timeSlot++) {
                    TimeSlot ts = ((TimeSlot[]) slotPanel.slots)[timeSlot];
                    builder.append(ts.toString());
                    if (timeSlot + 1 != ((TimeSlot[]) slotPanel.slots).length) {
                        builder.append(",");
                    }
                }
                // append returns the same builder, so secondBuilder and builder are one object
                // holding the finished text.
                StringBuilder secondBuilder = builder.append("]");
                Context mContext = slotPanel.context;
                String mTitle = slotPanel.title;
                String valueAt = secondBuilder.toString();
                // The list is sent as the opening_hours field of the point named by the panel's
                // title, with the type car_transporter. The result goes to ShortStringHandler(25).
                AdminApi.updatePoint(new ShortStringHandler(25), mContext, mTitle, "opening_hours", valueAt,
                        "car_transporter");
                return;
            }
            // Kind 13. It repeats kind 4 for GoogleMapsOK, with the keys g_maps_show_points_zoom
            // and g_maps_un_cluster_zoom without a prefix. Its variants are SeekBarListener mode
            // 1, ActionClickListener 7, PageSelectionBinder 1 and MultiTaskHandler 18.
            case 13: {
                SheetState sheetState = SheetState.COLLAPSED_Y;
                BottomSheetView bottomSheetView = (BottomSheetView) captured;
                bottomSheetView.setState(sheetState);
                int i = GoogleMapsOK.DEFAULT_STATE;
                GoogleMapsOK gm = (GoogleMapsOK) captured2;
                MapActivity mapActivity = gm.activity;
                ActionDialog dialog = new ActionDialog(mapActivity);
                MapActivity mapActivity2 = gm.activity;
                CadenceLinearLayout root = new CadenceLinearLayout(mapActivity2);
                root.setId(View.generateViewId());
                root.setOrientation(1);
                root.setBackgroundColorTint(AppColors.tintColor);
                ArrayList specs = new ArrayList<>();
                String showPoints = gm.getString(2131886764);
                specs.add(new ItemSpec(showPoints, "g_maps_show_points_zoom", 8.0f));
                String unCluster = gm.getString(2131886763);
                specs.add(new ItemSpec(unCluster, "g_maps_un_cluster_zoom", 9.0f));
                ArrayList tabs = new ArrayList<>();
                // As in kind 4, the position is taken before the first page zooms the map, and the
                // close listener gets it.
                CameraPosition mapPosition = gm.googleMap.p();
                for (int i3 = 0; i3 < specs.size(); i3++) {
                    ItemSpec itemSpec = (ItemSpec) specs.get(i3);
                    SharedPreferences prefs = gm.prefs;
                    String key = itemSpec.subtitle;
                    float defaultZoom = itemSpec.scale;
                    float preference = prefs.getFloat(key, defaultZoom);
                    MapActivity mapActivity3 = gm.activity;
                    CadenceButton zoomButton = new CadenceButton(mapActivity3);
                    zoomButton.setText(gm.getString(2131886304));
                    zoomButton.setTextColor(AppColors.titleColor);
                    zoomButton.setTextSize(15.0f);
                    zoomButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.u(gm.activity,
                            2131230736, zoomButton, 8388627, 16.0f));
                    zoomButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(15.0f));
                    zoomButton.setBackgroundColorTint(AppColors.buttonColor);
                    if (preference != defaultZoom) {
                        zoomButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(gm.activity, 2131166027), 0);
                    } else {
                        zoomButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(gm.activity, 2131166028), 0);
                    }
                    zoomButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(25.0f), (int) UiUtils.dpToPx(25.0f));
                    LinearLayout.LayoutParams zoomButtonLP = new LinearLayout.LayoutParams(-2, -2);
                    zoomButtonLP.setMarginStart((int) UiUtils.dpToPx(16.0f));
                    zoomButtonLP.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                    zoomButtonLP.topMargin = (int) UiUtils.dpToPx(11.0f);
                    MapActivity mapActivity4 = gm.activity;
                    CadenceLinearLayout tabRoot = new CadenceLinearLayout(mapActivity4);
                    tabRoot.setOrientation(1);
                    tabRoot.setBackgroundColorTint(0);
                    MapActivity mapActivity5 = gm.activity;
                    TextView tabLabel = new CadenceTextView(mapActivity5);
                    tabLabel.setText(itemSpec.title);
                    tabLabel.setTextColor(AppColors.titleColor);
                    tabLabel.setTextSize(15.0f);
                    tabLabel.setTypeface(FontLoader.getFont(gm.activity, 2131230736));
                    ViewGroup.LayoutParams tabLabelLP = new ViewGroup.LayoutParams(-1, -2);
                    LinearLayout.LayoutParams tabLabelLP2 = new LinearLayout.LayoutParams(tabLabelLP);
                    tabLabelLP2.topMargin = (int) UiUtils.dpToPx(22.0f);
                    MapActivity mapActivity6 = gm.activity;
                    CadenceConstraintLayout tabContent = new CadenceConstraintLayout(mapActivity6);
                    tabContent.setBackgroundColorTint(0);
                    MapActivity mapActivity7 = gm.activity;
                    CadenceTextView zoomValueText = new CadenceTextView(mapActivity7);
                    zoomValueText.setId(View.generateViewId());
                    zoomValueText.setTextColor(AppColors.strokeColor);
                    zoomValueText.setTextSize(16.0f);
                    zoomValueText.setTypeface(FontLoader.getFont(gm.activity, 2131230734));
                    MapActivity mapActivity8 = gm.activity;
                    SeekBar seekBar = new SeekBar(mapActivity8);
                    seekBar.setId(View.generateViewId());
                    seekBar.setTag(itemSpec.subtitle);
                    seekBar.setProgress((int) (5.0f * preference));
                    zoomValueText.setText("" + (int) preference);
                    if (i3 == 0) {
                        yb map = gm.googleMap;
                        LatLng latLng = map.p().target;
                        Checks.checkNotNull(latLng, "location must not be null.");
                        map.k(CameraUpdates.newCameraPosition(new CameraPosition(latLng, preference, 0.0f, 0.0f)),
                                100, null);
                    }
                    seekBar.incrementProgressBy(5);
                    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, zoomValueText, itemSpec, zoomButton, 1));
                    zoomButton.setOnClickListener(
                            new app.ui.ActionClickListener(this, itemSpec, zoomButton, seekBar, zoomValueText, 7));
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
                    tabContent.addView(zoomValueText, layoutParams);
                    tabContent.addView(seekBar, new ViewGroup.LayoutParams(0, -2));
                    ConstraintSetBuilder contentConstraints = new ConstraintSetBuilder();
                    contentConstraints.clone(tabContent);
                    contentConstraints.connect(zoomValueText.getId(), 7, 0, 7, (int) UiUtils.dpToPx(16.0f));
                    contentConstraints.connect(seekBar.getId(), 6, 0, 6);
                    contentConstraints.connect(seekBar.getId(), 7, zoomValueText.getId(), 6,
                            (int) UiUtils.dpToPx(16.0f));
                    contentConstraints.applyTo(tabContent);
                    int textViewHeight = (int) UiUtils.dpToPx(45.0f);
                    tabRoot.addView(zoomButton, new ViewGroup.LayoutParams(-1, textViewHeight));
                    tabRoot.addView(tabLabel, zoomButtonLP);
                    tabRoot.addView(tabContent, tabLabelLP2);
                    tabRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    tabs.add(tabRoot);
                }
                MapActivity mapActivity9 = gm.activity;
                ViewPager2 viewPager = new ViewPager2(mapActivity9);
                MapActivity mapActivity10 = gm.activity;
                viewPager.setAdapter(new ItemAdapter(mapActivity10, tabs));
                int dividerHeight = (int) UiUtils.dpToPx(1.0f);
                LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(-1, dividerHeight);
                dividerLP.topMargin = (int) UiUtils.dpToPx(11.0f);
                MapActivity mapActivity11 = gm.activity;
                CadenceView divider = new CadenceView(mapActivity11);
                divider.setBackgroundColorTint(AppColors.linkColor);
                MapActivity mapActivity13 = gm.activity;
                CadenceConstraintLayout buttonsRow = new CadenceConstraintLayout(mapActivity13);
                buttonsRow.setBackgroundColorTint(0);
                MapActivity mapActivity14 = gm.activity;
                CadenceButton closeButton = new CadenceButton(mapActivity14);
                closeButton.setId(View.generateViewId());
                closeButton.setText(gm.getString(2131886310));
                int strokeColor = AppColors.strokeColor;
                closeButton.setTextColor(strokeColor);
                closeButton.setTextSize(15.0f);
                closeButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(gm.activity,
                        2131230736, closeButton, 15.5f));
                MapActivity mapActivity17 = gm.activity;
                CadenceButton doneButton = new CadenceButton(mapActivity17);
                doneButton.setId(View.generateViewId());
                doneButton.setText(gm.getString(2131886575));
                doneButton.setTextColor(strokeColor);
                doneButton.setTextSize(15.0f);
                doneButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(gm.activity,
                        2131230736, doneButton, 15.5f));
                buttonsRow.addView(closeButton, new ViewGroup.LayoutParams(-2, -1));
                ConstraintSetBuilder btnConstraints = ConstraintHelper.addViewAndClone(buttonsRow, doneButton,
                        new ViewGroup.LayoutParams(-2, -1), buttonsRow);
                btnConstraints.connect(doneButton.getId(), 7, 0, 7);
                btnConstraints.applyTo(buttonsRow);
                viewPager.registerOnPageChangeCallback(new PageSelectionBinder(this, closeButton, dialog, doneButton, viewPager, 1));
                viewPager.setUserInputEnabled(false);
                root.addView(viewPager, new ViewGroup.LayoutParams(-1, -2));
                root.addView(divider, dividerLP);
                int buttonsRowHeight = (int) UiUtils.dpToPx(45.0f);
                root.addView(buttonsRow, new ViewGroup.LayoutParams(-1, buttonsRowHeight));
                dialog.setContentView(root);
                dialog.persistent = true;
                // MultiTaskHandler 18 receives the camera position saved before the loop, matching
                // handler 13 in kind 4.
                dialog.setOnCloseDialogListener(new MultiTaskHandler(18, this, mapPosition));
                dialog.buildLayout();
                dialog.setBackgroundColorTint(0);
                ConstraintSetBuilder dialogConstraints = new ConstraintSetBuilder();
                dialogConstraints.clone(dialog);
                dialogConstraints.clear(root.getId(), 3);
                dialogConstraints.applyTo(dialog);
                return;
            }
            // Kind 14. Same package rule as kind 3, but the point comes from
            // MapClickListener.extra and the activity from its app.map.listeners.MapInfoSheet owner.
            case 14: {
                ResolveInfo resolveInfo = (ResolveInfo) captured;
                boolean equals = resolveInfo.activityInfo.packageName.equals("com.google.android.apps.maps");
                MapClickListener listener = (MapClickListener) captured2;
                Intent intent;
                if (equals) {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:?q=")
                            .append(((LatLng) listener.extra).latitude).append(","),
                            ((LatLng) listener.extra).longitude);
                    intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.google.android.apps.maps");
                } else {
                    Uri uri = com.google.android.libraries.places.internal.b_2.g(new StringBuilder("geo:")
                            .append(((LatLng) listener.extra).latitude).append(","),
                            ((LatLng) listener.extra).longitude);
                    intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                }
                ((app.map.listeners.MapInfoSheet) listener.owner).mapActivity.startActivity(intent);
                return;
            }
            case 15:
                showTransportOptions(v);
                return;

            // Kind 16. target is an app.ui.ActionClickListener whose owner and secondary are
            // MapSheetClickListeners, and extra is a BanMarker. The pending flag is cleared and
            // the anchor button is given the secondary listener and tintColor. The marker is
            // removed from the map last.
            case 16: {
                app.ui.ActionClickListener listener = (app.ui.ActionClickListener) captured2;
                MapSheetClickListener owner = (MapSheetClickListener) listener.owner;
                owner.pendingUpdate = false;
                MapSheetClickListener secondary = (MapSheetClickListener) listener.secondary;
                owner.anchorButton.setOnClickListener(secondary);
                ((MapSheetClickListener) listener.owner).anchorButton.setBackgroundColorTint(AppColors.tintColor);
                BanMarker marker = (BanMarker) captured;
                marker.remove();
                return;
            }
            // Kind 17. target is a ClickDispatcher whose target is the list of chosen regions, and
            // extra the Region. The button's clicked flag decides the action: when set the region
            // is removed, otherwise it is added.
            case 17: {
                boolean isClicked = ((CadenceButton) v).clicked;
                Region region = (Region) captured;
                ClickDispatcher dispatcher = (ClickDispatcher) captured2;
                if (isClicked) {
                    ((ArrayList) dispatcher.target).remove(region);
                } else {
                    ((ArrayList) dispatcher.target).add(region);
                }
                return;
            }
            case 18:
                sendCarTransporterRequest(v);
                return;

            case 19:
                showConfirmDialog(v);
                return;

            case 20:
                showEditDialog(v);
                return;

            case 21:
                openMapsApp(v);
                return;

            case 22:
                dismissAndClickButton(v);
                return;

            case 23:
                openNavigationApp(v);
                return;

            case 24:
                dismissAndClickSecondButton(v);
                return;

            case 25:
                dismissAndClickThirdButton(v);
                return;

            case 26:
                dismissAndForwardClick(v);
                return;

            // Every kind without a case comes here. target must be a LocationItemBuilder. The menu
            // has an activated header, then fly-to, show reviews, share and copy items. A
            // moderation item is appended only for config roles 1 and 2.
            default: {
                ItemBuilder item = (LocationItemBuilder) captured2;
                Context m = item.context;
                DropdownMenu menu = new DropdownMenu(m, v);
                ButtonStyle openMapsItem = new ButtonStyle();
                Context m1 = item.context;
                openMapsItem.text = m1.getString(2131886109);
                openMapsItem.icon = AdminApi.loadDrawableResource(m1, 2131166015);
                openMapsItem.activated = true;
                ButtonStyle flyToItem = ConstraintHelper.addAndNext(menu, openMapsItem);
                flyToItem.text = m1.getString(2131886936);
                flyToItem.icon = AdminApi.loadDrawableResource(m1, 2131165828);
                // ActionButtonClickListener mode 0 handles fly-to and mode 1 handles share. Both
                // get the menu and the clicked view.
                flyToItem.clickListener = new ActionButtonClickListener(this, menu, v, 0);
                menu.addItem(flyToItem);
                // mutate() gives this drawable its own state, so the gray tint does not spread to
                // other users of the same resource. The same tinted drawable is also passed to the
                // ClickDispatcher.
                Drawable ratingIcon = AdminApi.loadDrawableResource(m1, 2131165813).mutate();
                ratingIcon.setTint(Color.parseColor("#A2A6B3"));
                ButtonStyle showReviewsItem = new ButtonStyle();
                showReviewsItem.text = m1.getString(2131886783);
                showReviewsItem.icon = ratingIcon;
                showReviewsItem.clickListener = new ClickDispatcher(this, menu, v, ratingIcon, 20);
                ButtonStyle shareMarkerLocationReviewItem = ConstraintHelper.addAndNext(menu, showReviewsItem);
                shareMarkerLocationReviewItem.text = m1.getString(2131886784);
                shareMarkerLocationReviewItem.icon = AdminApi.loadDrawableResource(m1, 2131165724);
                shareMarkerLocationReviewItem.clickListener = new ActionButtonClickListener(this, menu, v, 1);
                ButtonStyle copyMarkerLocationReviewItem = ConstraintHelper.addAndNext(menu,
                        shareMarkerLocationReviewItem);
                copyMarkerLocationReviewItem.text = m1.getString(2131886170);
                copyMarkerLocationReviewItem.icon = AdminApi.loadDrawableResource(m1, 2131165844);
                // Only the copy item's icon gets accentColor. Its click goes to
                // ClickActionListener with mode 5.
                copyMarkerLocationReviewItem.iconTint = ColorStateList.valueOf(AppColors.accentColor);
                copyMarkerLocationReviewItem.clickListener = new ClickActionListener(this, 5);
                menu.addItem(copyMarkerLocationReviewItem);
                byte role = MainActivityOK.config.role;
                // role is a byte read from the shared MainActivityOK.config when the menu opens.
                // Any role other than 1 or 2 gets no moderation item.
                if (role == 1 || role == 2) {
                    ButtonStyle reports = new ButtonStyle();
                    reports.text = "Модерация";
                    reports.icon = AdminApi.loadDrawableResource(m1, 2131166015);
                    // The new kind-26 handler takes this handler as target and the menu as extra,
                    // so dismissAndForwardClick can close the menu and reach this handler's
                    // LocationItemBuilder.
                    reports.clickListener = new ClickHandler(26, this, menu);
                    menu.addItem(reports);
                }
                menu.show();
                return;
            }
        }
    }

    /**
     * Builds a kind-2 handler that starts an intent. The arguments go into the fields in reverse
     * order: the Context into extra and the Intent into target, matching the casts in case 2.
     */
    public ClickHandler(Context context, Intent intent) {
        kind = 2;
        extra = context;
        target = intent;
    }
}
