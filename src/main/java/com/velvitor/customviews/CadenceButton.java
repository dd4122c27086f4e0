/*
 * A borderless button whose background is a GradientDrawable (a solid tint or a two- or three-stop
 * gradient, with corner radii and a stroke) wrapped in a grey RippleDrawable. Each of its four
 * compound icons (start, top, end, bottom) is wrapped in a RotateDrawable so it can be sized,
 * tinted and rotated on its own. Construction runs applyAttributes, which reads the style
 * attributes in a fixed order: first the background drawable, then its color, corners, stroke and
 * ripple, then the icons, their bounds and their tints. The fields backgroundDrawable,
 * compoundDrawables, compoundTintLists, cornerRadii and the stroke fields are the shared state
 * that the later setters and animations read and change. The color, corner and stroke setters end
 * by rebuilding the ripple, and the animations run for 250 ms.
 */
package com.velvitor.customviews;

import app.ui2.AppColors;

import androidx.core.content.ContextCompat;

import app.ui3.ResourceIds;

import app.mapsheet.CadenceButtonColorSetter;
import app.mapsheet.SelectOnLayoutListener;
import app.mapsheet.SideSheetStateListener;
import app.mapsheet.ColorAnimatorListener;
import app.mapsheet.ColorSetter;
import app.mapsheet.RotateEndListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;

import app.admin.AdminApi;

import app.ui.LayoutObserverDispatcher;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Кнопка с фоном-градиентом, скруглёнными углами, обводкой и составными иконками.
 * Позволяет независимо управлять размером, тинтом и поворотом каждой из четырёх иконок.
 * */
public class CadenceButton extends AppCompatButton {

    /**
     * Selection state for click listeners; performProgrammaticClick sets it before invoking the
     * listener, so the listener sees the new value.
     */
    public boolean clicked;
    /**
     * When true, onTouchEvent drops every touch event, while callOnClick and
     * performProgrammaticClick still reach the listener.
     */
    public boolean disabled;
    /**
     * True only while performProgrammaticClick is inside callOnClick, so a listener can tell a
     * code-driven click from a user tap.
     */
    public boolean programmaticClick;

    /**
     * Kept because View has no public getter for its click listener; getOnClickListener returns
     * this copy.
     */
    public View.OnClickListener onClickListener;

    /**
     * Content layer of the ripple background, created by setGradient inside applyAttributes; the
     * color, corner, stroke and gradient setters all change this same instance.
     */
    public GradientDrawable backgroundDrawable;
    /**
     * Stays null when the style gives gradient colors, because
     * setBackgroundColorTint(AttributeSet) returns early then; animateBackgroundColor reads its
     * default color.
     */
    public ColorStateList backgroundColorTint;
    /**
     * Holds -1 when no stroke width was given; setStrokeColor reuses whatever value is stored
     * here.
     */
    public int strokeWidth;
    public ColorStateList strokeColor;
    /**
     * Non-null only when the style gives both a start and an end color; it then holds two or three
     * stops.
     */
    public int[] gradientColors;
    /**
     * Last radii array handed to the drawable, stored by reference; it stays null after
     * construction without attributes until a radius setter runs.
     */
    public float[] cornerRadii;

    /**
     * Slots in order start, top, end, bottom; after construction with attributes, each non-null
     * slot holds a RotateDrawable wrapper, which the rotation methods cast to.
     */
    public Drawable[] compoundDrawables;
    /**
     * Tint per slot in the same order; starts as four nulls, is replaced whole by
     * setCompoundDrawablesTint and per slot by setCompoundTintList.
     */
    public ColorStateList[] compoundTintLists = new ColorStateList[]{null, null, null, null};

    public static final int DEFAULT_INDEX = 0;

    public CadenceButton(Context context) {
        // Without attributes, applyAttributes gives a plain rectangle filled with the fallback
        // tint, radius 0, stroke width -1 and no icons; drawableFlags start all false, so
        // measuring and drawing take the normal TextView path.
        super(context, null, android.R.attr.borderlessButtonStyle);
        applyAttributes(null);
        drawableFlags = new boolean[4];
    }

    public CadenceButton(Context context, AttributeSet attrs) {
        // Same flow as the one-argument constructor, but each style attribute read in
        // applyAttributes comes from attrs.
        super(context, attrs, android.R.attr.borderlessButtonStyle);
        applyAttributes(attrs);
        int drawablePadding = getCompoundDrawablePadding();
        drawableFlags = new boolean[4];
    }

