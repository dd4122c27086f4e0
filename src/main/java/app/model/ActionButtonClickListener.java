/*
 * Opens a replacement popup menu when a control in an earlier menu is tapped. The constructor
 * fixes a mode, and `onClick` acts on it: mode 0 lists the installed activities returned by
 * `UiUtils.queryMapsActivities`, and any other mode lists three checked options plus an editable
 * text field. In both cases the current menu is dismissed and a new `DropdownMenu` is built on
 * `anchorView`. After `show()`, a row of styled buttons is appended to the new menu's content
 * layout. The row's click listeners receive this listener and the new menu.
 */
package app.model;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.map.listeners.ClickActionListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.maps.MapClickListener;
import app.ui.BottomSheetClickListener;
import app.ui.TagClickListener;
import app.ui.TagEditorActionListener;
import app.ui2.AppColors;
import app.ui4.ClickHandler;

import app.fonts.FontLoader;

import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

import java.util.List;

import app.constraint.ConstraintSetBuilder;

import app.layout.ConstraintHelper;

/**
 * The behaviour is fixed at construction. Every click runs the same branch, and each click builds
 * a new menu rather than reusing one.
 */
public final class ActionButtonClickListener implements View.OnClickListener {

    /**
     * A value of 0 selects the list of map activities. Every other value, including negative ones,
     * falls to the `default` branch.
     */
    public final int mode;
    /**
     * Its `target` must be a `LocationItemBuilder`, because `onClick` casts it without a check and
     * would throw `ClassCastException` otherwise. That builder's `context` supplies every view,
     * string, font and drawable created here.
     */
    public final ClickHandler handler;
    /**
     * This menu is dismissed at the start of both branches, before the new menu is built, so the
     * two are never shown at once.
     */
    public final DropdownMenu menu;
    /**
     * The anchor passed to each new `DropdownMenu`. The new menu opens against the same view that
     * the original click targeted.
     */
    public final View anchorView;

