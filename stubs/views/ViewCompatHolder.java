package views;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stands in for androidx.core's view-animator map (private in the served library), which the
 * button helper reads before changing a view's padding.
 */
public final class ViewCompatHolder {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewCompatHolder() {
    }
}
