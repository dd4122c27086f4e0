/*
 * Abstract base for the builders here: each keeps a Context and produces views through
 * createViews, and every subclass shown returns one view.
 */
package app.model;

import android.content.Context;
import android.view.View;

import com.velvitor.customviews.CadenceLinearLayout;

public abstract class ItemBuilder {
    public final Context context;

    public ItemBuilder(Context context) {
        this.context = context;
    }

    public abstract View[] createViews(CadenceLinearLayout parent);
}
