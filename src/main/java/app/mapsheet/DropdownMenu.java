/*
 * Builds and shows a popup menu: callers queue ButtonStyle rows with addItem, then show() turns
 * each row into a button inside a vertical layout. That layout sits in a rounded scroll view on a
 * dimmed, screen-filling backdrop. Rows are either plain actions or checkbox rows, and either kind
 * may carry a separately tappable end icon, a note line beneath it, or a divider. The popup is
 * kept in popupWindow, so dismiss() and setOnDismissListener act on the window from the most
 * recent show(). Items added after show() appear only on the next show().
 */
package app.mapsheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import app.constraint.ConstraintSetBuilder;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;

import app.admin.AdminApi;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.host.HostActivity;
import app.layout.ConstraintHelper;
import app.menu.MenuItemClickHandler;
import app.ui.ClickHandler2;
import app.ui2.AppColors;

import java.util.ArrayList;

public final class DropdownMenu {
    /**
     * Handed to the PopupWindow in show(); dismiss() also calls it directly when no popup is
     * showing.
     */
    public PopupWindow.OnDismissListener dismissListener;
    // -2.14748365E9f means no fixed width was set
    public float fixedX;
    public boolean fullWidthItems;
    /**
     * Anchor position passed on to ScrollAnchorListener; the View constructor fills it from the
     * anchor's location in its window.
     */
    public final float offsetX;
    public final float offsetY;
    public PopupWindow popupWindow;
    // Shift of the menu from its anchor, added by ScrollAnchorListener when it places the menu.
    public float marginLeft;
    public float marginTop;
    /**
     * Raw list of ButtonStyle, read in insertion order by show(); the first and last entries
     * decide which rows get rounded corners.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Picks between two sets of check-state drawables for checkbox rows.
     */
    public boolean useLightIcons = false;
    public boolean animated = false;
    /**
     * Zero for the coordinate constructor and the anchor view's height for the View constructor;
     * show() itself does not read it.
     */
    public final float anchorHeight;
    public final Context context;
    /**
     * Recreated on every show(); holds the row views in item order.
     */
    public CadenceLinearLayout contentLayout;

    /**
     * Places the menu at explicit coordinates, with no anchor height and no fixed width.
     */
    public DropdownMenu(Context context, float f, float f2) {
        this.context = context;
        this.offsetX = f;
        this.offsetY = f2;
        this.fixedX = -2.14748365E9f;
        this.anchorHeight = 0.0f;
    }

    /**
     * Reads the anchor's window coordinates and height once, at construction, so an anchor that
     * moves later is not followed; before the view is laid out both read as zero.
     */
    public DropdownMenu(Context context, View view) {
        this.context = context;
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        this.offsetX = iArr[0];
        this.offsetY = iArr[1];
        this.fixedX = -2.14748365E9f;
        this.anchorHeight = view.getHeight();
    }

    public final void addItem(ButtonStyle buttonStyle) {
        this.items.add(buttonStyle);
    }

