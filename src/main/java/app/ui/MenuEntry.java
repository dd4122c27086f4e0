/*
 * Holds the text, drawable and color of one menu entry, and exposes them through static getters
 * that take the entry. The two-argument constructor uses AppColors.buttonColor as the color, and
 * the three-argument one uses the given color. All three fields are final, so an entry's values do
 * not change after construction.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import app.ui2.AppColors;

public final class MenuEntry {
    public final String text;
    public final Drawable drawable;
    public final int color;

    public MenuEntry(String text, Drawable drawable) {
        super();
        this.text = text;
        this.drawable = drawable;
        // The color is read from AppColors when the entry is built.
        this.color = AppColors.buttonColor;
    }

    public static Drawable getDrawable(MenuEntry entry) {
        return entry.drawable;
    }

    public static String getText(MenuEntry entry) {
        return entry.text;
    }

    public static int getColor(MenuEntry entry) {
        return entry.color;
    }

    /**
     * The given color is used as is, with no fallback to buttonColor.
     */
    public MenuEntry(String text, Drawable drawable, int color) {
        this.text = text;
        this.drawable = drawable;
        this.color = color;
    }
}
