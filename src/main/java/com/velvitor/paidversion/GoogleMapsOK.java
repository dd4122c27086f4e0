/*
 * Map screen built on MapActivity that adds a trial countdown button, restores and loads saved
 * point categories, and builds a category chooser sheet with a sliding menu panel. onCreate reads
 * the close_activity extra before the base setup runs. onNativeAdLoaded creates the TileManager in
 * cache and, for role 1 users, a MapScreenState. setupMapControls then reads prefs, passes the
 * chosen category ids to loadTile and the PointsApi loaders, and wires the chooser; its licensed
 * branch needs cache to be set already. showCountryBanSlider geocodes a position off the main
 * thread and builds a slider on it, while createCategoryButton and addCategoryTab build tab pages
 * of category buttons.
 */
package com.velvitor.paidversion;

import com.velvitor.R;
import app.ui.TabClickListener;
import app.ui.TabPageChangeListener;
import app.ui.SelectionClickListener2;
import app.ui.LongClickHandler;
import app.ui.TagClickListener;

import app.ui2.AppColors;
import app.ui2.OptionDialog;

import static app.dimens.UiUtils.dpToPx;

import app.auth.Country;
import app.auth.CurrentUser;

import app.route.ui.TileManager;
import app.route.ui.TrafficBanSheet;

import app.mapsheet.MapActivity;
import app.mapsheet.SlidingPanelLayout;
import app.mapsheet.LayoutReadyListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.bottomsheet.SheetState;

import com.google.android.gms.internal.ads.rx;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.internal.b_2;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.mapconfig.MapConfig;

import java.time.LocalDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui4.ActionHandler;
import app.ui4.ButtonStateBinder;
import app.ui4.ClickHandler;
import app.ui4.SheetStateCallback;

import pl.looksoft.shadowlib.ShadowLayout;

import app.maps.CategoryLoadCallback;
import app.maps.ExpandListener;
import app.maps.JsonKeyFilter;
import app.maps.MapScreenState;

import androidx.collection.ArraySet;

import app.map.listeners.CountdownTimer;
import app.map.listeners.MapInfoSheet;
import app.map.listeners.MapLocationListener;
import app.map.listeners.MapMenuClickListener;
import app.map.listeners.MapResultCallback;
import app.map.listeners.MapSheetClickListener;

import app.dispatch2.MultiDispatcher;

import app.admin.AdminApi;

import app.filter.CategoriesChooser;
import app.filter.FilterConfig;

import app.tasks.AsyncTasks;
import androidx.core.content.res.ResourcesCompat;
import app.constraint.ConstraintSetBuilder;
import app.layout.ConstraintHelper;
import app.holders.MapHolder;
import app.labels.LabelProvider;
import app.markers.MarkerStyle;

/**
 * Fields carry state from onCreate and onNativeAdLoaded into setupMapControls and into the
 * listeners and callbacks, which are handed this instance.
 */
public class GoogleMapsOK extends MapActivity {
    /**
     * Built in onNativeAdLoaded from the loaded ad object and null before that. setupMapControls
     * calls contains and loadTile on it, so a category already held here is not loaded or recorded
     * again.
     */
    public TileManager cache;
    public TrafficBanSheet mapStatus;
    public boolean saveLayerState;
    /**
     * Shared callback handed to every loadTile call in setupMapControls. The separate PointsApi
     * loads use their own MapResultCallback instances with variants 1 and 2.
     */
    public final MapResultCallback pointSelectionListener = new MapResultCallback(this, 0);
    /**
     * Raw list of Short category ids appended in setupMapControls. An id already in cache is not
     * appended again.
     */
    public final ArrayList selectedCategories = new ArrayList<>();
    /**
     * Non-null only when a current user exists and has role 1. It is passed to loadTile as is, so
     * other users load tiles with null here.
     */
    public MapScreenState layerCallback;
    /**
     * Copied from the g_maps_layer_settings pref. For licensed users, any value other than
     * DEFAULT_STATE brings up the country slider. For unlicensed users it is forced back to 0 and
     * saved.
     */
    public int layerSettings = 0;
    /**
     * Set from the close_activity intent extra. When true, the menu button gets a different icon
     * and listener, and category 1 is added to the licensed batch load.
     */
    public boolean closeActivity;
    public long lastLayerUpdate;
    public static final int DEFAULT_STATE = 0;

