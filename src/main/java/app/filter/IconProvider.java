/*
 * Supplies the drawable shown for a given category id.
 */
package app.filter;

import android.graphics.drawable.Drawable;

public interface IconProvider {
  Drawable getIcon(short categoryId);
}