    public ActionButtonClickListener(ClickHandler dropdownViewhHolder, DropdownMenu navigationSheet, View imageView, int mode) {
        this.mode = mode;
        this.handler = dropdownViewhHolder;
        this.menu = navigationSheet;
        this.anchorView = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.menu.dismiss();
                // These are `MATCH_PARENT` width and `WRAP_CONTENT` height with 16 dp start, top
                // and end margins. They are used only when the button row is added to the shown
                // menu's content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMarginStart((int) UiUtils.dpToPx(16.0f));
                layoutParams.topMargin = (int) UiUtils.dpToPx(16.0f);
                layoutParams.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                LocationItemBuilder dropdownViewhHolder = (LocationItemBuilder) this.handler.target;
                CadenceConstraintLayout buttonLayout = new CadenceConstraintLayout(dropdownViewhHolder.context);
                buttonLayout.setBackgroundColorTint(0);
                LocationItemBuilder dropdownViewhHolder2 = (LocationItemBuilder) this.handler.target;
                // This button and `buttonLayout` are only created here. They are attached to the
                // menu after `show()`, below the bottom padding set there.
                CadenceButton button = new CadenceButton(dropdownViewhHolder2.context);
                button.setId(View.generateViewId());
                button.setText(dropdownViewhHolder2.context.getString(2131886147));
                button.setTextSize(13.0f);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                button.setTypeface(FontLoader.getFont(dropdownViewhHolder2.context, 2131230734));
                button.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
                button.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(button, AppColors.strokeColor, 4.0f);
                // The drawable in compound slot 0 gets its bounds from this helper call with a 24
                // dp size, and it is then tinted white.
                button.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(dropdownViewhHolder2.context, 2131165490, button, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
                button.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                // The button is `WRAP_CONTENT` wide and 39 dp tall. It is the only child of the
                // transparent constraint layout.
                buttonLayout.addView(button, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f)));
                DropdownMenu dropdown = new DropdownMenu(dropdownViewhHolder2.context, this.anchorView);
                dropdown.useLightIcons = true;
                // The first item is marked `pressed` and gets no click listener.
                ButtonStyle cancel = new ButtonStyle();
                cancel.text = dropdownViewhHolder2.context.getString(2131886936);
                cancel.icon = AdminApi.loadDrawableResource(dropdownViewhHolder2.context, 2131165828);
                cancel.pressed = true;
                dropdown.addItem(cancel);
                // The list is cast unchecked to `ResolveInfo` elements. If it is empty, the menu
                // holds only the first and last items.
                for (ResolveInfo resolveInfo : (List<ResolveInfo>) UiUtils.queryMapsActivities(dropdownViewhHolder2.context)) {
                    ButtonStyle dropItem = new ButtonStyle();
                    dropItem.text = resolveInfo.loadLabel(dropdownViewhHolder2.context.getPackageManager());
                    dropItem.icon = resolveInfo.loadIcon(dropdownViewhHolder2.context.getPackageManager());
                    // Each item's listener carries this listener and that item's own
                    // `ResolveInfo`, so a click can tell which activity was chosen.
                    dropItem.clickListener = new ClickHandler(21, this, resolveInfo);
                    dropdown.addItem(dropItem);
                }
                ButtonStyle cancel2 = new ButtonStyle();
                cancel2.text = dropdownViewhHolder2.context.getString(2131886484);
                cancel2.icon = AdminApi.loadDrawableResource(dropdownViewhHolder2.context, 2131165945);
                // The closing item uses a separate listener type, which also receives this
                // listener.
                cancel2.clickListener = new ClickActionListener(this, 4);
                dropdown.addItem(cancel2);
                // The content edits below come after `show()`. The padding and row are applied to
                // the content layout of the menu as shown.
                dropdown.show();
                CadenceLinearLayout content = dropdown.contentLayout;
                content.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0f));
                content.addView(buttonLayout, layoutParams);
                // The listener is attached last and receives the new dropdown, so the click can
                // act on the menu it sits in.
                button.setOnClickListener(new ClickHandler(22, this, dropdown));
                return;
            // The layout matches the mode-0 branch, but the row has two buttons and the menu holds
            // a text field and three checked items.
            default:
                this.menu.dismiss();
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.setMarginStart((int) UiUtils.dpToPx(16.0f));
                layoutParams2.topMargin = (int) UiUtils.dpToPx(16.0f);
                layoutParams2.setMarginEnd((int) UiUtils.dpToPx(16.0f));
                LocationItemBuilder dropdownViewhHolder3 = (LocationItemBuilder) this.handler.target;
                CadenceConstraintLayout buttonLayout2 = new CadenceConstraintLayout(dropdownViewhHolder3.context);
                buttonLayout2.setBackgroundColorTint(0);
                LocationItemBuilder dropdownViewhHolder4 = (LocationItemBuilder) this.handler.target;
                CadenceButton button2 = new CadenceButton(dropdownViewhHolder4.context);
                button2.setId(View.generateViewId());
                button2.setText(dropdownViewhHolder4.context.getString(2131886147));
                button2.setTextSize(13.0f);
                button2.setTextColor(Color.parseColor("#FFFFFF"));
                button2.setTypeface(FontLoader.getFont(dropdownViewhHolder4.context, 2131230734));
                button2.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
                button2.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(button2, AppColors.strokeColor, 4.0f);
                button2.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(dropdownViewhHolder4.context, 2131165490, button2, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
                button2.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                // The second button copies the first one's styling, except for its text, its
                // background tint (`iconColor`) and its compound drawable.
                CadenceButton path2Edit = new CadenceButton(dropdownViewhHolder4.context);
                path2Edit.setId(View.generateViewId());
                path2Edit.setText(dropdownViewhHolder4.context.getString(2131886931));
                path2Edit.setTextSize(13.0f);
                path2Edit.setTextColor(Color.parseColor("#FFFFFF"));
                path2Edit.setTypeface(FontLoader.getFont(dropdownViewhHolder4.context, 2131230734));
                path2Edit.setPaddingHorizontal((int) UiUtils.dpToPx(8.0f));
                path2Edit.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(path2Edit, AppColors.iconColor, 4.0f);
                path2Edit.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(dropdownViewhHolder4.context, 2131165783, path2Edit, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
                path2Edit.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                buttonLayout2.addView(button2, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f)));
                // `button2` is added first with plain params. `path2Edit` is then added by the
                // helper, whose returned builder is constrained and applied back to
                // `buttonLayout2`.
                ConstraintSetBuilder layoutBuilder3 = ConstraintHelper.addViewAndClone(buttonLayout2, path2Edit, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0f)), buttonLayout2);
                layoutBuilder3.connect(path2Edit.getId(), 7, 0, 7);
                layoutBuilder3.applyTo(buttonLayout2);
                // The text field is limited to 300 characters. It is not added to any layout here.
                // It is handed to the dismiss listener together with `buttonLayout2`, and to the
                // last menu item's listener together with `path2Edit`.
                CadenceEditText2 path2CameraSettings = new CadenceEditText2(dropdownViewhHolder4.context);
                path2CameraSettings.setHint(dropdownViewhHolder4.context.getString(2131886305));
                path2CameraSettings.setMaxLength(300);
                path2CameraSettings.setOnBottomSheetDismiss(new TagEditorActionListener(buttonLayout2, path2CameraSettings, 1));
                DropdownMenu dropdown2 = new DropdownMenu(dropdownViewhHolder4.context, this.anchorView);
                dropdown2.useLightIcons = true;
                ButtonStyle cancel3 = new ButtonStyle();
                cancel3.text = dropdownViewhHolder4.context.getString(2131886784);
                cancel3.icon = AdminApi.loadDrawableResource(dropdownViewhHolder4.context, 2131165724);
                cancel3.pressed = true;
                // Each style returned by `addAndNext` is filled in and passed to the next call.
                // The last one goes through `addItem`, so the four styles are handed over in
                // order.
                ButtonStyle dropItem2 = ConstraintHelper.addAndNext(dropdown2, cancel3);
                dropItem2.text = dropdownViewhHolder4.context.getString(2131886786);
                // All three option items are `checked`. Two share `TagClickListener` on
                // `path2Edit` with different integers, and the third opens the text field through
                // `BottomSheetClickListener`.
                dropItem2.checked = true;
                dropItem2.clickListener = new TagClickListener(path2Edit, 10);
                ButtonStyle dropItem3 = ConstraintHelper.addAndNext(dropdown2, dropItem2);
                dropItem3.text = dropdownViewhHolder4.context.getString(2131886785);
                dropItem3.checked = true;
                dropItem3.clickListener = new TagClickListener(path2Edit, 11);
                ButtonStyle buttonStyle3 = ConstraintHelper.addAndNext(dropdown2, dropItem3);
                buttonStyle3.text = dropdownViewhHolder4.context.getString(2131886791);
                buttonStyle3.checked = true;
                buttonStyle3.clickListener = new BottomSheetClickListener(path2Edit, path2CameraSettings, 1);
                dropdown2.addItem(buttonStyle3);
                dropdown2.show();
                // The root is read from the content layout's great-grandparent only after
                // `show()`. The cast throws if that ancestor is not a `ViewGroup`.
                path2CameraSettings.setRootView((ViewGroup) dropdown2.contentLayout.getParent().getParent().getParent());
                CadenceLinearLayout content2 = dropdown2.contentLayout;
                content2.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0f));
                content2.addView(buttonLayout2, layoutParams2);
                button2.setOnClickListener(new ClickHandler(25, this, dropdown2));
                // The edit button's listener gets the button itself and `dropdown2`, so it can act
                // on both.
                path2Edit.setOnClickListener(new MapClickListener(this, path2Edit, dropdown2, 10));
                return;
        }
    }
}
