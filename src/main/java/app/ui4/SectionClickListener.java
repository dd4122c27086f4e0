/*
 * Builds the description editor and the map bottom sheet for the kind 0 menu of MenuClickListener,
 * and lays out nested JSON sections as rows of buttons. Kind 0 opens a hidden text editor seeded
 * with the draft description. Any other kind closes the menu and attaches a full-screen bottom
 * sheet holding a pager, a tab strip and a button, whose content an async task loads.
 * populatePages turns each section of a JSON array into a page and a tab. addItemRow builds one
 * row per entry, tagged with its parent array, and countRows finds rows by that tag.
 */
package app.ui4;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.host.HostActivity;
import app.admin.AdminApi;
import app.bottomsheet.SheetState;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.layout.ConstraintHelper;
import app.mapsheet.DropdownMenu;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.support.MultiTaskHandler;
import app.tasks.AsyncTasks;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui2.AppColors;
import app.ui2.ResponseCallback;

public final class SectionClickListener implements View.OnClickListener {

    /**
     * 0 opens the description editor; any other value opens the sheet.
     */
    public final int kind;
    public final MenuClickListener owner;
    public final DropdownMenu menu;

    public SectionClickListener(MenuClickListener menuClickListener, DropdownMenu dropdownMenu, int kind) {
        this.kind = kind;
        this.owner = menuClickListener;
        this.menu = dropdownMenu;
    }

    /**
     * Each section needs a title, a content array and a type. All three are read before the type
     * test, so a skipped type 0 section still needs a title and content, or a JSONException
     * escapes.
     */
    public static void populatePages(SectionClickListener sectionClickListener, JSONArray jsonArray, SnapPagerView snapPagerView, TabStripView tabStripView) throws JSONException {
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String title = jsonObject.getString("title");
            JSONArray content = jsonObject.getJSONArray("content");
            if (jsonObject.getInt("type") == 0) continue;
            MenuClickListener owner = sectionClickListener.owner;
            // Each section whose type is not 0 gets a vertical list inside its own scroll view.
            // The page and its tab are added together, so pages and tabs keep the same order.
            CadenceScrollView scrollView = new CadenceScrollView(owner.host.context);
            scrollView.setBackgroundColorTint(0);
            CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(owner.host.context);
            cadenceLinearLayout.setBackgroundColorTint(0);
            cadenceLinearLayout.setOrientation(1);
            cadenceLinearLayout.setDividerSize(0, (int) UiUtils.dpToPx(4.0f));
            cadenceLinearLayout.setShowDividers(2);
            for (int j = 0; j < content.length(); ++j) {
                // Appending after the current children keeps the rows in content order.
                sectionClickListener.addItemRow(content, content.getJSONObject(j), cadenceLinearLayout, AppColors.tintColor, cadenceLinearLayout.getChildCount());
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            scrollView.addView(cadenceLinearLayout, new ViewGroup.LayoutParams(-1, -2));
            snapPagerView.addView(scrollView, new ViewGroup.LayoutParams(-1, -2));
            tabStripView.addTab(title, null);
        }
    }

    // Counts the rows tagged with the given array, including their nested rows.
    public static int countRows(JSONArray jsonArray, CadenceLinearLayout cadenceLinearLayout) throws JSONException {
        int count = 0;
        int index = 0;
        // The k-th row carrying this array's tag is paired with the k-th object of the array. Rows
        // must therefore sit in the layout in array order, and having more tagged rows than
        // objects makes getJSONObject throw.
        for (int i = 0; i < cadenceLinearLayout.getChildCount(); ++i) {
            View view = cadenceLinearLayout.getChildAt(i);
            if (view.getTag() == null || !view.getTag().equals(jsonArray)) continue;
            Object object = jsonArray.getJSONObject(index).get("content");
            // A nested content array starts a fresh scan of the whole layout for rows tagged with
            // it. For example, two tagged rows where the first holds a nested array with three
            // tagged rows give 2 + 3 = 5.
            if (object instanceof JSONArray && jsonArray.length() != 0) {
                count += SectionClickListener.countRows((JSONArray) object, cadenceLinearLayout);
            }
            ++index;
            ++count;
        }
        return count;
    }

