package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a country flag over its whole bounds; with clipped set, the flag is cut to a rounded
 * rectangle of the given corner radius (a large radius gives the round flag of the ban timers).
 */
public class ArcDrawable extends Drawable {
    public Drawable flag;
    public int radius;
    public boolean clipped;

    public void setFlag(Drawable flag) {
        this.flag = flag;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (flag == null) {
            return;
        }
        int save = canvas.save();
        if (clipped) {
            Path path = new Path();
            path.addRoundRect(new RectF(getBounds()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        flag.setBounds(getBounds());
        flag.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (flag != null) {
            flag.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (flag != null) {
            flag.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
