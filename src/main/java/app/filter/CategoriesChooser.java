/*
 * Builds a tabbed category picker in which each FilterConfig passed to addCategory becomes one
 * pager page with a matching tab. Each page has a header with a select-all button, then one row
 * per category id; each row holds a large toggle button, two counters, a dot and an info button.
 * The constructor sets the select-all and counter flags from the app configuration. createView
 * reads them, so any change to them must come between construction and that call. createView asks
 * each config's label, icon and filter providers for each row's text, icon and starting on/off
 * state. It places the finished view in the bottom sheet when one was given.
 */
package app.filter;

import androidx.core.content.res.ResourcesCompat;

import app.admin.AdminApi;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import app.layout.ConstraintHelper;

import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.dimens.UiUtils;

import java.util.function.Predicate;

import java.util.ArrayList;

import app.maps.MapClickListener;
import app.maps.RefuelClickListener;

import org.json.JSONException;

import app.ui4.ActionHandler;
import pages.CategoryPageListener;

import app.ui2.AppColors;

import app.mapsheet.PressTintListener;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.mapsheet.TintTouchListener;

public final class CategoriesChooser {

    public boolean multiSelect;
    public final Activity activity;
    public final BottomSheetView bottomSheet;
    /**
     * Raw list of FilterConfig objects in the order they were added; createView casts each entry
     * back and uses its index as the page and tab position.
     */
    public final ArrayList categoryItems;
    /**
     * When true, createView hides each page's select-all label and button (View.GONE), though the
     * button is still created and wired.
     */
    public boolean selectAllHidden;
    public boolean selectAllChecked;
    /**
     * When false, createCategoryButton hides the dot and the right-hand counter of every row.
     */
    public boolean showCounters;
    public boolean enabled;

    /**
     * The select-all and counter flags start from MainActivityOK.config.license, so they can be
     * changed only between construction and createView().
     */
    public CategoriesChooser(Activity activity, BottomSheetView bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.categoryItems = new ArrayList();
        boolean isFullUI = MainActivityOK.config.license;
        this.selectAllHidden = !isFullUI;
        this.selectAllChecked = isFullUI;
        this.showCounters = isFullUI;
        this.enabled = true;
    }

    /**
     * Has an effect only if called before createView, which walks the list once to build the
     * pages.
     */
    public final void addCategory(FilterConfig categorySource) {
        this.categoryItems.add(categorySource);
    }

    /**
     * Builds one category row, appends it to the given page layout and returns it so the caller
     * can set its layout params afterwards. isEnabled decides both the starting colors and whether
     * the button starts as clicked, which is the state createView later reads to decide whether
     * select-all shows as checked.
     */
    public final CadenceConstraintLayout createCategoryButton(
            final CadenceLinearLayout layout,
            short categoryId,
            CadenceButton selectAllButton,
            CategoryClickHandler clickHandler,
            ActionHandler dataSource,
            String labelText,
            Drawable icon,
            boolean isEnabled) {

        Activity act = this.activity;

        // The row is a ConstraintLayout so the counters and info button can be pinned on top of
        // the full-size category button.
        CadenceConstraintLayout row = new CadenceConstraintLayout(act);
        row.setBackgroundColorTint(0);

        CadenceButton button = new CadenceButton(act);
        button.setId(View.generateViewId());
        button.setTag("categoryButton");
        button.setText(labelText);
        button.setTextSize(16F);
        // Text alignment 5 is View.TEXT_ALIGNMENT_VIEW_START, matching the top-start gravity set
        // next.
        button.setTextAlignment(5);
        button.setTypeface(ResourcesCompat.getFont(act, 2131230734));
        button.setLineSpacing(UiUtils.dpToPx(4F), 1F);
        button.setGravity(Gravity.TOP|Gravity.START);
        button.setPadding((int) UiUtils.dpToPx(12F));
        button.setCornersRadius(UiUtils.dpToPx(8F));
        button.setCompoundDrawableAt(icon, 0);
        // Icon slot 0 is drawn at a fixed 40dp square, whatever the drawable's own size.
        button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(40F), (int) UiUtils.dpToPx(40F));
        button.setCompoundDrawablePadding((int) UiUtils.dpToPx(12F));

