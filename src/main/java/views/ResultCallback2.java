package views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;

import app.dimens.UiUtils;

/**
 * The bubble a marker or cluster icon is drawn from (kind 11: a round button inside a container,
 * the container drawn into the icon's bitmap). clickable tells whether the layer's markers react to
 * taps; setColor tints the bubble.
 */
public final class ResultCallback2 {
    public final int kind;
    public final CadenceLinearLayout container;
    public final CadenceButton button;
    public boolean clickable = true;
    /** Whether the bubble shows its layer's selected state (set by the screens). */
    public boolean selected;

    public ResultCallback2(Context context, int kind) {
        this.kind = kind;
        container = new CadenceLinearLayout(context);
        container.setGravity(Gravity.CENTER);
        button = new CadenceButton(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        button.setCornersRadius(UiUtils.dpToPx(40.0f));
        int size = (int) UiUtils.dpToPx(40.0f);
        container.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        button.setMinWidth(size);
    }

    public void setColor(int color) {
        button.setBackgroundColorTint(color);
    }
}
