/*
 * Supplies the display text for a given category id.
 */
package app.filter;

public interface LabelProvider {
  String getLabel(short categoryId);
}