        // The center counter starts at "0" and is not clickable, so taps fall through to the
        // category button beneath it.
        CadenceButton centerCounter = new CadenceButton(act);
        centerCounter.setId(View.generateViewId());
        centerCounter.setText("0");
        centerCounter.setTextColor(AppColors.overlayColor);
        centerCounter.setTypeface(ResourcesCompat.getFont(act, 2131230734));
        centerCounter.setGravity(Gravity.CENTER_VERTICAL);
        centerCounter.setPadding(0);
        centerCounter.setBackgroundColorTint(0);
        centerCounter.setCompoundDrawablePadding((int) UiUtils.dpToPx(4F));
        Drawable zap_solid = AdminApi.loadDrawableResource(act, 2131165916);

        int pColor = AppColors.linkColor;

        centerCounter.setCompoundDrawableAt(zap_solid, 0);
        centerCounter.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18F), (int) UiUtils.dpToPx(18F));

        centerCounter.setCompoundTintColor(0, pColor);

        centerCounter.setClickable(false);

        // The dot drawable is kept in a final local because both color branches below recolor it,
        // and the click listener receives it for later restyling.
        final GradientDrawable dot_drawable = new GradientDrawable();
        dot_drawable.setShape(GradientDrawable.OVAL);
        dot_drawable.setColor(pColor);

        ImageView bullet = new ImageView(act);
        bullet.setId(View.generateViewId());
        bullet.setImageDrawable(dot_drawable);

        // Built like the center counter: a non-clickable "0" label with an 18dp icon in slot 0.
        CadenceButton rightCounter = new CadenceButton(act);
        rightCounter.setId(View.generateViewId());
        rightCounter.setText("0");
        rightCounter.setTextColor(pColor);
        rightCounter.setTypeface(ResourcesCompat.getFont(act, 2131230734));
        rightCounter.setGravity(Gravity.CENTER_VERTICAL);
        rightCounter.setPadding(0);
        rightCounter.setBackgroundColorTint(0);
        rightCounter.setCompoundDrawablePadding((int) UiUtils.dpToPx(4F));

        Drawable message_square = AdminApi.loadDrawableResource(act, 2131166018);

        int titleClr = AppColors.linkColor;


        rightCounter.setCompoundDrawableAt(message_square, 0);
        rightCounter.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18F), (int) UiUtils.dpToPx(18F));

        rightCounter.setCompoundTintColor(0, titleClr);

        rightCounter.setClickable(false);

        CadenceButton infoButton = new CadenceButton(act);
        infoButton.setId(View.generateViewId());
        infoButton.setPadding((int) UiUtils.dpToPx(5F));
        infoButton.setBackgroundColorTint(0);
        Drawable drawable = AdminApi.loadDrawableResource(act, 2131165723);

        // A tint taken from a separate palette entry from the counters, so the info icon keeps its
        // own color in both the enabled and disabled states.
        int overColor = AppColors.strokeColor;

        infoButton.setCompoundDrawableAt(drawable, 0);
        infoButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24F), (int) UiUtils.dpToPx(24F));

        infoButton.setCompoundTintColor(0, overColor);

        // categories without any info hide the info button
        if (android.support.v4.media.session.PointsApi.suggestEditLink(categoryId) == null) {
            infoButton.setVisibility(8);
        }

        // The info button and the category button get paired touch listeners, so pressing one also
        // affects the other's tint.
        TintTouchListener infoClickListener = new TintTouchListener(infoButton, button, 3);

        infoButton.setOnTouchListener(infoClickListener);

        PressTintListener buttonTouchListener = new PressTintListener(infoButton, 5);

        button.setOnTouchListener(buttonTouchListener);

        // Tapping the info button hands the data source and this row's category id to the
        // listener.
        RefuelClickListener infoClick = new RefuelClickListener(dataSource, infoButton, categoryId);

        infoButton.setOnClickListener(infoClick);

        // Enabled rows are marked clicked and tinted; disabled rows keep the default unclicked
        // state and get muted colors.
        if (isEnabled) {
            button.setBackgroundColorTint(AppColors.tintColor);

            int chosenClr = AppColors.titleColor;

            button.setTextColor(chosenClr);
            button.setClicked(true);
            centerCounter.setTextColor(pColor);
            centerCounter.setCompoundTintColor(0, pColor);
            dot_drawable.setColor(pColor);
            rightCounter.setTextColor(titleClr);
            // Unlike the disabled branch, the right counter's icon tint is removed here instead of
            // set to the text color.
            rightCounter.setCompoundTintList(0, null);

        }
        else {
            button.setBackgroundColorTint(AppColors.buttonColor);
            int textColor = AppColors.iconColor;

            button.setTextColor(textColor);
            centerCounter.setTextColor(textColor);
            centerCounter.setCompoundTintColor(0, textColor);
            dot_drawable.setColor(textColor);
            rightCounter.setTextColor(textColor);
            rightCounter.setCompoundTintColor(0, textColor);
            // disabled categories show their icon in grayscale
            ColorMatrix filterMatrix = new ColorMatrix();
            filterMatrix.setSaturation(0F);
            button.setCompoundDrawableColorFilter(0, new ColorMatrixColorFilter(filterMatrix));
        }

        // The listener receives every view the color branches above restyle, plus the page's
        // select-all button and layout, so one tap can update the row and the page header
        // together.
        CategoryButtonClickListener buttonClick = new CategoryButtonClickListener(
            this, button, clickHandler, categoryId, centerCounter, dot_drawable, rightCounter, selectAllButton, layout
        );

        button.setOnClickListener(buttonClick);

        // The button fills the whole row (MATCH_PARENT both ways); the other children are
        // WRAP_CONTENT or fixed-dp views drawn over it.
        row.addView(button, new ViewGroup.LayoutParams(-1, -1));
        row.addView(centerCounter, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(24F)));
        row.addView(bullet, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(6F), (int) UiUtils.dpToPx(6F)));
        row.addView(rightCounter, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(24F)));
        row.addView(infoButton, (int) UiUtils.dpToPx(32F), (int) UiUtils.dpToPx(32F));

        ConstraintSet constraintSet = new ConstraintSet();

        // Cloning must follow the addView calls so the set holds entries for every child before
        // connections are added.
        constraintSet.clone(row);

        // Side codes follow ConstraintSet: 3 top, 4 bottom, 6 start, 7 end, and 0 as target is the
        // parent. The id returned by the helper is then given an end margin of 8dp.
        int infoTopId = ConstraintHelper.connectAndGetId(infoButton, constraintSet, 3, 0, 3);

        constraintSet.connect(infoTopId, 7, 0, 7, (int) UiUtils.dpToPx(8F));
        constraintSet.connect(infoButton.getId(), 4, 0, 4);

        int centerId = centerCounter.getId();

        // The center counter sits 64dp from the row's start and 12dp above its bottom, which keeps
        // it to the right of the 40dp icon and its 12dp padding.
        constraintSet.connect(centerId, 6, 0, 6, (int) UiUtils.dpToPx(64F));
        constraintSet.connect(centerId, 4, 0, 4, (int) UiUtils.dpToPx(12F));

        int bulletId = bullet.getId();

        // The dot sits 12dp after the center counter and is centered vertically by tying its top
        // and bottom to the counter's.
        constraintSet.connect(bulletId, 6, centerId, 7, (int) UiUtils.dpToPx(12F));
        constraintSet.connect(bulletId, 3, centerId, 3);
        constraintSet.connect(bulletId, 4, centerId, 4);

        // Both the constraints and the visibility are cleared, so the hidden views take no space
        // in the layout.
        if (!showCounters) {
            constraintSet.clear(bullet.getId());
            constraintSet.clear(rightCounter.getId());
            constraintSet.setVisibility(bullet.getId(), View.GONE);
            constraintSet.setVisibility(rightCounter.getId(), View.GONE);
        }

        int rightId = rightCounter.getId();

        // The right counter follows the dot by 8dp and lines up with the top of the center
        // counter.
        constraintSet.connect(rightId, 6, bulletId, 7, (int) UiUtils.dpToPx(8F));
        constraintSet.connect(rightId, 3, centerId, 3);

        constraintSet.applyTo(row);

        // The row is added with default params; createView replaces them right after this returns.
        layout.addView(row);
        return row;
    }

    /**
     * Builds a vertical layout holding the tab strip above the pager, with one page per added
     * FilterConfig. It returns the bottom sheet when one exists, otherwise the layout itself.
     */
    public final ViewGroup createView() {

        Context context = this.activity;

        CadenceLinearLayout root = new CadenceLinearLayout(context);
        root.setId(View.generateViewId());
        // Orientation 1 is LinearLayout.VERTICAL, which stacks the tab strip above the pager.
        root.setOrientation(1);
        root.setBackgroundColorTint(AppColors.buttonColor);

        TabStripView tabStrip = new TabStripView(context);
        SnapPagerView viewPager = new SnapPagerView(context);
        tabStrip.setViewPager(viewPager);
        viewPager.setId(View.generateViewId());

        ArrayList arrayList = categoryItems;

        int i = 0;

        while (i < arrayList.size()) {
            FilterConfig item = (FilterConfig) arrayList.get(i);
            // Stores the page index on the config; the check near the end of the loop uses it to
            // find the first page.
            item.count = i;

            // Any exception while building one page is printed and the loop moves on to the next
            // item. If it is thrown before the page and tab are added, that item has no tab.
            try {
                CadenceScrollView scrollView = new CadenceScrollView(context);
                scrollView.setTag("-1");
                scrollView.setBackgroundColorTint(0);

                CadenceLinearLayout installedPageLayout = new CadenceLinearLayout(context);
                installedPageLayout.setTag("categoriesChooserContainer");
                installedPageLayout.setOrientation(1);
                int buttonColor = AppColors.buttonColor;
                installedPageLayout.setBackgroundColorTint(buttonColor);

                LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(-1, -2);
                marginLp.setMarginStart((int) UiUtils.dpToPx(8F));
                marginLp.topMargin = (int) UiUtils.dpToPx(15F);
                marginLp.setMarginEnd((int) UiUtils.dpToPx(4F));

                CadenceConstraintLayout header = new CadenceConstraintLayout(context);
                header.setBackgroundColorTint(0);

                CadenceTextView labelText = new CadenceTextView(context);
                labelText.setId(View.generateViewId());
                labelText.setText(context.getString(2131886203));
                labelText.setTextSize(17F);
                labelText.setTextColor(AppColors.iconColor);
                labelText.setTypeface(ResourcesCompat.getFont(context, 2131230734));
                labelText.setPaddingHorizontal((int) UiUtils.dpToPx(16F));
                labelText.setBackgroundColorTint(0);

                CadenceButton selectAllButton = new CadenceButton(context);
                selectAllButton.setTag("selectAllButton");
                selectAllButton.setId(View.generateViewId());
                selectAllButton.setPadding((int) UiUtils.dpToPx(12F));
                selectAllButton.setBackgroundColorTint(buttonColor);

                if (selectAllHidden) {
                    labelText.setVisibility(8);
                    selectAllButton.setVisibility(8);
                }

                // Each page gets its own select-all listener bound to that page's layout, so
                // select-all acts on one tab only.
                MapClickListener selectAllClick = new MapClickListener(this, selectAllButton, installedPageLayout, 9);

                selectAllButton.setOnClickListener(selectAllClick);
                header.addView(labelText, new ViewGroup.LayoutParams(-2, -2));
                header.addView(selectAllButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48F), (int) UiUtils.dpToPx(48F)));

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(header);
                constraintSet.connect(labelText.getId(), 6, 0, 6);
                constraintSet.connect(labelText.getId(), 3, 0, 3);
                constraintSet.connect(labelText.getId(), 4, 0, 4);
                constraintSet.connect(selectAllButton.getId(), 7, 0, 7);
                constraintSet.applyTo(header);

                // The header is always the page's first child. The row margins and the select-all
                // check below rely on that.
                installedPageLayout.addView(header, marginLp);

                short[] ids = item.ids;

                // A config with null ids gets a page holding only the header.
                if (ids != null) {
                    for (short categoryId : ids) {
                        int height = (int) UiUtils.dpToPx(71F);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-1, height));
                        lp.setMarginStart((int) UiUtils.dpToPx(4F));

                        // The header already counts as one child, so the first row gets a 1dp top
                        // margin and later rows get 8dp. For example, with ids {3, 7}: 3 sees a
                        // count of 1 and gets 1dp; 7 sees 2 and gets 8dp.
                        if (installedPageLayout.getChildCount() <= 1) {
                            lp.topMargin = (int) UiUtils.dpToPx(1F);
                        }
                        else {
                            lp.topMargin = (int) UiUtils.dpToPx(8F);
                        }

                        lp.setMarginEnd((int) UiUtils.dpToPx(4F));

                        CategoryClickHandler clickHandler = item.clickHandler;
                        ActionHandler dataSource = item.dataSource;
                        LabelProvider labelProvider = item.labelProvider;
                        String labelText2;
                        // Without a label provider, rows show an empty label.
                        if (labelProvider != null) {
                            labelText2 = labelProvider.getLabel(categoryId);
                        }
                        else {
                            labelText2 = "";
                        }

                        Drawable result;

                        IconProvider iconProvider = item.iconProvider;
                        // Without an icon provider, every row falls back to the same fixed
                        // drawable resource.
                        if (iconProvider == null) {
                            result = AdminApi.loadDrawableResource(context, 2131165817);
                        }
                        else {
                            result = iconProvider.getIcon(categoryId);
                        }

                        Predicate filterPredicate = item.filterPredicate;
                        // Without a filter predicate, every row starts disabled and unclicked, so
                        // select-all starts unchecked unless the page has no rows.
                        boolean enabled = false;

                        if (filterPredicate != null) {
                            enabled = filterPredicate.test(categoryId);
                        }
                        CadenceConstraintLayout button = createCategoryButton(
                                installedPageLayout, categoryId, selectAllButton, clickHandler, dataSource, labelText2, result, enabled
                        );

                        // Replaces the default params the row got when createCategoryButton added
                        // it to the page.
                        button.setLayoutParams(lp);
                    }
                }

                scrollView.addView(installedPageLayout, new LinearLayout.LayoutParams(-1, -1));
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

                // the select-all button is checked only when no category button is left unclicked
                boolean allClicked = true;
                // The header is skipped because findViewWithTag finds no "categoryButton" inside
                // it and returns null. So a page with no category rows leaves allClicked true and
                // shows select-all as checked.
                for (int j = 0; j < installedPageLayout.getChildCount(); j++) {
                    CadenceButton categoryButton = (CadenceButton) installedPageLayout.getChildAt(j)
                            .findViewWithTag("categoryButton");
                    if (categoryButton != null && !categoryButton.clicked) {
                        allClicked = false;
                        break;
                    }
                }

                if (allClicked) {
                    selectAllButton.setClicked(true);
                    // Only the checked state calls setClicked(true), so the button's clicked flag
                    // and its icon stay in step.
                    selectAllButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165670), 0);
                }
                else {
                    selectAllButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165669), 0);
                }

                selectAllButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24F), (int) UiUtils.dpToPx(24F));
                // Pages and tabs are added in the same order, so tab i matches page i and config
                // i.
                viewPager.addView(scrollView);
                tabStrip.addTab(item.title, null);
                CategoryPageListener pageListener = new CategoryPageListener(item, scrollView);
                // Each page registers its own listener on the pager, which is given the config and
                // its scroll view.
                viewPager.selectionListeners.add(pageListener);

                // the first page is shown right away, so its callback runs here
                if (item.count == 0) {
                    ScrollHandler scrollViewCallback = item.scrollListener;
                    if (scrollViewCallback != null) {
                        scrollViewCallback.onScroll(scrollView, item.ids);
                    }
                }
            }

            catch (Exception localJSONException) {
                localJSONException.printStackTrace();
            }
            i++;
        }

        root.addView(tabStrip, tabStrip.getDefaultLp());
        root.addView(viewPager, new ViewGroup.LayoutParams(-1, -1));

        BottomSheetView bottomSheet = this.bottomSheet;
        if (bottomSheet != null) {
            // A height of 0 lets the constraints below set the height: the root spans from the
            // bottom of a fixed view in the sheet down to the sheet's bottom.
            bottomSheet.addView(root, new ViewGroup.LayoutParams(-1, 0));
            ConstraintSet sheetConstraints = new ConstraintSet();
            // The constraint set clones the sheet's root layout, so the root view has to be added
            // before cloning for its id to be known.
            sheetConstraints.clone(bottomSheet.getBottomSheetRoot());
            sheetConstraints.connect(root.getId(), 3, 2131296566, 4);
            sheetConstraints.connect(root.getId(), 4, 0, 4);
            sheetConstraints.applyTo(bottomSheet.getBottomSheetRoot());
            // The caller gets the sheet, not the tab layout, in this case.
            return bottomSheet;
        }

        // Without a sheet, the caller must place the returned layout itself; it is set to fill its
        // parent.
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return root;
    }
}
