/*
 * Routes clicks for many screens through a single listener. The kind value chosen at construction
 * picks a branch of onClick, and the four untyped slots (target, owner, extra and context) hold
 * whatever that branch casts them to. The branches build dropdown menus (map apps, place actions,
 * parking types, map layers, regions), a full category-picker bottom sheet, and expand/collapse
 * rows from JSON arrays, and one branch reflectively calls an android:onClick handler. Several
 * branches create further ClickDispatcher instances that keep this one in their context slot, so
 * the child branch reads its parent's slots; for example, kind 0 reads the MultiRoleHelper and
 * PlaceDetails that kind 1 was built with. Every branch casts without checking, so the slot
 * contents must match the kind exactly.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.paidversion.GoogleMapsOK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.admin.AdminApi;
import app.auth.BasePoint;
import app.auth.Country;
import app.auth.ParkingType;
import app.auth.PlaceDetails;
import app.auth.Region;
import app.auth.TimeSlot;
import app.bottomsheet.SheetState;
import app.cadence.ActionClickListener;
import app.cadence.DismissAction;
import app.cadence.support.MultiRoleHelper;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.dispatch3.TaskDispatcher;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import app.filter.CategoryFilter;
import app.filter.ResetClickListener;
import app.fonts.FontLoader;
import app.layers.ServiceItem;
import app.legacy.ObjectWrapper;
import app.map.listeners.MapSheetClickListener;
import app.map.listeners.SheetClickListener;
import app.map.listeners.SheetResultCallback;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.mapsheet.SlidingPanelLayout;
import app.maps.CzechButtonClickListener;
import app.maps.CzechItemClickListener;
import app.maps.TimeSlotPanel;
import app.model.ItemBuilder;
import app.model.LocationItemBuilder;
import app.notify.ProfileFragment;
import app.camera.CameraUpdates;
import app.ui2.AppColors;
import app.ui2.ItemAdapter;
import app.ui2.SpannableBuilder;
import app.ui3.CallbackDispatcher;
import app.ui4.BottomSheetClickListener;
import app.ui4.ClickHandler;
import app.ui4.MenuSheetOpener;
import app.ui4.SectionClickListener;
import app.layout.ConstraintHelper;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * Implements only View.OnClickListener. An instance can keep state between clicks: kind 8 caches
 * the resolved method in its slots, and kind 19 replaces target with a fresh copy of the selection
 * each time its menu opens.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 19 have their own case; any other value, negative
     * ones included, falls to the default branch, which builds the map-app menu for a
     * LocationItemBuilder.
     */
    public final int kind;
    /**
     * Mutable slot. showCategorySheet overwrites it on every open with a copy of the filter's
     * selection, and the region entries' ClickHandler objects get this dispatcher, which gives
     * them a path to that list.
     */
    public Object target;
    /**
     * The only final slot besides kind. For kind 8 it is the view whose handler is being served;
     * for kind 0 and the default branch it is the view the new menu is anchored on.
     */
    public final Object owner;
    /**
     * For kind 8 it starts null and receives the resolved Method on the first click, so later
     * clicks skip the search.
     */
    public Object extra;
    /**
     * For kind 8 it receives the Context on which the Method was found; in many other kinds it
     * holds the parent object whose fields the branch reads or updates.
     */
    public Object context;

    /**
     * Kind 18. It turns map type -3 off in the listener's cache and deletes -3 from the two lists
     * held by that cache object. It then gives the button in target back to the
     * MapSheetClickListener in owner, animates the button's background to tintColor, and
     * re-enables each Short type code listed in extra, in list order; an empty list re-enables
     * nothing.
     */
    private void undoRemoveItem(View view) {
        app.auth.LayerRestoreCallback action = (app.auth.LayerRestoreCallback) this.context;
        MapSheetClickListener listener = (MapSheetClickListener) action.state;
        listener.pendingUpdate = false;
        listener.map.cache.disable((short) -3);
        MapSheetClickListener listener1 = (MapSheetClickListener) action.state;
        yb cache = (yb) listener1.map.cache.cache;
        // Kept boxed as Short so that ArrayList.remove resolves to remove(Object) and deletes the
        // value -3; an int argument would resolve to remove(int) and throw for index -3.
        Short removedType = (short) -3;
        ((ArrayList) cache.q).remove(cache.r(removedType));
        ((ArrayList) cache.p).remove(removedType);
        MapSheetClickListener clickListener = (MapSheetClickListener) this.owner;
        // After this swap the button's next click goes to the MapSheetClickListener instead of
        // this dispatcher.
        CadenceButton btn = (CadenceButton) this.target;
        btn.setOnClickListener(clickListener);
        btn.animateBackgroundColor(AppColors.tintColor);
        for (Short type : (ArrayList<Short>) this.extra) {
            short typeValue = type;
            listener1.map.cache.enable(typeValue);
        }
    }

    /**
     * Kind 19, created by the CategoryFilter constructor. It closes the filter's adapter and opens
     * a DropdownMenu anchored on the clicked view. The menu holds a header with the country's name
     * and flag, one checkable entry per region of the Country in extra, and a footer with a back
     * button and an apply button. owner must be a Context, and it styles every view built here.
     */
    private void showCategorySheet(View view) {
        CategoryFilter filter = (CategoryFilter) this.context;
        filter.adapter.dismiss();
        // The menu works on a copy of the filter's selection, so ticking entries here does not
        // change filter.pendingSelection directly.
        this.target = new ArrayList<>(filter.pendingSelection);
        Context ctx = (Context) this.owner;
        // Chained assignment: the same menu is kept as a local and stored in
        // filter.pendingCallback, so it stays reachable from the filter after this method returns.
        // The region loop and the footer code read it back from there.
        DropdownMenu menu = filter.pendingCallback = new DropdownMenu(ctx, view);
        ButtonStyle style = new ButtonStyle();
        Country countryVal = (Country) this.extra;
        style.text = Country.getName(ctx, countryVal);
        style.icon = Country.getFlag(ctx, countryVal);
        // The header entry gets no clickListener, unlike the region entries below.
        style.pressed = true;
        menu.addItem(style);
        // Each region label is displayName, a newline, then a second name picked by the region's
        // ordinal. For example, the region with ordinal 2 gets displayName + "\n" + "Берлин".
        // Ordinals above 32 get the literal text "null".
        for (Region region : countryVal.regions) {
            DropdownMenu callback = filter.pendingCallback;
            ButtonStyle bs = new ButtonStyle();
            StringBuilder sb = new StringBuilder();
            sb.append(region.displayName);
            sb.append("\n");
            String regionStr;
            // The switch keys on ordinal(), so reordering the Region enum constants shifts every
            // second line.
            switch (region.ordinal()) {
                case 0:
                    regionStr = "Баден Вюртемберг";
                    break;
                case 1:
                    regionStr = "Бавария";
                    break;
                case 2:
                    regionStr = "Берлин";
                    break;
                case 3:
                    regionStr = "Бранденбург";
                    break;
                case 4:
                    regionStr = "Бремен";
                    break;
                case 5:
                    regionStr = "Гамбург";
                    break;
                case 6:
                    regionStr = "Гессен";
                    break;
                case 7:
                    regionStr = "Мекленбург-Передняя Померания";
                    break;
                case 8:
                    regionStr = "Нижняя Саксония";
                    break;
                case 9:
                    regionStr = "Рейнланд-Пфальц";
                    break;
                case 10:
                    regionStr = "Саар";
                    break;
                case 11:
                    regionStr = "Саксония";
                    break;
                case 12:
                    regionStr = "Саксония-Анхальт";
                    break;
                case 13:
                    regionStr = "Северный Рейн-Вестфалия";
                    break;
                case 14:
                    regionStr = "Тюрингия";
                    break;
                case 15:
                    regionStr = "Шлезвиг-Гольштейн";
                    break;
                case 16:
                    regionStr = "Андалусия";
                    break;
                case 17:
                    regionStr = "Мадрид";
                    break;
                case 18:
                    regionStr = "Каталония";
                    break;
                case 19:
                    regionStr = "Кастилия-Леон";
                    break;
                case 20:
                    regionStr = "Кастилия-Ла-Манш";
                    break;
                case 21:
                    regionStr = "Кантабрия";
                    break;
                case 22:
                    regionStr = "Канары";
                    break;
                case 23:
                    regionStr = "Страна Басков";
                    break;
                case 24:
                    regionStr = "Астурия";
                    break;
                case 25:
                    regionStr = "Арагон";
                    break;
                case 26:
                    regionStr = "Мурсия";
                    break;
                case 27:
                    regionStr = "Ла-Риоха";
                    break;
                case 28:
                    regionStr = "Балеарские острова";
                    break;
                case 29:
                    regionStr = "Эстремадура";
                    break;
                case 30:
                    regionStr = "Валенсия";
                    break;
                case 31:
                    regionStr = "Наварра";
                    break;
                case 32:
                    regionStr = "Галисия";
                    break;
                default:
                    regionStr = "null";
                    break;
            }
            sb.append(regionStr);
            bs.text = sb.toString();
            bs.checked = true;
            // Ticked when the region is in the copied list made at the start of this method, not
            // in filter.pendingSelection itself.
            bs.selected = ((ArrayList) this.target).contains(region);
            // ClickHandler kind 17 gets this dispatcher and the region, which gives it the copied
            // list in target.
            bs.clickListener = new ClickHandler(17, this, region);
            callback.addItem(bs);
        }
        // Footer row: a transparent ConstraintLayout with 8dp padding holding two 39dp-high
        // buttons. Only the second button gets a constraint, added through the builder below.
        CadenceConstraintLayout resetLayout = new CadenceConstraintLayout(ctx);
        resetLayout.setPadding((int) UiUtils.dpToPx(8.0f));
        resetLayout.setBackgroundColorTint(0);
        CadenceButton backButton = new CadenceButton(ctx);
        backButton.setId(View.generateViewId());
        backButton.setText("Назад");
        // -1 is the int form of opaque white (0xFFFFFFFF), the same value
        // Color.parseColor("#FFFFFF") returns elsewhere in this class.
        backButton.setTextColor(-1);
        backButton.setTextSize(13.0f);
        // The same font resource id is passed to FontLoader for every bold label built in this
        // class.
        Typeface bold = FontLoader.getFont(ctx, 2131230734);
        backButton.setTypeface(bold);
        backButton.setPadding(8);
        int strokeColor = AppColors.strokeColor;
        backButton.setBackgroundColorTint(strokeColor);
        backButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        Drawable back = AdminApi.loadDrawableResource(ctx, 2131165478);
        backButton.setCompoundDrawableAt(back, 0);
        backButton.setCompoundTintColor(0, -1);
        // The back icon in drawable slot 0 is turned 180 degrees; the apply button's icon keeps
        // its orientation.
        backButton.setDrawableDegrees(0, 180);
        // Both footer buttons share one ResetClickListener class with this dispatcher: mode 0 for
        // back here, mode 1 for apply below.
        backButton.setOnClickListener(new ResetClickListener(this, 0));
        CadenceButton applyButton = new CadenceButton(ctx);
        applyButton.setId(View.generateViewId());
        applyButton.setText("Применить");
        applyButton.setTextColor(-1);
        applyButton.setTextSize(13.0f);
        Typeface bold2 = FontLoader.getFont(ctx, 2131230734);
        applyButton.setTypeface(bold2);
        applyButton.setPadding(8);
        applyButton.setBackgroundColorTint(strokeColor);
        applyButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        Drawable apply = AdminApi.loadDrawableResource(ctx, 2131165794);
        applyButton.setCompoundDrawableAt(apply, 0);
        applyButton.setCompoundTintColor(0, -1);
        applyButton.setOnClickListener(new ResetClickListener(this, 1));
        // -2 is WRAP_CONTENT, so each footer button is as wide as its text and icon and exactly
        // 39dp high.
        ViewGroup.LayoutParams backParams = new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f));
        resetLayout.addView(backButton, backParams);
        ViewGroup.LayoutParams applyParams = new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f));
        // addViewAndClone adds the apply button and returns a ConstraintSetBuilder, which is then
        // connected and applied back to resetLayout.
        ConstraintSetBuilder builder = ConstraintHelper.addViewAndClone(resetLayout, applyButton, applyParams,
                resetLayout);
        builder.connect(applyButton.getId(), 7, 0, 7);
        builder.applyTo(resetLayout);
        // The entries were added through addItem before show(). The footer skips addItem and goes
        // straight into contentLayout afterwards with MATCH_PARENT width, so it follows the region
        // entries.
        filter.pendingCallback.show();
        filter.pendingCallback.contentLayout.addView(resetLayout, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * Builds one category entry for the picker. The label and icon both come from PointsApi for
     * categoryCode. The button is added to section and also returned, so addCategorySection can
     * replace its layout params afterwards. target must be the MapActivity that serves as the
     * Context.
     */
    public CadenceButton createCategoryButton(
            ViewPager2 viewPager, CadenceLinearLayout section, short categoryCode,
            CadenceTextView msgView, ShadowLayout confirmLayout, ArrayList scrollViews) {
        MapActivity activity = (MapActivity) this.target;
        CadenceButton btn = new CadenceButton(activity);
        btn.setId(View.generateViewId());
        btn.setTag("categoryButton");
        btn.setText(android.support.v4.media.session.PointsApi.categoryName(categoryCode));
        int textColor = AppColors.iconColor;
        btn.setTextSize(16.0f);
        btn.setTextColor(textColor);
        // 5 is View.TEXT_ALIGNMENT_VIEW_START, used together with gravity 17 (Gravity.CENTER)
        // below.
        btn.setTextAlignment(5);
        Typeface bold = FontLoader.getFont(activity, 2131230734);
        btn.setTypeface(bold);
        btn.setLineSpacing(UiUtils.dpToPx(4.0f), 1.0f);
        btn.setGravity(17);
        btn.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
        btn.setBackgroundColorTint(AppColors.buttonColor);
        btn.setCornersRadius(UiUtils.dpToPx(8.0f));
        Drawable icon = android.support.v4.media.session.PointsApi.categoryIcon(activity, categoryCode);
        btn.setCompoundDrawableAt(icon, 0);
        btn.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(40.0f), (int) UiUtils.dpToPx(40.0f));
        btn.setCompoundDrawablePadding((int) UiUtils.dpToPx(12.0f));

        // Saturation 0 turns every color into a gray of matching brightness, so the icon starts
        // out gray.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        btn.setCompoundDrawableColorFilter(0, new ColorMatrixColorFilter(matrix));
        // SelectionClickListener2 (mode 0) gets this dispatcher, the button, the confirm layout,
        // the pager, the page list, the message view and the category code, so one click can reach
        // the whole picker.
        btn.setOnClickListener(new SelectionClickListener2(this, btn, confirmLayout, viewPager, scrollViews, msgView,
                categoryCode, 0));
        section.addView(btn);
        return btn;
    }

    /**
     * Adds one tab to the category picker: a tab button in buttonContainer, plus a scrolling
     * column with one category button per code in codes, in argument order. The page is appended
     * to scrollViews, so its index in that list matches the order of the addCategorySection calls.
     * TabClickListener and TabPageChangeListener both receive the list and this page, which ties
     * the tab to its pager position. An empty codes array still creates a tab and an empty page.
     */
    public void addCategorySection(
            ViewPager2 viewPager, CadenceHorizontalScrollView tabRow, CadenceLinearLayout buttonContainer,
            CadenceView bar, ArrayList scrollViews, CadenceTextView msgView,
            ShadowLayout confirmLayout, String title, short... codes) {
        MapActivity activity = (MapActivity) this.target;
        CadenceButton tabBtn = new CadenceButton(activity);
        tabBtn.setTag("categoryButton");
        tabBtn.setText(title);
        tabBtn.setTextSize(15.0f);
        int textColor = AppColors.overlayColor;
        tabBtn.setTextColor(textColor);
        Typeface bold = FontLoader.getFont(activity, 2131230734);
        tabBtn.setTypeface(bold);
        tabBtn.setGravity(49);
        // Gravity 49 is Gravity.TOP | CENTER_HORIZONTAL. With only 8dp of top padding, the label
        // sits near the top, while the -1 (MATCH_PARENT) height from addView fills the row.
        tabBtn.setPadding(0, (int) UiUtils.dpToPx(8.0f), 0, 0);
        tabBtn.setPaddingHorizontal((int) UiUtils.dpToPx(18.0f));
        tabBtn.setBackgroundColorTint(AppColors.hintColor);
        buttonContainer.addView(tabBtn, new ViewGroup.LayoutParams(-2, -1));

        CadenceScrollView itemScroll = new CadenceScrollView(activity);
        itemScroll.setBackgroundColorTint(0);

        CadenceLinearLayout looseLayout = new CadenceLinearLayout(activity);
        // A null LayoutTransition turns off the add/remove animation for the category buttons in
        // this column.
        looseLayout.setLayoutTransition(null);
        looseLayout.setOrientation(1);
        looseLayout.setBackgroundColorTint(AppColors.buttonColor);
        for (short code : codes) {
            // Each entry is full width and 71dp high, with 4dp side margins and an 8dp top margin.
            // These params replace the ones addView gave the button inside createCategoryButton.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(71.0f));
            LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(params);
            linParams.setMarginStart((int) UiUtils.dpToPx(4.0f));
            linParams.topMargin = (int) UiUtils.dpToPx(8.0f);
            linParams.setMarginEnd((int) UiUtils.dpToPx(4.0f));

            View itemBtn = createCategoryButton(viewPager, looseLayout, code, msgView, confirmLayout, scrollViews);
            itemBtn.setLayoutParams(linParams);
        }
        itemScroll.addView(looseLayout, new LinearLayout.LayoutParams(-1, -1));
        itemScroll.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // The page's index equals the number of sections added before it. For example, the third
        // call in kind 5 puts its page at index 2.
        scrollViews.add(itemScroll);

        tabBtn.setOnClickListener(new TabClickListener(
                scrollViews, itemScroll, viewPager, tabRow, tabBtn, bar, 0));
        // Each section registers its own page-change callback on the shared pager, so with the
        // eight sections kind 5 adds, eight callbacks run on every page change.
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener(
                scrollViews, itemScroll, tabBtn, 0));
    }

    /**
     * Casts nothing up front; owner is read once into ctx for the branches that need it. Every
     * case returns or throws, so nothing runs after the switch.
     */
    @Override
    public final void onClick(View v) {
        Object ctx = this.owner;
        switch (kind) {
            // Kind 0 is created by kind 1's third entry. Its context is the kind-1 dispatcher, its
            // target the kind-1 menu, its owner the view clicked in kind 1, and its extra the
            // tinted icon. It closes that menu and opens a new one on the same anchor. The new
            // menu has the icon as its header, one entry per installed map app matching two fixed
            // package names (each handled by ActionClickListener kind 5 with the place's
            // location), and a close row.
            case 0: {
                DropdownMenu menu = (DropdownMenu) this.target;
                menu.dismiss();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMarginStart((int) UiUtils.dpToPx(16.0f));
                params.topMargin = (int) UiUtils.dpToPx(16.0f);
                params.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                ClickDispatcher dispatcher = (ClickDispatcher) this.context;
                // The helper's tertiary field is cast to MapActivity here and throughout this
                // branch; it serves as the Context for every view, string and package lookup.
                MapActivity activity = (MapActivity) ((MultiRoleHelper) dispatcher.context).tertiary;
                CadenceConstraintLayout root = new CadenceConstraintLayout(activity);
                root.setBackgroundColorTint(0);

                MultiRoleHelper helper = (MultiRoleHelper) dispatcher.context;
                MapActivity acti = (MapActivity) helper.tertiary;
                CadenceButton closeButton = new CadenceButton(acti);
                closeButton.setId(View.generateViewId());
                closeButton.setText(((MapActivity) helper.tertiary).getString(2131886147));
                closeButton.setTextSize(13.0f);
                int colr = Color.parseColor("#FFFFFF");
                closeButton.setTextColor(colr);
                closeButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(
                        (MapActivity) helper.tertiary, 2131230734, closeButton, 8.0f));
                closeButton.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(closeButton, AppColors.strokeColor, 4.0f);
                closeButton.setCompoundDrawableBounds(0,
                        (int) com.google.android.libraries.places.internal.b_2.b((MapActivity) helper.tertiary,
                                2131165490, closeButton, 0, 24.0f),
                        (int) UiUtils.dpToPx(24.0f));
                closeButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                ViewGroup.LayoutParams closeBtnParams = new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f));
                root.addView(closeButton, closeBtnParams);

                MapActivity contextActivity = (MapActivity) helper.tertiary;
                // Anchored on owner, the view that was clicked when kind 1 ran, so both menus
                // share an anchor.
                DropdownMenu dropdown = new DropdownMenu(contextActivity, (View) ctx);
                dropdown.useLightIcons = true;

                ButtonStyle headerStyle = new ButtonStyle();
                headerStyle.text = ((MapActivity) helper.tertiary).getString(2131886783);
                headerStyle.icon = (Drawable) this.extra;
                headerStyle.pressed = true;
                dropdown.addItem(headerStyle);

                // Only resolved activities whose package equals one of the two fixed names are
                // kept. If neither app is installed, the menu shows just the header and the close
                // row.
                List mapApps = UiUtils.queryMapsActivities((MapActivity) helper.tertiary);
                // dispatcher.target is the kind-1 dispatcher's target, a PlaceDetails; its
                // location is passed to every app entry.
                LatLng location = ((PlaceDetails) dispatcher.target).location;
                for (ResolveInfo app : (List<ResolveInfo>) mapApps) {
                    String pkg = app.activityInfo.packageName;
                    boolean isGoogleMaps = pkg.equals("com.google.android.apps.maps");
                    boolean isYandex = pkg.equals("ru.yandex.yandexmaps");
                    if (!isGoogleMaps && !isYandex) continue;
                    ButtonStyle appStyle = new ButtonStyle();
                    appStyle.text = app.loadLabel(((MapActivity) helper.tertiary).getPackageManager());
                    appStyle.icon = app.loadIcon(((MapActivity) helper.tertiary).getPackageManager());
                    appStyle.clickListener = new ActionClickListener(this, app, location, 5);
                    dropdown.addItem(appStyle);
                }
                dropdown.show();
                CadenceLinearLayout contentLayout = dropdown.contentLayout;
                contentLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0f));
                contentLayout.addView(root, params);
                // The close handler is attached only after the row is in contentLayout.
                // ClickHandler2 kind 3 receives this dispatcher and the new menu.
                closeButton.setOnClickListener(new ClickHandler2(3, this, dropdown));
                return;
            }
            // Kind 1 opens the place action menu, anchored on the clicked view. It holds a header,
            // an entry handled by ActionClickListener kind 4, an entry whose click runs a new
            // ClickDispatcher kind 0, and, when the role is 1, a moderation entry handled by
            // ClickHandler2 kind 4. context must be a MultiRoleHelper whose tertiary field is the
            // MapActivity.
            case 1: {
                MultiRoleHelper helper = (MultiRoleHelper) this.context;
                MapActivity activity2 = (MapActivity) helper.tertiary;
                DropdownMenu root2 = new DropdownMenu(activity2, v);
                ButtonStyle shareStyle = new ButtonStyle();
                Context context3 = (MapActivity) helper.tertiary;
                shareStyle.text = context3.getString(2131886109);
                shareStyle.icon = AdminApi.loadDrawableResource(context3, 2131166015);
                shareStyle.pressed = true;
                // addAndNext adds shareStyle to the menu and returns the ButtonStyle filled in
                // next.
                ButtonStyle directionStyle = ConstraintHelper.addAndNext(root2, shareStyle);
                directionStyle.text = context3.getString(2131886936);
                directionStyle.icon = AdminApi.loadDrawableResource(context3, 2131165828);
                directionStyle.clickListener = new ActionClickListener(this, root2, v, 4);
                root2.addItem(directionStyle);
                // mutate() gives this drawable its own state before setTint, so the tint does not
                // carry over to other drawables loaded from the same resource. The tinted drawable
                // also becomes kind 0's header icon.
                Drawable mutableIcon = AdminApi.loadDrawableResource(context3, 2131165813).mutate();
                mutableIcon.setTint(Color.parseColor("#A2A6B3"));
                ButtonStyle linksStyle = new ButtonStyle();
                linksStyle.text = context3.getString(2131886783);
                linksStyle.icon = mutableIcon;
                // this is a ClickDispatcher, not a KeyEvent.Callback, so the Object constructor is
                // chosen. The slots become context = this, target = the menu, owner = the clicked
                // view and extra = the icon, which is exactly what case 0 reads.
                linksStyle.clickListener = new ClickDispatcher(this, root2, v, mutableIcon, 0);
                root2.addItem(linksStyle);

                // The moderation entry appears only when the configured role is 1.
                if (MainActivityOK.config.role == 1) {
                    ButtonStyle reviewStyle = new ButtonStyle();
                    reviewStyle.text = "Модерация";
                    reviewStyle.icon = AdminApi.loadDrawableResource(context3, 2131166015);
                    reviewStyle.clickListener = new ClickHandler2(4, this, root2);
                    root2.addItem(reviewStyle);
                }
                root2.show();
                return;
            }
            // Kind 2: parking type picker. The menu opens at the clicked view's x position and y
            // 0. It lists a remove entry (ClickHandler2 kind 6) and one checkable entry per
            // ParkingType value, ticked when the list in context contains it. Closing the menu
            // runs DismissAction kind 1 with this dispatcher.
            case 2: {
                // getX() is relative to the view's parent, not the screen.
                float posX = v.getX();
                MapActivity mapActivity = (MapActivity) this.target;
                DropdownMenu parkingMenu = new DropdownMenu(mapActivity, posX, 0.0f);

                ButtonStyle removeStyle = new ButtonStyle();
                removeStyle.text = "Удалить";
                removeStyle.icon = AdminApi.loadDrawableResource(mapActivity, 2131165671);
                removeStyle.clickListener = new ClickHandler2(6, this, parkingMenu);
                parkingMenu.addItem(removeStyle);
                for (ParkingType type : ParkingType.values()) {
                    ButtonStyle typeStyle = new ButtonStyle();
                    typeStyle.text = ParkingType.getLabel(type);
                    typeStyle.icon = ParkingType.getIcon(mapActivity, type);
                    typeStyle.checked = true;
                    typeStyle.selected = ((ArrayList) this.context).contains(type);
                    // Each type entry is handled by ClickHandler2 kind 7 with this dispatcher and
                    // the ParkingType, which gives it the selection list in context.
                    typeStyle.clickListener = new ClickHandler2(7, this, type);
                    parkingMenu.addItem(typeStyle);
                }
                parkingMenu.setOnDismissListener(new DismissAction(this, 1));
                parkingMenu.show();
                return;
            }
            // Kind 3 flips the clicked flag of the button in target. It then sends the new value
            // for the menu item's label to AdminApi.updatePointInPoints for the place's id: "0"
            // when switching off, the item's key when switching on. The flag changes before the
            // request starts, and ColorCallback gets mode 0 or 1 to match.
            case 3: {
                CadenceButton effectBtn = (CadenceButton) this.target;
                boolean isClicked = effectBtn.clicked;
                MenuItem2 menuItem = (MenuItem2) this.context;
                String key = menuItem.label;
                // extra is declared as BasePoint but is cast back to PlaceDetails to read id. For
                // example, id 42 is sent as "42".
                BasePoint place = (PlaceDetails) this.extra;
                MapActivity activity = (MapActivity) ctx;
                if (isClicked) {
                    effectBtn.setClicked(false);
                    AdminApi.updatePointInPoints(activity, String.valueOf(((PlaceDetails) place).id), key, "0", new ColorCallback(this, 0));
                } else {
                    effectBtn.setClicked(true);
                    AdminApi.updatePointInPoints(activity, String.valueOf(((PlaceDetails) place).id), key, menuItem.key,
                            new ColorCallback(this, 1));
                }
                return;
            }
            // Kind 4 is the Back button of the kind-5 sheet. Its context is that kind-5
            // dispatcher, its target the back button's ShadowLayout, its owner the Next button and
            // its extra the outer pager. It slides the back shadow out, clears the Next button's
            // clicked flag and slot-0 icon, gives slot 2 a 27dp white bound rotated 180 degrees,
            // resets the text, and returns the pager to page 0.
            case 4: {
                ViewPropertyAnimator animator = ((ShadowLayout) this.target).animate();
                ClickDispatcher clickDispatcher = (ClickDispatcher) this.context;
                // clickDispatcher.target is the kind-5 target, the MapActivity. The y animation
                // goes to the second value of that activity's screen size.
                animator.y(UiUtils.getScreenSizeOfActivity((MapActivity) clickDispatcher.target)[1]);
                CadenceButton btn = (CadenceButton) ctx;
                btn.setClicked(false);
                btn.setText("Продолжить");
                btn.setCompoundDrawableAt(null, 0);
                MapActivity mapActiv = (MapActivity) clickDispatcher.target;
                btn.setCompoundDrawableBounds(2,
                        (int) com.google.android.libraries.places.internal.b_2.b(mapActiv, 2131165490, btn, 2,
                                27.0f),
                        (int) UiUtils.dpToPx(27.0f));
                int arrowColor = Color.parseColor("#ffffff");
                btn.setCompoundTintColor(2, arrowColor);
                btn.setDrawableDegrees(2, 180);
                ((ViewPager2) this.extra).setCurrentItem(0);
                return;
            }
            // Kind 5 builds and shows the category picker as a bottom sheet. target must be the
            // MapActivity and context the ConstraintLayout the sheet is added to. The sheet holds
            // a handle strip and an outer ViewPager2 with a single page. That page scrolls over a
            // note, a tab row with an indicator bar, and an inner ViewPager2 of category pages.
            // Next and Back float below, wired to ActionClickListener kind 11 and ClickDispatcher
            // kind 4.
            case 5: {
                MapActivity activity3 = (MapActivity) this.target;
                BottomSheetView sheetView = new BottomSheetView(activity3);
                sheetView.setId(View.generateViewId());
                // Expanded y is 0 and collapsed y is the second screen-size value. The sheet jumps
                // to collapsed without animation before its state is set to expanded.
                sheetView.applyExpandedY(0.0f, true, false);
                sheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity(activity3)[1], false);
                sheetView.addDefaultListener();
                sheetView.animateToState(SheetState.COLLAPSED_Y, false);
                sheetView.setState(SheetState.EXPANDED_Y);
                sheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);
                sheetView.getOutsideView().setBackground(null);

                ViewPager2 loaderOverlay = new ViewPager2(activity3);
                loaderOverlay.setId(View.generateViewId());
                // User swiping is off, so this outer pager changes pages only through
                // setCurrentItem, as kind 4 does with page 0.
                loaderOverlay.setUserInputEnabled(false);
                int buttonColor = AppColors.buttonColor;
                loaderOverlay.setBackground(new ColorDrawable(buttonColor));

                CadenceScrollView contentScroll = new CadenceScrollView(activity3);
                contentScroll.setId(View.generateViewId());
                contentScroll.setBackgroundColorTint(buttonColor);

                CadenceLinearLayout contentLayout = new CadenceLinearLayout(activity3);
                contentLayout.setId(View.generateViewId());
                contentLayout.setOrientation(1);
                contentLayout.setBackgroundColorTint(buttonColor);
                contentLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.0f));

                // Handle strip: a 30dp-high colored row holding an 83x3dp white bar with a 36dp
                // corner radius, connected with a 6dp margin.
                CadenceConstraintLayout handleLayout = new CadenceConstraintLayout(activity3);
                handleLayout.setBackgroundColorTint(Color.parseColor("#0E656A"));

                CadenceView handle = new CadenceView(activity3);
                handle.setId(View.generateViewId());
                handle.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                handle.setCornersRadius(UiUtils.dpToPx(36.0f));

                ViewGroup.LayoutParams handleParams = new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0f),
                        (int) UiUtils.dpToPx(3.0f));
                handleLayout.addView(handle, handleParams);

                ConstraintSetBuilder handleConstraints = new ConstraintSetBuilder();
                handleConstraints.clone(handleLayout);
                handleConstraints.connect(
                        ConstraintHelper.connectAndGetId(handle, handleConstraints, 6, 0, 6), 3, 0, 3,
                        (int) UiUtils.dpToPx(6.0f));
                handleConstraints.connect(handle.getId(), 7, 0, 7);
                handleConstraints.applyTo(handleLayout);

                // Each floating button sits inside a ShadowLayout (4dp blur, 2dp y offset,
                // dividerColor). The sheet constraints and kind 4's slide animation move the
                // ShadowLayout, not the button.
                ShadowLayout nextShadow = new ShadowLayout(activity3);
                nextShadow.setId(View.generateViewId());
                nextShadow.setShadowBlur(UiUtils.dpToPx(4.0f));
                nextShadow.setShadowDy(UiUtils.dpToPx(2.0f));
                int dividerColor = AppColors.dividerColor;
                nextShadow.setShadowColor(dividerColor);

                CadenceButton nextButton = new CadenceButton(activity3);
                nextButton.setText("Дальше");
                nextButton.setTextSize(17.0f);
                nextButton.setTextColor(Color.parseColor("#ffffff"));
                Typeface mont = FontLoader.getFont(activity3, 2131230734);
                nextButton.setTypeface(mont);
                nextButton.setGravity(16);
                nextButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0f));
                nextButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                nextButton.setPaddingVertical(0);
                int strokeColor = AppColors.strokeColor;
                nextButton.setBackgroundColorTint(strokeColor);
                nextButton.setCornersRadius(UiUtils.dpToPx(80.0f));
                // Next's arrow goes into slot 2, sized 27dp, tinted white and rotated 180 degrees;
                // kind 4 later restores this same slot-2 setup on this button.
                Drawable arrowIcon = AdminApi.loadDrawableResource(activity3, 2131165490);
                nextButton.setCompoundDrawableAt(arrowIcon, 2);
                nextButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(27.0f), (int) UiUtils.dpToPx(27.0f));
                nextButton.setCompoundTintColor(2, Color.parseColor("#ffffff"));
                nextButton.setDrawableDegrees(2, 180);

                ViewGroup.LayoutParams nextParams = new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(51.0f));
                nextShadow.addView(nextButton, nextParams);

                ShadowLayout backShadow = new ShadowLayout(activity3);
                backShadow.setId(View.generateViewId());
                backShadow.setShadowBlur(UiUtils.dpToPx(4.0f));
                backShadow.setShadowDy(UiUtils.dpToPx(2.0f));
                backShadow.setShadowColor(dividerColor);

                CadenceButton backButton = new CadenceButton(activity3);
                backButton.setText("Назад");
                backButton.setTextSize(17.0f);
                backButton.setTextColor(Color.parseColor("#ffffff"));
                backButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.u(
                        activity3, 2131230734, backButton, 16, 8.0f));
                backButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                backButton.setPaddingVertical(0);
                backButton.setBackgroundColorTint(strokeColor);
                backButton.setCornersRadius(UiUtils.dpToPx(80.0f));
                backButton.setCompoundDrawableBounds(0,
                        (int) com.google.android.libraries.places.internal.b_2.b(activity3, 2131165490, backButton, 0,
                                27.0f),
                        (int) UiUtils.dpToPx(27.0f));
                backButton.setCompoundTintColor(0, Color.parseColor("#ffffff"));

                ViewGroup.LayoutParams backParams = new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(51.0f));
                backShadow.addView(backButton, backParams);

                ArrayList pageViews = new ArrayList<>();
                CadenceScrollView pageScroll = new CadenceScrollView(activity3);
                pageScroll.setBackgroundColorTint(0);
                CadenceLinearLayout pageLayout = new CadenceLinearLayout(activity3);
                pageLayout.setOrientation(1);
                pageLayout.setBackgroundColorTint(0);
                pageLayout.setLayoutTransition(null);

                CadenceTextView infoGroup = new CadenceTextView(activity3);
                // The note is built from a header span in linkColor with the body text appended;
                // the result's getTarget() is cast to Editable for setText.
                SpannableBuilder builder = new SpannableBuilder(new ObjectWrapper(5), "Примечание:\n");
                builder.color = AppColors.linkColor;
                infoGroup.setText((Editable) ConstraintHelper.append(builder.build(),
                        "Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку, чтобы повысить шансы на ее добавление").getTarget());
                int overlayColor = AppColors.overlayColor;
                infoGroup.setTextColor(overlayColor);
                infoGroup.setTextSize(12.0f);
                Typeface reg = FontLoader.getFont(activity3, 2131230736);
                infoGroup.setTypeface(reg);
                infoGroup.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                infoGroup.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                infoGroup.setBackgroundColorTint(AppColors.errorColor);

                CadenceView bar = new CadenceView(activity3);
                bar.setId(View.generateViewId());
                bar.setBackgroundColorTint(overlayColor);
                bar.setTopCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                ViewPager2 viewPager = new ViewPager2(activity3);
                viewPager.setId(View.generateViewId());
                viewPager.setBackground(new ColorDrawable(buttonColor));

                CadenceHorizontalScrollView tabsScroll = new CadenceHorizontalScrollView(activity3);
                tabsScroll.setPadding((int) UiUtils.dpToPx(8.0f), 0, (int) UiUtils.dpToPx(8.0f), 0);
                tabsScroll.setBackgroundColor(AppColors.hintColor);
                tabsScroll.setHorizontalScrollBarEnabled(false);

                CadenceConstraintLayout tabContains = new CadenceConstraintLayout(activity3);
                tabContains.setBackgroundColorTint(0);

                CadenceLinearLayout tabsLayout = new CadenceLinearLayout(activity3);
                tabsLayout.setId(View.generateViewId());
                tabsLayout.setOrientation(0);
                tabsLayout.setBackgroundColorTint(0);
                tabsLayout.setLayoutTransition(null);

                // Filled by the eight addCategorySection calls below in tab order; it becomes the
                // inner pager's page list.
                ArrayList scrollViews = new ArrayList<>();

                // Users with role 1 get extra parking codes 0, 250, 251, 253 and 254 in this
                // tab, and extra informer codes 80 and 81 below.
                if (MainActivityOK.config.role == 1) {
                    // The only role-dependent parts are the extra codes in this tab and in the
                    // informer tab; both branches still add exactly one tab each, so the tab count
                    // stays eight.
                    addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Паркинг", (short) 1, (short) 2, (short) 3, (short) 4, (short) 5, (short) 6, (short) 7, (short) 0, (short) 250, (short) 251, (short) 253, (short) 254);
                } else {
                    addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Паркинг", (short) 1, (short) 2, (short) 3, (short) 4, (short) 5, (short) 6, (short) 7);
                }
                // Tab and page order follow the call order, with the Паркинг tab first and the Бус
                // tab last.
                addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Покупки", (short) 10, (short) 11, (short) 12, (short) 13, (short) 14);
                addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Отдых", (short) 31, (short) 32, (short) 33, (short) 34, (short) 35);
                addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Сервисы", (short) 41, (short) 42, (short) 43);
                addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Быт водителя", (short) 21, (short) 22, (short) 23, (short) 24);

                if (MainActivityOK.config.role == 1) {
                    addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Информеры", (short) 51, (short) 52, (short) 53, (short) 54, (short) 55, (short) 56, (short) 80, (short) 81);
                } else {
                    addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Информеры", (short) 51, (short) 52, (short) 53, (short) 54, (short) 55, (short) 56);
                }
                addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Работа", (short) 61, (short) 63);
                // Codes do not have to be ascending: here 72 comes before 71, and the buttons
                // appear in argument order.
                addCategorySection(viewPager, tabsScroll, tabsLayout, bar, scrollViews, infoGroup, nextShadow, "Бус", (short) 72, (short) 71, (short) 73, (short) 74);

                // The adapter is set only after all eight sections have added their pages to
                // scrollViews.
                viewPager.setAdapter(new ItemAdapter(activity3, scrollViews));

                ViewGroup.LayoutParams tabParams = new ViewGroup.LayoutParams(-2, -1);
                tabContains.addView(tabsLayout, tabParams);
                // The indicator bar is 61dp wide and 4dp high inside the tab container; every
                // TabClickListener created above already holds it.
                int barWidth = (int) UiUtils.dpToPx(61.0f);
                int barHeight = (int) UiUtils.dpToPx(4.0f);
                ViewGroup.LayoutParams barParams = new ViewGroup.LayoutParams(barWidth, barHeight);
                tabContains.addView(bar, barParams);

                ConstraintSetBuilder tabConstraints = new ConstraintSetBuilder();
                tabConstraints.clone(tabContains);
                tabConstraints.connect(bar.getId(), 4, 0, 4);
                tabConstraints.applyTo(tabContains);

                ViewGroup.LayoutParams containsParams = new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(41.0f));
                tabsScroll.addView(tabContains, containsParams);
                pageLayout.addView(infoGroup, new ViewGroup.LayoutParams(-2, -2));
                pageLayout.addView(tabsScroll, new ViewGroup.LayoutParams(-1, -2));
                pageLayout.addView(viewPager, new ViewGroup.LayoutParams(-1, -1));
                pageScroll.addView(pageLayout, new ViewGroup.LayoutParams(-1, -2));

                // The outer pager has this single page.
                pageViews.add(pageScroll);
                loaderOverlay.setAdapter(new ItemAdapter(activity3, pageViews));

                // Next gets ActionClickListener kind 11 with the page list and the sheet. Back
                // gets a kind-4 dispatcher that holds this kind-5 dispatcher in its context slot.
                nextButton.setOnClickListener(new ActionClickListener(this, pageViews, sheetView, 11));
                backButton.setOnClickListener(new ClickDispatcher(this, backShadow, nextButton, loaderOverlay, 4));

                int handleLayoutHeight = (int) UiUtils.dpToPx(30.0f);
                ViewGroup.LayoutParams headParams = new ViewGroup.LayoutParams(-1, handleLayoutHeight);
                contentLayout.addView(handleLayout, headParams);
                contentLayout.addView(loaderOverlay, new ViewGroup.LayoutParams(-1, -2));

                sheetView.addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));
                sheetView.addView(nextShadow, new ViewGroup.LayoutParams(-2, -2));
                sheetView.addView(backShadow, new ViewGroup.LayoutParams(-2, -2));

                ConstraintSetBuilder sheetConstraints = new ConstraintSetBuilder();
                sheetConstraints.clone(sheetView.getBottomSheetRoot());
                sheetConstraints.connect(nextShadow.getId(), 7, 0, 7, (int) UiUtils.dpToPx(12.0f));
                sheetConstraints.connect(nextShadow.getId(), 3, 0, 4);
                sheetConstraints.connect(backShadow.getId(), 6, 0, 6, (int) UiUtils.dpToPx(12.0f));
                sheetConstraints.connect(backShadow.getId(), 3, 0, 4);
                sheetConstraints.applyTo(sheetView.getBottomSheetRoot());

                ViewGroup.LayoutParams container = new ViewGroup.LayoutParams(-1, -1);
                // context must be a ConstraintLayout. The sheet is added at full size after that
                // layout's existing children.
                ConstraintLayout attachLayout = (ConstraintLayout) this.context;
                attachLayout.addView(sheetView, container);
                int orient = activity3.getResources().getConfiguration().orientation;
                // Landscape: the sheet takes 40% of the parent width
                if (orient == 2) {
                    // Width 0 lets the percent constraint decide the width. For example, a
                    // 2000px-wide parent gives an 800px-wide sheet.
                    ViewGroup.LayoutParams sheetParams = sheetView.getLayoutParams();
                    sheetParams.width = 0;
                    sheetView.setLayoutParams(sheetParams);
                    ConstraintSetBuilder landscapeBuilder = new ConstraintSetBuilder();
                    landscapeBuilder.clone(attachLayout);
                    landscapeBuilder.constrainPercentWidth(sheetView.getId(), 0.4f);
                    landscapeBuilder.applyTo(attachLayout);
                }
                // The same back callback goes to SheetStateHandler, together with the window and
                // the night-mode bits, and is also registered with the activity's
                // OnBackPressedDispatcher.
                SheetBackCallback backCallback = new SheetBackCallback(sheetView, 2);
                Window win = activity3.getWindow();
                // uiMode & 0x30 keeps only the night-mode bits of the configuration, the
                // Configuration.UI_MODE_NIGHT_MASK field.
                int themeMask = activity3.getResources().getConfiguration().uiMode & 0x30;

                sheetView.addListener(new SheetStateHandler(
                        this, sheetView, backCallback, themeMask, win, 0));
                activity3.getOnBackPressedDispatcher().addCallback(backCallback);
                UiUtils.sReflectionAvailable = true;
                return;
            }
            // Kind 6 adds an edit text for the place's value1 to the container in extra, with
            // visibility 8 (GONE) and a hint. callOnClick then runs the field's own click handling
            // at once, without user input. TaskDispatcher kind 10 is registered for the field's
            // bottom-sheet dismissal.
            case 6: {
                MapActivity activity6 = (MapActivity) this.target;
                CadenceEditText2 editText = new CadenceEditText2(activity6);
                PlaceDetails place = (PlaceDetails) ctx;
                // value1 is shown only when positive; 0 or a negative value leaves the field empty
                // so the hint shows. For example, 12 becomes the text "12".
                if (place.value1 > 0) {
                    editText.setText("" + place.value1);
                }
                editText.setHint("Паркоместа");
                editText.setVisibility(8);
                editText.setOnBottomSheetDismiss(new TaskDispatcher(10, this, editText));
                CadenceLinearLayout normButtonContainer = (CadenceLinearLayout) this.extra;
                normButtonContainer.addView(editText);
                editText.callOnClick();
                return;
            }
            // Kind 7 submits the code typed into the edit text in extra. target must be a JSON
            // string with accessToken and refreshToken. Both go to CameraUpdates.verifyCode
            // together with ProfileFragment.authType, ProfileFragment.email and the trimmed input,
            // and CallbackDispatcher kind 2 receives the result. A missing key or malformed JSON
            // throws JSONException; nothing is sent, and a short toast shows the exception text.
            case 7: {
                View vv = (View) ctx;
                String feat;
                try {
                    String bodyJson = (String) this.target;
                    JSONObject jsonPayload = new JSONObject(bodyJson);
                    String acess = jsonPayload.getString("accessToken");
                    String refresh = jsonPayload.getString("refreshToken");
                    Context context2 = vv.getContext();
                    String regionCode = ProfileFragment.authType;
                    String code = ProfileFragment.email;
                    CadenceEditText2 codeLayout = (CadenceEditText2) this.extra;
                    // trim() drops surrounding whitespace. For example, " 1234 " is sent as
                    // "1234".
                    String codeText = codeLayout.getText().toString().trim();
                    CallbackDispatcher dispatcher2 = new CallbackDispatcher(this, 2);
                    CameraUpdates.verifyCode(context2, acess, refresh, regionCode, code, codeText, dispatcher2);
                } catch (JSONException e) {
                    feat = "Произошла неизвестная ошибка при отправке кода. Лог ошибки: " + e;
                    Toast.makeText(vv.getContext(), feat, 0).show();
                }
                return;
            }
            // Kind 8 backs an android:onClick-style binding: owner is the view and target the
            // handler name. The first click searches the view's Context, then each base Context,
            // for a public method with that name taking one View. The method is cached in extra
            // and its Context in context, so later clicks call the cached pair directly. If no
            // method is found, an IllegalStateException names the method, the view class and, when
            // the view has an id, its resource entry name.
            case 8: {
                if ((Method) this.extra == null) {
                    View view2 = (View) ctx;
                    Context viewContext = view2.getContext();
                    // Walk up the context chain until a public handler method with this name is found
                    while (true) {
                        String methName = (String) this.target;
                        // Reaching null means every Context in the chain was checked. An id of -1
                        // is View.NO_ID, and in that case the message leaves out the id part.
                        if (viewContext == null) {
                            int id = view2.getId();
                            String defaultId = id == -1 ? ""
                                    : " with id '" + view2.getContext().getResources().getResourceEntryName(id) + "'";
                            StringBuilder sb = new StringBuilder("Could not find method ");
                            sb.append(methName);
                            sb.append("(View) in a parent or ancestor Context for ");
                            sb.append("android:onClick attribute defined on view ");
                            sb.append(view2.getClass());
                            sb.append(defaultId);

                            String errorMsg = sb.toString();
                            throw new IllegalStateException(errorMsg);
                        }
                        try {
                            // A restricted Context is skipped without a lookup, and the walk moves
                            // on to its base.
                            if (!viewContext.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included,
                                // whose single parameter type is exactly View.
                                Method method = viewContext.getClass().getMethod(methName, View.class);
                                if (method != null) {
                                    this.extra = method;
                                    this.context = viewContext;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            // not declared on this context, try its base context
                        }
                        // A Context that is not a ContextWrapper has no base to move to, so the
                        // next pass ends the search with the exception above.
                        if (viewContext instanceof ContextWrapper) {
                            viewContext = ((ContextWrapper) viewContext).getBaseContext();
                            continue;
                        }
                        viewContext = null;
                    }
                }
                // The handler runs on the Context where it was found, with the clicked view. A
                // failure inside the handler comes back wrapped in an IllegalStateException.
                try {
                    ((Method) this.extra).invoke((Context) this.context, v);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            }
            // Kinds 9, 10 and 11 share one expand/collapse pattern and differ only in the helper
            // in context: MenuSheetOpener, SectionClickListener or BottomSheetClickListener. If
            // the button in target is expanded, it is marked unclicked, rotated back to 0 and
            // retinted, and the rows after it are removed (the helper counts them from extra's
            // JSON array). Otherwise one row is inserted per array element, and the button turns
            // highlightColor, rotates to 90 and is marked clicked.
            case 9: {
                CadenceLinearLayout layout = (CadenceLinearLayout) ctx;
                CadenceButton btnIcon = (CadenceButton) this.target;
                boolean clicked = btnIcon.clicked;
                JSONArray jsonArray = (JSONArray) this.extra;
                try {
                    if (clicked) {
                        btnIcon.setClicked(false);
                        btnIcon.animateRotation(0.0f);
                        btnIcon.setBackgroundColorTint(AppColors.tintColor);
                        // Removal starts one position past the button. For example, a button at
                        // child index 3 with 4 counted rows removes children 4 to 7.
                        int idx = layout.indexOfChild(btnIcon) + 1;
                        layout.removeViews(idx, MenuSheetOpener.countVisibleItems(jsonArray, layout));
                        return;
                    }
                    // The insert index is recomputed each time and is the same for every element,
                    // because rows go in after the button. An empty array inserts nothing but
                    // still marks the button expanded.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objj = jsonArray.getJSONObject(i);
                        MenuSheetOpener opener1 = (MenuSheetOpener) this.context;
                        opener1.addItemButton((JSONArray) this.extra, objj, layout, AppColors.highlightColor,
                                layout.indexOfChild(btnIcon) + 1);
                    }
                    // The flags change only after every row is added. A JSONException partway
                    // through leaves the rows already added in place, with the button still
                    // unexpanded and the stack trace printed.
                    btnIcon.setBackgroundColorTint(AppColors.highlightColor);
                    btnIcon.animateRotation(90.0f);
                    btnIcon.setClicked(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same pattern as kind 9; SectionClickListener counts and adds the rows.
            case 10: {
                CadenceLinearLayout layout2 = (CadenceLinearLayout) ctx;
                CadenceButton itemIcon = (CadenceButton) this.target;
                boolean clicked2 = itemIcon.clicked;
                JSONArray jsonArray2 = (JSONArray) this.extra;
                try {
                    if (clicked2) {
                        itemIcon.setClicked(false);
                        itemIcon.animateRotation(0.0f);
                        itemIcon.setBackgroundColorTint(AppColors.tintColor);
                        int idx = layout2.indexOfChild(itemIcon) + 1;
                        layout2.removeViews(idx, SectionClickListener.countRows(jsonArray2, layout2));
                        return;
                    }
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        SectionClickListener listener = (SectionClickListener) this.context;
                        listener.addItemRow((JSONArray) this.extra, obj, layout2,
                                AppColors.highlightColor, layout2.indexOfChild(itemIcon) + 1);
                    }
                    itemIcon.setBackgroundColorTint(AppColors.highlightColor);
                    itemIcon.animateRotation(90.0f);
                    itemIcon.setClicked(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same pattern as kind 9; BottomSheetClickListener counts and adds the rows.
            case 11: {
                CadenceLinearLayout layout3 = (CadenceLinearLayout) ctx;
                CadenceButton entryIcon = (CadenceButton) this.target;
                boolean clicked3 = entryIcon.clicked;
                JSONArray jsonArray3 = (JSONArray) this.extra;
                try {
                    if (clicked3) {
                        entryIcon.setClicked(false);
                        entryIcon.animateRotation(0.0f);
                        entryIcon.setBackgroundColorTint(AppColors.tintColor);
                        int idx = layout3.indexOfChild(entryIcon) + 1;
                        layout3.removeViews(idx, BottomSheetClickListener.countItems(jsonArray3, layout3));
                        return;
                    }
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject obj = jsonArray3.getJSONObject(i);
                        BottomSheetClickListener listener = (BottomSheetClickListener) this.context;
                        listener.addButton((JSONArray) this.extra, obj, layout3,
                                AppColors.highlightColor, layout3.indexOfChild(entryIcon) + 1);
                    }
                    entryIcon.setBackgroundColorTint(AppColors.highlightColor);
                    entryIcon.animateRotation(90.0f);
                    entryIcon.setClicked(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Kinds 12 to 19 hand off to the private helpers below, each reading the slots in its
            // own way.
            case 12:
                toggleShadowVisibility(v);
                return;
            case 13:
                toggleClicked(v);
                return;
            case 14:
                showCzechMapMenu(v);
                return;
            case 15:
                showMytoMapMenu(v);
                return;
            case 16:
                toggleMultiSelect(v);
                return;
            case 17:
                resetContinueButton(v);
                return;
            case 18:
                undoRemoveItem(v);
                return;
            case 19:
                showCategorySheet(v);
                return;
            // Any kind not listed above ends up here. It builds the same map-app menu as kind 0,
            // but the Context comes from the LocationItemBuilder held by the ClickHandler in
            // context. App entries use ClickHandler kind 23 and the close button ClickHandler kind
            // 24.
            default: {
                DropdownMenu dropdown2 = (DropdownMenu) this.target;
                dropdown2.dismiss();
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
                params2.setMarginStart((int) UiUtils.dpToPx(16.0f));
                params2.topMargin = (int) UiUtils.dpToPx(16.0f);
                params2.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                ClickHandler dismissCallback = (ClickHandler) this.context;
                Context themeContext = ((LocationItemBuilder) dismissCallback.target).context;

                CadenceConstraintLayout container2 = new CadenceConstraintLayout(themeContext);
                container2.setBackgroundColorTint(0);

                ItemBuilder itemBuilder = (LocationItemBuilder) dismissCallback.target;
                CadenceButton btnClose = new CadenceButton(itemBuilder.context);
                btnClose.setId(View.generateViewId());
                String closeTxt = itemBuilder.context.getString(2131886147);
                btnClose.setText(closeTxt);
                btnClose.setTextSize(13.0f);
                int txtColor = Color.parseColor("#FFFFFF");
                btnClose.setTextColor(txtColor);
                Typeface mont = FontLoader.getFont(itemBuilder.context, 2131230734);
                btnClose.setTypeface(mont);
                btnClose.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
                btnClose.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(btnClose, AppColors.strokeColor, 4.0f);
                btnClose.setCompoundDrawableBounds(0,
                        (int) com.google.android.libraries.places.internal.b_2.c(itemBuilder.context, 2131165490,
                                btnClose, 0, 24.0f),
                        (int) UiUtils.dpToPx(24.0f));
                btnClose.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                ViewGroup.LayoutParams closeParams = new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f));
                container2.addView(btnClose, closeParams);

                Context parentCtx = itemBuilder.context;
                View view3 = (View) ctx;
                DropdownMenu menu3 = new DropdownMenu(parentCtx, view3);
                menu3.useLightIcons = true;

                ButtonStyle itemStyle = new ButtonStyle();
                itemStyle.text = itemBuilder.context.getString(2131886783);
                Drawable linkIcon = (Drawable) this.extra;
                itemStyle.icon = linkIcon;
                itemStyle.pressed = true;
                menu3.addItem(itemStyle);

                // Same filter as kind 0: only activities from the two fixed package names get an
                // entry.
                for (ResolveInfo resolveInfo : (List<ResolveInfo>) UiUtils.queryMapsActivities(itemBuilder.context)) {
                    String pkg = resolveInfo.activityInfo.packageName;
                    boolean isGoogleMaps = pkg.equals("com.google.android.apps.maps");
                    boolean isYandexMaps = pkg.equals("ru.yandex.yandexmaps");
                    if (!isGoogleMaps && !isYandexMaps) continue;

                    ButtonStyle appItemStyle = new ButtonStyle();
                    PackageManager pm = itemBuilder.context.getPackageManager();
                    appItemStyle.text = resolveInfo.loadLabel(pm);
                    appItemStyle.icon = resolveInfo.loadIcon(itemBuilder.context.getPackageManager());
                    ClickHandler linkListener = new ClickHandler(23, this, resolveInfo);
                    appItemStyle.clickListener = linkListener;
                    menu3.addItem(appItemStyle);
                }
                menu3.show();

                CadenceLinearLayout contentLayout2 = menu3.contentLayout;
                contentLayout2.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0f));
                contentLayout2.addView(container2, params2);
                btnClose.setOnClickListener(new ClickHandler(24, this, menu3));
                return;
            }
        }
    }

    /**
     * Chosen over the Object overload whenever the first argument's static type implements
     * KeyEvent.Callback, as an Activity or a View does. That argument then lands in target, not
     * context, and the next three go to owner, extra and context, in that order.
     */
    public ClickDispatcher(KeyEvent.Callback ctx, Object footer, Object footerCondition, Object messageSlot,
            int kind) {
        this.kind = kind;
        this.target = ctx;
        this.owner = footer;
        this.extra = footerCondition;
        this.context = messageSlot;
    }

    /**
     * Used when the first argument is not a KeyEvent.Callback, such as another ClickDispatcher;
     * the argument order is context, target, owner, extra.
     */
    public ClickDispatcher(Object context, Object target, Object owner, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Kind 19 setup. target stays null until showCategorySheet fills it with a copy of the
     * filter's selection.
     */
    public ClickDispatcher(CategoryFilter filter, Context theme, Country country) {
        kind = 19;
        this.context = filter;
        this.owner = theme;
        this.extra = country;
    }

    /**
     * Kind 8 setup. extra starts null, and the first click takes that as the signal to search for
     * the handler method.
     */
    public ClickDispatcher(View view, String methodName) {
        kind = 8;
        this.owner = view;
        this.target = methodName;
    }

    /**
     * Kind 13 toggles the button in target between two states. Expanding sets clicked, expands the
     * SlidingPanelLayout in owner, moves the DrawerArrowDrawable in extra to progress 1, and hides
     * the button in context (visibility 8, GONE). Collapsing undoes each step and shows that
     * button again (visibility 0, VISIBLE).
     */
    private void toggleClicked(View v) {
        CadenceButton click = (CadenceButton) this.target;
        boolean isPressed = click.clicked;
        CadenceButton linkButton = (CadenceButton) this.context;
        DrawerArrowDrawable arrowState = (DrawerArrowDrawable) this.extra;
        SlidingPanelLayout slidingLayout = (SlidingPanelLayout) this.owner;

        if (isPressed) {
            click.setClicked(false);
            slidingLayout.setExpanded(false);
            // DrawerArrowDrawable draws three bars at progress 0 and an arrow at progress 1.
            arrowState.setProgress(0.0f);
            linkButton.setVisibility(0);
        } else {
            click.setClicked(true);
            slidingLayout.setExpanded(true);
            arrowState.setProgress(1.0f);
            linkButton.setVisibility(8);
        }
    }

    /**
     * Kind 14 opens the layer menu of the GoogleMapsCzechActivity in target, anchored on the
     * clicked view. The menu has two header entries and five checkable entries; entry i is ticked
     * when categoryLayers[i] is non-null and is handled by CzechItemClickListener with index i. A
     * row with two buttons follows, each paired with the other in a CzechButtonClickListener, and
     * that row is inserted at child position 2.
     */
    private void showCzechMapMenu(View v) {
        int widthPx = GoogleMapsCzechActivity.DEFAULT_INDEX;
        GoogleMapsCzechActivity activity = (GoogleMapsCzechActivity) this.target;
        int[] size = UiUtils.getScreenSizeOfActivity(activity.activity);
        int totalWidth = size[0];
        DropdownMenu dropdown = new DropdownMenu(activity.activity, v);
        dropdown.marginLeft = UiUtils.dpToPx(-8f);
        float totalWidthF = totalWidth;
        // This works out to dpToPx(304) + v.getWidth(), whatever the screen width. For example,
        // with dpToPx(304) = 912 and a 120px-wide view, fixedX is 1032.
        dropdown.fixedX = totalWidthF - (totalWidthF - UiUtils.dpToPx(304f) - v.getWidth());

        ButtonStyle headerStyle = new ButtonStyle();
        headerStyle.text = activity.getString(2131886780);
        headerStyle.activated = true;
        headerStyle.pressed = true;
        headerStyle.icon = AdminApi.loadDrawableResource(activity.activity, 2131166015);
        // addAndNext adds the given style and returns the next one to fill; the last style in the
        // chain is added with addItem instead.
        ButtonStyle backgroundStyle = ConstraintHelper.addAndNext(dropdown, headerStyle);

        backgroundStyle.text = activity.getString(2131886776);
        backgroundStyle.activated = true;
        backgroundStyle.pressed = true;
        backgroundStyle.icon = AdminApi.loadDrawableResource(activity.activity, 2131166015);
        ButtonStyle cheapStyle = ConstraintHelper.addAndNext(dropdown, backgroundStyle);

        cheapStyle.text = activity.getString(2131886554);
        cheapStyle.checked = true;
        ServiceItem[] category = activity.categoryLayers;
        // The same index i sets the tick from categoryLayers[i] and is passed to
        // CzechItemClickListener, so the array order must match the entry order.
        cheapStyle.selected = category[0] != null;
        cheapStyle.clickListener = new CzechItemClickListener(this, 0);
        ButtonStyle tollStyle = ConstraintHelper.addAndNext(dropdown, cheapStyle);

        tollStyle.text = activity.getString(2131886555);
        tollStyle.checked = true;
        tollStyle.selected = category[1] != null;
        tollStyle.clickListener = new CzechItemClickListener(this, 1);
        // cheapStyle is reused for the remaining entries; each assignment holds the style returned
        // by addAndNext.
        cheapStyle = ConstraintHelper.addAndNext(dropdown, tollStyle);

        cheapStyle.text = activity.getString(2131886557);
        cheapStyle.checked = true;
        cheapStyle.selected = category[2] != null;
        cheapStyle.clickListener = new CzechItemClickListener(this, 2);
        cheapStyle = ConstraintHelper.addAndNext(dropdown, cheapStyle);

        cheapStyle.text = activity.getString(2131886556);
        cheapStyle.checked = true;
        cheapStyle.selected = category[3] != null;
        cheapStyle.clickListener = new CzechItemClickListener(this, 3);
        cheapStyle = ConstraintHelper.addAndNext(dropdown, cheapStyle);

        cheapStyle.text = activity.getString(2131886558);
        cheapStyle.checked = true;
        cheapStyle.selected = category[4] != null;
        cheapStyle.clickListener = new CzechItemClickListener(this, 4);
        dropdown.addItem(cheapStyle);
        dropdown.show();

        CadenceConstraintLayout bookmarkLayout = new CadenceConstraintLayout(activity.activity);
        bookmarkLayout.setPaddingVertical((int) UiUtils.dpToPx(6f));
        int horizontalDp = (int) UiUtils.dpToPx(8f);
        bookmarkLayout.setPaddingHorizontal(horizontalDp);
        bookmarkLayout.setBackgroundColorTint(0);

        // Flow arranges the two buttons by id, with a 4dp vertical gap and an 8dp horizontal gap;
        // both ids are generated before setReferencedIds reads them.
        Flow flow = new Flow(activity.activity);
        flow.setWrapMode(1);
        int flowGapDp = (int) UiUtils.dpToPx(4f);
        flow.setVerticalGap(flowGapDp);
        int horizontalGapDp = (int) UiUtils.dpToPx(8f);
        flow.setHorizontalGap(horizontalGapDp);

        CadenceButton toButton = new CadenceButton(activity.activity);
        CadenceButton fromButton = new CadenceButton(activity.activity);
        toButton.setId(View.generateViewId());

        String toText = activity.getString(2131886781);
        toButton.setText(toText);
        toButton.setTextSize(9f);
        int textColor = AppColors.overlayColor;
        toButton.setTextColor(textColor);
        toButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                activity.activity, 2131230736, toButton, 6.0f));

        int buttonPadding = (int) UiUtils.dpToPx(6.5f);
        toButton.setPaddingVertical(buttonPadding);

        int buttonBg = AppColors.tintColor;
        ConstraintHelper.applyTintAndCorners(toButton, buttonBg, 4f);

        int toIconSize = (int) com.google.android.libraries.places.internal.b_2.b(activity.activity, 2131165806,
                toButton, 1, 48f);
        int iconSize = (int) UiUtils.dpToPx(48f);
        toButton.setCompoundDrawableBounds(1, toIconSize, iconSize);
        // toButton gets mode 0 with fromButton as its partner; fromButton below gets mode 1 with
        // toButton as its partner.
        toButton.setOnClickListener(new CzechButtonClickListener(this, toButton, fromButton, 0));

        // Only fromButton's icon gets the zero-saturation filter, so the pair starts with one gray
        // icon and one in color.
        ColorMatrix fromMatrix = new ColorMatrix();
        fromMatrix.setSaturation(0f);
        fromButton.setId(View.generateViewId());
        String fromText = activity.getString(2131886782);
        fromButton.setText(fromText);
        fromButton.setTextSize(9f);
        fromButton.setTextColor(textColor);
        fromButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                activity.activity, 2131230736, fromButton, 6.0f));
        fromButton.setPaddingVertical((int) UiUtils.dpToPx(6.5f));
        fromButton.setBackgroundColorTint(buttonBg);
        fromButton.setCornersRadius(UiUtils.dpToPx(4f));

        // Map type 4 decides which button gets the strokeColor border. The other gets a border in
        // buttonBg, the value also passed as its tint.
        if (activity.googleMap.getMapType() == 4) {
            fromButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), AppColors.strokeColor
            );
            toButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), buttonBg
            );
        } else {
            toButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), AppColors.strokeColor
            );
            fromButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), buttonBg
            );
        }

        int fromIconSize = (int) com.google.android.libraries.places.internal.b_2.b(activity.activity, 2131165806,
                fromButton, 1, 48f);
        fromButton.setCompoundDrawableBounds(
                1, fromIconSize, (int) UiUtils.dpToPx(48f)
        );
        fromButton.setCompoundDrawableColorFilter(1, new ColorMatrixColorFilter(fromMatrix));
        fromButton.setOnClickListener(new CzechButtonClickListener(this, fromButton, toButton, 1));

        int[] referencedIds = {toButton.getId(), fromButton.getId()};
        flow.setReferencedIds(referencedIds);

        bookmarkLayout.addView(flow, new ViewGroup.LayoutParams(-1, -2));
        bookmarkLayout.addView(toButton, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(74f),
                (int) UiUtils.dpToPx(80f)
        ));
        bookmarkLayout.addView(fromButton, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(74f),
                (int) UiUtils.dpToPx(80f)
        ));

        CadenceLinearLayout contentLayout = dropdown.contentLayout;
        int menuBg = AppColors.buttonColor;
        contentLayout.setBackgroundColorTint(menuBg);

        // Children 0 and 2 are retinted before bookmarkLayout is inserted at index 2, so these
        // indices count the children as they were right after show().
        CadenceButton checkButton = (CadenceButton) dropdown.contentLayout.getChildAt(0);
        checkButton.setBackgroundColorTint(menuBg);

        CadenceButton btn = (CadenceButton) dropdown.contentLayout.getChildAt(2);
        btn.setBackgroundColorTint(menuBg);

        // The button row goes in ahead of the child that sat at index 2 a moment ago.
        dropdown.contentLayout.addView(bookmarkLayout, 2, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * Kind 15 builds the same menu as kind 14, for a GoogleMapsMytoActivity. It has one header
     * entry and three checkable entries ticked from dialogs[0] to dialogs[2], each handled by
     * CzechItemClickListener with its index, and the first button of the pair uses a different
     * string resource.
     */
    private void showMytoMapMenu(View v) {
        int defaultValue = GoogleMapsMytoActivity.DEFAULT_VALUE;
        GoogleMapsMytoActivity activity = (GoogleMapsMytoActivity) this.target;
        int[] screenSize = UiUtils.getScreenSizeOfActivity(activity.activity);
        int screenWidth = screenSize[0];

        DropdownMenu popup = new DropdownMenu(activity.activity, v);
        popup.marginLeft = UiUtils.dpToPx(-8f);

        float xPosition = screenWidth;
        float centerOffset = (xPosition - UiUtils.dpToPx(304f)) - v.getWidth();
        // As in kind 14, this works out to dpToPx(304) + v.getWidth().
        popup.fixedX = xPosition - centerOffset;

        ButtonStyle titleStyle = new ButtonStyle();
        titleStyle.text = activity.getString(2131886565);
        titleStyle.activated = true;
        titleStyle.pressed = true;
        titleStyle.icon = AdminApi.loadDrawableResource(activity.activity, 2131166015);
        ButtonStyle speedStyle = ConstraintHelper.addAndNext(popup, titleStyle);

        speedStyle.text = activity.getString(2131886564);
        speedStyle.checked = true;
        ServiceItem[] dialogs = activity.dialogs;
        speedStyle.selected = dialogs[0] != null;
        speedStyle.clickListener = new CzechItemClickListener(this, 0);
        speedStyle = ConstraintHelper.addAndNext(popup, speedStyle);

        speedStyle.text = activity.getString(2131886562);
        speedStyle.checked = true;
        speedStyle.selected = dialogs[1] != null;
        speedStyle.clickListener = new CzechItemClickListener(this, 1);
        speedStyle = ConstraintHelper.addAndNext(popup, speedStyle);

        speedStyle.text = activity.getString(2131886563);
        speedStyle.checked = true;
        speedStyle.selected = dialogs[2] != null;
        speedStyle.clickListener = new CzechItemClickListener(this, 2);

        popup.addItem(speedStyle);
        popup.show();

        CadenceConstraintLayout bookmarkLayout = new CadenceConstraintLayout(activity.activity);
        bookmarkLayout.setPaddingVertical((int) UiUtils.dpToPx(6f));
        bookmarkLayout.setPaddingHorizontal((int) UiUtils.dpToPx(8f));
        bookmarkLayout.setBackgroundColorTint(0);

        Flow flow = new Flow(activity.activity);
        flow.setWrapMode(1);
        flow.setVerticalGap((int) UiUtils.dpToPx(4f));
        flow.setHorizontalGap((int) UiUtils.dpToPx(8f));

        CadenceButton toButton = new CadenceButton(activity.activity);
        CadenceButton fromButton = new CadenceButton(activity.activity);
        toButton.setId(View.generateViewId());

        String toText = activity.getString(2131886304);
        toButton.setText(toText);
        toButton.setTextSize(9f);
        int textColor = AppColors.overlayColor;
        toButton.setTextColor(textColor);
        toButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                activity.activity, 2131230736, toButton, 6.0f));
        int buttonPadding = (int) UiUtils.dpToPx(6.5f);
        toButton.setPaddingVertical(buttonPadding);
        int buttonBg = AppColors.tintColor;
        ConstraintHelper.applyTintAndCorners(toButton, buttonBg, 4f);

        int toIconSize = (int) com.google.android.libraries.places.internal.b_2.b(activity.activity, 2131165806,
                toButton, 1, 48f);
        int iconSize = (int) UiUtils.dpToPx(48f);
        toButton.setCompoundDrawableBounds(1, toIconSize, iconSize);
        toButton.setOnClickListener(new CzechButtonClickListener(this, toButton, fromButton, 0));

        ColorMatrix fromMatrix = new ColorMatrix();
        fromMatrix.setSaturation(0f);
        fromButton.setId(View.generateViewId());

        String fromText = activity.getString(2131886782);
        fromButton.setText(fromText);
        fromButton.setTextSize(9f);
        fromButton.setTextColor(textColor);
        fromButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(
                activity.activity, 2131230736, fromButton, 6.0f));
        fromButton.setPaddingVertical((int) UiUtils.dpToPx(6.5f));
        fromButton.setBackgroundColorTint(buttonBg);
        fromButton.setCornersRadius(UiUtils.dpToPx(4f));

        if (activity.googleMap.getMapType() == 4) {
            fromButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), AppColors.strokeColor
            );
            toButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), buttonBg
            );
        } else {
            toButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), AppColors.strokeColor
            );
            fromButton.setStrokeWidthAndColor(
                    (int) UiUtils.dpToPx(1f), buttonBg
            );
        }

        int fromIconSize = (int) com.google.android.libraries.places.internal.b_2.b(activity.activity, 2131165806,
                fromButton, 1, 48f);
        fromButton.setCompoundDrawableBounds(1, fromIconSize, (int) UiUtils.dpToPx(48f));
        fromButton.setCompoundDrawableColorFilter(1, new ColorMatrixColorFilter(fromMatrix));
        fromButton.setOnClickListener(new CzechButtonClickListener(this, fromButton, toButton, 1));

        int[] referencedIds = {toButton.getId(), fromButton.getId()};
        flow.setReferencedIds(referencedIds);

        bookmarkLayout.addView(flow, new ViewGroup.LayoutParams(-1, -2));
        bookmarkLayout.addView(toButton, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(74f), (int) UiUtils.dpToPx(80f)));
        bookmarkLayout.addView(fromButton, new ViewGroup.LayoutParams(
                (int) UiUtils.dpToPx(74f), (int) UiUtils.dpToPx(80f))
        );

        CadenceLinearLayout contentLayout = popup.contentLayout;
        int menuBg = AppColors.buttonColor;
        contentLayout.setBackgroundColorTint(menuBg);
        // As in kind 14, children 0 and 2 are retinted before the insertion at index 2.
        CadenceButton btn = (CadenceButton) popup.contentLayout.getChildAt(0);
        btn.setBackgroundColorTint(menuBg);
        btn = (CadenceButton) popup.contentLayout.getChildAt(2);
        btn.setBackgroundColorTint(menuBg);

        popup.contentLayout.addView(bookmarkLayout, 2, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * Kind 16 acts only while panel.dirty is true; otherwise the click does nothing.
     * panel.slotCache maps the key in target to a list of ChecklistItem values. The click adds
     * owner's breakTime to that list or removes it, and sets the border of the label in extra to
     * strokeColor on add or color 0 on removal. Example: key K holds [a]; clicking removes a, the
     * list is empty, K is dropped, and if no other key is left, dirty becomes false and a short
     * toast is shown.
     */
    private void toggleMultiSelect(View v) {
        TimeSlotPanel panel = (TimeSlotPanel) this.context;
        boolean enabled = panel.dirty;
        if (enabled) {
            boolean alreadySelected = panel.slotCache.containsKey(this.target);
            TimeSlot item = (TimeSlot) this.owner;
            CadenceTextView label = (CadenceTextView) this.extra;
            app.auth.ChecklistItem slot = item.breakTime;

            if (alreadySelected) {
                List existing = (List) panel.slotCache.get(this.target);
                boolean present = existing.contains(slot);
                if (present) {
                    existing.remove(slot);
                    label.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), 0);
                } else {
                    existing.add(slot);
                    label.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), AppColors.strokeColor);
                    panel.slotCache.put(this.target, existing);
                }

                boolean empty = existing.isEmpty();
                if (empty) {
                    panel.slotCache.remove(this.target);
                    label.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), 0);

                    boolean emptyCache = panel.slotCache.isEmpty();
                    if (emptyCache) {
                        panel.dirty = false;
                        Context ctx = panel.context;
                        String msg = "Вы вышли из режима мульти выбора!";
                        Toast toaster = Toast.makeText(ctx, msg, 0);
                        toaster.show();
                    }
                }
            } else {
                // The first selection for a key creates a one-item list.
                ArrayList newSlot = new ArrayList<>();
                newSlot.add(slot);
                panel.slotCache.put(this.target, newSlot);
                label.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), AppColors.strokeColor);
            }
        }
    }

    /**
     * Kind 17 does the same reset as kind 4. It reaches the activity through the
     * SheetClickListener in context (owner.host.mapActivity) and takes the button text from a
     * string resource instead of a literal.
     */
    private void resetContinueButton(View v) {
        ViewPropertyAnimator animator = ((ShadowLayout) this.target).animate();
        SheetClickListener sheetClick = (SheetClickListener) this.context;
        MapActivity mapAct = sheetClick.owner.host.mapActivity;
        int state = GoogleMapsOK.DEFAULT_STATE;
        int[] dims = UiUtils.getScreenSizeOfActivity(mapAct.activity);
        animator.y(dims[1]);

        CadenceButton btn = (CadenceButton) this.owner;
        btn.setClicked(false);

        SheetResultCallback callback1 = sheetClick.owner;
        String ok = callback1.host.mapActivity.getString(2131886658);
        btn.setText(ok);
        btn.setCompoundDrawableAt(null, 0);
        btn.setCompoundDrawableBounds(2,
                (int) com.google.android.libraries.places.internal.b_2.b(callback1.host.mapActivity.activity,
                        2131165490, btn, 2, 27f),
                (int) UiUtils.dpToPx(27f));
        int color = Color.parseColor("#ffffff");
        btn.setCompoundTintColor(2, color);
        btn.setDrawableDegrees(2, 180);
        ((ViewPager2) this.extra).setCurrentItem(0);
    }

    /**
     * Kind 12: the target ShadowLayout's visibility decides the direction. If it is GONE (8), the
     * button in owner animates to successColor, and every ShadowLayout child of the container in
     * extra whose tag equals the String in context becomes VISIBLE. Otherwise the button animates
     * to surfaceColor and those children become GONE. The target itself changes only when it is
     * one of those tagged children.
     */
    private void toggleShadowVisibility(View v) {
        int visibility = ((ShadowLayout) this.target).getVisibility();
        int index = 0;
        CadenceButton fadeButton = (CadenceButton) this.owner;
        int displayFlag = 8;

        if (visibility == 8) {
            fadeButton.animateBackgroundColor(AppColors.successColor);
            displayFlag = 0;
        } else {
            fadeButton.animateBackgroundColor(AppColors.surfaceColor);
        }

        while (true) {
            CadenceConstraintLayout container = (CadenceConstraintLayout) this.extra;
            if (index >= container.getChildCount()) {
                return;
            }

            View child = container.getChildAt(index);
            if (child instanceof ShadowLayout) {
                ShadowLayout shadowChild = (ShadowLayout) child;
                // The tag is null-checked before equals is called on it, so untagged children are
                // skipped.
                if (shadowChild.getTag() != null && shadowChild.getTag().equals((String) this.context)) {
                    shadowChild.setVisibility(displayFlag);
                }
            }
            index++;
        }
    }
}
