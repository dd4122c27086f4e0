/*
 * Callback for a category button tap, given the button and its id.
 */
package app.filter;

import com.velvitor.customviews.CadenceButton;

public interface CategoryClickHandler {
  void onCategoryClicked(CadenceButton button, short categoryId);
}
