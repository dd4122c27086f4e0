/*
 * Layout-change listener that calls setSelected(true) on its TextView after each layout change of
 * the view it is attached to; kind only picks which constant is read first.
 */
package app.mapsheet;

import android.view.View;
import android.widget.TextView;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceTextView;

public final class SelectOnLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final TextView textView;

    public SelectOnLayoutListener(TextView textView, int kind) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                int defaultIndex = CadenceButton.DEFAULT_INDEX;
                // On a TextView whose ellipsize is marquee, being selected is what lets the
                // marquee run.
                textView.setSelected(true);
                break;
            default:
                int defaultFlags = CadenceTextView.DEFAULT_FLAGS;
                textView.setSelected(true);
                break;
        }
    }
}
