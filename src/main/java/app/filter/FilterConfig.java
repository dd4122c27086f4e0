/*
 * Plain settings for a category filter: the ids to show, how to label, draw and react to each one,
 * plus scrolling and a title.
 */
package app.filter;

import app.ui4.ActionHandler;

import java.util.function.Predicate;

public final class FilterConfig {
  public ActionHandler dataSource;
  public Predicate filterPredicate;
  public int count;
  public LabelProvider labelProvider;
  public IconProvider iconProvider;
  public CategoryClickHandler clickHandler;
  public short[] ids;
  public ScrollHandler scrollListener;
  public String title;
}
