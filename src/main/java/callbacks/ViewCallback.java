package callbacks;

import com.velvitor.customviews.CadenceView;

import app.mapsheet.ColorSetter;

/**
 * Colour target of a CadenceView animation, by kind: 10 sets the view's background tint (each
 * frame of animateBackgroundColor).
 */
public final class ViewCallback implements ColorSetter {
    public final CadenceView view;
    public final int kind;

    public ViewCallback(CadenceView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void applyColor(int color) {
        view.setBackgroundColorTint(color);
    }
}
