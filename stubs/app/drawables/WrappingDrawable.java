package app.drawables;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import androidx.core.graphics.drawable.TintAwareDrawable;
import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * Stands in for androidx.core's package-private drawable wrapper (what DrawableCompat.wrap makes
 * below API 23): it draws the drawable it wraps, handing on to appcompat's public wrapper.
 */
public class WrappingDrawable extends DrawableWrapperCompat implements WrappedDrawable, TintAwareDrawable {

    public Drawable.ConstantState state;

    public WrappingDrawable() {
        super(null);
    }

    public Drawable.ConstantState createState() {
        return getConstantState();
    }

    @Override
    public Drawable getWrappedDrawable() {
        return getDrawable();
    }

    @Override
    public void setWrappedDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    /** Nothing to prepare here: the wrapper needs no cached reflection. */
    public static void afterWrap() {
    }
}
