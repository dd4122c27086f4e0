/*
 * Builds one styled run of text and appends it to the Editable held by an ObjectWrapper, then
 * returns that same wrapper. Callers create a builder with the text, set style fields, and call
 * build. build wraps the text in a SpannableString, attaches each configured span across its full
 * length, and appends the result. Integer.MIN_VALUE (0x80000000) marks color and textSize as
 * unset.
 */
package app.ui2;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;

import app.legacy.ObjectWrapper;
import app.ui4.LinkSpan;

public final class SpannableBuilder {
    public int color;
    public boolean spanEnabled;
    public LinkSpan customSpan;
    public boolean underlined;
    public final ObjectWrapper target;
    public Typeface typeface;
    public final String text;
    public int textSize;
    public OutlinedSpan spanRef;

    public SpannableBuilder(ObjectWrapper target, String sourceText) {
        this.target = target;
        this.color = 0x80000000;
        this.textSize = 0x80000000;
        this.text = sourceText;
    }

    public final ObjectWrapper build() {
        SpannableString spannableString = new SpannableString(this.text);
        if (this.spanEnabled) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does not
            // take on the style; customSpan is attached only when spanEnabled is true, even if it
            // is set.
            spannableString.setSpan(this.customSpan, 0, spannableString.length(), 33);
        }

        if (this.textSize != 0x80000000) {
            // textSize is in sp and is converted with the system display metrics, not the view's;
            // setSmallSize's 3 gives 6 px at a scaled density of 2.0.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) this.textSize, Resources.getSystem().getDisplayMetrics());
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
            spannableString.setSpan(span, 0, spannableString.length(), 33);
        }

        if (this.color != 0x80000000) {
            spannableString.setSpan(new ForegroundColorSpan(this.color), 0, spannableString.length(), 33);
        }

        if (this.typeface != null) {
            ColorTypefaceSpan typefaceSpan = new ColorTypefaceSpan(this.typeface);
            spannableString.setSpan(typefaceSpan, 0, spannableString.length(), 33);
        }

        if (this.spanRef != null) {
            spannableString.setSpan(this.spanRef, 0, spannableString.length(), 33);
        }

        if (this.underlined) {
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        }

        ObjectWrapper target = this.target;
        ((Editable) target.getTarget()).append(spannableString);
        return (ObjectWrapper) target;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setSmallSize() {
        this.textSize = 3;
    }
}
