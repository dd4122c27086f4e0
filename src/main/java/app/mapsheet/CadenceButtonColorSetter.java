/*
 * ColorSetter that routes a color to one part of a CadenceButton chosen by kind: 0 sets the
 * stroke, 1 the background tint, and any other value the text color.
 */
package app.mapsheet;

import com.velvitor.customviews.CadenceButton;

public final class CadenceButtonColorSetter implements ColorSetter {
    public final int kind;
    public final CadenceButton button;

    public CadenceButtonColorSetter(CadenceButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void applyColor(int color) {
        switch (kind) {
            case 0:
                button.setStrokeColor(color);
                break;
            case 1:
                button.setBackgroundColorTint(color);
                break;
            default:
                button.setTextColor(color);
                break;
        }
    }
}
