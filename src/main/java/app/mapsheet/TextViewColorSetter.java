/*
 * Adapts a CadenceTextView to ColorSetter, so one colour value drives either its text colour or
 * its background tint, chosen once at construction by mode.
 */
package app.mapsheet;

import com.velvitor.customviews.CadenceTextView;

public final class TextViewColorSetter implements ColorSetter {
    // 0 tints the text, any other value tints the background
    public final int mode;
    public final CadenceTextView view;

    public TextViewColorSetter(CadenceTextView cadenceTextView, int i) {
        this.mode = i;
        this.view = cadenceTextView;
    }

    @Override
    public final void applyColor(int i) {
        switch (this.mode) {
            case 0:
                this.view.setTextColor(i);
                return;
            default:
                this.view.setBackgroundColorTint(i);
                return;
        }
    }
}