    /**
     * When the popup is showing, dismissing it lets PopupWindow fire the listener installed in
     * show(), so the listener is not called here as well. Otherwise the listener is invoked by
     * hand, which also happens when show() was never called or the popup is already closed.
     */
    public final void dismiss() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Also forwards the listener to an existing popup, because show() copies it only when it
     * creates the window.
     */
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * Rebuilds every view from items on each call and replaces popupWindow. The context must be a
     * HostActivity, since it is cast to one to find the content view and the screen size.
     */
    public final void show() {
        Context context = this.context;
        View viewFindViewById = ((HostActivity) context).findViewById(android.R.id.content);
        Math.abs(viewFindViewById.getX() + this.offsetX);
        Math.abs(viewFindViewById.getY() + this.offsetY);
        // Integer anchor coordinates, later passed to ScrollAnchorListener as y then x.
        int i = (int) this.offsetX;
        int i2 = (int) this.offsetY;
        // Full-screen backdrop with a translucent dark tint, drawn behind the menu card.
        CadenceConstraintLayout cadenceConstraintLayout = new CadenceConstraintLayout(context);
        cadenceConstraintLayout.setBackgroundColorTint(Color.parseColor("#2B000000"));
        final CadenceScrollView cadenceScrollView = new CadenceScrollView(context);
        cadenceScrollView.setId(View.generateViewId());
        int i3 = AppColors.tintColor;
        cadenceScrollView.setBackgroundColorTint(i3);
        cadenceScrollView.setCornersRadius(UiUtils.dpToPx(4.0f));
        CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(context);
        this.contentLayout = cadenceLinearLayout;
        cadenceLinearLayout.setOrientation(1);
        this.contentLayout.setBackgroundColorTint(i3);
        this.contentLayout.setCornersRadius(UiUtils.dpToPx(4.0f));
        for (int i4 = 0; i4 < this.items.size(); i4++) {
            final ButtonStyle buttonStyle = (ButtonStyle) this.items.get(i4);
            // A wrapper is made only when the row has an end-icon listener, so the main button and
            // a separate end-icon button can overlap inside one constraint layout.
            CadenceConstraintLayout cadenceConstraintLayout2 = buttonStyle.endIconClickListener != null ? new CadenceConstraintLayout(context) : null;
            if (cadenceConstraintLayout2 != null) {
                cadenceConstraintLayout2.setBackgroundColorTint(0);
            }
            CadenceButton cadenceButton = new CadenceButton(context);
            cadenceButton.setText(buttonStyle.text);
            cadenceButton.setTextSize(15.0f);
            int i5 = AppColors.overlayColor;
            cadenceButton.setTextColor(i5);
            // pressed only switches between two loaded typefaces.
            if (buttonStyle.pressed) {
                cadenceButton.setTypeface(FontLoader.getFont(context, 2131230729));
            } else {
                cadenceButton.setTypeface(FontLoader.getFont(context, 2131230736));
            }
            cadenceButton.setPaddingVertical(0);
            cadenceButton.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
            cadenceButton.setGravity(8388627);
            // Checkbox rows get a fixed check-state icon in the start slot and a
            // MenuItemClickHandler. Plain rows use their own icon, iconTint and clickListener.
            boolean z2 = buttonStyle.checked;
            if (!z2) {
                cadenceButton.setBackgroundColorTint(AppColors.tintColor);
                Drawable drawable = buttonStyle.icon;
                if (drawable != null) {
                    // Throughout this method icon goes into compound slot 0 and endIcon into slot
                    // 2.
                    cadenceButton.setCompoundDrawableAt(drawable, 0);
                    cadenceButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                    ColorStateList colorStateList = buttonStyle.iconTint;
                    if (colorStateList != null) {
                        cadenceButton.setCompoundTintList(0, colorStateList);
                    }
                }
                Drawable drawable2 = buttonStyle.endIcon;
                if (drawable2 != null) {
                    // Without a listener the end icon is just drawn inside the main button; with
                    // one it becomes its own button, so taps on it reach endIconClickListener
                    // instead of clickListener.
                    if (buttonStyle.endIconClickListener == null) {
                        cadenceButton.setCompoundDrawableAt(drawable2, 2);
                        cadenceButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                    } else {
                        CadenceButton cadenceButton2 = new CadenceButton(context);
                        cadenceButton2.setId(View.generateViewId());
                        cadenceButton2.setPadding((int) UiUtils.dpToPx(12.0f));
                        // Copies the main button's tint so the end button blends into the row.
                        cadenceButton2.setBackgroundColorTint(cadenceButton.getBackgroundColorTint());
                        cadenceButton2.setCompoundDrawableAt(buttonStyle.endIcon, 2);
                        cadenceButton2.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                        cadenceButton2.setOnClickListener(buttonStyle.endIconClickListener);
                        // The end button is constrained inside the wrapper before the main button
                        // exists; the main button is added to the wrapper later, at the end of
                        // this iteration.
                        ConstraintSetBuilder constraintSetBuilder = ConstraintHelper.addViewAndClone(cadenceConstraintLayout2, cadenceButton2, new ViewGroup.LayoutParams(-2, -2), cadenceConstraintLayout2);
                        int iD = ConstraintHelper.connectAndGetId(cadenceButton2, constraintSetBuilder, 3, 0, 3);
                        constraintSetBuilder.connect(iD, 7, 0, 7);
                        constraintSetBuilder.connect(cadenceButton2.getId(), 4, 0, 4);
                        constraintSetBuilder.applyTo(cadenceConstraintLayout2);
                        // Plain rows give the main button a TintTouchListener in mode 0 that also
                        // receives the end button, and give the end button a PressTintListener;
                        // checkbox rows instead cross-link both buttons with TintTouchListener
                        // modes 1 and 2.
                        cadenceButton.setOnTouchListener(new TintTouchListener(cadenceButton, cadenceButton2, 0));
                        cadenceButton2.setOnTouchListener(new PressTintListener(cadenceButton2, 0));
                    }
                }
                cadenceButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(17.0f));
                cadenceButton.setOnClickListener(buttonStyle.clickListener);
            } else {
                // Selected checkbox rows also start in the clicked state with the button colour;
                // unselected ones use the normal tint.
                cadenceButton.setTag("checkbox");
                if (buttonStyle.selected) {
                    cadenceButton.setClicked(true);
                    cadenceButton.setBackgroundColorTint(AppColors.buttonColor);
                    if (this.useLightIcons) {
                        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166028), 0);
                    } else {
                        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165670), 0);
                    }
                } else {
                    cadenceButton.setBackgroundColorTint(AppColors.tintColor);
                    if (this.useLightIcons) {
                        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166027), 0);
                    } else {
                        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165669), 0);
                    }
                }
                // Only the size is applied here. The check-state drawable already holds the start
                // slot, so icon itself is never shown on checkbox rows.
                if (buttonStyle.icon != null) {
                    cadenceButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                }
                Drawable drawable3 = buttonStyle.endIcon;
                if (drawable3 != null) {
                    if (buttonStyle.endIconClickListener == null) {
                        cadenceButton.setCompoundDrawableAt(drawable3, 2);
                        cadenceButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                    } else {
                        CadenceButton cadenceButton3 = new CadenceButton(context);
                        cadenceButton3.setId(View.generateViewId());
                        cadenceButton3.setPadding((int) UiUtils.dpToPx(12.0f));
                        // Runs after the selected or unselected tint is set, so the end button
                        // matches the row's check state.
                        cadenceButton3.setBackgroundColorTint(cadenceButton.getBackgroundColorTint());
                        cadenceButton3.setCompoundDrawableAt(buttonStyle.endIcon, 2);
                        cadenceButton3.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                        cadenceButton3.setOnClickListener(buttonStyle.endIconClickListener);
                        ConstraintSetBuilder constraintSetBuilder2 = ConstraintHelper.addViewAndClone(cadenceConstraintLayout2, cadenceButton3, new ViewGroup.LayoutParams(-2, -2), cadenceConstraintLayout2);
                        int iD2 = ConstraintHelper.connectAndGetId(cadenceButton3, constraintSetBuilder2, 3, 0, 3);
                        constraintSetBuilder2.connect(iD2, 7, 0, 7);
                        constraintSetBuilder2.connect(cadenceButton3.getId(), 4, 0, 4);
                        constraintSetBuilder2.applyTo(cadenceConstraintLayout2);
                        cadenceButton.setOnTouchListener(new TintTouchListener(cadenceButton, cadenceButton3, 1));
                        cadenceButton3.setOnTouchListener(new TintTouchListener(cadenceButton3, cadenceButton, 2));
                    }
                }
                cadenceButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(17.0f));
                // Checkbox clicks go to MenuItemClickHandler with this menu, the item and the
                // button, not to the item's clickListener.
                cadenceButton.setOnClickListener(new MenuItemClickHandler(this, buttonStyle, cadenceButton, 1));
            }
            cadenceButton.setOnLongClickListener(buttonStyle.longClickListener);
            // Both the TextView minimum and the View minimum are set to 45 dp, because the
            // measured height honours each of them separately.
            cadenceButton.setMinHeight((int) UiUtils.dpToPx(45.0f));
            cadenceButton.setMinimumHeight(((int) UiUtils.dpToPx(45.0f)) + 0);
            if (buttonStyle.endIconClickListener == null) {
                CadenceLinearLayout cadenceLinearLayout2 = this.contentLayout;
                cadenceLinearLayout2.addView(cadenceButton, new LinearLayout.LayoutParams(this.fullWidthItems ? -2 : -1, -2));
            } else {
                // The end button was added first, so after the full-width main button joins the
                // wrapper, bringToFront puts the end button back on top, where it is drawn last
                // and gets taps first.
                View childAt = cadenceConstraintLayout2.getChildAt(0);
                cadenceConstraintLayout2.addView(cadenceButton, new LinearLayout.LayoutParams(-1, -2));
                if (childAt != null) {
                    childAt.bringToFront();
                }
                this.contentLayout.addView(cadenceConstraintLayout2, new LinearLayout.LayoutParams(-1, -2));
            }
            // The first row rounds only its top corners. For a single item with no note, i4 is 0
            // and i4 + 1 equals the size, so the branch further down then sets 4 dp on all four
            // corners.
            if (i4 == 0) {
                cadenceButton.setIndividualCornerRadii(UiUtils.dpToPx(4.0f), UiUtils.dpToPx(4.0f), 0.0f, 0.0f);
            }
            // A note adds a small text row beneath the button; when the note belongs to the last
            // item, the note takes the bottom rounding instead of the button.
            if (buttonStyle.note != null) {
                CadenceTextView cadenceTextView = new CadenceTextView(context);
                cadenceTextView.setText(buttonStyle.note);
                cadenceTextView.setTextSize(12.0f);
                cadenceTextView.setTextColor(i5);
                cadenceTextView.setTypeface(FontLoader.getFont(context, 2131230736));
                cadenceTextView.setPadding((int) UiUtils.dpToPx(16.0f), (int) UiUtils.dpToPx(6.0f), (int) UiUtils.dpToPx(16.0f), (int) UiUtils.dpToPx(6.0f));
                cadenceTextView.setBackgroundColorTint(Color.parseColor("#4DF3C04B"));
                if (i4 + 1 == this.items.size()) {
                    float fDpToPx = UiUtils.dpToPx(4.0f);
                    float fDpToPx2 = UiUtils.dpToPx(4.0f);
                    // Only the last four radii are non-zero, so only the bottom corners are
                    // rounded.
                    cadenceTextView.background.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, fDpToPx2, fDpToPx2, fDpToPx, fDpToPx});
                }
                // Lets links inside the note text respond to taps.
                cadenceTextView.setMovementMethod(LinkMovementMethod.getInstance());
                this.contentLayout.addView(cadenceTextView, new LinearLayout.LayoutParams(-1, -2));
            } else if (i4 + 1 == this.items.size()) {
                cadenceButton.setIndividualCornerRadii(i4 == 0 ? UiUtils.dpToPx(4.0f) : 0.0f, i4 == 0 ? UiUtils.dpToPx(4.0f) : 0.0f, UiUtils.dpToPx(4.0f), UiUtils.dpToPx(4.0f));
            }
            // An activated row is recorded with the scroll view and raised on the z axis above its
            // siblings; rows with an end-icon listener raise the whole wrapper.
            if (buttonStyle.activated) {
                if (buttonStyle.endIconClickListener == null) {
                    cadenceScrollView.saveViewY(cadenceButton);
                    cadenceButton.setTranslationZ(2.14748365E9f);
                } else {
                    cadenceScrollView.saveViewY(cadenceConstraintLayout2);
                    cadenceConstraintLayout2.setTranslationZ(2.14748365E9f);
                }
            }
            // Header rows get a 1 dp divider after them, which is also raised when the row is
            // activated.
            if (buttonStyle.header) {
                CadenceView cadenceView = new CadenceView(context);
                cadenceView.setBackgroundColorTint(AppColors.linkColor);
                this.contentLayout.addView(cadenceView, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0f)));
                if (buttonStyle.activated) {
                    cadenceScrollView.saveViewY(cadenceView);
                    cadenceView.setTranslationZ(2.14748365E9f);
                }
            }
        }
        cadenceScrollView.addView(this.contentLayout);
        cadenceConstraintLayout.addView(cadenceScrollView);
        int[] screenSizeOfActivity = UiUtils.getScreenSizeOfActivity((HostActivity) context);
        ConstraintSetBuilder constraintSetBuilder3 = new ConstraintSetBuilder();
        constraintSetBuilder3.clone(cadenceConstraintLayout);
        constraintSetBuilder3.connect(cadenceScrollView.getId(), 6, 0, 6);
        constraintSetBuilder3.connect(cadenceScrollView.getId(), 3, 0, 3);
        // A fixed width caps the card; otherwise the cap is the screen width minus dpToPx(32). For
        // example, on a 1080-pixel-wide screen where dpToPx(32) is 96, the card is at most 984
        // pixels wide.
        if (this.fixedX != -2.14748365E9f) {
            constraintSetBuilder3.getConstraint(cadenceScrollView.getId()).layout.widthMax = (int) this.fixedX;
        } else {
            int id = cadenceScrollView.getId();
            int i10 = screenSizeOfActivity[0] - (int) UiUtils.dpToPx(32.0f);
            constraintSetBuilder3.getConstraint(id).layout.widthMax = i10;
        }
        // The height cap is the full screen height, so longer menus scroll inside the card.
        constraintSetBuilder3.getConstraint(cadenceScrollView.getId()).layout.heightMax = screenSizeOfActivity[1];
        constraintSetBuilder3.applyTo(cadenceConstraintLayout);
        // Final placement waits for layout, when the card's measured size is known; the listener
        // gets the backdrop, the scroll view, the anchor and the screen size.
        cadenceConstraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAnchorListener(this, cadenceConstraintLayout, cadenceScrollView, i2, i, screenSizeOfActivity));
        // The popup covers the whole window from origin 0,0; the card's position comes from the
        // layout listener, not from showAtLocation.
        this.popupWindow = new PopupWindow(cadenceConstraintLayout, -1, -1);
        this.popupWindow.showAtLocation((View) ((HostActivity) context).findViewById(android.R.id.content), 8388659, 0, 0);
        this.popupWindow.setOnDismissListener(this.dismissListener);
        // Focus is enabled after showing, and update() applies it to the window that is already
        // open.
        this.popupWindow.setFocusable(true);
        this.popupWindow.update();
        // The backdrop fills the popup, so taps outside the card land on this listener.
        cadenceConstraintLayout.setOnClickListener(new ClickHandler2(19, this, cadenceScrollView));
    }
}