    public void addItemRow(JSONArray jsonArray, JSONObject jsonObject, CadenceLinearLayout cadenceLinearLayout, int tint, int index) throws JSONException {
        // Every entry needs a title, a content array and a type, and content is read even for rows
        // that do not use it.
        String title = jsonObject.getString("title");
        JSONArray content = jsonObject.getJSONArray("content");
        int type = jsonObject.getInt("type");
        MenuClickListener owner = this.owner;
        CadenceButton button = new CadenceButton(owner.host.context);
        button.setText(title);
        button.setTextColor(AppColors.overlayColor);
        button.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
        button.setPaddingVertical(0);
        button.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
        button.setGravity(8388627);
        button.setBackgroundColorTint(tint);
        // Tagging each row with its parent array is what lets countRows find it later.
        button.setTag(jsonArray);
        TrafficBanScreen host = owner.host;
        // Only types 0 and 1 produce a row; any other type returns before addView, so nothing is
        // inserted.
        if (type != 0) {
            if (type != 1) {
                return;
            }
            button.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.context, 2131165782), 0);
            button.setCompoundDrawableBounds(2, (int) com.google.android.libraries.places.internal.b_2.c(host.context, 2131165478, button, 2, 24.0f), (int) UiUtils.dpToPx(24.0f));
            button.setCompoundTintColor(2, AppColors.strokeColor);
            // Type 1 rows pass the layout and their content array to a ClickDispatcher with code
            // 10, while type 0 rows pass only the content to a ClickHandler2 with code 23. Type 0
            // rows also swap the overlay text color for a fixed hex color on both text and icon.
            button.setOnClickListener(new ClickDispatcher(this, button, cadenceLinearLayout, content, 10));
        } else {
            button.setTextColor(Color.parseColor("#BA9154"));
            button.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.context, 2131165730), 0);
            button.setCompoundTintColor(0, Color.parseColor("#BA9154"));
            button.setOnClickListener(new ClickHandler2(23, this, content));
        }
        button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
        // index is the insert position in the layout. Each row fills the width and is 48 dp tall.
        cadenceLinearLayout.addView(button, index, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f)));
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                this.menu.dismiss();
                new JSONArray();
                MenuClickListener owner = this.owner;
                // The sheet gets expanded y 0 and collapsed y equal to the screen height, and is
                // then set to expanded, so it covers the whole screen.
                BottomSheetView sheet = new BottomSheetView(owner.host.context);
                sheet.setId(View.generateViewId());
                sheet.applyExpandedY(0.0f, true, false);
                TrafficBanScreen host = owner.host;
                // host.context must be a HostActivity here, or the cast throws ClassCastException.
                sheet.applyCollapsedY(UiUtils.getScreenSizeOfActivity((HostActivity) host.context)[1], false);
                sheet.addDefaultListener();
                sheet.animateToState(SheetState.COLLAPSED_Y, false);
                sheet.setState(SheetState.EXPANDED_Y);
                sheet.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
                sheet.getOutsideView().setBackground(null);
                // Views get generated ids because the constraint set links them by id.
                SnapPagerView snapPagerView = new SnapPagerView(host.context);
                snapPagerView.setId(View.generateViewId());
                CadenceButton button = new CadenceButton(host.context);
                button.setId(View.generateViewId());
                button.setTypeface(FontLoader.getFont(host.screen.getContext(), 2131230734));
                button.setGravity(49);
                button.setPaddingTop((int) UiUtils.dpToPx(8.0f));
                button.setPaddingBottom(0);
                button.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                button.setBackgroundColorTint(AppColors.hintColor);
                button.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.context, 2131165782), 0);
                button.setCompoundTintColor(0, AppColors.overlayColor);
                TabStripView tabStripView = new TabStripView(host.context);
                tabStripView.setId(View.generateViewId());
                tabStripView.setViewPager(snapPagerView);
                // The pager and tab strip go to ResponseCallback code 3 before they are attached,
                // and the sheet is built without waiting for the task.
                AsyncTasks.execute(host.context, new ResponseCallback(this, snapPagerView, tabStripView, 3));
                sheet.addView(snapPagerView, new ViewGroup.LayoutParams(-1, 0));
                sheet.addView(tabStripView, new ViewGroup.LayoutParams(0, (int) UiUtils.dpToPx(41.0f)));
                sheet.addView(button, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(41.0f)));
                // The set is cloned from the sheet root only after all three views are added, so
                // it includes them, and is then applied back to that root.
                ConstraintSetBuilder constraints = new ConstraintSetBuilder();
                constraints.clone(sheet.getBottomSheetRoot());
                constraints.connect(tabStripView.getId(), 6, button.getId(), 7);
                constraints.connect(tabStripView.getId(), 3, 0, 3);
                constraints.connect(tabStripView.getId(), 7, 0, 7);
                constraints.connect(snapPagerView.getId(), 3, tabStripView.getId(), 4);
                constraints.connect(snapPagerView.getId(), 4, 0, 4);
                constraints.connect(ConstraintHelper.connectAndGetId(button, constraints, 6, 0, 6), 3, 0, 3);
                // After the constraints are applied, the sheet is added at full size to the
                // window's content view, above everything already there.
                constraints.applyTo(sheet.getBottomSheetRoot());
                ((ViewGroup) host.rootLayout.getRootView().findViewById(android.R.id.content)).addView(sheet, new ViewGroup.LayoutParams(-1, -1));
                return;
            }
            case 0: 
        }
        // Kind 0 falls out of the switch to here.
        MenuClickListener owner = this.owner;
        CadenceEditText2 editText = new CadenceEditText2(owner.host.context);
        editText.setHint("\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435");
        editText.setText(owner.description);
        // The editor stays hidden and is opened by callOnClick rather than shown in a layout;
        // MultiTaskHandler code 9 runs when its bottom sheet is dismissed.
        editText.setOnBottomSheetDismiss(new MultiTaskHandler(9, this, editText));
        editText.setVisibility(8);
        // The root is taken three parents above the menu's content layout, which is why this
        // branch leaves the menu open.
        editText.setRootView((ViewGroup) this.menu.contentLayout.getParent().getParent().getParent());
        editText.callOnClick();
    }
}
