/*
 * InputFilter that caps the edited text at host.editor.maxLength and shakes the text view sideways
 * whenever input is cut or refused; AnimationEndAction finishes the shake around host.offset.
 */
package app.mapsheet;

import android.text.InputFilter;
import android.text.Spanned;

import com.velvitor.customviews.CadenceTextView;

public final class LengthLimitFilter implements InputFilter {
    public final EditSheetClickListener host;
    public final CadenceTextView textView;

    public LengthLimitFilter(EditSheetClickListener host, CadenceTextView textView) {
        this.host = host;
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        EditSheetClickListener host = this.host;
        // keep is the room left once the replaced range is removed: with maxLength 10 and dst
        // length 8, inserting "abcd" at one point gives keep 2, so "ab" is returned.
        int keep = host.editor.maxLength - (dst.length() - (dend - dstart));
        if (host.editor.maxLength < 0) return null;
        CadenceTextView textView = this.textView;
        if (keep <= 0) {
            textView.animate().x(host.offset - 50.f).setDuration(200).withEndAction(new AnimationEndAction(host, textView, 0));
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Cutting between a high and a low surrogate would split a character, so the cut moves
            // back by one; if nothing remains, an empty string is returned without a shake.
            if (Character.isHighSurrogate(src.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            textView.animate().x(host.offset - 50.f).setDuration(200).withEndAction(new AnimationEndAction(host, textView, 1));
            return src.subSequence(start, keep);
        }
    }
}
