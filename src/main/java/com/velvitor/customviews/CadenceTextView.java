/*
 * Builds a text view whose background is one GradientDrawable set up from XML attributes: gradient
 * colors or a solid tint, uniform or per-corner radii, a stroke, and an optional endless marquee.
 * applyAttributes runs the private setters in a fixed order, because setGradient creates the
 * drawable that every later step changes. It then wraps that drawable in an InsetDrawable and
 * makes the wrapper the view background. The public setters later change the same
 * GradientDrawable, so their effects show through whichever inset wrapper is current, and tintList
 * tracks the solid color whenever one is applied.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import androidx.core.content.ContextCompat;

import app.ui3.ResourceIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import java.lang.reflect.Field;

import androidx.appcompat.widget.AppCompatTextView;

public class CadenceTextView extends AppCompatTextView {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Last solid background color applied; it stays null when the attributes define a gradient,
     * because the tint step is skipped in that case.
     */
    public ColorStateList tintList;
    public GradientDrawable background;
    /**
     * Two or three gradient stops read from XML, or null when no gradient is configured; whether
     * it is null decides if a solid tint is painted.
     */
    public int[] gradientColors;

    /**
     * With no attributes the background becomes a square-cornered rectangle with no visible
     * stroke, filled with AppColors.tintColor, or with the preview color in the layout editor.
     */
    public CadenceTextView(Context context) {
        super(context, null);
        applyAttributes(null);
    }

    public CadenceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * Текст всегда сохраняется как редактируемый, независимо от переданного типа.
     *
     * @param text текст, который нужно отобразить на экране.
     */
    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, BufferType.EDITABLE);
    }

    public final void applyAttributes(AttributeSet attrs) {
        // setGradient must run first: it is the only step that assigns background, and the tint,
        // corner and stroke steps all call methods on it.
        setGradient(attrs);
        // Does anything only if setGradient left gradientColors null, so a configured gradient is
        // never painted over with a solid color.
        setBackgroundColorTint(attrs);
        setCornersRadius(attrs);
        setStroke(attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

            // Attribute 27 turns on a marquee that repeats without end (a repeat limit of -1).
            boolean isRun = a.getBoolean(27, false);
            if (isRun) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
                setFocusable(true);
                setFocusableInTouchMode(true);
                setSingleLine(true);
                setHorizontallyScrolling(true);
                setMarqueeRepeatLimit(-1);

                // TextView scrolls a marquee only while the view is selected or focused, so
                // selection is set again after every layout pass.
                addOnLayoutChangeListener((v, ex, ey, ax, ay, ox, oy, bx, by) -> setSelected(true));
                // Speeds up the marquee by changing the hidden scroll step of TextView
                try {
                    // The two getSuperclass steps climb from this class through AppCompatTextView
                    // to TextView, where the field is declared, so the lookup assumes the runtime
                    // class is CadenceTextView itself.
                    Field marqueeField = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mMarquee");
                    marqueeField.setAccessible(true);
                    Object marqueeObj = marqueeField.get(this);
                    // While the marquee field is still null, the scroll step is left as it is.
                    if (marqueeObj != null) {
                        Field scrollUnitField = marqueeObj.getClass().getDeclaredField("mScrollUnit");
                        scrollUnitField.setAccessible(true);
                        scrollUnitField.setFloat(marqueeObj, 10000.0f);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing field or an access error, only shows a
                    // short toast with the exception text, and construction goes on.
                    Toast.makeText(this.getContext(), "Не удалось изменить скорость бегущей строки. Лог ошибки: " + e, Toast.LENGTH_SHORT).show();
                }
            }
            a.recycle();
        }

        // An inset of zero keeps the drawable at full size; setInsets later swaps in a new wrapper
        // around the same GradientDrawable.
        setBackground(new InsetDrawable(background, 0));
        setIncludeFontPadding(false);
    }

    private void setGradient(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);
            // -1 marks each of the three colors as not set.
            int colorStart = a.getColor(25, -1);
            int colorMid = a.getColor(22, -1);
            int colorEnd = a.getColor(23, -1);

            // A gradient needs both a start and an end color, while the middle color is optional:
            // start and end without a middle give a two-color array.
            if (colorStart != -1 && colorEnd != -1) {
                // Attribute 24 is an ordinal into GradientDrawable.Orientation; the default 6
                // selects LEFT_RIGHT, and the value must lie in 0–7 or the array lookup throws.
                int ordinal = a.getInt(24, 6);

                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.values()[ordinal];

                if (colorMid == -1) {
                    gradientColors = new int[]{colorStart, colorEnd};
                } else {
                    gradientColors = new int[]{colorStart, colorMid, colorEnd};
                }

                background = new GradientDrawable(orientation, gradientColors);
            } else {
                // Without a start or end color the drawable is plain and gradientColors stays
                // null, so the tint step fills it.
                background = new GradientDrawable();
            }
            a.recycle();

        } else {
            background = new GradientDrawable();
        }
        background.setShape(GradientDrawable.RECTANGLE);
    }

    private void setBackgroundColorTint(AttributeSet attrs) {
        if (gradientColors == null) {
            ColorStateList colorStateList;
            if (isInEditMode()) {
                // Preview color for the layout editor
                colorStateList = ContextCompat.getColorStateList(getContext(), 2131034234);
            } else {
                colorStateList = ColorStateList.valueOf(AppColors.tintColor);
            }

            if (attrs != null) {
                TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

                // A color state list given in attribute 1 overrides the default fill and also
                // becomes tintList.
                ColorStateList colorConfig = a.getColorStateList(1);
                if (colorConfig != null) {
                    colorStateList = colorConfig;
                    background.setColor(colorConfig);
                } else {
                    background.setColor(colorStateList);
                }
                a.recycle();
            } else {
                background.setColor(colorStateList);
            }
            this.tintList = colorStateList;
        }
    }

    private void setCornersRadius(AttributeSet attrs) {
        if (attrs != null) {
            // The radii are read from chipAttrs, not from buttonAttrs like the other steps.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.chipAttrs);
            // A positive uniform radius (attribute 5) overrides the four per-corner values; at 0
            // each corner is read on its own.
            float radiusUniversal = (float) a.getDimensionPixelSize(5, 0);
            float[] corners;
            if (radiusUniversal <= 0) {
                float topLeft = (float) a.getDimensionPixelSize(4, 0);
                float topRight = (float) a.getDimensionPixelSize(3, 0);
                float bottomRight = (float) a.getDimensionPixelSize(2, 0);
                float bottomLeft = (float) a.getDimensionPixelSize(1, 0);
                // GradientDrawable expects x,y pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so topLeft 12 with the rest 0 gives
                // {12,12,0,0,0,0,0,0}.
                corners = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            } else {
                corners = new float[]{radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal, radiusUniversal};
            }
            background.setCornerRadii(corners);
            a.recycle();
        } else {
            background.setCornerRadius(0.0f);
        }
    }

    private void setStroke(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);
            // The width defaults to 0, so no stroke is drawn unless attribute 29 is set.
            int width = a.getDimensionPixelSize(29, 0);
            int tint = a.getColor(28, Color.TRANSPARENT);
            background.setStroke(width, tint);
            a.recycle();
        } else {
            background.setStroke(0, Color.TRANSPARENT);
        }
    }

    /**
     * Replaces the current background wrapper with one inset by the same amount on all four sides,
     * keeping the GradientDrawable and all its settings.
     */
    public void setInsets(int insertAll) {
        InsetDrawable insetDrawable = new InsetDrawable(background, insertAll, insertAll, insertAll, insertAll);
        setBackground(insetDrawable);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setPaddingHorizontal(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setPaddingVertical(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    public void setBackgroundColorTint(int color) {
        setBackgroundColorTint(ColorStateList.valueOf(color));
    }

    public void setCornersRadius(float radius) {
        background.setCornerRadius(radius);
    }

    /**
     * Keeps tintList in step with the fill, so later reads see this list as the current color.
     */
    public void setBackgroundColorTint(ColorStateList colorList) {
        tintList = colorList;
        background.setColor(colorList);
    }

    public final void setStrokeWidthAndColor(int width, int tint) {
        ColorStateList strokeColor = ColorStateList.valueOf(tint);
        background.setStroke(width, strokeColor);

        background.setSize(background.getIntrinsicWidth(), background.getIntrinsicHeight());
    }


    /**
     * Unlike attribute 27, this neither makes the view focusable nor changes the scroll step;
     * disabling switches to start ellipsizing and multi-line text.
     */
    public final void setMarqueeEnabled(boolean enabled) {
        if (enabled) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setSingleLine(true);
            setHorizontallyScrolling(true);
            setMarqueeRepeatLimit(-1);
            setSelected(true);
        } else {
            setEllipsize(TextUtils.TruncateAt.START);
            setSingleLine(false);
            setHorizontallyScrolling(false);
            setMarqueeRepeatLimit(0);
            setSelected(false);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
