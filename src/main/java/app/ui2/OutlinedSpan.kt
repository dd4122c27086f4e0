/*
 * Draws a text range in a solid outline colour under the paint's own fill colour. getSize reports
 * the plain measured width, and draw paints the text twice at the same origin, stroke first and
 * fill second.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class OutlinedSpan(
    val strokeColor: Int
) : ReplacementSpan() {

    /**
     * Fixed stroke width in pixels, the same for every text size.
     */
    val strokeWidth = 2f

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width comes from the untouched paint and is truncated by toInt(); fm isn't changed, so
        // line height follows the paint's own metrics.
        return paint.measureText(text.toString().substring(start until end)).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The paint is shared with the rest of the text, so its colour is saved and put back after
        // the stroke pass.
        val originalColor = paint.color

        // Draw stroke
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawText(text, start, end, x, y.toFloat(), paint)

        // Draw fill
        paint.color = originalColor
        // The fill pass comes second, so it covers the inner half of the stroke and the outline
        // shows only outside the glyphs.
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
