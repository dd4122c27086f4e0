/*
 * Shows or hides an add-point form in a map bottom sheet, toggling each time the expand button is
 * clicked. While the expand button is not marked clicked, a click fires the sibling button and
 * styles the expand button as active. It then appends two scroll rows, dividers, a hint row, a
 * large selected-category button and a description box to contentLayout, and an add button to
 * footerLayout. A one-element short array made for each expansion is handed to every
 * addActionButton call and to the add button's ActionClickListener, so all of them read and write
 * the same slot. The next click restores the button style and removes those views again, and mode
 * only decides which host class both nearly identical branches build against.
 */
package app.maps;

import app.admin.AdminApi;
import app.admin.LatLngConsumer;
import app.cadence.ActionClickListener;
import app.cadence.ResultDispatcher;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.mapsheet.LayoutReadyListener;
import app.mapsheet.MapActivity;
import app.ui2.AppColors;
import app.utils.ViewDragCallback;
import app.layout.ConstraintHelper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * Holds only the views and values handed over at construction; every view is built inside onClick.
 * Whether the form is open is kept in expandButton.clicked and in the children of contentLayout
 * and footerLayout, not in a field of this object, so another path that changes those views
 * changes what the next click does.
 */
public final class AddPointFormClickListener implements View.OnClickListener {
    /**
     * Layout params for the add button that the expand path appends to footerLayout; the caller
     * owns them and they are reused on every expansion.
     */
    public final LinearLayout.LayoutParams buttonParams;
    public final CadenceButton expandButton;
    public final BottomSheetView bottomSheet;
    public final CadenceLinearLayout footerLayout;
    /**
     * Clicked programmatically just before the form opens, so its click handling runs before any
     * form view is added.
     */
    public final CadenceButton siblingButton;
    public final LatLng location;
    public final CadenceLinearLayout contentLayout;
    public final CadenceScrollView scrollView;
    /**
     * Zero selects the branch that casts host to MapInfoSheet; any other value selects the branch
     * that casts it to app.map.listeners.MapInfoSheet.
     */
    public final int mode;
    /**
     * Declared as LatLngConsumer but cast to a concrete sheet class in onClick; a host of the
     * wrong class for the mode throws ClassCastException on the first click that opens the form.
     */
    public final LatLngConsumer host;

