package app.mapsheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Plain mutable holder for button appearance, state flags and listeners; unset fields stay null or
 * false.
 */
public final class ButtonStyle {
    public String tag;
    public CharSequence text;
    public Drawable icon;
    public Drawable iconBackground;
    public boolean selected;
    public boolean checked;
    public boolean activated;
    public boolean pressed;
    public boolean focused;
    public ColorStateList backgroundTint;
    public View.OnClickListener clickListener;
    public View.OnClickListener secondaryClickListener;
    public View.OnLongClickListener longClickListener;
    // DropdownMenu rows: tint of the start icon, an end icon (with its own listener when set),
    // a note row under the item, and header rows followed by a divider.
    public ColorStateList iconTint;
    public Drawable endIcon;
    public View.OnClickListener endIconClickListener;
    public CharSequence note;
    public boolean header;
}
