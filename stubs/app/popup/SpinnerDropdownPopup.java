package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stands in for AppCompat's spinner drop-down (internal in the served library): the served
 * ListPopupWindow shown under the spinner (anchorView), as wide as it.
 */
public class SpinnerDropdownPopup extends ListPopupWindow {
    public View anchorView;
    public final Rect visibleRect = new Rect();

    public SpinnerDropdownPopup(Context context) {
        super(context);
    }

    public void updateSize() {
        if (anchorView != null) {
            setContentWidth(anchorView.getWidth());
        }
    }

    public void show(int textDirection, int textAlignment) {
        setAnchorView(anchorView);
        updateSize();
        show();
        ListView list = getListView();
        if (list != null) {
            list.setTextDirection(textDirection);
            list.setTextAlignment(textAlignment);
        }
    }
}
