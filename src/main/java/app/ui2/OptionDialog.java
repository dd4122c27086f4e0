/*
 * Builds and shows a styled AlertDialog from settings stored earlier. The setters only record the
 * text, icon and button choices. show() turns them into a vertical rounded layout holding an
 * optional icon, title and message, a row with a primary and an optional secondary button, and one
 * button per stored option. If customView is set, show() uses it instead and applies only
 * cancelable. show() keeps the created dialog so dismiss() can close it later.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import app.admin.AdminApi;
import app.cadence.ActionClickListener;
import app.cadence.ButtonActionListener;
import app.dimens.UiUtils;

import app.fonts.FontLoader;

import java.util.ArrayList;

import pl.looksoft.shadowlib.ShadowLayout;

public class OptionDialog {
    public final Context context;
    public CharSequence message;
    public Drawable icon;
    public String title;
    public String positiveText, negativeText;
    /**
     * These are set only by the matching setters. They decide whether the stored text labels the
     * primary button and whether a secondary button is added at all.
     */
    public boolean hasPositive, hasNegative;
    public DismissCallback positiveListener;
    public DismissListener negativeListener;
    /**
     * show() reads the option labels from p and their click listeners from q at the same index, so
     * q needs at least as many entries as p.
     */
    public final yb options = new yb(6, new ArrayList<>(), new ArrayList<>());
    public boolean cancelable = true;
    /**
     * This is null until show() runs, and each show() replaces it with a newly created dialog.
     */
    public AlertDialog dialog;
    public View customView;

    public OptionDialog(Context context) {
        this.context = context;
    }

    /**
     * Depth-first search that returns the first CadenceEditText2 in child order. It descends into
     * a nested group before moving on to that group's later siblings, and returns null when the
     * tree has none.
     */
    public static CadenceEditText2 findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof CadenceEditText2) {
                return (CadenceEditText2) childAt;
            } else if (childAt instanceof ViewGroup) {
                CadenceEditText2 editText = findEditText((ViewGroup) childAt);
                if (editText != null) return editText;
            }
        }
        return null;
    }

    /**
     * Requires an earlier show(), since dialog is null before that. Only the most recently shown
     * dialog is closed.
     */
    public final void dismiss() {
        dialog.dismiss();
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Marks the secondary button as present. In show(), that button's click is bound through a
     * ButtonActionListener built from this dialog, not through the listener directly.
     */
    public final void setNegativeButton(String buttonText, DismissListener listener) {
        this.negativeText = buttonText;
        this.hasNegative = true;
        this.negativeListener = listener;
    }

    /**
     * Without this call, show() still adds a primary button, labelled from a string resource and
     * bound to handler kind 1 instead of 0.
     */
    public final void setPositiveButton(String buttonText, DismissCallback listener) {
        this.positiveText = buttonText;
        this.hasPositive = true;
        this.positiveListener = listener;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void show() {
        int tintColor;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // Everything down to the custom-view branch builds the layout from the stored settings;
        // none of it runs when customView is set.
        if (this.customView == null) {
            Context dialogContext = this.context;
            tintColor = AppColors.tintColor;
            CadenceLinearLayout dialogLayout = new CadenceLinearLayout(dialogContext);
            // Orientation 1 is LinearLayout.VERTICAL, so the icon, title, message, button row and
            // options stack top to bottom in that order.
            dialogLayout.setOrientation(1);
            dialogLayout.setBackgroundColorTint(tintColor);
            dialogLayout.setCornersRadius(UiUtils.dpToPx(14f));
            dialogLayout.setPaddingHorizontal((int) UiUtils.dpToPx(27f));
            dialogLayout.setPaddingVertical((int) UiUtils.dpToPx(19f));
            if (this.icon != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                // Gravity 1 is CENTER_HORIZONTAL, and -2 is WRAP_CONTENT, so the icon keeps its
                // drawable's own size.
                params.gravity = 1;
                ImageView iconView = new ImageView(dialogContext);
                iconView.setImageDrawable(this.icon);
                dialogLayout.addView(iconView, params);
            }
            if (this.title != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                // The 12dp gap is added only when an icon sits above. Without an icon, the title
                // starts at the top padding.
                if (dialogLayout.getChildCount() > 0) {
                    params.topMargin = (int) UiUtils.dpToPx(12f);
                }
                CadenceTextView titleView = new CadenceTextView(dialogContext);
                titleView.setText(this.title);
                titleView.setTextSize(17f);
                titleView.setTextColor(AppColors.titleColor);
                titleView.setTypeface(FontLoader.getFont(dialogContext, 2131230720));
                titleView.setGravity(17);
                dialogLayout.addView(titleView, params);
            }
            if (this.message != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = 1;
                if (dialogLayout.getChildCount() > 0) {
                    // The gap is only 2dp when the message follows a title or icon, keeping the
                    // two close together.
                    params.topMargin = (int) UiUtils.dpToPx(2f);
                }
                CadenceTextView messageView = new CadenceTextView(dialogContext);
                messageView.setText(this.message);
                messageView.setTextColor(AppColors.subtitleColor);
                messageView.setTypeface(FontLoader.getFont(dialogContext, 2131230723));
                messageView.setGravity(17);
                // Lets links inside a spanned message respond to taps; a plain string passed to
                // setMessage shows as ordinary text.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                dialogLayout.addView(messageView, params);
            }
            CadenceLinearLayout buttonContainerLayout = new CadenceLinearLayout(dialogContext);
            buttonContainerLayout.setBackgroundColorTint(0);
            // Full width, weight 1 and 9dp above, separating the button row from the text above
            // it.
            LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(-1, -2);
            buttonContainerParams.weight = 1f;
            buttonContainerParams.topMargin = (int) UiUtils.dpToPx(9f);
            ShadowLayout primaryButtonShadow = new ShadowLayout(dialogContext);
            primaryButtonShadow.setShadowDy(UiUtils.dpToPx(5f));
            primaryButtonShadow.setShadowBlur(UiUtils.dpToPx(12f));
            primaryButtonShadow.setShadowSpread(UiUtils.dpToPx(-4f));
            // The accent color fills the primary button and is also the shadow color of both
            // buttons, the secondary button's outline and the option text color.
            int accentColor = AppColors.accentColor;
            primaryButtonShadow.setShadowColor(accentColor);
            CadenceButton primaryButton = new CadenceButton(dialogContext);
            // Listener kind 0 marks a configured positive button and kind 1 the default one;
            // DialogButtonClickHandler acts on that kind.
            if (this.hasPositive) {
                primaryButton.setText(this.positiveText);
                primaryButton.setOnClickListener(new DialogButtonClickHandler(this, 0));
            } else {
                primaryButton.setText(dialogContext.getString(2131886588));
                primaryButton.setOnClickListener(new DialogButtonClickHandler(this, 1));
            }
            // The primary label uses the same tint color as the dialog background, drawn on the
            // accent fill.
            primaryButton.setTextColor(tintColor);
            primaryButton.setTypeface(FontLoader.getFont(dialogContext, 2131230720));
            primaryButton.setGravity(17);
            primaryButton.setPaddingVertical((int) UiUtils.dpToPx(12.5f));
            primaryButton.setBackgroundColorTint(accentColor);
            primaryButton.setCornersRadius(UiUtils.dpToPx(10f));
            primaryButtonShadow.addView(primaryButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(44f)));
            buttonContainerLayout.addView(primaryButtonShadow, buttonContainerParams);
            // The secondary button copies the primary's size, shadow and corner radius. It differs
            // in using the warning color for text, the button color as fill and a 1dp accent
            // outline.
            if (this.hasNegative) {
                LinearLayout.LayoutParams negativeButtonParams = new LinearLayout.LayoutParams(-1, -2);
                negativeButtonParams.weight = 1f;
                negativeButtonParams.topMargin = (int) UiUtils.dpToPx(9f);
                ShadowLayout secondaryButtonShadow = new ShadowLayout(dialogContext);
                secondaryButtonShadow.setShadowDy(UiUtils.dpToPx(5f));
                secondaryButtonShadow.setShadowBlur(UiUtils.dpToPx(12f));
                secondaryButtonShadow.setShadowSpread(UiUtils.dpToPx(-4f));
                secondaryButtonShadow.setShadowColor(accentColor);
                CadenceButton secondaryButton = new CadenceButton(dialogContext);
                secondaryButton.setText(this.negativeText);
                secondaryButton.setTextColor(AppColors.warningColor);
                secondaryButton.setTypeface(FontLoader.getFont(dialogContext, 2131230720));
                secondaryButton.setGravity(17);
                secondaryButton.setPaddingVertical((int) UiUtils.dpToPx(12.5f));
                secondaryButton.setBackgroundColorTint(AppColors.buttonColor);
                secondaryButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(1f), accentColor);
                secondaryButton.setCornersRadius(UiUtils.dpToPx(10f));
                secondaryButton.setOnClickListener(new ButtonActionListener(this, 4));
                secondaryButtonShadow.addView(secondaryButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(44f)));
                buttonContainerLayout.addView(secondaryButtonShadow, negativeButtonParams);
            }
            // The button row is added after the message, so the options added below appear beneath
            // the buttons.
            dialogLayout.addView(buttonContainerLayout, new LinearLayout.LayoutParams(-1, -2));
            // The loop runs over the labels in p and casts the entry at the same index in q to
            // View.OnClickListener.
            for (int i = 0; i < ((ArrayList) this.options.p).size(); i++) {
                final View.OnClickListener listener = (View.OnClickListener) ((ArrayList) this.options.q).get(i);
                LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(-1, -2);
                // The top margin is 19dp while the button row has children. Otherwise it is 32dp
                // before the first option and 16dp between later ones.
                if (buttonContainerLayout.getChildCount() > 0) {
                    optionParams.topMargin = (int) UiUtils.dpToPx(19f);
                } else if (i > 0) {
                    optionParams.topMargin = (int) UiUtils.dpToPx(16f);
                } else {
                    optionParams.topMargin = (int) UiUtils.dpToPx(32f);
                }
                CadenceButton optionButton = new CadenceButton(dialogContext);
                optionButton.setTag("checkbox");
                optionButton.setText((CharSequence) ((ArrayList) this.options.p).get(i));
                optionButton.setTextColor(accentColor);
                optionButton.setTypeface(FontLoader.getFont(dialogContext, 2131230720));
                optionButton.setPaddingVertical((int) UiUtils.dpToPx(15f));
                optionButton.setPaddingHorizontal((int) UiUtils.dpToPx(8f));
                // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL, keeping the label at the
                // start edge next to its leading icon.
                optionButton.setGravity(8388627);
                optionButton.setMovementMethod(LinkMovementMethod.getInstance());
                optionButton.setMinHeight((int) UiUtils.dpToPx(48f));
                optionButton.setBackgroundColorTint(AppColors.buttonColor);
                optionButton.setCornersRadius(UiUtils.dpToPx(10f));
                optionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(dialogContext, 2131165669), 0);
                optionButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18f), (int) UiUtils.dpToPx(18f));
                optionButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(16f));
                // The option's own listener is not set on the button directly. It is wrapped with
                // this dialog and the button in an ActionClickListener.
                optionButton.setOnClickListener(new ActionClickListener(this, optionButton, listener, 15));
                dialogLayout.addView(optionButton, optionParams);
            }
            builder.setView(dialogLayout).setCancelable(this.cancelable);
        } else {
            builder.setView(this.customView).setCancelable(this.cancelable);
        }
        AlertDialog alertDialog = builder.create();
        this.dialog = alertDialog;
        // A transparent window background (color 0) lets the built layout's rounded corners show
        // in place of a default dialog background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Clears any show listener, so nothing extra runs when the dialog appears.
        this.dialog.setOnShowListener(null);
        this.dialog.show();
    }
}
