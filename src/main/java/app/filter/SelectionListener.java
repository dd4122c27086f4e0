/*
 * Receives a category together with an updated selection list.
 */
package app.filter;

import app.auth.Country;

import java.util.ArrayList;

public interface SelectionListener {
  void onSelectionChanged(Country category, ArrayList updatedSelection);
}
