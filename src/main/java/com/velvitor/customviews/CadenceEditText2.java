package com.velvitor.customviews;

import units.Dimensions;
import app.mapsheet.EditSheetClickListener;
import app.mapsheet.IndexPredicate;
import app.mapsheet.SelectionEditText;
import app.mapsheet.SheetOpenedCallback;
import app.mapsheet.TextChangeWatcher;
import app.ui2.AppColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Input field shown as a tappable row: a start icon and the text (or the hint when empty). A tap
 * (or callOnClick) opens EditSheetClickListener's bottom sheet, where the text is edited in a real
 * SelectionEditText (inputField); when the sheet collapses the text comes back here, unless
 * onBottomSheetDismiss rejects it. While the sheet is open the row shows its "active" colors.
 */
public class CadenceEditText2 extends LinearLayout {

    public final ImageView iconView;
    public final TextView textView;
    /** The field the open sheet edits in; null while no sheet is open. */
    public SelectionEditText inputField;
    /** Toggled each time the sheet opens or closes; updateStyle gets the value before the toggle. */
    public boolean hasText;
    /** Null until something is typed or set: the callers read null as an empty field. */
    public CharSequence text;
    public CharSequence hint;
    /** -1 means no limit. */
    public int maxLength = -1;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public boolean disableSelection;
    public final ArrayList<TextChangeWatcher> textChangeWatchers = new ArrayList<>();
    /** Where the edit sheet is added; null means the window's content view. */
    public android.view.ViewGroup rootView;
    public SheetOpenedCallback onBottomSheetOpen;
    public IndexPredicate onBottomSheetDismiss;

    public final GradientDrawable background;
    public ColorStateList backgroundTint;
    public ColorStateList backgroundTintActive;
    public ColorStateList strokeTint;
    public ColorStateList strokeTintActive;
    public int strokeWidth;

    public CadenceEditText2(Context context) {
        this(context, null);
    }

    public CadenceEditText2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) Dimensions.dp(16.0f);
        int padV = (int) Dimensions.dp(8.0f);
        setPadding(padH, padV, padH, padV);

        backgroundTint = ColorStateList.valueOf(AppColors.buttonColor);
        backgroundTintActive = ColorStateList.valueOf(AppColors.buttonColor);
        strokeTint = ColorStateList.valueOf(Color.TRANSPARENT);
        strokeTintActive = ColorStateList.valueOf(AppColors.accentColor);
        strokeWidth = (int) Dimensions.dp(1.0f);
        background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(Dimensions.dp(8.0f));
        setBackground(background);
        applyStyle(false);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        int iconSize = (int) Dimensions.dp(24.0f);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd((int) Dimensions.dp(12.0f));
        addView(iconView, iconParams);

        textView = new TextView(context);
        textView.setTextColor(AppColors.overlayColor);
        textView.setHintTextColor(AppColors.hintColor);
        textView.setTextSize(15.0f);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        if (attributeSet != null) {
            int hintRes = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            setHint(hintRes != 0 ? context.getText(hintRes)
                    : attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        }

        setClickable(true);
        setOnClickListener(new EditSheetClickListener(this, context));
    }

    /**
     * Called with hasText before it is toggled: false when the sheet is about to open (active
     * colors), true when it has closed (normal colors).
     */
    public void updateStyle(boolean wasOpen) {
        applyStyle(!wasOpen);
    }

    private void applyStyle(boolean active) {
        background.setColor(active ? backgroundTintActive : backgroundTint);
        background.setStroke(strokeWidth, active ? strokeTintActive : strokeTint);
    }

    private boolean isOpen() {
        return hasText;
    }

    public CharSequence getText() {
        return text;
    }

    /** Sets the shown text, and the text of the open sheet's field when it differs. */
    public void setText(CharSequence value) {
        text = value;
        textView.setText(value);
        if (inputField != null && !TextUtils.equals(inputField.getText(), value)) {
            inputField.setText(value);
            if (inputField.getText() != null) {
                inputField.setSelection(inputField.getText().length());
            }
        }
    }

    public void setHint(CharSequence value) {
        hint = value;
        textView.setHint(value);
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void setInputType(int type) {
        inputType = type;
        // Passwords stay hidden in the row too.
        int variation = type & InputType.TYPE_MASK_VARIATION;
        if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            textView.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
        }
    }

    public void setMultiLine(boolean multiLine) {
        textView.setSingleLine(!multiLine);
        if (multiLine) {
            textView.setEllipsize(null);
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        } else {
            textView.setEllipsize(TextUtils.TruncateAt.END);
            inputType &= ~InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
    }

    /** Only these characters may be typed: anything else is taken out of the sheet's field. */
    public void setDigits(final String digits) {
        textChangeWatchers.add(new TextChangeWatcher() {
            @Override
            public void onTextChanged(SelectionEditText field, CharSequence value, int start, int count, int len) {
                if (field == null || value == null) {
                    return;
                }
                StringBuilder kept = new StringBuilder(value.length());
                for (int i = 0; i < value.length(); i++) {
                    if (digits.indexOf(value.charAt(i)) >= 0) {
                        kept.append(value.charAt(i));
                    }
                }
                if (kept.length() != value.length()) {
                    field.setText(kept);
                    field.setSelection(kept.length());
                }
            }
        });
    }

    public void setDisableSelection(boolean disable) {
        disableSelection = disable;
    }

    public void addTextWatcher(TextChangeWatcher watcher) {
        textChangeWatchers.add(watcher);
    }

    public void setRootView(android.view.ViewGroup root) {
        rootView = root;
    }

    public void setOnBottomSheetOpen(SheetOpenedCallback callback) {
        onBottomSheetOpen = callback;
    }

    public void setOnBottomSheetDismiss(IndexPredicate callback) {
        onBottomSheetDismiss = callback;
    }

    public void setDrawableStart(int resId) {
        setDrawableStart(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setDrawableStart(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** Size of the start icon in pixels. */
    public void setIconTint(int width, int height) {
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        iconView.setLayoutParams(params);
    }

    /** Color of the row itself, whatever state it is in until the next state change. */
    public void setBackgroundColorTint(int color) {
        background.setColor(color);
    }

    public void setBackgroundColorTintE(int color) {
        setBackgroundColorTintE(ColorStateList.valueOf(color));
    }

    public void setBackgroundColorTintE(ColorStateList color) {
        backgroundTint = color;
        applyStyle(isOpen());
    }

    public void setBackgroundColorTintActiveE(int color) {
        setBackgroundColorTintActiveE(ColorStateList.valueOf(color));
    }

    public void setBackgroundColorTintActiveE(ColorStateList color) {
        backgroundTintActive = color;
        applyStyle(isOpen());
    }

    public void setStrokeColorTintE(int color) {
        setStrokeColorTintE(ColorStateList.valueOf(color));
    }

    public void setStrokeColorTintE(ColorStateList color) {
        strokeTint = color;
        applyStyle(isOpen());
    }

    public void setStrokeColorTintActiveE(int color) {
        setStrokeColorTintActiveE(ColorStateList.valueOf(color));
    }

    public void setStrokeColorTintActiveE(ColorStateList color) {
        strokeTintActive = color;
        applyStyle(isOpen());
    }

    public void setCornersRadiusE(float radius) {
        background.setCornerRadius(radius);
    }
}
