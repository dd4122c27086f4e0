/*
 * Custom view that, on each draw, visits every pixel of its bounds and strokes a path through the
 * pixels whose clockwise angle around the center lies between startAngle and sweepAngle and that
 * fall inside a rectangle with corners rounded by radius.
 */
package app.mapsheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

public final class ArcPathView extends View {
    public float startAngle;
    public float sweepAngle;
    public float radius;
    public int color;

    public ArcPathView(Context context) {
        super(context);
    }

    public ArcPathView(Context context, int variant) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        Paint paint = new Paint();
        {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(color);
        }
        float r = radius;
        float s = startAngle, sa = sweepAngle;
        float x1 = rect.left;
        float y1 = rect.top;
        float x2 = rect.right;
        float y2 = rect.bottom;
        float xSize = (x2 - x1), ySize = (y2 - y1);
        // With x1 and y1 at 0 the center is half the size, so a 100x100 view gives (50, 50).
        double cx = x2 / 2f + x1;
        double cy = y2 / 2f + y1;
        Path path = new Path();

        for (float i = x1; i < x2; i++) {
            // every column starts a new sub-path
            boolean isFirst = true;
            for (float j = y1; j < y2; j++) {
                // radians to degrees
                double angle = Math.atan(Math.abs((i - cx) / (j - cy))) * 57.29577951308232;
                if (cy < j) angle = 180.0 - angle;
                if (i < cx) angle = 360.0 - angle;
                // A pixel is kept only when its angle is between startAngle and sweepAngle
                // inclusive.
                if (angle < s || sa < angle) continue;
                // dx and dy are offsets from the center of the nearest corner circle, set radius
                // in from both edges; both negative means the pixel lies in that corner square,
                // and it is skipped when it is farther than r from that center.
                float dx = i < cx ? r + x1 - i : xSize - r + x1 - i;
                float dy = j - (cy >= j ? r + y1 : ySize - r + y1);
                if (i < cx) dx = -dx;
                if (cy < j) dy = -dy;
                if (dx < 0 && dy < 0 && dx * dx + dy * dy > r * r) continue;
                if (isFirst) {
                    path.moveTo(i, j);
                    isFirst = false;
                } else path.lineTo(i, j);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRadius(float r) {
        radius = r;
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
    }

    /**
     * Only this setter calls invalidate, so set color, radius and start angle before the sweep, or
     * those changes appear only at the next redraw.
     */
    public void setSweepAngle(float angle) {
        this.sweepAngle = angle;
        this.invalidate();
    }
}
