/*
 * Hands back a prebuilt view unchanged, so every createViews call returns the same instance, and
 * Android lets a view have only one parent at a time.
 */
package app.model;

import android.content.Context;
import android.view.View;

import com.velvitor.customviews.CadenceLinearLayout;

public final class ViewItemBuilder extends ItemBuilder {
    public final View view;
    public ViewItemBuilder(Context context, View view) {
        super(context);
        this.view = view;
    }

    @Override
    public final View[] createViews(CadenceLinearLayout parent) {
        return new View[]{view};
    }
}
