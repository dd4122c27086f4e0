/*
 * Handles a tap on a group tab in a two-level category picker. When the tab isn't already active,
 * it resets every tab in container to the inactive colors, gives this tab the swapped active
 * colors, and refills listLayout with one 60dp tile per code in items. Each tile gets a
 * CategorySelectHandler that shares selected, titleView, selectButton and listLayout, so choosing
 * a tile writes to selected[0] and a later rebuild shows that tile as chosen. The two branches
 * differ only in the modes passed on: 0 or 1 to CategorySelectHandler, 1 or 3 to
 * SaturationUpdateListener.
 */
package app.maps;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import android.support.v4.media.session.PointsApi;
import app.admin.LatLngConsumer;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.ui2.AppColors;
import app.layout.ConstraintHelper;

public final class ItemSelectListener implements View.OnClickListener {
    public final int mode;
    public final LatLngConsumer callback;
    /**
     * The tab this listener is attached to. Its clicked flag decides whether a tap rebuilds the
     * list.
     */
    public final CadenceButton button;
    /**
     * The row of tabs. Every child must be a CadenceButton, or the cast in the reset loop throws.
     */
    public final CadenceLinearLayout container;
    public final CadenceLinearLayout listLayout;
    /**
     * The category codes of this tab's group, in display order. An empty array leaves listLayout
     * empty after the rebuild.
     */
    public final short[] items;
    /**
     * Passed to each tile handler as its subtitle view; it receives the name and color of the
     * chosen category.
     */
    public final CadenceButton selectButton;
    public final CadenceTextView titleView;
    /**
     * A one-element array holding the chosen code. Each item is compared with index 0 to decide
     * which tile starts in color.
     */
    public final short[] selected;

    public ItemSelectListener(LatLngConsumer callback, CadenceButton button,
                              CadenceLinearLayout container, CadenceLinearLayout listLayout,
                              short[] items, CadenceButton selectButton,
                              CadenceTextView titleView, short[] selected, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.button = button;
        this.container = container;
        this.listLayout = listLayout;
        this.items = items;
        this.selectButton = selectButton;
        this.titleView = titleView;
        this.selected = selected;
    }

