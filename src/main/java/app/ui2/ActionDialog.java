/*
 * Builds a modal overlay dialog as a ConstraintLayout that fills its root view and dims what lies
 * beneath. Callers set the title, message, icon and button texts, or a whole custom content view,
 * and then call buildLayout. buildLayout assembles the card, pins it inside the overlay with
 * dialogPadding on each side, and adds the overlay to rootView. Button clicks go through
 * ButtonClickHandler, which reads this dialog's callbacks and flags when a tap happens. dismiss
 * notifies closeListener and then removes the overlay from rootView.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.constraint.ConstraintSetBuilder;
import app.context.CallbackAdapter;
import app.dimens.UiUtils;
import app.fonts.FontLoader;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import java.util.ArrayList;

import pl.looksoft.shadowlib.ShadowLayout;

public final class ActionDialog extends CadenceConstraintLayout {
    /**
     * When non-null, buildLayout uses this view as the card as it is and builds no icon, text or
     * buttons.
     */
    public View contentView;
    /**
     * Margin in pixels between the card and each edge of the overlay; it defaults to 8 dp and is
     * read only when buildLayout runs.
     */
    public int dialogPadding;
    public CharSequence messageText;
    public CharSequence titleText;
    public Drawable iconDrawable;
    public String positiveText;
    public String negativeText;
    public boolean persistent;
    /**
     * Read by the negative button's handler (kind 2), which finishes the activity held by the
     * adapter's target; while it is null, that button does nothing.
     */
    public CallbackAdapter activityRef;
    public CloseListener closeListener;
    /**
     * Called by the positive button when positiveText was set; the button does not remove the
     * dialog itself, so closing is left to this callback.
     */
    public DialogCloseCallback dismissCallback;
    /**
     * Parent the overlay is added to; if it is still null when buildLayout runs, the first child
     * of the activity's content view is used instead.
     */
    public ViewGroup rootView;
    public final boolean dismissible;
    public final yb buttons;
    /**
     * Layout size of the icon only; -2 is LayoutParams.WRAP_CONTENT.
     */
    public int width;
    public int height;

    public ActionDialog(Context context) {
        super(context);
        this.width = -2;
        this.height = -2;
        this.buttons = new yb(6, new ArrayList(), new ArrayList());
        this.dismissible = true;
        this.dialogPadding = (int) UiUtils.dpToPx(8.0F);
    }

    /**
     * rootView is set by setRootView or by buildLayout, so calling this before either one throws
     * NullPointerException.
     */
    public final void dismiss() {
        if (this.closeListener != null) {
            ((CloseListener) this.closeListener).onClose();
        }

        this.rootView.removeView(this);
    }

    /**
     * Call this once, after setting the content fields: it reads them only here, and it attaches
     * this view to rootView.
     */
    public final void buildLayout() {
        Context context = this.getContext();
        this.setId(View.generateViewId());
        View view = this.contentView;
        // A custom content view replaces the whole built card; only the id, constraint and overlay
        // steps below apply to it.
        if (view == null) {
            CadenceLinearLayout layout = new CadenceLinearLayout(context);
            view = layout;
            layout.setOrientation(1);
            layout.setBackgroundColorTint(AppColors.tintColor);
            LinearLayout.LayoutParams params;
            layout.setCornersRadius(UiUtils.dpToPx(14.0F));
            layout.setPaddingHorizontal((int) UiUtils.dpToPx(16.0F));
            layout.setPaddingVertical((int) UiUtils.dpToPx(8.0F));
            if (this.iconDrawable != null) {
                params = new LinearLayout.LayoutParams(this.width, this.height);
                params.gravity = 1;
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(this.iconDrawable);
                layout.addView(imageView, params);
            }

            if (this.titleText != null) {
                params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                // The 12 dp margin applies only when an icon sits above; a title with no icon
                // starts right at the card's top padding.
                if (layout.getChildCount() > 0) {
                    params.topMargin = (int) UiUtils.dpToPx(12.0F);
                }

                TextView titleView = new CadenceTextView(context);
                titleView.setText(this.titleText);
                titleView.setTextSize(17.0F);
                titleView.setTextColor(AppColors.titleColor);
                titleView.setTypeface(FontLoader.getFont(context, 2131230720));
                titleView.setGravity(17);
                layout.addView(titleView, params);
            }

            if (this.messageText != null) {
                params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                // The message gets only 2 dp above it, whether the title or just the icon comes
                // before it.
                if (layout.getChildCount() > 0) {
                    params.topMargin = (int) UiUtils.dpToPx(2.0F);
                }

                TextView messageView = new CadenceTextView(context);
                messageView.setText(this.messageText);
                messageView.setTextColor(AppColors.subtitleColor);
                messageView.setTypeface(FontLoader.getFont(context, 2131230723));
                messageView.setGravity(17);
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                layout.addView(messageView, params);
            }

            // The main buttons share this row, and each shadow wrapper gets weight 1.0, so a
            // second wrapper is weighted equally with the first.
            CadenceLinearLayout buttonRow = new CadenceLinearLayout(context);
            buttonRow.setBackgroundColorTint(Color.TRANSPARENT);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.weight = 1.0F;
            rowParams.topMargin = (int) UiUtils.dpToPx(9.0F);
            ShadowLayout shadowLayout = new ShadowLayout(context);
            shadowLayout.setShadowDy(UiUtils.dpToPx(5.0F));
            shadowLayout.setShadowBlur(UiUtils.dpToPx(12.0F));
            shadowLayout.setShadowSpread(UiUtils.dpToPx(-4.0F));
            shadowLayout.setShadowColor(AppColors.accentColor);
            CadenceButton positiveButton = new CadenceButton(context);
            final String positiveText = this.positiveText;
            // When positiveText is set, the button reports through dismissCallback (kind 0) and
            // leaves the dialog open. Otherwise it shows a default resource string and dismisses
            // the dialog directly (kind 1).
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new ButtonClickHandler(this, 0));
            } else {
                positiveButton.setText(context.getString(2131886588));
                positiveButton.setOnClickListener(new ButtonClickHandler(this, 1));
            }

            positiveButton.setTextColor(AppColors.tintColor);
            positiveButton.setTypeface(FontLoader.getFont(context, 2131230720));
            positiveButton.setGravity(17);
            positiveButton.setPaddingVertical((int) UiUtils.dpToPx(12.5F));
            positiveButton.setBackgroundColorTint(AppColors.accentColor);
            positiveButton.setCornersRadius(UiUtils.dpToPx(10.0F));
            shadowLayout.addView(positiveButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(44.0F)));
            buttonRow.addView(shadowLayout, rowParams);
            // The negative button appears only when negativeText is set. Its handler (kind 2)
            // finishes the activity behind activityRef instead of closing the dialog.
            if (this.negativeText != null) {
                rowParams = new LinearLayout.LayoutParams(-1, -2);
                rowParams.weight = 1.0F;
                rowParams.topMargin = (int) UiUtils.dpToPx(9.0F);
                ShadowLayout shadowLayout1 = new ShadowLayout(context);
                shadowLayout1.setShadowDy(UiUtils.dpToPx(5.0F));
                shadowLayout1.setShadowBlur(UiUtils.dpToPx(12.0F));
                shadowLayout1.setShadowSpread(UiUtils.dpToPx(-4.0F));
                shadowLayout1.setShadowColor(AppColors.accentColor);
                CadenceButton negativeButton = new CadenceButton(context);
                negativeButton.setText(this.negativeText);
                negativeButton.setTextColor(AppColors.warningColor);
                negativeButton.setTypeface(FontLoader.getFont(context, 2131230720));
                negativeButton.setGravity(17);
                negativeButton.setPaddingHorizontal((int) UiUtils.dpToPx(4.0F));
                negativeButton.setPaddingVertical((int) UiUtils.dpToPx(12.5F));
                negativeButton.setBackgroundColorTint(AppColors.buttonColor);
                negativeButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(1.0F), AppColors.accentColor);
                negativeButton.setCornersRadius(UiUtils.dpToPx(10.0F));
                negativeButton.setOnClickListener(new ButtonClickHandler(this, 2));
                negativeButton.enableMarquee(true);
                shadowLayout1.addView(negativeButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(44.0F)));
                buttonRow.addView(shadowLayout1, rowParams);
            }

            layout.addView(buttonRow, new LinearLayout.LayoutParams(-1, -2));

            // Extra action rows: titles in buttons.p, click listeners in buttons.q
            for(int index = 0; index < ((ArrayList) this.buttons.p).size(); ++index) {
                // The listener at the same index as the title; the listener list must be at least
                // as long as the title list, or get throws IndexOutOfBoundsException.
                final View.OnClickListener onClickListener = (View.OnClickListener) ((ArrayList) this.buttons.q).get(index);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
                if (buttonRow.getChildCount() > 0) {
                    itemParams.topMargin = (int) UiUtils.dpToPx(19.0F);
                } else if (index > 0) {
                    itemParams.topMargin = (int) UiUtils.dpToPx(16.0F);
                } else {
                    itemParams.topMargin = (int) UiUtils.dpToPx(32.0F);
                }

                CadenceButton actionButton = new CadenceButton(context);
                actionButton.setText((CharSequence) ((ArrayList) this.buttons.p).get(index));
                actionButton.setTextColor(AppColors.accentColor);
                actionButton.setTypeface(FontLoader.getFont(context, 2131230720));
                actionButton.setPaddingVertical((int) UiUtils.dpToPx(15.0F));
                actionButton.setPaddingHorizontal((int) UiUtils.dpToPx(8.0F));
                actionButton.setGravity(8388627);
                actionButton.setMovementMethod(LinkMovementMethod.getInstance());
                actionButton.setMinHeight((int) UiUtils.dpToPx(48.0F));
                actionButton.setBackgroundColorTint(AppColors.buttonColor);
                actionButton.setCornersRadius(UiUtils.dpToPx(10.0F));
                // Every extra row gets the same drawable resource as its compound drawable.
                Drawable icon = AdminApi.loadDrawableResource(context, 2131165669);
                actionButton.setCompoundDrawableAt(icon, 0);
                actionButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18.0F), (int) UiUtils.dpToPx(18.0F));
                actionButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(16.0F));
                actionButton.setOnClickListener(new ActionClickListener(actionButton, context, onClickListener, 14));
                layout.addView(actionButton, itemParams);
            }
        }

        // The constraints below address the card by id, so a custom content view without an id is
        // given a fresh one here.
        int id = view.getId();
        if(id == View.NO_ID){
            id = View.generateViewId();
            view.setId(id);
        }

        // Width 0 lets the constraints size the card between its start and end anchors; the height
        // wraps the content.
        this.addView(view, new ViewGroup.LayoutParams(0, -2));
        // The card is connected on four anchors, each using dialogPadding as its margin, and
        // applyTo then writes the set back onto this layout.
        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
        constraints.clone(this);
        constraints.connect(id, 6, 0, 6, this.dialogPadding);
        constraints.connect(id, 3, 0, 3, this.dialogPadding);
        constraints.connect(id, 7, 0, 7, this.dialogPadding);
        constraints.connect(id, 4, 0, 4, this.dialogPadding);
        constraints.applyTo(this);
        if (this.rootView == null) {
            // This fallback needs the dialog's context to be an Activity; for any other Context
            // the cast throws.
            View content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            this.rootView = (ViewGroup) ((ViewGroup) content).getChildAt(0);
        }

        // The overlay fills rootView, and the semi-transparent tint set next dims the screen under
        // it.
        this.rootView.addView(this, new ViewGroup.LayoutParams(-1, -1));
        this.setBackgroundColorTint(Color.parseColor("#801D1F29"));
        // Tapping the dimmed backdrop closes the dialog unless it is persistent
        if (!this.persistent) {
            // Kind 3 falls to the default branch of ButtonClickHandler, which notifies
            // closeListener and removes this view from whatever parent it has.
            this.setOnClickListener(new ButtonClickHandler(this, 3));
        }

    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    /**
     * The value is in pixels, not dp, and takes effect only on a later buildLayout.
     */
    public void setDialogPadding(int padding){
        this.dialogPadding = padding;
    }

    public void setOnCloseDialogListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Set this before buildLayout to host the overlay somewhere other than the first child of the
     * activity's content view.
     */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }
}
