/*
 * Span that switches a run of text to a given Typeface object rather than to a family name. It
 * applies the typeface for both drawing and measuring, so measured widths match what is drawn.
 */
package app.ui2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class ColorTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public ColorTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    // Fakes the bold and italic styles of the current paint that the new typeface lacks
    public static void applyTypeface(TextPaint textPaint, Typeface typeface) {
        Typeface oldTypeface = textPaint.getTypeface();
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Example: the paint is bold italic (3) and the new typeface is plain (0), so ~0 & 3 = 3
        // and both fake bold and the -0.25 skew are applied; a bold new typeface (1) gives 2, so
        // only the skew is applied.
        int missingStyle = ~typeface.getStyle() & oldStyle;
        if ((missingStyle & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }

        if ((missingStyle & 2) != 0) {
            textPaint.setTextSkewX(-0.25F);
        }

        textPaint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