    /**
     * Stores its arguments without checks, so a null argument shows up only when onClick first
     * uses that reference.
     */
    public AddPointFormClickListener(LatLngConsumer latLngConsumer, CadenceButton cadenceButton, CadenceLinearLayout cadenceLinearLayout, CadenceLinearLayout cadenceLinearLayout2, CadenceButton cadenceButton2, LatLng latLng, BottomSheetView bottomSheetView, LinearLayout.LayoutParams layoutParams, CadenceScrollView cadenceScrollView, int i) {
        this.mode = i;
        this.host = latLngConsumer;
        this.expandButton = cadenceButton;
        this.contentLayout = cadenceLinearLayout;
        this.footerLayout = cadenceLinearLayout2;
        this.siblingButton = cadenceButton2;
        this.location = latLng;
        this.bottomSheet = bottomSheetView;
        this.buttonParams = layoutParams;
        this.scrollView = cadenceScrollView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode 0 builds the form for the free version's sheet, any other mode for the paid version's sheet
        if (this.mode == 0) {
            final CadenceButton cadenceButton = this.expandButton;
            // A set clicked flag means the form is open, so this click closes it and returns
            // before anything is built.
            if (cadenceButton.clicked) {
                cadenceButton.setClicked(false);
                int i = AppColors.buttonColor;
                cadenceButton.animateBackgroundColor(i);
                cadenceButton.setStrokeWidthAndColor(0, i);
                // Keeps only child 0 of contentLayout and removes every later child, which is
                // where the expand path appended its seven views. For example, with 8 children the
                // call removes 7 views starting at index 1; with a single child the count is 0 and
                // nothing is removed.
                this.contentLayout.removeViews(1, this.contentLayout.getChildCount() - 1);
                // Removes the footer child at index 1, which is where the add button lands when
                // the footer held exactly one child before the form opened.
                this.footerLayout.removeViewAt(1);
                return;
            }
            // The sibling click comes before this button is marked clicked and before any view is
            // added, so that click's own handling sees the sheet as it was before this form
            // opened.
            this.siblingButton.performProgrammaticClick(true);
            // Marked clicked before the form is built, so the next click on this button takes the
            // closing path above.
            cadenceButton.setClicked(true);
            int i2 = AppColors.tintColor;
            cadenceButton.animateBackgroundColor(i2);
            int i3 = AppColors.accentColor;
            cadenceButton.animateStrokeColor(i3);
            cadenceButton.setStrokeWidth((int) UiUtils.dpToPx(2.0f));
            // A one-slot array instead of a local short, because the listeners created below hold
            // a reference to it; any of them can write the slot and the others read the new value.
            // It starts at -32768, the smallest short.
            final short[] sArr = {-32768};
            // Full width with wrap-content height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT),
            // used for the hint row, the big category button and the description box.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = (int) UiUtils.dpToPx(8.0f);
            // Full width at a fixed 70dp height, shared by the two scroll rows; every params
            // object here carries an 8dp top margin.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(70.0f));
            layoutParams2.topMargin = (int) UiUtils.dpToPx(8.0f);
            // Full width at 50dp height for the description field inside its box.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(50.0f));
            layoutParams3.topMargin = (int) UiUtils.dpToPx(8.0f);
            // Cast of the host for the mode-0 branch; its activity field is the source of the
            // context for every view built below.
            final MapInfoSheet mapInfoSheet = (MapInfoSheet) this.host;
            final MapActivity mapActivity = mapInfoSheet.activity;
            final int i4 = GoogleMapsCarTransporter.INITIAL_VALUE;
            MapActivity mapActivity2 = mapActivity.activity;
            CadenceConstraintLayout cadenceConstraintLayout = new CadenceConstraintLayout(mapActivity2);
            cadenceConstraintLayout.setBackgroundColorTint(0);
            ShadowLayout shadowLayout = new ShadowLayout(mapActivity2);
            // Ids are generated before any constraint is set because the constraint builder refers
            // to views only by id, and a view without an id cannot be targeted.
            shadowLayout.setId(View.generateViewId());
            shadowLayout.setShadowDy(UiUtils.dpToPx(2.0f));
            shadowLayout.setShadowBlur(UiUtils.dpToPx(4.0f));
            // The first byte of this ARGB colour is 0x80, 128 of 255, so the icon's shadow is
            // about half transparent.
            shadowLayout.setShadowColor(Color.parseColor("#80465CC7"));
            CadenceConstraintLayout cadenceConstraintLayout2 = new CadenceConstraintLayout(mapActivity2);
            cadenceConstraintLayout2.setBackgroundColorTint(i2);
            // Gives the 40dp icon box a corner radius of 90dp.
            cadenceConstraintLayout2.setCornersRadius(UiUtils.dpToPx(90.0f));
            ImageView imageView = new ImageView(mapActivity2);
            imageView.setId(View.generateViewId());
            imageView.setImageDrawable(AdminApi.loadDrawableResource(mapActivity2, R.drawable.icon_map_car));
            ImageView imageView2 = new ImageView(mapActivity2);
            imageView2.setId(View.generateViewId());
            imageView2.setImageDrawable(AdminApi.loadDrawableResource(mapActivity2, R.drawable.check_green_circle));
            // The car icon is sized 24 by 30dp and the check mark 10 by 10dp; the check is added
            // second, so it is drawn over the car where the two overlap.
            cadenceConstraintLayout2.addView(imageView, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(30.0f)));
            cadenceConstraintLayout2.addView(imageView2, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(10.0f), (int) UiUtils.dpToPx(10.0f)));
            ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
            constraintSetBuilder.clone(cadenceConstraintLayout2);
            // connectAndGetId receives the image and the builder, and the id it returns is
            // connected again on two more sides. Each of these lines therefore sets two
            // constraints on one image against the parent id 0.
            constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(imageView, constraintSetBuilder, 6, 0, 6), 3, 0, 3);
            constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(imageView, constraintSetBuilder, 7, 0, 7), 4, 0, 4);
            // Same pattern for the check image, with a 1dp margin on its last connection.
            constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(imageView2, constraintSetBuilder, 7, 0, 7), 4, 0, 4, (int) UiUtils.dpToPx(1.0f));
            // Constraints take effect only when applyTo runs, so it has to come after every
            // connect on this builder.
            constraintSetBuilder.applyTo(cadenceConstraintLayout2);
            // The rounded icon box is fixed at 40 by 40dp inside its shadow wrapper.
            shadowLayout.addView(cadenceConstraintLayout2, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(40.0f), (int) UiUtils.dpToPx(40.0f)));
            ShadowLayout shadowLayout2 = new ShadowLayout(mapActivity2);
            shadowLayout2.setId(View.generateViewId());
            shadowLayout2.setShadowDy(UiUtils.dpToPx(2.0f));
            shadowLayout2.setShadowBlur(UiUtils.dpToPx(4.0f));
            int i9 = AppColors.dividerColor;
            shadowLayout2.setShadowColor(i9);
            float dpToPx = UiUtils.dpToPx(15.0f);
            int dpToPx2 = (int) UiUtils.dpToPx(4.0f);
            CadenceTextView cadenceTextView = new CadenceTextView(mapActivity2);
            cadenceTextView.setBackgroundColorTint(i2);
            // GradientDrawable reads corner radii as four x/y pairs: top-left, top-right,
            // bottom-right, bottom-left. Six 15dp values followed by two zeros round three corners
            // and leave the bottom-left corner square, next to the icon.
            float[] fArr = {dpToPx, dpToPx, dpToPx, dpToPx, dpToPx, dpToPx, 0.0f, 0.0f};
            GradientDrawable gradientDrawable = cadenceTextView.background;
            gradientDrawable.setCornerRadii(fArr);
            // The hint text shown beside the icon; the other branch sets the same string.
            cadenceTextView.setText("Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку чтобы повысить шансы на её добавление");
            cadenceTextView.setTextColor(AppColors.linkColor);
            cadenceTextView.setTextSize(12.0f);
            cadenceTextView.setTypeface(FontLoader.getFont(mapActivity2, R.font.cabin_bold));
            // The 4dp padding is applied equally on all four sides.
            cadenceTextView.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
            shadowLayout2.addView(cadenceTextView);
            // Add order matters: the icon wrapper becomes child 0 and the hint wrapper child 1,
            // and the lookup below depends on that index.
            cadenceConstraintLayout.addView(shadowLayout);
            // Width 0 leaves the hint bubble's width to its start and end connections, so it fills
            // the space between the icon and the right edge.
            cadenceConstraintLayout.addView(shadowLayout2, new ViewGroup.LayoutParams(0, -2));
            ConstraintSetBuilder constraintSetBuilder2 = new ConstraintSetBuilder();
            constraintSetBuilder2.clone(cadenceConstraintLayout);
            // The icon wrapper is pulled 2dp up and 4dp toward the start with negative margins.
            // The hint bubble starts 12dp after the icon and ends 4dp from the parent's end.
            constraintSetBuilder2.connect(shadowLayout.getId(), 3, 0, 3, (int) UiUtils.dpToPx(-2.0f));
            constraintSetBuilder2.connect(shadowLayout.getId(), 6, 0, 6, (int) UiUtils.dpToPx(-4.0f));
            constraintSetBuilder2.connect(shadowLayout2.getId(), 6, shadowLayout.getId(), 7, (int) UiUtils.dpToPx(12.0f));
            constraintSetBuilder2.connect(shadowLayout2.getId(), 7, 0, 7, (int) UiUtils.dpToPx(4.0f));
            constraintSetBuilder2.applyTo(cadenceConstraintLayout);
            // Reads back the hint text view by position: child 1 is shadowLayout2 and its child 0
            // is cadenceTextView, so this is the same object. If the add order above changed, the
            // casts would fail or pick the wrong view.
            ViewGroup viewGroup = (ViewGroup) cadenceConstraintLayout.getChildAt(1);
            final CadenceTextView cadenceTextView2 = (CadenceTextView) viewGroup.getChildAt(0);
            MapActivity mapActivity3 = mapInfoSheet.activity;
            ShadowLayout shadowLayout3 = new ShadowLayout(mapActivity3.activity);
            shadowLayout3.setShadowBlur(UiUtils.dpToPx(4.0f));
            shadowLayout3.setShadowDy(UiUtils.dpToPx(2.0f));
            shadowLayout3.setShadowColor(i9);
            // The first scroll row wraps a shadowed horizontal list with an 8dp gap; the nesting
            // is finished only after the buttons are added.
            final CadenceHorizontalScrollView cadenceHorizontalScrollView = new CadenceHorizontalScrollView(mapActivity3.activity);
            cadenceHorizontalScrollView.setBackground(new ColorDrawable(0));
            final CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(mapActivity3.activity);
            cadenceLinearLayout.setBackgroundColorTint(0);
            cadenceLinearLayout.setOrientation(0);
            cadenceLinearLayout.setDividerSize((int) UiUtils.dpToPx(8.0f), 0);
            cadenceLinearLayout.setShowDividers(2);
            // The second scroll row is a plain HorizontalScrollView around its own list with a
            // 16dp gap.
            final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mapActivity3.activity);
            final CadenceLinearLayout cadenceLinearLayout2 = new CadenceLinearLayout(mapActivity3.activity);
            cadenceLinearLayout2.setOrientation(0);
            cadenceLinearLayout2.setDividerSize((int) UiUtils.dpToPx(16.0f), 0);
            cadenceLinearLayout2.setShowDividers(2);
            // One large button is shared by every category call below, and it is added to the form
            // further down.
            final CadenceButton cadenceButton2 = new CadenceButton(mapActivity3.activity);
            // Each call gets its label, both lists, the shared big button, the hint text view, the
            // shared selection slot and its own array of short codes. Only the first call passes
            // true.
            MapInfoSheet.addActionButton(mapInfoSheet, "Паркинг", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, true, sArr, new short[]{1, 2, 3, 4, 5, 6, 7});
            MapInfoSheet.addActionButton(mapInfoSheet, "Супермаркет", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{10, 11, 12, 13, 14});
            MapInfoSheet.addActionButton(mapInfoSheet, "Отдых", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{31, 32, 33, 34, 35});
            MapInfoSheet.addActionButton(mapInfoSheet, "Сервисы", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{41, 42, 43});
            MapInfoSheet.addActionButton(mapInfoSheet, "Быт водителя", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{21, 22, 23, 24});
            MapInfoSheet.addActionButton(mapInfoSheet, "Информеры", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{51, 52, 53, 54, 55, 56, 80, 81});
            MapInfoSheet.addActionButton(mapInfoSheet, "Работа", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{61, 63});
            MapInfoSheet.addActionButton(mapInfoSheet, "Бус", cadenceLinearLayout2, cadenceLinearLayout, cadenceButton2, cadenceTextView2, false, sArr, new short[]{72, 71, 73, 74});
            // The views are nested only after the buttons exist: the scroll view holds the shadow
            // wrapper at wrap size, the wrapper holds the first list at full width, and the plain
            // scroll view holds the second list.
            cadenceHorizontalScrollView.addView(shadowLayout3, new ViewGroup.LayoutParams(-2, -2));
            shadowLayout3.addView(cadenceLinearLayout, new ViewGroup.LayoutParams(-1, -2));
            horizontalScrollView.addView(cadenceLinearLayout2, new ViewGroup.LayoutParams(-1, -1));
            // Reads the slot after all eight addActionButton calls, so the text and colour reflect
            // any value those calls stored; otherwise they come from the starting -32768.
            cadenceButton2.setText(android.support.v4.media.session.PointsApi.categoryName(sArr[0]));
            cadenceButton2.setTextColor(android.support.v4.media.session.PointsApi.categoryColor(sArr[0]));
            cadenceButton2.setTextSize(22.0f);
            // 8388627 is Gravity.START with Gravity.CENTER_VERTICAL (0x800013), so the label sits
            // at the start, centred vertically, with 16dp of start padding.
            cadenceButton2.setGravity(8388627);
            cadenceButton2.setPadding((int) UiUtils.dpToPx(16.0f), 0, 0, 0);
            cadenceButton2.setPaddingVertical((int) UiUtils.dpToPx(2.0f));
            cadenceButton2.setBackgroundColorTint(i2);
            cadenceButton2.setCornersRadius(UiUtils.dpToPx(13.0f));
            cadenceButton2.setMinHeight((int) UiUtils.dpToPx(50.0f));
            // The dispatcher gets this listener and the big button, so whatever loadEnabledPoints
            // passes back reaches that button.
            ViewDragCallback.loadEnabledPoints(mapActivity3.activity, new ResultDispatcher(13, this, cadenceButton2));
            final CadenceLinearLayout cadenceLinearLayout3 = new CadenceLinearLayout(mapActivity3.activity);
            cadenceLinearLayout3.setOrientation(1);
            cadenceLinearLayout3.setDividerSize((int) UiUtils.dpToPx(4.0f), 0);
            cadenceLinearLayout3.setShowDividers(2);
            cadenceLinearLayout3.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
            cadenceLinearLayout3.setPaddingVertical((int) UiUtils.dpToPx(4.0f));
            cadenceLinearLayout3.setBackgroundColorTint(AppColors.buttonColor);
            cadenceLinearLayout3.setCornersRadius(UiUtils.dpToPx(10.0f));
            final CadenceEditText2 cadenceEditText2 = new CadenceEditText2(mapActivity3.activity);
            cadenceEditText2.setHint("Описание");
            // Limits the description to 300 characters.
            cadenceEditText2.setMaxLength(300);
            cadenceLinearLayout3.addView(cadenceEditText2, layoutParams3);
            // The seven children are appended in display order after child 0, and they are exactly
            // the views the closing path removes with removeViews.
            CadenceLinearLayout cadenceLinearLayout4 = this.contentLayout;
            cadenceLinearLayout4.addView(cadenceHorizontalScrollView, layoutParams2);
            cadenceLinearLayout4.addView(MapInfoSheet.createDivider(mapInfoSheet, mapActivity3.activity));
            cadenceLinearLayout4.addView(horizontalScrollView, layoutParams2);
            cadenceLinearLayout4.addView(MapInfoSheet.createDivider(mapInfoSheet, mapActivity3.activity));
            cadenceLinearLayout4.addView(cadenceConstraintLayout, layoutParams);
            cadenceLinearLayout4.addView(cadenceButton2, layoutParams);
            cadenceLinearLayout4.addView(cadenceLinearLayout3, layoutParams);
            // The add button is placed in the footer, not in contentLayout; its text colour is the
            // same accent colour used for the expand button's stroke.
            final CadenceButton cadenceButton3 = new CadenceButton(mapActivity3.activity);
            cadenceButton3.setText("Добавить");
            cadenceButton3.setTextSize(17.0f);
            cadenceButton3.setTextColor(i3);
            cadenceButton3.setTypeface(Typeface.DEFAULT_BOLD);
            // Gravity 17 is Gravity.CENTER.
            cadenceButton3.setGravity(17);
            // The listener receives the same selection slot the category buttons share and the
            // description field, so it reads whatever selection and text exist at click time.
            cadenceButton3.setOnClickListener(new ActionClickListener(this, sArr, cadenceEditText2, 29));
            // Appended last in the footer, which is the index 1 the closing path removes.
            this.footerLayout.addView(cadenceButton3, this.buttonParams);
            // Registered only after all views are added, so the first layout pass it observes
            // already contains the form; it receives this listener and the description field.
            this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, cadenceEditText2, 3));
            return;
        }
        // The same toggle as the mode-0 branch, built against app.map.listeners.MapInfoSheet.
        // Beyond the host class, only the ResultDispatcher and LayoutReadyListener codes differ,
        // so any change to the form has to be made in both branches.
        CadenceButton cadenceButton4 = this.expandButton;
        if (cadenceButton4.clicked) {
            cadenceButton4.setClicked(false);
            int i12 = AppColors.buttonColor;
            cadenceButton4.animateBackgroundColor(i12);
            cadenceButton4.setStrokeWidthAndColor(0, i12);
            // Same removal rule as the mode-0 branch: every contentLayout child after index 0,
            // then footer index 1.
            this.contentLayout.removeViews(1, this.contentLayout.getChildCount() - 1);
            this.footerLayout.removeViewAt(1);
            return;
        }
        this.siblingButton.performProgrammaticClick(true);
        cadenceButton4.setClicked(true);
        int i13 = AppColors.tintColor;
        cadenceButton4.animateBackgroundColor(i13);
        int i14 = AppColors.accentColor;
        cadenceButton4.animateStrokeColor(i14);
        cadenceButton4.setStrokeWidth((int) UiUtils.dpToPx(2.0f));
        // This branch's own shared selection slot, with the same role and starting value as in the
        // mode-0 branch.
        final short[] sArr2 = {-32768};
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.topMargin = (int) UiUtils.dpToPx(8.0f);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(70.0f));
        layoutParams5.topMargin = (int) UiUtils.dpToPx(8.0f);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(50.0f));
        layoutParams6.topMargin = (int) UiUtils.dpToPx(8.0f);
        // This host class exposes its activity as mapActivity rather than activity.
        final app.map.listeners.MapInfoSheet mapInfoSheet2 = (app.map.listeners.MapInfoSheet) this.host;
        final MapActivity mapActivity4 = mapInfoSheet2.mapActivity;
        final int i15 = GoogleMapsOK.DEFAULT_STATE;
        MapActivity mapActivity5 = mapActivity4.activity;
        CadenceConstraintLayout cadenceConstraintLayout3 = new CadenceConstraintLayout(mapActivity5);
        cadenceConstraintLayout3.setBackgroundColorTint(0);
        ShadowLayout shadowLayout4 = new ShadowLayout(mapActivity5);
        shadowLayout4.setId(View.generateViewId());
        shadowLayout4.setShadowDy(UiUtils.dpToPx(2.0f));
        shadowLayout4.setShadowBlur(UiUtils.dpToPx(4.0f));
        shadowLayout4.setShadowColor(Color.parseColor("#80465CC7"));
        CadenceConstraintLayout cadenceConstraintLayout4 = new CadenceConstraintLayout(mapActivity5);
        cadenceConstraintLayout4.setBackgroundColorTint(i13);
        cadenceConstraintLayout4.setCornersRadius(UiUtils.dpToPx(90.0f));
        ImageView imageView3 = new ImageView(mapActivity5);
        imageView3.setId(View.generateViewId());
        imageView3.setImageDrawable(AdminApi.loadDrawableResource(mapActivity5, R.drawable.icon_map_car));
        ImageView imageView4 = new ImageView(mapActivity5);
        imageView4.setId(View.generateViewId());
        imageView4.setImageDrawable(AdminApi.loadDrawableResource(mapActivity5, R.drawable.check_green_circle));
        cadenceConstraintLayout4.addView(imageView3, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(30.0f)));
        cadenceConstraintLayout4.addView(imageView4, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(10.0f), (int) UiUtils.dpToPx(10.0f)));
        ConstraintSetBuilder constraintSetBuilder3 = new ConstraintSetBuilder();
        constraintSetBuilder3.clone(cadenceConstraintLayout4);
        constraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(imageView3, constraintSetBuilder3, 6, 0, 6), 3, 0, 3);
        constraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(imageView3, constraintSetBuilder3, 7, 0, 7), 4, 0, 4);
        constraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(imageView4, constraintSetBuilder3, 7, 0, 7), 4, 0, 4, (int) UiUtils.dpToPx(1.0f));
        constraintSetBuilder3.applyTo(cadenceConstraintLayout4);
        shadowLayout4.addView(cadenceConstraintLayout4, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(40.0f), (int) UiUtils.dpToPx(40.0f)));
        ShadowLayout shadowLayout5 = new ShadowLayout(mapActivity5);
        shadowLayout5.setId(View.generateViewId());
        shadowLayout5.setShadowDy(UiUtils.dpToPx(2.0f));
        shadowLayout5.setShadowBlur(UiUtils.dpToPx(4.0f));
        int i20 = AppColors.dividerColor;
        shadowLayout5.setShadowColor(i20);
        float dpToPx3 = UiUtils.dpToPx(15.0f);
        int dpToPx4 = (int) UiUtils.dpToPx(4.0f);
        CadenceTextView cadenceTextView3 = new CadenceTextView(mapActivity5);
        cadenceTextView3.setBackgroundColorTint(i13);
        // Same corner pattern as in the mode-0 branch: square only at the bottom-left.
        float[] fArr2 = {dpToPx3, dpToPx3, dpToPx3, dpToPx3, dpToPx3, dpToPx3, 0.0f, 0.0f};
        GradientDrawable gradientDrawable2 = cadenceTextView3.background;
        gradientDrawable2.setCornerRadii(fArr2);
        cadenceTextView3.setText("Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку чтобы повысить шансы на её добавление");
        cadenceTextView3.setTextColor(AppColors.linkColor);
        cadenceTextView3.setTextSize(12.0f);
        cadenceTextView3.setTypeface(FontLoader.getFont(mapActivity5, R.font.cabin_bold));
        cadenceTextView3.setPadding(dpToPx4, dpToPx4, dpToPx4, dpToPx4);
        shadowLayout5.addView(cadenceTextView3);
        cadenceConstraintLayout3.addView(shadowLayout4);
        cadenceConstraintLayout3.addView(shadowLayout5, new ViewGroup.LayoutParams(0, -2));
        ConstraintSetBuilder constraintSetBuilder4 = new ConstraintSetBuilder();
        constraintSetBuilder4.clone(cadenceConstraintLayout3);
        constraintSetBuilder4.connect(shadowLayout4.getId(), 3, 0, 3, (int) UiUtils.dpToPx(-2.0f));
        constraintSetBuilder4.connect(shadowLayout4.getId(), 6, 0, 6, (int) UiUtils.dpToPx(-4.0f));
        constraintSetBuilder4.connect(shadowLayout5.getId(), 6, shadowLayout4.getId(), 7, (int) UiUtils.dpToPx(12.0f));
        constraintSetBuilder4.connect(shadowLayout5.getId(), 7, 0, 7, (int) UiUtils.dpToPx(4.0f));
        constraintSetBuilder4.applyTo(cadenceConstraintLayout3);
        // Same positional lookup of the hint text: child 1 of the row, then its child 0, which
        // relies on the add order just above.
        ViewGroup viewGroup2 = (ViewGroup) cadenceConstraintLayout3.getChildAt(1);
        final CadenceTextView cadenceTextView4 = (CadenceTextView) viewGroup2.getChildAt(0);
        MapActivity mapActivity6 = mapInfoSheet2.mapActivity;
        ShadowLayout shadowLayout6 = new ShadowLayout(mapActivity6.activity);
        shadowLayout6.setShadowBlur(UiUtils.dpToPx(4.0f));
        shadowLayout6.setShadowDy(UiUtils.dpToPx(2.0f));
        shadowLayout6.setShadowColor(i20);
        final CadenceHorizontalScrollView cadenceHorizontalScrollView4 = new CadenceHorizontalScrollView(mapActivity6.activity);
        cadenceHorizontalScrollView4.setBackground(new ColorDrawable(0));
        final CadenceLinearLayout cadenceLinearLayout5 = new CadenceLinearLayout(mapActivity6.activity);
        cadenceLinearLayout5.setBackgroundColorTint(0);
        cadenceLinearLayout5.setOrientation(0);
        cadenceLinearLayout5.setDividerSize((int) UiUtils.dpToPx(8.0f), 0);
        cadenceLinearLayout5.setShowDividers(2);
        final HorizontalScrollView horizontalScrollView4 = new HorizontalScrollView(mapActivity6.activity);
        final CadenceLinearLayout cadenceLinearLayout6 = new CadenceLinearLayout(mapActivity6.activity);
        cadenceLinearLayout6.setOrientation(0);
        cadenceLinearLayout6.setDividerSize((int) UiUtils.dpToPx(16.0f), 0);
        cadenceLinearLayout6.setShowDividers(2);
        final CadenceButton cadenceButton5 = new CadenceButton(mapActivity6.activity);
        // Same eight category calls and code arrays as the mode-0 branch, sharing this branch's
        // slot, big button and hint view.
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Паркинг", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, true, sArr2, new short[]{1, 2, 3, 4, 5, 6, 7});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Супермаркет", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{10, 11, 12, 13, 14});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Отдых", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{31, 32, 33, 34, 35});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Сервисы", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{41, 42, 43});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Быт водителя", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{21, 22, 23, 24});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Информеры", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{51, 52, 53, 54, 55, 56, 80, 81});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Работа", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{61, 63});
        app.map.listeners.MapInfoSheet.addActionButton(mapInfoSheet2, "Бус", cadenceLinearLayout6, cadenceLinearLayout5, cadenceButton5, cadenceTextView4, false, sArr2, new short[]{72, 71, 73, 74});
        cadenceHorizontalScrollView4.addView(shadowLayout6, new ViewGroup.LayoutParams(-2, -2));
        shadowLayout6.addView(cadenceLinearLayout5, new ViewGroup.LayoutParams(-1, -2));
        horizontalScrollView4.addView(cadenceLinearLayout6, new ViewGroup.LayoutParams(-1, -1));
        // As in the mode-0 branch, these read the slot after the category calls have run.
        cadenceButton5.setText(android.support.v4.media.session.PointsApi.categoryName(sArr2[0]));
        cadenceButton5.setTextColor(android.support.v4.media.session.PointsApi.categoryColor(sArr2[0]));
        cadenceButton5.setTextSize(22.0f);
        cadenceButton5.setGravity(8388627);
        cadenceButton5.setPadding((int) UiUtils.dpToPx(16.0f), 0, 0, 0);
        cadenceButton5.setPaddingVertical((int) UiUtils.dpToPx(2.0f));
        cadenceButton5.setBackgroundColorTint(i13);
        cadenceButton5.setCornersRadius(UiUtils.dpToPx(13.0f));
        cadenceButton5.setMinHeight((int) UiUtils.dpToPx(50.0f));
        // Uses code 14 where the mode-0 branch uses 13, with the same listener and big button.
        ViewDragCallback.loadEnabledPoints(mapActivity6.activity, new ResultDispatcher(14, this, cadenceButton5));
        final CadenceLinearLayout cadenceLinearLayout7 = new CadenceLinearLayout(mapActivity6.activity);
        cadenceLinearLayout7.setOrientation(1);
        cadenceLinearLayout7.setDividerSize((int) UiUtils.dpToPx(4.0f), 0);
        cadenceLinearLayout7.setShowDividers(2);
        cadenceLinearLayout7.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
        cadenceLinearLayout7.setPaddingVertical((int) UiUtils.dpToPx(4.0f));
        cadenceLinearLayout7.setBackgroundColorTint(AppColors.buttonColor);
        cadenceLinearLayout7.setCornersRadius(UiUtils.dpToPx(10.0f));
        final CadenceEditText2 cadenceEditText22 = new CadenceEditText2(mapActivity6.activity);
        cadenceEditText22.setHint("Описание");
        cadenceEditText22.setMaxLength(300);
        cadenceLinearLayout7.addView(cadenceEditText22, layoutParams6);
        CadenceLinearLayout cadenceLinearLayout8 = this.contentLayout;
        // Appends the same seven children in the same order, matching what the closing path
        // removes.
        cadenceLinearLayout8.addView(cadenceHorizontalScrollView4, layoutParams5);
        cadenceLinearLayout8.addView(app.map.listeners.MapInfoSheet.createDivider(mapInfoSheet2, mapActivity6.activity));
        cadenceLinearLayout8.addView(horizontalScrollView4, layoutParams5);
        cadenceLinearLayout8.addView(app.map.listeners.MapInfoSheet.createDivider(mapInfoSheet2, mapActivity6.activity));
        cadenceLinearLayout8.addView(cadenceConstraintLayout3, layoutParams4);
        cadenceLinearLayout8.addView(cadenceButton5, layoutParams4);
        cadenceLinearLayout8.addView(cadenceLinearLayout7, layoutParams4);
        final CadenceButton cadenceButton6 = new CadenceButton(mapActivity6.activity);
        cadenceButton6.setText("Добавить");
        cadenceButton6.setTextSize(17.0f);
        cadenceButton6.setTextColor(i14);
        cadenceButton6.setTypeface(Typeface.DEFAULT_BOLD);
        cadenceButton6.setGravity(17);
        // Gets this branch's slot and description field, so the add button reads the selection
        // made in this form.
        cadenceButton6.setOnClickListener(new ActionClickListener(this, sArr2, cadenceEditText22, 29));
        this.footerLayout.addView(cadenceButton6, this.buttonParams);
        // Same registration as the mode-0 branch, but with code 8 instead of 3.
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, cadenceEditText22, 8));
    }
}