    /**
     * Reads close_activity before super.onCreate, so the flag is already set for anything the base
     * setup triggers. The trial part runs after super and uses its prefs and rootLayout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            closeActivity = intent.getBooleanExtra("close_activity", false);
        }

        super.onCreate(savedInstanceState);

        // A missing trialSubscriptionStart reads as 0, which the check below treats as no trial,
        // so no timer is added.
        long trialStart = prefs.getLong("trialSubscriptionStart", 0);
        // Five-minute trial countdown
        long remainingTime = 300000 - (System.currentTimeMillis() - trialStart);
        // Example: a trial started 120000 ms ago leaves 300000 - 120000 = 180000 ms, so a timer
        // starts with 180000. One started 300000 ms or more ago gives 0 or less, and nothing is
        // shown.
        if (trialStart != 0 && remainingTime > 0) {
            // The button starts with text 0 and is handed to CountdownTimer with the remaining
            // milliseconds. Tapping it runs MapMenuClickListener variant 1.
            CadenceButton timerView = new CadenceButton(activity);
            timerView.setId(View.generateViewId());
            timerView.setText("0");
            timerView.setTextColor(AppColors.warningColor);
            timerView.setPaddingHorizontal((int) b_2.a(activity, 2131230720, timerView, 20));
            timerView.setPaddingVertical((int) dpToPx(10));
            timerView.setBackgroundColorTint(AppColors.tintColor);
            timerView.setCornersRadius(dpToPx(80));
            timerView.setOnClickListener(new MapMenuClickListener(this, 1));
            new CountdownTimer(this, (int) remainingTime, timerView).start();
            rootLayout.addView(timerView);
            // The set is cloned from rootLayout after addView, so it already includes the new
            // button. applyTo writes back the two connections made for it, one of them with a 16
            // dp margin.
            ConstraintSetBuilder timerConstraints = new ConstraintSetBuilder();
            timerConstraints.clone(rootLayout);
            timerConstraints.connect(ConstraintHelper.connectAndGetId(timerView, timerConstraints, 6, 0, 6), 3, 0, 3, (int) dpToPx(16));
            timerConstraints.connect(timerView.getId(), 7, 0, 7);
            timerConstraints.applyTo(rootLayout);
        }
    }

    /**
     * Stores a TileManager over the loaded ad object and picks layerCallback before the base
     * handler runs. Afterwards it sets a MapInfoSheet for this activity as the map callback.
     */
    @Override
    public final void onNativeAdLoaded(yb nativeAd) {
        cache = new TileManager(nativeAd);
        // A null current user gives a null layerCallback here rather than an exception.
        layerCallback = CurrentUser.loadCurrentUser(activity) != null && CurrentUser.loadCurrentUser(activity).role == 1 ? new MapScreenState(this) : null;
        super.onNativeAdLoaded(nativeAd);
        googleMap.setMapCallback(new MapInfoSheet(this));

        if (CurrentUser.loadCurrentUser(activity).license && prefs.getBoolean("germany_show_layer_with_points", false)) {
            // Default for germany_show_points_in_some_days when that pref is missing: all seven
            // day numbers as strings.
            ArraySet<String> allowedDays = new ArraySet<>(0);
            allowedDays.add("1");
            allowedDays.add("2");
            allowedDays.add("3");
            allowedDays.add("4");
            allowedDays.add("5");
            allowedDays.add("6");
            allowedDays.add("7");

            // java.time numbers days from 1 for Monday to 7 for Sunday, so the string has the same
            // form as the default set entries.
            String currentDay = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
            prefs.getStringSet("germany_show_points_in_some_days", allowedDays).contains(currentDay);
        }
    }

