/*
 * A titled group holding a list of items that callers fill in.
 */
package app.filter;

import java.util.ArrayList;

public final class CategoryGroup {
  public String title;
  public final ArrayList items = new ArrayList();
}
