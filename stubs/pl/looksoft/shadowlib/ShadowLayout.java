/*
 * Stand-in for pl.looksoft.shadowlib.ShadowLayout, a view library the app uses that no served
 * repository has. Written here from how the app calls it (our own code): a FrameLayout that draws,
 * under each visible child, a blurred shadow of the child's shape (a rectangle, rounded like the
 * child's GradientDrawable background when it has one), in the color, blur radius, spread and
 * dx/dy offset the caller sets. The layout pads itself so the shadow has room around the children.
 */
package pl.looksoft.shadowlib;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shadowPath = new Path();
    private final RectF shadowRect = new RectF();

    public int shadowColor = 0x40000000;
    public float shadowBlur;
    public float shadowSpread;
    public float shadowDx;
    public float shadowDy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The blur filter is drawn by the software renderer only.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        shadowPaint.setStyle(Paint.Style.FILL);
        updateShadow();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateShadow();
    }

    public void setShadowBlur(float blur) {
        shadowBlur = Math.max(0f, blur);
        updateShadow();
    }

    public void setShadowSpread(float spread) {
        shadowSpread = spread;
        updateShadow();
    }

    public void setShadowDx(float dx) {
        shadowDx = dx;
        updateShadow();
    }

    public void setShadowDy(float dy) {
        shadowDy = dy;
        updateShadow();
    }

    private void updateShadow() {
        shadowPaint.setColor(shadowColor);
        shadowPaint.setMaskFilter(shadowBlur > 0f ? new BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL) : null);
        // Room for the shadow on each side: its blur and spread, moved by the offset.
        float reach = Math.max(0f, shadowBlur + shadowSpread);
        setPadding(
                (int) Math.ceil(Math.max(0f, reach - shadowDx)),
                (int) Math.ceil(Math.max(0f, reach - shadowDy)),
                (int) Math.ceil(Math.max(0f, reach + shadowDx)),
                (int) Math.ceil(Math.max(0f, reach + shadowDy)));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Color.alpha(shadowColor) != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != VISIBLE || child.getWidth() == 0 || child.getHeight() == 0) {
                    continue;
                }
                drawShadow(canvas, child);
            }
        }
        super.dispatchDraw(canvas);
    }

    private void drawShadow(Canvas canvas, View child) {
        shadowRect.set(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                child.getRight() + child.getTranslationX(), child.getBottom() + child.getTranslationY());
        shadowRect.inset(-shadowSpread, -shadowSpread);
        shadowRect.offset(shadowDx, shadowDy);
        if (shadowRect.width() <= 0f || shadowRect.height() <= 0f) {
            return;
        }
        shadowPath.reset();
        shadowPath.addRoundRect(shadowRect, cornerRadii(child.getBackground()), Path.Direction.CW);
        canvas.drawPath(shadowPath, shadowPaint);
    }

    /** The eight x/y corner radii of the child's background, all 0 unless it is a GradientDrawable. */
    private static float[] cornerRadii(Drawable background) {
        float[] radii = new float[8];
        if (background instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) background;
            // null when no per-corner radii were set.
            float[] given = gradient.getCornerRadii();
            if (given != null && given.length == 8) {
                return given;
            }
            float radius = gradient.getCornerRadius();
            for (int i = 0; i < 8; i++) {
                radii[i] = radius;
            }
        }
        return radii;
    }
}
