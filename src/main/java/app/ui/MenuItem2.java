/*
 * Immutable menu entry holding a name, label, key, icon, colour and selected flag, with static
 * accessors for the name, icon, selection and colour.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import app.ui2.AppColors;

public final class MenuItem2 {
    public final String name;
    public final String label;
    public final String key;
    public final Drawable icon;
    public final int color;
    public final boolean selected;

    /**
     * Uses the shared button colour, and any non-zero position marks the item selected.
     */
    public MenuItem2(String name, String label, String key, Drawable icon, int position) {
        this.name = name;
        this.label = label;
        this.key = key;
        this.icon = icon;
        this.color = AppColors.buttonColor;
        this.selected = position != 0;
    }

    public static String nameOf(MenuItem2 item) {
        return item.name;
    }

    public static Drawable iconOf(MenuItem2 item) {
        return item.icon;
    }

    public static boolean isSelected(MenuItem2 item) {
        return item.selected;
    }

    public static int colorOf(MenuItem2 item) {
        return item.color;
    }

    /**
     * The item is selected only when position equals the key parsed as an integer, so key "3" with
     * position 3 is selected. A key that is not a number makes parseInt throw
     * NumberFormatException.
     */
    public MenuItem2(String name, String label, String key, Drawable icon, int color, int position) {
        this.name = name;
        this.label = label;
        this.key = key;
        this.icon = icon;
        this.color = color;
        this.selected = position == Integer.parseInt(key);
    }
}
