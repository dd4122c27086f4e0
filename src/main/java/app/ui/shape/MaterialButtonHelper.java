/*
 * Builds and maintains a MaterialButton's layered background from the shape, tint, stroke, ripple,
 * inset and elevation settings kept in its fields. updateBackground puts a surface-stroke shape
 * under the main shape, wraps them with insets and a ripple, and keeps the outer LayerDrawable so
 * that getBackground and getWrappedShape can find layers by index later. setShapeAppearance,
 * updateInsets and updateColors either change those layers in place or rebuild them, keeping the
 * button's padding consistent. Until the first rebuild, every lookup returns null.
 */
package app.ui.shape;

import androidx.core.view.ViewCompat;
import views.ViewCompatHolder;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.ripple.RippleDrawableCompat;
import ripple.RippleDrawableState;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class MaterialButtonHelper {
    public int cornerRadiusUnused;
    public int elevation;
    /**
     * When true, both updateBackground and updateColors colour the surface stroke layer with the
     * value com.bumptech.glide.d_2.e returns for the button. When false, that stroke is
     * transparent.
     */
    public boolean hasStroke = false;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * When true, updateInsets does not rebuild the background, and setShapeAppearance changes the
     * existing layers even on API levels that would otherwise rebuild.
     */
    public boolean isShapeSet = false;
    public Drawable maskDrawable;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * This is the outer layered drawable from the last rebuild. With SUPPORTS_RIPPLE it is the
     * RippleDrawable itself. Otherwise it is a three-layer LayerDrawable (surface stroke,
     * background, ripple) that sits inside an InsetDrawable.
     */
    public LayerDrawable layerDrawable;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int cornerRadius;
    public boolean toggled;
    public static final boolean SUPPORTS_RIPPLE;
    // Padding is saved and restored around background rebuilds on these API levels
    public static final boolean NEEDS_PADDING_FIX;
    public boolean pendingUpdate;
    public boolean autoUpdate;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.pendingUpdate = false;
        this.autoUpdate = true;
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * With a ripple, the RippleDrawable has two layers, content and mask, so index 1 returns the
     * mask. The three-layer form returns its ripple layer at index 2. With fewer than two layers,
     * or before any rebuild, this returns null.
     */
    public final Shapeable getWrappedShape() {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && 1 < layerDrawable.getNumberOfLayers()) {
            if (2 < this.layerDrawable.getNumberOfLayers()) {
                return (Shapeable)this.layerDrawable.getDrawable(2);
            }
            return (Shapeable)this.layerDrawable.getDrawable(1);
        }
        return null;
    }

    // true returns the surface colour stroke layer, false the main background layer
    public final MaterialShapeDrawable getBackground(boolean surfaceLayer) {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && 0 < layerDrawable.getNumberOfLayers()) {
            if (SUPPORTS_RIPPLE) {
                // The two shapes sit in the InsetDrawable at layer 0 of the RippleDrawable. Index
                // 0 is the surface stroke shape and index 1 the main background, following the
                // array order in updateBackground.
                return (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable)this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
            }
            return (MaterialShapeDrawable)this.layerDrawable.getDrawable(!surfaceLayer ? 1 : 0);
        }
        return null;
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // On API 22 and below, unless isShapeSet is set, the whole background is rebuilt instead
        // of updated. Padding is captured before the rebuild and restored after it, because
        // replacing the background can reset the view's padding.
        if (NEEDS_PADDING_FIX && !this.isShapeSet) {
            WeakHashMap viewMap = ViewCompatHolder.viewMap;
            View view = this.button;
            int paddingStart = ViewCompat.getPaddingStart(view);
            int paddingTop = view.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(view);
            int paddingBottom = view.getPaddingBottom();
            this.updateBackground();
            ViewCompat.setPaddingRelative(view, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        // Otherwise the new model goes into each existing shape layer, and layers that are not
        // built yet are skipped.
        if (this.getBackground(false) != null) {
            this.getBackground(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getBackground(true) != null) {
            this.getBackground(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getWrappedShape() != null) {
            this.getWrappedShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Stores new top and bottom insets, rebuilds the background, and shifts padding by the change
     * so content keeps its place inside the inset area. For example, with padding top 20 and the
     * top inset changing from 6 to 10, the new padding top is 20+10-6=24.
     */
    public final void updateInsets(int insetTop, int insetBottom) {
        WeakHashMap viewMap = ViewCompatHolder.viewMap;
        View view = this.button;
        int paddingStart = ViewCompat.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // With isShapeSet the existing InsetDrawable keeps its old insets, and only the fields and
        // the padding change.
        if (!this.isShapeSet) {
            this.updateBackground();
        }
        ViewCompat.setPaddingRelative(view, paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
    }

    /**
     * Creates new drawables on every call and replaces the button's background. The previous
     * layers are dropped, so settings made directly on them and not through these fields are lost.
     */
    public final void updateBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        backgroundDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, tintMode);
        }
        // Both this layer and the surface stroke layer below take their stroke width from the
        // cornerRadius field.
        float strokeWidth = this.cornerRadius;
        ColorStateList strokeColor = this.strokeColor;
        backgroundDrawable.setStrokeWidth(strokeWidth);
        backgroundDrawable.invalidateSelf();
        // The state refreshes only when the colour list instance differs, so reusing the same
        // instance skips the state refresh.
        if (backgroundDrawable.getStrokeColor() != strokeColor) {
            backgroundDrawable.setStrokeColor(strokeColor);
        }
        MaterialShapeDrawable surfaceStrokeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // The fill tint is 0, which is fully transparent, so this layer shows only its stroke.
        // Drawn first, it sits underneath the main background.
        surfaceStrokeDrawable.setTint(0);
        float surfaceStrokeWidth = this.cornerRadius;
        int surfaceStrokeColor = this.hasStroke ? com.bumptech.glide.d_2.e(materialButton, 2130903352) : 0;
        surfaceStrokeDrawable.setStrokeWidth(surfaceStrokeWidth);
        surfaceStrokeDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
        if (surfaceStrokeDrawable.getStrokeColor() != surfaceStrokeColors) {
            surfaceStrokeDrawable.setStrokeColor(surfaceStrokeColors);
        }
        Drawable drawable;
        if (SUPPORTS_RIPPLE) {
            // The mask is the same shape tinted fully opaque (-1), which keeps the ripple inside
            // the button's outline.
            DrawableCompat.setTint(this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearance), -1);
            ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable});
            InsetDrawable insetDrawable = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, this.maskDrawable);
            drawable = rippleDrawable;
            // The RippleDrawable itself is stored as layerDrawable, which is why getBackground
            // unwraps layer 0 and an InsetDrawable to reach the shapes.
            this.layerDrawable = rippleDrawable;
        } else {
            MaterialShapeDrawable rippleShape = new MaterialShapeDrawable(this.shapeAppearance);
            RippleDrawableState rippleState = new RippleDrawableState();
            rippleState.delegate = rippleShape;
            rippleState.shouldDrawRipple = false;
            DrawableCompat.setTintList(this.maskDrawable = new RippleDrawableCompat(rippleState.delegate.getShapeAppearanceModel()), RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
            LayerDrawable layers = this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable, this.maskDrawable});
            drawable = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setBackground(drawable);
        // The main shape is fetched back through getBackground, so that lookup has to follow the
        // layer order built above. The shape then takes the elevation and the button's current
        // drawable state, so state-dependent tint colours show at once.
        MaterialShapeDrawable materialShapeDrawable = this.getBackground(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setElevation(this.elevation);
            materialShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Refreshes stroke width and stroke colours on the existing layers without rebuilding them. It
     * does nothing before the first updateBackground, and it updates the surface stroke only when
     * the main layer is also found.
     */
    public final void updateColors() {
        MaterialShapeDrawable backgroundDrawable = this.getBackground(false);
        MaterialShapeDrawable surfaceStrokeDrawable = this.getBackground(true);
        if (backgroundDrawable != null) {
            float strokeWidth = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            backgroundDrawable.setStrokeWidth(strokeWidth);
            backgroundDrawable.invalidateSelf();
            if (backgroundDrawable.getStrokeColor() != colorStateList) {
                backgroundDrawable.setStrokeColor(colorStateList);
            }
            if (surfaceStrokeDrawable != null) {
                float surfaceStrokeWidth = this.cornerRadius;
                int surfaceStrokeColor = this.hasStroke ? com.bumptech.glide.d_2.e(this.button, 2130903352) : 0;
                surfaceStrokeDrawable.setStrokeWidth(surfaceStrokeWidth);
                surfaceStrokeDrawable.invalidateSelf();
                ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
                if (surfaceStrokeDrawable.getStrokeColor() != surfaceStrokeColors) {
                    surfaceStrokeDrawable.setStrokeColor(surfaceStrokeColors);
                }
            }
        }
    }

    static {
        // SUPPORTS_RIPPLE is true at every API level, so the lookups and rebuilds use the ripple
        // layout. NEEDS_PADDING_FIX holds only on API 22 and below.
        int sdkInt = Build.VERSION.SDK_INT;
        SUPPORTS_RIPPLE = true;
        NEEDS_PADDING_FIX = sdkInt <= 22;
    }
}