    /**
     * Walks the view tree depth first and collapses every BottomSheetView it finds. Children of a
     * BottomSheetView are not searched, because the else branch only recurses into other
     * ViewGroups. An empty container ends the recursion at once.
     */
    public static void collapseBottomSheets(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof BottomSheetView) {
                ((BottomSheetView) child).setState(SheetState.COLLAPSED_Y);
            } else if (child instanceof ViewGroup) {
                collapseBottomSheets((ViewGroup) child);
            }
        }
    }

    /**
     * Runs the base setup first, then wires the map buttons, restores and loads the selected
     * categories, and builds the chooser with its menu panel. The category pref is a JSON object
     * whose keys are category ids as decimal strings; only the keys are read.
     */
    @Override
    public final void setupMapControls() {
        super.setupMapControls();
        saveLayerState = prefs.getBoolean("g_maps_layer_save", false);

        CadenceButton centerMapBtn = findViewById(R.id.centerMapBtn);
        // Tap and long press on the center button use separate handlers, each given this activity
        // and the button.
        centerMapBtn.setOnClickListener(new ClickHandler(15, this, centerMapBtn));
        centerMapBtn.setOnLongClickListener(new LongClickHandler(6, this, centerMapBtn));
        CadenceButton menuBtn = findViewById(R.id.mapSheetMenuButton);

        // With closeActivity set, the menu button is restyled with a 27 dp icon and tint and gets
        // MapMenuClickListener variant 4 instead of opening the map sheet.
        if (closeActivity) {
            menuBtn.setBackgroundColorTint(AppColors.strokeColor);
            menuBtn.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165838), 0);
            menuBtn.setCompoundTintColor(0, AppColors.tintColor);
            menuBtn.setCompoundDrawableBounds(0, (int) dpToPx(27), (int) dpToPx(27));
            menuBtn.setOnClickListener(new MapMenuClickListener(this, 4));
        } else {
            menuBtn.setOnClickListener(new MapSheetClickListener(this, menuBtn));
        }

        // Theme value 1 marks the center button as clicked, swaps its icon and tint, and also
        // calls googleMap.y(4). Any other value leaves the defaults.
        if (prefs.getInt("g_maps_layer_map_theme", 0) == 1) {
            centerMapBtn.setClicked(true);
            centerMapBtn.setCompoundDrawableRes(2131165797);
            googleMap.y(4);
            centerMapBtn.setCompoundTintColor(0, AppColors.warningColor);
        }

        // The instruction dialog opens on every run of this method while
        // dialog_is_google_maps_instruction_accepted is false. Its single option runs
        // MapMenuClickListener variant 5.
        if (!prefs.getBoolean("dialog_is_google_maps_instruction_accepted", false)) {
            OptionDialog dialog = new OptionDialog(activity);
            dialog.icon = AdminApi.loadDrawableResource(activity, 2131166087);
            dialog.title = getString(2131886872);
            dialog.message = getString(2131886871);
            dialog.options.g(getString(2131886870), new MapMenuClickListener(this, 5));
            dialog.show();
        }

        layerSettings = prefs.getInt("g_maps_layer_settings", 0);

        // Licensed users may keep several categories. Unlicensed users are cut to at most one in
        // the else branch.
        if (CurrentUser.loadCurrentUser(activity).license) {
            try {
                JSONObject categories = new JSONObject(prefs.getString("g_maps_selected_category", "{}"));

                // -1 is always added, and -2 too for role 1, so length is at least 1 and the block
                // below always runs for licensed users. These extra ids are not written back to
                // prefs here.
                categories.put("-1", true);
                if (MainActivityOK.config.role == 1) {
                    categories.put("-2", true);
                }
                if (categories.length() != 0) {
                    Iterator<String> keys = categories.keys();
                    ArrayList layerCategories = new ArrayList<>();
                    // At least one key always exists at this point, so this always shows sheetView
                    // in the licensed branch.
                    if (keys.hasNext()) {
                        sheetView.setVisibility(View.VISIBLE);
                    }

                    while (keys.hasNext()) {
                        // Keys must be short decimal strings. A key such as x or 40000 makes
                        // parseShort throw NumberFormatException, which the JSONException catch
                        // does not handle.
                        short categoryId = Short.parseShort(keys.next());
                        // An id already held by cache is skipped entirely: no loadTile call, no
                        // marker change, and it is added to neither list.
                        if (!cache.contains(categoryId)) {
                            // 254 is not requested through requestTile here; it is loaded on its
                            // own further down.
                            if (categoryId != 254) {
                                cache.loadTile(activity, "", categoryId, false, true, pointSelectionListener, layerCallback, null);
                            }

                            // For 250, 251, 253 and 254, if r on the cache object returns
                            // non-null, the result is cast to MapConfig and its marker style
                            // offsets are zeroed. A null style leaves nothing to change.
                            if (categoryId == 250 || categoryId == 251 || categoryId == 253 || categoryId == 254) {
                                if (((yb) cache.cache).r(categoryId) != null) {
                                    MarkerStyle style = (MarkerStyle) ((MapConfig) ((yb) cache.cache).r(categoryId)).markerStyle;
                                    if (style != null) {
                                        style.offsetX = 0;
                                        style.offsetY = 0;
                                    }
                                }
                            }

                            selectedCategories.add(categoryId);
                            layerCategories.add(categoryId);
                        }
                    }

                    // 254 is taken out of the batch and loaded on its own with callback variant 1.
                    // remove must receive Short.valueOf, because remove((short) 254) would pick
                    // remove(int) and treat 254 as an index.
                    if (layerCategories.contains((short) 254)) {
                        layerCategories.remove(Short.valueOf((short) 254));

                        android.support.v4.media.session.PointsApi.loadPoints(activity, (short) 254, false, false, new MapResultCallback(this, 1));
                    }

                    // Category 1 goes only into this batch request, not into selectedCategories or
                    // cache.
                    if (closeActivity) {
                        layerCategories.add((short) 1);
                    }

                    // Example: pref {"3":true}, role 1, nothing cached and closeActivity false.
                    // Ids 3, -1 and -2, in JSONObject key order, each get a loadTile call and are
                    // then passed together to loadPointsOfCategories.
                    Object[] layerIds = layerCategories.toArray();
                    android.support.v4.media.session.PointsApi.loadPointsOfCategories(new MapResultCallback(this, 2), activity, true, false, layerIds);
                }

            } catch (JSONException e) {
                // A malformed pref only shows a short toast with the exception text. The slider
                // check below still runs.
                Toast.makeText(activity, "Произошла неизвестная ошибка при чтении выбранных точек. Лог ошибки: " + e, Toast.LENGTH_SHORT).show();
            }

            // When layerSettings is nonzero and mapReady is true, the country slider is shown at
            // the user marker right away. Otherwise a MapLocationListener is added to
            // pendingMarkers instead.
            if (layerSettings != DEFAULT_STATE) {
                if (mapReady) {
                    showCountryBanSlider(userMarker.getPosition());
                } else {
                    pendingMarkers.add(new MapLocationListener(this));
                }
            }

        } else {
            // For unlicensed users, layerSettings is reset to 0 and saved, so this method never
            // shows them the slider.
            if (layerSettings != DEFAULT_STATE) {
                layerSettings = 0;
                prefsEditor.putInt("g_maps_layer_settings", 0).apply();
            }
            try {
                JSONObject categoriesJson = new JSONObject(prefs.getString("g_maps_selected_category", "{}"));
                // More than one stored category is replaced by an empty object. Exactly one is
                // kept and loaded through CategoryLoadCallback with that id, and an empty object
                // loads nothing.
                if (categoriesJson.length() > 1) {
                    categoriesJson = new JSONObject();
                    prefsEditor.putString("g_maps_selected_category", "{}");
                }

                if (categoriesJson.length() != 0) {
                    short firstCategory = Short.parseShort(categoriesJson.keys().next());
                    android.support.v4.media.session.PointsApi.loadPoints(activity, firstCategory, false, false, new CategoryLoadCallback(this, firstCategory));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BottomSheetView bottomSheet = findViewById(R.id.selectCategoriesSheet);
        CategoriesChooser categoriesManager = new CategoriesChooser(activity, bottomSheet);

        // The pref is read again for the chooser filter, and trimmed again for unlicensed users,
        // with the emptied value applied to prefs.
        JSONObject filterData;
        try {
            filterData = new JSONObject(prefs.getString("g_maps_selected_category", "{}"));
            if ( ! CurrentUser.loadCurrentUser(activity).license && filterData.length() > 1) {
                filterData = new JSONObject();
                prefsEditor.putString("g_maps_selected_category", "{}").apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error here returns before any chooser or menu panel is built.
            return;
        }

        // The first group lists ids 1 to 7. Role 1 adds 0, 250, 251, 253 and 254 to it.
        short[] defaultCodes = new short[] {1, 2, 3, 4, 5, 6, 7};
        if (MainActivityOK.config.role == 1) {
            defaultCodes = new short[] {1, 2, 3, 4, 5, 6, 7, 0, 250, 251, 253, 254};
        }
        // One set of filter, label, icon, click, data and scroll objects is shared by all seven
        // groups below; the groups differ only in title and ids. The filter is built from the
        // filterData snapshot taken above.
        MapHolder tileLoader = new MapHolder(this, bottomSheet, 4);
        ActionHandler dataSource = new ActionHandler(this, 8);
        JsonKeyFilter jsonFilter = new JsonKeyFilter(filterData, 1);
        LabelProvider labelProvider = new LabelProvider();
        MapInfoSheet iconProvider = new MapInfoSheet(this);
        MultiDispatcher scrollListener = new MultiDispatcher(this, 28);

        FilterConfig dayMarathons = new FilterConfig();
        dayMarathons.title = getString(2131886769);
        dayMarathons.filterPredicate = jsonFilter;
        dayMarathons.labelProvider = labelProvider;
        dayMarathons.iconProvider = iconProvider;
        dayMarathons.clickHandler = tileLoader;
        dayMarathons.dataSource = dataSource;
        dayMarathons.scrollListener = scrollListener;
        dayMarathons.ids = defaultCodes;
        categoriesManager.addCategory(dayMarathons);

        FilterConfig scatterMarathons = new FilterConfig();
        scatterMarathons.title = getString(2131886772);
        scatterMarathons.filterPredicate = jsonFilter;
        scatterMarathons.labelProvider = labelProvider;
        scatterMarathons.iconProvider = iconProvider;
        scatterMarathons.clickHandler = tileLoader;
        scatterMarathons.dataSource = dataSource;
        scatterMarathons.scrollListener = scrollListener;
        scatterMarathons.ids = new short[] {10, 11, 12, 13, 14};
        categoriesManager.addCategory(scatterMarathons);

        FilterConfig nightMarathons = new FilterConfig();
        nightMarathons.title = getString(2131886770);
        nightMarathons.filterPredicate = jsonFilter;
        nightMarathons.labelProvider = labelProvider;
        nightMarathons.iconProvider = iconProvider;
        nightMarathons.clickHandler = tileLoader;
        nightMarathons.dataSource = dataSource;
        nightMarathons.scrollListener = scrollListener;
        nightMarathons.ids = new short[] {31, 32, 33, 34, 35};
        categoriesManager.addCategory(nightMarathons);

        FilterConfig weeklyMarathons = new FilterConfig();
        weeklyMarathons.title = getString(2131886771);
        weeklyMarathons.filterPredicate = jsonFilter;
        weeklyMarathons.labelProvider = labelProvider;
        weeklyMarathons.iconProvider = iconProvider;
        weeklyMarathons.clickHandler = tileLoader;
        weeklyMarathons.dataSource = dataSource;
        weeklyMarathons.scrollListener = scrollListener;
        weeklyMarathons.ids = new short[] {41, 42, 43};
        categoriesManager.addCategory(weeklyMarathons);

        FilterConfig monthlyMarathons = new FilterConfig();
        monthlyMarathons.title = getString(2131886758);
        monthlyMarathons.filterPredicate = jsonFilter;
        monthlyMarathons.labelProvider = labelProvider;
        monthlyMarathons.iconProvider = iconProvider;
        monthlyMarathons.clickHandler = tileLoader;
        monthlyMarathons.dataSource = dataSource;
        monthlyMarathons.scrollListener = scrollListener;
        monthlyMarathons.ids = new short[] {21, 22, 23, 24};
        categoriesManager.addCategory(monthlyMarathons);

        FilterConfig additionalMarathons = new FilterConfig();
        additionalMarathons.title = getString(2131886759);
        additionalMarathons.filterPredicate = jsonFilter;
        additionalMarathons.labelProvider = labelProvider;
        additionalMarathons.iconProvider = iconProvider;
        additionalMarathons.clickHandler = tileLoader;
        additionalMarathons.dataSource = dataSource;
        additionalMarathons.scrollListener = scrollListener;
        additionalMarathons.ids = new short[] {51, 52, 53, 54, 55, 56, 80, 81};
        categoriesManager.addCategory(additionalMarathons);

        FilterConfig taskCourses = new FilterConfig();
        taskCourses.title = getString(2131886760);
        taskCourses.filterPredicate = jsonFilter;
        taskCourses.labelProvider = labelProvider;
        taskCourses.iconProvider = iconProvider;
        taskCourses.clickHandler = tileLoader;
        taskCourses.dataSource = dataSource;
        taskCourses.scrollListener = scrollListener;
        taskCourses.ids = new short[] {61, 63};
        categoriesManager.addCategory(taskCourses);

        FilterConfig manualMarathons = new FilterConfig();
        manualMarathons.title = getString(2131886774);
        manualMarathons.filterPredicate = jsonFilter;
        manualMarathons.labelProvider = labelProvider;
        manualMarathons.iconProvider = iconProvider;
        manualMarathons.clickHandler = tileLoader;
        manualMarathons.dataSource = dataSource;
        manualMarathons.scrollListener = scrollListener;
        manualMarathons.ids = new short[] {72, 71, 73, 74};
        categoriesManager.addCategory(manualMarathons);

        // Called once, after all seven groups have been added through addCategory.
        categoriesManager.createView();

        CadenceTextView titleText = bottomSheet.findViewById(R.id.bottomSheetTitle);
        CadenceButton sheetBtn = bottomSheet.findViewById(R.id.bottomSheetViewButton);
        // Sliding panel holding the menu buttons. It is attached to bottomSheet only for licensed
        // users, with a height of 0 in its layout params.
        SlidingPanelLayout bottomPanel = new SlidingPanelLayout(activity);
        bottomPanel.setId(View.generateViewId());

        bottomPanel.getRootContainer().setBackgroundColorTint(AppColors.buttonColor);
        // The sheet button is wired to expand the panel only when MainActivityOK.config.license is
        // set, and is hidden otherwise. The panel attachment further down checks CurrentUser
        // instead.
        if (MainActivityOK.config.license) {
            ButtonStateBinder stateBinder = new ButtonStateBinder(this, titleText, sheetBtn, bottomPanel, 2);
            bottomPanel.stateListeners.add(stateBinder);
            sheetBtn.setOnClickListener(new ExpandListener(bottomPanel, 1));

        } else {
            sheetBtn.setVisibility(View.GONE);
        }

        CadenceLinearLayout buttonsContainer = new CadenceLinearLayout(activity);
        buttonsContainer.setOrientation(LinearLayout.VERTICAL);
        buttonsContainer.setBackgroundColorTint(AppColors.tintColor);

        // Both sizes are -2, wrap content. The margins place the footer text 21 dp from the start
        // and 19 dp from the top.
        LinearLayout.LayoutParams fullWidth = new LinearLayout.LayoutParams(-2, -2);
        fullWidth.setMarginStart((int) dpToPx(21));
        fullWidth.topMargin = (int) dpToPx(19);

        CadenceTextView footerText = new CadenceTextView(activity);
        footerText.setText(getString(2131886768));
        footerText.setTextSize(15);
        footerText.setTextColor(AppColors.strokeColor);
        footerText.setTypeface(ResourcesCompat.getFont(activity, 2131230734));
        footerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        footerText.setBackgroundColorTint(Color.TRANSPARENT);

        // Match-parent width, 48 dp height and a 9 dp top margin. Only checkpointsBtn uses these
        // params; the other three buttons get plain 48 dp params without a margin.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, (int) dpToPx(48));
        buttonParams.topMargin = (int) dpToPx(9);

        CadenceButton checkpointsBtn = new CadenceButton(activity);
        checkpointsBtn.setText(getString(2131886761));
        checkpointsBtn.setTextSize(15);
        checkpointsBtn.setTextColor(AppColors.overlayColor);
        checkpointsBtn.setCompoundDrawablePadding((int) b_2.u(activity, 2131230736, checkpointsBtn, Gravity.START | Gravity.CENTER_VERTICAL, 22));
        checkpointsBtn.setPaddingHorizontal((int) dpToPx(20));
        checkpointsBtn.setBackgroundColorTint(AppColors.tintColor);
        checkpointsBtn.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165753, checkpointsBtn, 0, 25), (int) dpToPx(25));
        checkpointsBtn.setCompoundTintColor(0, AppColors.iconColor);
        checkpointsBtn.enableMarquee(true);

        CadenceButton aboutBtn = new CadenceButton(activity);
        aboutBtn.setText(getString(2131886762));
        aboutBtn.setTextSize(15);
        aboutBtn.setTextColor(AppColors.overlayColor);
        aboutBtn.setCompoundDrawablePadding((int) b_2.u(activity, 2131230736, aboutBtn, Gravity.START | Gravity.CENTER_VERTICAL, 22));
        aboutBtn.setPaddingHorizontal((int) dpToPx(20));
        aboutBtn.setBackgroundColorTint(AppColors.tintColor);
        aboutBtn.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131166080, aboutBtn, 0, 25), (int) dpToPx(25));
        aboutBtn.setCompoundTintColor(0, AppColors.iconColor);
        aboutBtn.enableMarquee(true);

        CadenceButton chatBtn = new CadenceButton(activity);
        chatBtn.setText(getString(2131886765));
        chatBtn.setTextSize(15);
        chatBtn.setTextColor(AppColors.overlayColor);
        chatBtn.setCompoundDrawablePadding((int) b_2.u(activity, 2131230736, chatBtn, Gravity.START | Gravity.CENTER_VERTICAL, 22));
        chatBtn.setPaddingHorizontal((int) dpToPx(20));
        chatBtn.setBackgroundColorTint(AppColors.tintColor);
        chatBtn.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165916, chatBtn, 0, 25), (int) dpToPx(25));
        chatBtn.setCompoundTintColor(0, AppColors.iconColor);
        chatBtn.enableMarquee(true);

        // Built like the other menu buttons but starts GONE, and nothing in this method makes it
        // visible.
        CadenceButton refuzeBanBtn = new CadenceButton(activity);
        refuzeBanBtn.setText(getString(2131886767));
        refuzeBanBtn.setTextSize(15);
        refuzeBanBtn.setVisibility(View.GONE);
        refuzeBanBtn.setTextColor(AppColors.overlayColor);
        refuzeBanBtn.setCompoundDrawablePadding((int) b_2.u(activity, 2131230736, refuzeBanBtn, Gravity.START | Gravity.CENTER_VERTICAL, 22));
        refuzeBanBtn.setPaddingHorizontal((int) dpToPx(20));
        refuzeBanBtn.setBackgroundColorTint(AppColors.tintColor);
        refuzeBanBtn.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165886, refuzeBanBtn, 0, 25), (int) dpToPx(25));
        refuzeBanBtn.setCompoundTintColor(0, AppColors.iconColor);
        refuzeBanBtn.enableMarquee(true);

        // Checkpoints, chat and the hidden button use MapMenuClickListener variants 0, 2 and 3.
        // The about button uses ClickHandler 13 with bottomSheet.
        checkpointsBtn.setOnClickListener(new MapMenuClickListener(this, 0));
        aboutBtn.setOnClickListener(new ClickHandler(13, this, bottomSheet));
        chatBtn.setOnClickListener(new MapMenuClickListener(this, 2));
        refuzeBanBtn.setOnClickListener(new MapMenuClickListener(this, 3));

        // The vertical layout shows views in the order added: footer text, then the four buttons
        // from top to bottom.
        buttonsContainer.addView(footerText, fullWidth);
        buttonsContainer.addView(checkpointsBtn, buttonParams);
        buttonsContainer.addView(aboutBtn, new ViewGroup.LayoutParams(-1, (int) dpToPx(48)));
        buttonsContainer.addView(chatBtn, new ViewGroup.LayoutParams(-1, (int) dpToPx(48)));
        buttonsContainer.addView(refuzeBanBtn, new ViewGroup.LayoutParams(-1, (int) dpToPx(48)));

        bottomPanel.addView(buttonsContainer, new ViewGroup.LayoutParams(-1, -2));

        // Unlicensed users never get the panel in the sheet, though it is still built and
        // constrained below.
        if (CurrentUser.loadCurrentUser(activity).license) {
            bottomSheet.addView(bottomPanel, new ViewGroup.LayoutParams(-1, 0));
        }

        // The set is cloned from the sheet root, so existing constraints are kept. The panel gets
        // two connections: one to layoutButtonContainer and one to the parent.
        ConstraintSetBuilder bottomConstraints = new ConstraintSetBuilder();
        bottomConstraints.clone(bottomSheet.getBottomSheetRoot());
        bottomConstraints.connect(bottomPanel.getId(), 3, R.id.layoutButtonContainer, 4);
        bottomConstraints.connect(bottomPanel.getId(), 4, 0, 4);
        bottomConstraints.applyTo(bottomSheet.getBottomSheetRoot());

        // Android calls the global layout listener on layout passes of the panel's view tree. The
        // sheet callback is also given the panel, so both can adjust it.
        bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, bottomPanel, 6));

        bottomSheet.addListener(new SheetStateCallback(5, this, bottomPanel));
    }

    /**
     * Geocodes on a new thread because Geocoder.getFromLocation blocks on I/O. It then posts to
     * the main looper to build views, since Android views may only be changed on the main thread.
     * Each call adds one more slider tagged trafficBanSlider to rootLayout.
     */
    public final void showCountryBanSlider(LatLng coordinates) {
        new Thread(() -> {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        List<Address> addresses = null;

        try {
            // Asks for at most one address. An IOException is printed and leaves addresses null.
            addresses = geocoder.getFromLocation(coordinates.latitude, coordinates.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With no address or an IOException, isoCode stays an empty string. Address.getCountryCode
        // can itself return null, and either value is passed on to Country.fromIsoCode.
        String isoCode = "";
        if (addresses != null && addresses.size() > 0) isoCode = addresses.get(0).getCountryCode();
        Country country = Country.fromIsoCode(isoCode);
        // Everything from here on runs on the main thread, after the geocoding result is known.
        new Handler(Looper.getMainLooper()).post(() -> {

        CadenceHorizontalScrollView banSlider = new CadenceHorizontalScrollView(activity);
        banSlider.setTag("trafficBanSlider");
        banSlider.setId(View.generateViewId());
        int backgroundColor = AppColors.highlightColor;
        banSlider.setBackgroundColorTint(backgroundColor);

        CadenceConstraintLayout sliderContainer = new CadenceConstraintLayout(activity);
        sliderContainer.setBackgroundColorTint(backgroundColor);

        CadenceView indicatorBar = new CadenceView(activity);
        indicatorBar.setId(View.generateViewId());
        indicatorBar.setBackgroundColorTint(AppColors.overlayColor);
        indicatorBar.setVisibility(View.GONE);
        indicatorBar.setTopCornerRadii(dpToPx(8), dpToPx(8));

        CadenceButton expandBtn = new CadenceButton(activity);
        expandBtn.setId(View.generateViewId());
        expandBtn.setPadding((int) dpToPx(7));
        // Color strings in #AARRGGBB form put alpha first, so this background is drawn mostly
        // transparent.
        expandBtn.setBackgroundColorTint(Color.parseColor("#117E851A"));
        expandBtn.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165813, expandBtn, 0, 27), (int) dpToPx(27));
        expandBtn.setCompoundTintColor(0, Color.parseColor("#ABABAB"));
        expandBtn.setOnClickListener(new TagClickListener(expandBtn, 9));

        CadenceLinearLayout banLayout = new CadenceLinearLayout(activity);
        banLayout.setId(View.generateViewId());
        banLayout.setBackgroundColorTint(Color.TRANSPARENT);

        // One less than the country's code length is used both as the request count and as a value
        // handed to the result callback.
        int tilesNeeded = Country.getCodeLength(country) - 1;
        sheetView.setVisibility(View.VISIBLE);

        // The result callback receives banLayout, the expand button, the slider, the indicator bar
        // and the count, so it can work on these views.
        AsyncTasks.requestReports(tilesNeeded, new rx(this, banLayout, expandBtn, banSlider, indicatorBar, tilesNeeded), activity, true);
        sliderContainer.addView(banLayout, new ViewGroup.LayoutParams(-2, -2));
        sliderContainer.addView(indicatorBar, new ViewGroup.LayoutParams((int) dpToPx(50), (int) dpToPx(4)));
        
        // expandBtn is added to sliderContainer and the set is cloned. banLayout is then chained
        // after expandBtn and to the parent, and the indicator bar is tied to the parent.
        ConstraintSetBuilder sliderConstraints = ConstraintHelper.addViewAndClone(sliderContainer, expandBtn, new ViewGroup.LayoutParams(-2, -1), sliderContainer);
        sliderConstraints.connect(expandBtn.getId(), 6, 0, 6, (int) dpToPx(4));
        sliderConstraints.connect(banLayout.getId(), 6, expandBtn.getId(), 7);
        sliderConstraints.connect(banLayout.getId(), 7, 0, 7);
        sliderConstraints.connect(indicatorBar.getId(), 4, 0, 4);
        sliderConstraints.applyTo(sliderContainer);

        banSlider.addView(sliderContainer, new ViewGroup.LayoutParams(-1, -2));
        rootLayout.addView(banSlider, new ViewGroup.LayoutParams(0, -2));
        ConstraintSetBuilder rootConstraints = new ConstraintSetBuilder();
        rootConstraints.clone(rootLayout);
        rootConstraints.connect(banSlider.getId(), 6, 0, 6);
        rootConstraints.connect(banSlider.getId(), 7, 0, 7);
        rootConstraints.connect(banSlider.getId(), 4, 0, 4);
        // cardButtonsLayout is re-anchored to the new slider, so after a second call it is tied to
        // the newest one.
        rootConstraints.connect(rootLayout.findViewById(R.id.cardButtonsLayout).getId(), 4, banSlider.getId(), 3);
        rootConstraints.applyTo(rootLayout);
        });
        }).start();
    }

    /**
     * Builds one category button with the name and icon from PointsApi, adds it to container, and
     * returns it so the caller can set its layout params. The icon starts gray. The click listener
     * gets the pager, layouts list, title, highlight and id.
     */
    public final CadenceButton createCategoryButton(ViewPager2 viewPager, CadenceLinearLayout container, short categoryId, CadenceTextView titleView, ShadowLayout tabHighlight, ArrayList layouts) {
        CadenceButton categoryBtn = new CadenceButton(activity);
        categoryBtn.setId(View.generateViewId());
        categoryBtn.setTag("categoryButton");
        categoryBtn.setText(android.support.v4.media.session.PointsApi.categoryName(categoryId));
        categoryBtn.setTextSize(16);
        categoryBtn.setTextColor(AppColors.iconColor);
        categoryBtn.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        categoryBtn.setTypeface(ResourcesCompat.getFont(activity, 2131230734));
        categoryBtn.setLineSpacing(dpToPx(4), 1);
        categoryBtn.setGravity(Gravity.CENTER);
        categoryBtn.setPaddingHorizontal((int) dpToPx(12));
        ConstraintHelper.applyTintAndCorners(categoryBtn, AppColors.buttonColor, 8);
        categoryBtn.setCompoundDrawableAt(android.support.v4.media.session.PointsApi.categoryIcon(activity, categoryId), 0);
        categoryBtn.setCompoundDrawableBounds(0, (int) dpToPx(40), (int) dpToPx(40));
        categoryBtn.setCompoundDrawablePadding((int) dpToPx(12));

        // Saturation 0 turns every icon color into its gray equivalent.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        categoryBtn.setCompoundDrawableColorFilter(0, colorFilter);

        categoryBtn.setOnClickListener(new SelectionClickListener2(this, categoryBtn, tabHighlight, viewPager, layouts, titleView, categoryId, 1));
        container.addView(categoryBtn);
        return categoryBtn;
    }

    /**
     * Static builder for one tab: a button in tabLayout plus a vertical scroll page with one
     * button per id in categoryIds. alreadyAddedIds holds page scroll views. Each call appends
     * exactly one, after its buttons are made, and the same list goes to those buttons, the tab
     * listener and the page callback.
     */
    public static void addCategoryTab(GoogleMapsOK activity, ViewPager2 viewPager, CadenceHorizontalScrollView tabScroller, CadenceLinearLayout tabLayout, CadenceView tabIndicator, ArrayList alreadyAddedIds, CadenceTextView titleText, ShadowLayout tabHighlight, String tabTitle, short[] categoryIds) {
        // Every view here is created with activity.activity, the same field the instance methods
        // use.
        CadenceButton tabButton = new CadenceButton(activity.activity);
        tabButton.setTag("categoryButton");
        tabButton.setText(tabTitle);
        tabButton.setTextSize(15);
        tabButton.setTextColor(AppColors.overlayColor);
        tabButton.setPadding(0, (int) b_2.u(activity.activity, 2131230734, tabButton, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 8), 0, 0);
        tabButton.setPaddingHorizontal((int) dpToPx(18));
        tabButton.setBackgroundColorTint(AppColors.hintColor);
        tabLayout.addView(tabButton, new ViewGroup.LayoutParams(-2, -1));

        CadenceScrollView scrollView = new CadenceScrollView(activity.activity);
        scrollView.setBackgroundColorTint(Color.TRANSPARENT);

        CadenceLinearLayout contentLayout = new CadenceLinearLayout(activity.activity);
        // Layout transitions are switched off for the button list, so adding buttons is not
        // animated.
        contentLayout.setLayoutTransition(null);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColorTint(AppColors.buttonColor);

        for (short categoryId : categoryIds) {
            // Each button gets its own params: full width, 71 dp tall, 4 dp side margins and an 8
            // dp top margin.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-1, (int) dpToPx(71)));
            buttonParams.setMarginStart((int) dpToPx(4));
            buttonParams.topMargin = (int) dpToPx(8);
            buttonParams.setMarginEnd((int) dpToPx(4));
            activity.createCategoryButton(viewPager, contentLayout, categoryId, titleText, tabHighlight, alreadyAddedIds).setLayoutParams(buttonParams);
        }

        scrollView.addView(contentLayout, new LinearLayout.LayoutParams(-1, -1));
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Appended after the loop, so the list did not yet hold this page while its buttons were
        // created.
        alreadyAddedIds.add(scrollView);

        // The tab listener and the page-change callback both get the list and this scroll view.
        // Each call registers one more callback on viewPager.
        tabButton.setOnClickListener(new TabClickListener(alreadyAddedIds, scrollView, viewPager, tabScroller, tabButton, tabIndicator, 3));
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener(alreadyAddedIds, scrollView, tabButton, 3));
    }

}