    public void setClicked(boolean clicked) {this.clicked = clicked;}

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // Also registers the listener with View, so taps and callOnClick reach the same listener.
        super.setOnClickListener(onClickListener);
    }

    public View.OnClickListener getOnClickListener() {return onClickListener;}

    public final void performProgrammaticClick(boolean clicked) {
        // The state is set before callOnClick and the flag is reset after it returns, so the
        // listener sees both; callOnClick only runs the listener, without the click sound or
        // accessibility event that performClick adds.
        this.clicked = clicked;
        programmaticClick = true;
        callOnClick();
        programmaticClick = false;
    }

    public final void applyAttributes(AttributeSet attrs) {
        setAllCaps(false);

        // Order is required: setGradient creates backgroundDrawable, which the next three steps
        // modify, and setBackgroundColorTint relies on gradientColors being set here to skip the
        // solid fill; the ripple is built last, around the finished drawable.
        setGradient(attrs);
        setBackgroundColorTint(attrs);
        setCornersRadius(attrs);
        setStroke(attrs);
        applyRippleBackground();

        // Icons also depend on order: loading fills compoundDrawables, scaling wraps each icon in
        // a RotateDrawable with its bounds, and tinting colors the wrappers and attaches them;
        // with null attrs nothing is attached.
        setCompoundDrawables(attrs);
        setCompoundDrawablesScale(attrs);
        setCompoundDrawablesTint(attrs);

        // Runs even when attrs is null; each absent minimum gives 0.
        setMinParams(attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

            boolean enableMarquee = typedArray.getBoolean(27, false);

            // With the marquee option, single-line text scrolls and a repeat limit of -1 makes the
            // scroll repeat forever.
            if (enableMarquee) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
                setSingleLine(true);
                setMarqueeRepeatLimit(-1);
                addOnLayoutChangeListener(new SelectOnLayoutListener(this, 0));
            }
            typedArray.recycle();
        }
    }

    /**
     * A color of -1 means the attribute is absent, so an opaque white start or end color
     * (0xFFFFFFFF is -1) counts as missing and yields a plain drawable. The orientation attribute
     * is an ordinal into GradientDrawable.Orientation.values(); the default 6 is LEFT_RIGHT, and a
     * value outside 0 to 7 throws.
     */
    private void setGradient(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

            int startColor = typedArray.getColor(25, -1);
            int middleColor = typedArray.getColor(22, -1);
            int endColor = typedArray.getColor(23, -1);

            if (startColor != -1 && endColor != -1) {
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation
                        .values()[typedArray.getInt(24, 6)];

                // Example: a red start and a blue end with no middle color give two stops; adding
                // a green middle gives three evenly spread stops.
                if (middleColor == -1) {
                    gradientColors = new int[]{startColor, endColor};
                } else {
                    gradientColors = new int[]{startColor, middleColor, endColor};
                }

                backgroundDrawable = new GradientDrawable(orientation, gradientColors);
            } else {
                backgroundDrawable = new GradientDrawable();
            }
            typedArray.recycle();
        } else {
            backgroundDrawable = new GradientDrawable();
        }
        // The shape is set on every path, so the corner radii applied next work on a rectangle.
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    }

    private void setCornersRadius(AttributeSet attrs) {
        if (attrs != null) {
            // Reads the chip attribute set, not the button one, and must run after setGradient
            // because it writes into backgroundDrawable.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.chipAttrs);
            // Example: a radius attribute of 8px gives eight 8s; 0 or absent falls back to the
            // per-corner values, each defaulting to 0.
            float generalRadius = typedArray.getDimensionPixelSize(5, 0);
            float[] radii;
            // A positive overall radius overrides the four separate ones. The eight values are x/y
            // pairs for top-left, top-right, bottom-right and bottom-left. So index 4 feeds
            // top-left, 3 top-right, 2 bottom-right and 1 bottom-left.
            if (generalRadius > 0) {
                radii = new float[]{
                        generalRadius, generalRadius, generalRadius, generalRadius,
                        generalRadius, generalRadius, generalRadius, generalRadius
                };
            } else {
                float topLatRadius = typedArray.getDimensionPixelSize(4, 0);
                float topRadius = typedArray.getDimensionPixelSize(3, 0);
                float bottomRadius = typedArray.getDimensionPixelSize(2, 0);
                float bottomLatRadius = typedArray.getDimensionPixelSize(1, 0);

                radii = new float[]{
                        topLatRadius, topLatRadius, topRadius, topRadius,
                        bottomRadius, bottomRadius, bottomLatRadius, bottomLatRadius
                };
            }
            backgroundDrawable.setCornerRadii(radii);
            // Stored so setIndividualCornerRadius can later edit single entries of this array.
            cornerRadii = radii;
            typedArray.recycle();
        } else {
            // Without attributes the radius is 0 and cornerRadii stays null.
            backgroundDrawable.setCornerRadius(0);
        }
    }

    private void setStroke(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);
            // When the attributes are absent, width -1 and a possibly null color pass straight to
            // the drawable; both are stored so setStrokeWidth and setStrokeColor can change one
            // and keep the other.
            int width = typedArray.getDimensionPixelSize(29, -1);
            ColorStateList color = typedArray.getColorStateList(28);
            backgroundDrawable.setStroke(width, color);
            strokeWidth = width;
            strokeColor = color;
            typedArray.recycle();
        } else {
            // Without attributes the stroke gets width -1 and color 0, which is fully transparent.
            backgroundDrawable.setStroke(-1, 0);
            strokeWidth = -1;
            strokeColor = ColorStateList.valueOf(0);
        }
    }

    private void setBackgroundColorTint(AttributeSet attrs) {
        // Only a solid background gets a tint: with gradient colors this returns before setColor,
        // which would replace the gradient with a solid fill.
        if (gradientColors != null) {
            return;
        }

        ColorStateList backgroundColorTint;

        // In the layout editor the fallback tint comes from a color resource; at runtime it comes
        // from AppColors.tintColor.
        if (isInEditMode()) {
            backgroundColorTint = ContextCompat.getColorStateList(getContext(), 2131034234);
        }
        else {
            backgroundColorTint = ColorStateList.valueOf(AppColors.tintColor);
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);
            // An explicit tint attribute wins over the fallback; either way the chosen list is
            // stored in the field at the end.
            ColorStateList colorTint = typedArray.getColorStateList(1);
            if (colorTint != null) {
                backgroundDrawable.setColor(colorTint);
                backgroundColorTint = colorTint;
            } else {
                backgroundDrawable.setColor(backgroundColorTint);
            }
            typedArray.recycle();
        } else {
            backgroundDrawable.setColor(backgroundColorTint);
        }
        this.backgroundColorTint = backgroundColorTint;
    }

    public void setBackgroundColorTint(int colorTint) {
        setBackgroundColorTint(ColorStateList.valueOf(colorTint));
    }

    public void setBackgroundColorTint(ColorStateList colorTint) {
        // Replaces any gradient with a solid fill of colorTint, then rebuilds the ripple around
        // the changed drawable.
        backgroundColorTint = colorTint;
        backgroundDrawable.setColor(colorTint);
        applyRippleBackground();
    }

    public ColorStateList getBackgroundColorTint() {return backgroundColorTint;}

    private void setCompoundDrawables(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

            // Icons load in start, top, end, bottom order; mutate gives each its own state, so
            // later tint and bounds changes do not reach other users of the same resource.
            Drawable startIcon = typedArray.getDrawable(12);
            Drawable topIcon = typedArray.getDrawable(17);
            Drawable endIcon = typedArray.getDrawable(7);
            Drawable bottomIcon = typedArray.getDrawable(2);

            compoundDrawables = new Drawable[]{
                    startIcon != null ? startIcon.mutate() : null,
                    topIcon != null ? topIcon.mutate() : null,
                    endIcon != null ? endIcon.mutate() : null,
                    bottomIcon != null ? bottomIcon.mutate() : null
            };
            typedArray.recycle();
        } else {
            compoundDrawables = null;
        }
    }

    private void setCompoundDrawablesScale(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

            // Each icon first gets a square from its size attribute; separate width and height
            // attributes then override each side, defaulting to the square. Example: size 24 and
            // width 32 with no height give 32 by 24.
            int startIconSize = typedArray.getDimensionPixelSize(14, 0);
            int topIconSize = typedArray.getDimensionPixelSize(19, 0);
            int endIconSize = typedArray.getDimensionPixelSize(9, 0);
            int bottomIconSize = typedArray.getDimensionPixelSize(4, 0);

            Rect startIconBounds = new Rect(0, 0, startIconSize, startIconSize);
            Rect topIconBounds = new Rect(0, 0, topIconSize, topIconSize);
            Rect endIconBounds = new Rect(0,0, endIconSize, endIconSize);
            Rect bottomIconBounds = new Rect(0, 0, bottomIconSize, bottomIconSize);


            startIconBounds.set(
                    0,
                    0,
                    typedArray.getDimensionPixelSize(16, startIconBounds.right),
                    typedArray.getDimensionPixelSize(13, startIconBounds.bottom)
            );
            topIconBounds.set(
                    0,
                    0,
                    typedArray.getDimensionPixelSize(21, topIconBounds.right),
                    typedArray.getDimensionPixelSize(18, topIconBounds.bottom)
            );
            endIconBounds.set(
                    0,
                    0,
                    typedArray.getDimensionPixelSize(11, endIconBounds.right),
                    typedArray.getDimensionPixelSize(8, endIconBounds.bottom)
            );
            bottomIconBounds.set(
                    0,
                    0,
                    typedArray.getDimensionPixelSize(6, bottomIconBounds.right),
                    typedArray.getDimensionPixelSize(3, bottomIconBounds.bottom)
            );

            // The array must come from the loading step. Each non-null icon is wrapped in a
            // RotateDrawable that takes the bounds, and the array is then replaced by the
            // wrappers, so later casts to RotateDrawable hold for these slots.
            RotateDrawable startIcon = null;
            if (compoundDrawables[0] != null) {
                // The top is always 0 here, so the test is a zero height: with no size and no
                // height the intrinsic size is used, whatever width was given.
                Rect bounds = (startIconBounds.bottom == 0 && startIconBounds.top == 0)
                        ? new Rect(0, 0, compoundDrawables[0].getIntrinsicWidth(), compoundDrawables[0].getIntrinsicHeight())
                        : new Rect(startIconBounds);
                startIcon = new RotateDrawable();
                startIcon.setDrawable(compoundDrawables[0]);
                startIcon.setBounds(bounds);
            }
            RotateDrawable topIcon = null;
            if (compoundDrawables[1] != null) {
                Rect bounds = (topIconBounds.bottom == 0 && topIconBounds.top == 0)
                        ? new Rect(0, 0, compoundDrawables[1].getIntrinsicWidth(), compoundDrawables[1].getIntrinsicHeight())
                        : new Rect(topIconBounds);
                topIcon = new RotateDrawable();
                topIcon.setDrawable(compoundDrawables[1]);
                topIcon.setBounds(bounds);
            }
            RotateDrawable endIcon = null;
            if (compoundDrawables[2] != null) {
                Rect bounds = (endIconBounds.bottom == 0 && endIconBounds.top == 0)
                        ? new Rect(0, 0, compoundDrawables[2].getIntrinsicWidth(), compoundDrawables[2].getIntrinsicHeight())
                        : new Rect(endIconBounds);
                endIcon = new RotateDrawable();
                endIcon.setDrawable(compoundDrawables[2]);
                endIcon.setBounds(bounds);
            }
            RotateDrawable bottomIcon = null;
            if (compoundDrawables[3] != null) {
                Rect bounds = (bottomIconBounds.bottom == 0 && bottomIconBounds.top == 0)
                        ? new Rect(0, 0, compoundDrawables[3].getIntrinsicWidth(), compoundDrawables[3].getIntrinsicHeight())
                        : new Rect(bottomIconBounds);
                bottomIcon = new RotateDrawable();
                bottomIcon.setDrawable(compoundDrawables[3]);
                bottomIcon.setBounds(bounds);
            }
            compoundDrawables = new Drawable[]{startIcon, topIcon, endIcon, bottomIcon};
            typedArray.recycle();
        } else {
            compoundDrawables = null;
        }
    }

    private void setCompoundDrawablesTint(AttributeSet attrs) {
        // Needs the wrappers from the scaling step; returns early when there are no icons or
        // attributes, leaving the icons unattached.
        if (compoundDrawables == null || attrs == null) return;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.buttonAttrs);

        // A missing tint attribute yields a null list, which clears any tint on that icon.
        ColorStateList startIconTint = typedArray.getColorStateList(15);
        ColorStateList topIconTint = typedArray.getColorStateList(20);
        ColorStateList endIconTint = typedArray.getColorStateList(10);
        ColorStateList bottomIconTint = typedArray.getColorStateList(5);

        if (compoundDrawables[0] != null)
            compoundDrawables[0].setTintList(startIconTint);

        if (compoundDrawables[1] != null)
            compoundDrawables[1].setTintList(topIconTint);

        if (compoundDrawables[2] != null)
            compoundDrawables[2].setTintList(endIconTint);

        if (compoundDrawables[3] != null)
            compoundDrawables[3].setTintList(bottomIconTint);

        // The four-argument TextView setter keeps the bounds already set on each wrapper, whereas
        // the intrinsic-bounds variant would reset the sizes.
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
        );

        // Stored for animateIconTint, which starts from the default color in slot 0.
        compoundTintLists = new ColorStateList[]{startIconTint, topIconTint, endIconTint, bottomIconTint};
        typedArray.recycle();
    }

    private void setMinParams(AttributeSet attrs) {
        int[] attributes = {android.R.attr.minWidth, android.R.attr.minHeight};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attributes);
        // Sets both the View minimum and the TextView minimum, since each constrains measuring in
        // its own place.
        setMinimumWidth(typedArray.getDimensionPixelSize(0, 0));
        setMinWidth(typedArray.getDimensionPixelSize(0, 0));
        setMinimumHeight(typedArray.getDimensionPixelSize(1, 0));
        setMinHeight(typedArray.getDimensionPixelSize(1, 0));
        typedArray.recycle();
    }

    public final void enableMarquee(boolean indefinite) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setMarqueeRepeatLimit(-1);
        // The marquee scrolls only while the view is selected, hence setSelected(true); the layout
        // listener goes on the view's current tree observer.
        setSelected(true);
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutObserverDispatcher(this, 2));
    }

    public final void applyRippleBackground() {
        // Builds a new RippleDrawable on each call, around the same backgroundDrawable and with no
        // mask, so the ripple is clipped to the content's shape.
        setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#676262")),
                backgroundDrawable, null));
    }

    private void setIndividualCornerRadius(float[][] corners) {
        // Edits the stored cornerRadii array in place, so a radius must have been set before; each
        // non-null row of corners supplies one entry, then the whole array is reapplied.
        final float[] radii = cornerRadii;
        if (corners[0] != null){
            radii[0] = corners[0][0];
        }
        if (corners[1] != null){
            radii[1] = corners[1][1];
        }
        if (corners[2] != null){
            radii[2] = corners[2][2];
        }
        if (corners[3] != null){
            radii[3] = corners[3][3];
        }
        setCornersRadii(radii);
    }

    // Если установлен первый флаг, рисуется только начальная иконка, без текста.
    public final boolean[] drawableFlags;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With the icon-only flag the height grows to fit the start icon plus vertical padding,
        // while the width stays as measured. Example: measured height 40, icon 24, padding 12 and
        // 12 give 48. Slot 0 must be non-null.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (drawableFlags[0]) {
            int h = getMeasuredHeight();
            int d0h = Math.max(h, compoundDrawables[0].getIntrinsicHeight() + getPaddingTop() + getPaddingBottom());
            setMeasuredDimension(getMeasuredWidth(), d0h);
        }
    }

    @Override
    public final void onDraw(Canvas c) {
        // With the icon-only flag, super.onDraw is skipped, so neither the text nor the attached
        // compound drawables are drawn; only slot 0 is painted. The background is still drawn
        // outside onDraw.
        if (drawableFlags[0]) {
            c.save();
            c.translate(((float)compoundDrawables[0].getIntrinsicWidth()/2f+2f), 0);
            c.restore();
            c.save();
            // The text is still measured to place the icon: x = (width + textWidth) / 2 -
            // iconWidth - 2, and y centers the icon. Example: width 200, text 60, a 24 by 24 icon
            // and height 48 give x 104 and y 12.
            int textLength = (int)getPaint().measureText(getText().toString());
            c.translate(
                    (getWidth()+textLength)/2 - compoundDrawables[0].getIntrinsicWidth() - 2,
                    ((float) getHeight()-compoundDrawables[0].getIntrinsicHeight())/2);
            compoundDrawables[0].draw(c);
            c.restore();
        } else {
            super.onDraw(c);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns false without calling super, so touch starts no press state, click or long
        // click; the enabled state and the drawable state stay unchanged.
        if (disabled) return false;
        return super.onTouchEvent(event);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Keeps the stored color, which may be null when the style gave none.
        applyStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColor(int color) {
        applyStroke(this.strokeWidth, ColorStateList.valueOf(color));
    }

    public final void applyStroke(int strokeWidth, ColorStateList strokeColor) {
        // Applies the stroke and rebuilds the ripple, then records both values so the single-value
        // setters can reuse the other one.
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        backgroundDrawable.setSize(backgroundDrawable.getIntrinsicWidth(),
                backgroundDrawable.getIntrinsicHeight());
        applyRippleBackground();
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    public void setPaddingHorizontal(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setPaddingVertical(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    public void setPaddingTop(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());
    }

    public void setPaddingBottom(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }

    public void setBackgroundGradient(int[] colors) {
        // Changes the drawable in place without rebuilding the ripple, which already holds this
        // instance; the gradientColors field is not updated.
        backgroundDrawable.setColors(colors);
    }

    public void setBackgroundGradientOrientation(GradientDrawable.Orientation orientation) {
        backgroundDrawable.setOrientation(orientation);
    }

    public void setCornersRadii(float[] radii) {
        // Stores the caller's array by reference, so later in-place edits through
        // setIndividualCornerRadius also change it; the ripple is then rebuilt.
        backgroundDrawable.setCornerRadii(radii);
        cornerRadii = radii;
        applyRippleBackground();
    }

    /**
     * Оборачивает каждую иконку в RotateDrawable, сохраняя прежние границы, если они уже заданы.
     * */
    public void setCompoundDrawables(Drawable[] drawables) {
        // Needs at least four entries in start, top, end, bottom order; a null entry empties that
        // slot. Bounds come from the existing wrapper in that slot, or else from the icon's own
        // bounds if they are not all zero, or else from its intrinsic size. Example: a 48 by 48
        // icon replacing a slot whose wrapper had 0,0,24,24 is drawn at 24 by 24. New wrappers
        // start at level 0.
        boolean isInitialized = compoundDrawables != null;

        Drawable startIcon = drawables[0];
        Drawable topIcon = drawables[1];
        Drawable endIcon = drawables[2];
        Drawable bottomIcon = drawables[3];

        RotateDrawable startIconDrawable = null;
        if (startIcon != null) {
            startIconDrawable = new RotateDrawable();
            startIcon.mutate();
            Rect bounds;
            if (isInitialized && compoundDrawables[0] != null) {
                bounds = new Rect(compoundDrawables[0].getBounds());
            } else if (startIcon.getBounds().left == 0 && startIcon.getBounds().top == 0
                    && startIcon.getBounds().bottom == 0 && startIcon.getBounds().right == 0) {
                bounds = new Rect(0, 0, startIcon.getIntrinsicWidth(), startIcon.getIntrinsicHeight());
            } else {
                bounds = new Rect(startIcon.getBounds());
            }
            startIconDrawable.setDrawable(startIcon);
            startIconDrawable.setBounds(bounds);
        }

        RotateDrawable topIconDrawable = null;
        if (topIcon != null) {
            topIconDrawable = new RotateDrawable();
            topIcon.mutate();
            Rect bounds;
            if (isInitialized && compoundDrawables[1] != null) {
                bounds = new Rect(compoundDrawables[1].getBounds());
            } else if (topIcon.getBounds().left == 0 && topIcon.getBounds().top == 0
                    && topIcon.getBounds().bottom == 0 && topIcon.getBounds().right == 0) {
                bounds = new Rect(0, 0, topIcon.getIntrinsicWidth(), topIcon.getIntrinsicHeight());
            } else {
                bounds = new Rect(topIcon.getBounds());
            }
            topIconDrawable.setDrawable(topIcon);
            topIconDrawable.setBounds(bounds);
        }

        RotateDrawable endIconDrawable = null;
        if (endIcon != null) {
            endIconDrawable = new RotateDrawable();
            endIcon.mutate();
            Rect bounds;
            if (isInitialized && compoundDrawables[2] != null) {
                bounds = new Rect(compoundDrawables[2].getBounds());
            } else if (endIcon.getBounds().left == 0 && endIcon.getBounds().top == 0
                    && endIcon.getBounds().bottom == 0 && endIcon.getBounds().right == 0) {
                bounds = new Rect(0, 0, endIcon.getIntrinsicWidth(), endIcon.getIntrinsicHeight());
            } else {
                bounds = new Rect(endIcon.getBounds());
            }
            endIconDrawable.setDrawable(endIcon);
            endIconDrawable.setBounds(bounds);
        }

        RotateDrawable bottomIconDrawable = null;
        if (bottomIcon != null) {
            bottomIconDrawable = new RotateDrawable();
            bottomIcon.mutate();
            Rect bounds;
            if (isInitialized && compoundDrawables[3] != null) {
                bounds = new Rect(compoundDrawables[3].getBounds());
            } else if (bottomIcon.getBounds().left == 0 && bottomIcon.getBounds().top == 0
                    && bottomIcon.getBounds().bottom == 0 && bottomIcon.getBounds().right == 0) {
                bounds = new Rect(0, 0, bottomIcon.getIntrinsicWidth(), bottomIcon.getIntrinsicHeight());
            } else {
                bounds = new Rect(bottomIcon.getBounds());
            }
            bottomIconDrawable.setDrawable(bottomIcon);
            bottomIconDrawable.setBounds(bounds);
        }

        compoundDrawables = new Drawable[]{startIconDrawable, topIconDrawable, endIconDrawable, bottomIconDrawable};

        setCompoundDrawables(
                startIconDrawable,
                topIconDrawable,
                endIconDrawable,
                bottomIconDrawable
        );
    }

    @Override
    public final void setCompoundDrawablesWithIntrinsicBounds(Drawable startIcon, Drawable topIcon,
                                                        Drawable endIcon, Drawable bottomIcon) {
        // Does not call super, so nothing is attached to the TextView here: only the start icon
        // gets intrinsic bounds and is stored unwrapped in slot 0, the other three arguments are
        // ignored, and a null start icon leaves everything unchanged.
        if (startIcon == null) return;
        startIcon.setBounds(0, 0, startIcon.getIntrinsicWidth(), startIcon.getIntrinsicHeight());
        if (compoundDrawables == null) compoundDrawables = new Drawable[4];
        compoundDrawables[0] = startIcon;
    }

    /**
     * Анимации кнопки.
     * */

    public final void animateTextColor(int toColor) {
        // Each color animation starts from the current state; for this one it is the current text
        // color.
        animateColor(getCurrentTextColor(), toColor, new CadenceButtonColorSetter(this, 2));
    }

    public final void animateBackgroundColor(int toColor) {
        // Requires backgroundColorTint to be non-null, which is not the case after a style with
        // gradient colors.
        animateColor(backgroundColorTint.getDefaultColor(), toColor,
                new CadenceButtonColorSetter(this, 1));
    }

    public final void animateStrokeColor(int toColor) {
        // A null stroke color animates from 0, fully transparent.
        animateColor(strokeColor != null ? strokeColor.getDefaultColor() : 0, toColor,
                new CadenceButtonColorSetter(this, 0));
    }

    public final void animateIconTint(int toColor) {
        // Starts from the stored tint of slot 0, so the start icon must have had a tint set.
        animateColor(compoundTintLists[0].getDefaultColor(), toColor,
                new SideSheetStateListener(this, toColor));
    }

    public final void animateRotation(float toDegrees) {

        // Rotates the end icon in slot 2, which must be a RotateDrawable. The animator drives its
        // level from 0 to 10000 over 250 ms, and RotateDrawable maps level linearly from
        // fromDegrees to toDegrees. Example: from 0 to 180, level 5000 shows 90 degrees.
        float fromDegrees = ((RotateDrawable)compoundDrawables[2]).getFromDegrees();

        RotateDrawable rotateDrawable = (RotateDrawable) compoundDrawables[2];

        rotateDrawable.setFromDegrees(fromDegrees);
        rotateDrawable.setToDegrees(toDegrees);

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(rotateDrawable, "level", 0, 10000);
        objectAnimator.setDuration(250);
        objectAnimator.setRepeatCount(0);
        objectAnimator.addListener(new RotateEndListener(rotateDrawable, toDegrees));

        objectAnimator.start();
    }

    public static void animateColor(int fromColor, int toColor, ColorSetter colorSetter) {
        // Shared by the color animations: animates a fraction from 0 to 1 over 250 ms and leaves
        // mixing and applying the color to ColorAnimatorListener and the given setter.
        final ValueAnimator colorAnimation = ValueAnimator.ofFloat(0f,1f);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(new ColorAnimatorListener(colorSetter, fromColor, toColor, 0));
        colorAnimation.start();
    }

    public final void setPrimaryDrawables(Drawable start, Drawable top) {
        // Replaces all four slots, so any end or bottom icon is removed.
        setCompoundDrawables(
                new Drawable[]{
                        start,
                        top,
                        null,
                        null
                }
        );
    }

    public final void setCompoundTintList(int position, ColorStateList colorStateList) {
        // The slot must hold a drawable; the stored list for slot 0 feeds animateIconTint.
        compoundDrawables[position].setTintList(colorStateList);
        compoundTintLists[position] = colorStateList;
    }

    public final void setCompoundDrawableBounds(int position, int w, int h) {
        // Only the width accepts WRAP_CONTENT, which is replaced by the intrinsic width of the
        // drawable attached in that slot; the height is used as given. Reattaching all four lets
        // TextView pick up the new size.
        w = w == ViewGroup.LayoutParams.WRAP_CONTENT ? getCompoundDrawables()[position].getIntrinsicWidth() : w;

        Rect bounds = new Rect(0, 0, w, h);
        compoundDrawables[position].setBounds(bounds);
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
        );
    }

    public final void setIndividualCornerRadii(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        // Arguments map clockwise into x/y pairs from top-left. Example: 4, 8, 0, 2 gives
        // 4,4,8,8,2,2,0,0.
        setCornersRadii(new float[]{
                leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom
        });
    }

    @Keep
    public void setCornersRadius(float radius) {
        setCornersRadii(new float[]{
                radius, radius, radius, radius, radius, radius, radius, radius
        });
    }

    public final void setStrokeWidthAndColor(int strokeWidth, int color) {
        applyStroke(strokeWidth, ColorStateList.valueOf(color));
    }

    public final void setCompoundTintColor(int position, int color) {
        setCompoundTintList(position, ColorStateList.valueOf(color));
    }

    public final void setDrawableDegrees(int position, int degrees) {
        ((RotateDrawable)compoundDrawables[position]).setFromDegrees(degrees);
        ((RotateDrawable)compoundDrawables[position]).setToDegrees(degrees);
        // With from and to degrees equal, every level shows the same angle, and a later
        // animateRotation starts from it; the slot must hold a RotateDrawable.
        compoundDrawables[position].setLevel(10000);
    }

    public final void setCompoundDrawableRes(int resId) {
        // A resId of 0 clears the start icon; the other three slots are always cleared.
        setCompoundDrawables(new Drawable[]{
                resId == 0 ? null : AdminApi.loadDrawableResource(getContext(), resId),
                null,
                null,
                null}
        );
    }

    public final void setCompoundDrawableColorFilter(int position, ColorMatrixColorFilter colorMatrixColorFilter) {
        compoundDrawables[position].setColorFilter(colorMatrixColorFilter);
    }

    public final void setCompoundDrawableAt(Drawable drawable, int position) {
        // Reads the drawables now attached to the TextView, which are the wrappers, so untouched
        // slots are wrapped again in new RotateDrawables with their bounds kept; position must be
        // 0 to 3.
        Drawable[] drawables = new Drawable[]{
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                getCompoundDrawables()[2],
                getCompoundDrawables()[3]};
        drawables[position] = drawable;
        setCompoundDrawables(drawables);
    }

    @Override
    public final void append(CharSequence charSequence, int start, int end) {
        // Rebuilds the whole text on each call: copies the current text into a new Editable,
        // appends the start to end range and sets the result.
        setText(Editable.Factory.getInstance().newEditable(getText()).append(charSequence, start, end));
    }

    public void setDisabled(boolean disabled) {
        // Only touch input is affected; programmatic clicks still run the listener.
        this.disabled = disabled;
    }
}