    @Override
    public final void onClick(final View v) {
        final short[] items = this.items;
        final ViewGroup container = this.container;
        final CadenceButton button = this.button;
        switch (mode) {
            case 0: {
                // Tapping the tab that is already active does nothing, so its tiles and their
                // animations are left alone.
                if (!button.clicked) {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        final CadenceButton currentButton = (CadenceButton) container.getChildAt(i);
                        // This loop also clears this tab if it sits in container, so this tab is
                        // only marked active after the loop.
                        currentButton.setClicked(false);
                        currentButton.setBackgroundColorTint(AppColors.tintColor);
                        currentButton.setTextColor(AppColors.subtitleColor);
                    }
                    button.setClicked(true);
                    final CadenceLinearLayout listLayout = this.listLayout;
                    // listLayout is shared by every tab, so the previous group's tiles are removed
                    // before the new ones are added.
                    listLayout.removeAllViews();
                    button.setBackgroundColorTint(AppColors.subtitleColor);
                    button.setTextColor(AppColors.tintColor);
                    // Rebuild one square button per item of the chosen group
                    for (short item : items) {
                        Context context = listLayout.getContext();
                        CadenceConstraintLayout itemLayout = new CadenceConstraintLayout(context);
                        // A tint of 0 is fully transparent, so only the button's own drawable
                        // shows.
                        itemLayout.setBackgroundColorTint(0);
                        ImageView checkView = new ImageView(context);
                        checkView.setId(View.generateViewId());
                        checkView.setImageResource(2131165792);
                        // The check icon starts as GONE, so it takes no space until it is made
                        // visible.
                        checkView.setVisibility(View.GONE);
                        CadenceButton itemButton = new CadenceButton(context);
                        // Fresh ids are needed because the constraint calls below refer to views
                        // by id.
                        itemButton.setId(View.generateViewId());
                        itemButton.setPadding(0, 0, 0, 0);
                        itemButton.setPrimaryDrawables(PointsApi.categoryIcon(context, item), null);
                        // The icon bounds are 60dp square, matching the tile size set when the
                        // tile is added to listLayout.
                        itemButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(60.0F), (int) UiUtils.dpToPx(60.0F));
                        itemButton.setCornersRadius(UiUtils.dpToPx(4.0F));
                        itemButton.setOnClickListener(new CategorySelectHandler(selected, item, titleView, selectButton, listLayout, itemButton, 0));
                        // The tile whose code matches selected[0] starts in full color with no
                        // animation. Every other tile runs a 0→0 saturation animation, which turns
                        // it grey on the first frame.
                        if (item == selected[0]) {
                            itemButton.setClicked(true);
                        } else {
                            ColorMatrix matrix = new ColorMatrix();
                            ObjectAnimator animator = ObjectAnimator.ofFloat(matrix, "saturation", new float[]{0, 0.0F});
                            itemButton.setClicked(false);
                            if (animator != null) {
                                animator.setDuration(250L);
                                animator.setRepeatCount(0);
                                animator.addUpdateListener(new SaturationUpdateListener(itemButton, matrix, 1));
                                animator.start();
                            }
                        }
                        // -1 in both dimensions makes the button fill the whole tile.
                        itemLayout.addView(itemButton, new ViewGroup.LayoutParams(-1, -1));
                        int checkWidth = (int) UiUtils.dpToPx(24.0F);
                        int checkHeight = (int) UiUtils.dpToPx(24.0F);
                        itemLayout.addView(checkView, new ViewGroup.LayoutParams(checkWidth, checkHeight));
                        int itemWidth = (int) UiUtils.dpToPx(60.0F);
                        int itemHeight = (int) UiUtils.dpToPx(60.0F);
                        // Each tile is a fixed 60dp square, so the list's length grows with
                        // items.length.
                        listLayout.addView(itemLayout, new ViewGroup.LayoutParams(itemWidth, itemHeight));
                        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
                        // The constraint set is cloned only after both children are added, so it
                        // contains both the button and the check view.
                        constraints.clone(itemLayout);
                        constraints.connect(ConstraintHelper.connectAndGetId(checkView, constraints, 7, 0, 7), 4, 0, 4);
                        constraints.applyTo(itemLayout);
                    }
                }
                return;
            }
            // Same steps as mode 0, except that tiles get CategorySelectHandler mode 1 and
            // SaturationUpdateListener mode 3.
            default: {
                if (!button.clicked) {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        final CadenceButton currentButton = (CadenceButton) container.getChildAt(i);
                        currentButton.setClicked(false);
                        currentButton.setBackgroundColorTint(AppColors.tintColor);
                        currentButton.setTextColor(AppColors.subtitleColor);
                    }
                    button.setClicked(true);
                    final CadenceLinearLayout listLayout = this.listLayout;
                    listLayout.removeAllViews();
                    button.setBackgroundColorTint(AppColors.subtitleColor);
                    button.setTextColor(AppColors.tintColor);
                    // Rebuild one square button per item of the chosen group
                    for (short item : items) {
                        Context context = listLayout.getContext();
                        CadenceConstraintLayout itemLayout = new CadenceConstraintLayout(context);
                        itemLayout.setBackgroundColorTint(0);
                        ImageView checkView = new ImageView(context);
                        checkView.setId(View.generateViewId());
                        checkView.setImageResource(2131165792);
                        checkView.setVisibility(View.GONE);
                        CadenceButton itemButton = new CadenceButton(context);
                        itemButton.setId(View.generateViewId());
                        itemButton.setPadding(0, 0, 0, 0);
                        itemButton.setPrimaryDrawables(PointsApi.categoryIcon(context, item), null);
                        itemButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(60.0F), (int) UiUtils.dpToPx(60.0F));
                        itemButton.setCornersRadius(UiUtils.dpToPx(4.0F));
                        itemButton.setOnClickListener(new CategorySelectHandler(selected, item, titleView, selectButton, listLayout, itemButton, 1));
                        if (item == selected[0]) {
                            itemButton.setClicked(true);
                        } else {
                            ColorMatrix matrix = new ColorMatrix();
                            ObjectAnimator animator = ObjectAnimator.ofFloat(matrix, "saturation", new float[]{0, 0.0F});
                            itemButton.setClicked(false);
                            if (animator != null) {
                                animator.setDuration(250L);
                                animator.setRepeatCount(0);
                                animator.addUpdateListener(new SaturationUpdateListener(itemButton, matrix, 3));
                                animator.start();
                            }
                        }
                        itemLayout.addView(itemButton, new ViewGroup.LayoutParams(-1, -1));
                        int checkWidth = (int) UiUtils.dpToPx(24.0F);
                        int checkHeight = (int) UiUtils.dpToPx(24.0F);
                        itemLayout.addView(checkView, new ViewGroup.LayoutParams(checkWidth, checkHeight));
                        int itemWidth = (int) UiUtils.dpToPx(60.0F);
                        int itemHeight = (int) UiUtils.dpToPx(60.0F);
                        listLayout.addView(itemLayout, new ViewGroup.LayoutParams(itemWidth, itemHeight));
                        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
                        constraints.clone(itemLayout);
                        constraints.connect(ConstraintHelper.connectAndGetId(checkView, constraints, 7, 0, 7), 4, 0, 4);
                        constraints.applyTo(itemLayout);
                    }
                }
                return;
            }
        }
    }
}
