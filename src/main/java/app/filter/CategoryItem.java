/*
 * One menu entry: its title, an optional icon and a click action.
 */
package app.filter;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class CategoryItem {
  public View.OnClickListener clickListener;
  public Drawable icon;
  public String title;
}
