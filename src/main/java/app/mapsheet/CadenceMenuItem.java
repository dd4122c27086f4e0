package app.mapsheet;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One row of a CadencePopupMenu. A title row only shows its text and icon; a checkable row shows
 * a check mark that follows checked.
 */
public final class CadenceMenuItem {
    public CharSequence text;
    public Drawable icon;
    public boolean isTitle;
    public boolean checkable;
    public boolean checked;
    public View.OnClickListener onClick;
}
