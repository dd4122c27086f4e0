/*
 * Builds and shows a country dropdown in one of two modes, chosen by which constructor was used.
 * Single mode lists every country with the initial choice marked. A shared reference tracks the
 * chosen country, and both the row handlers and the dismiss listener use it. Multi mode reads the
 * persisted code set after a migration step and lists the checked countries first and the rest
 * after them, each group sorted, behind a leading select-all entry. Every entry shares one
 * selection list, which the dismiss listener also receives. Set hasPremium, iconsEnabled and, for
 * single mode, items before calling populate.
 */
package app.filter;

import app.admin.AdminApi;
import app.auth.Country;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.maps.MapClickListener;
import app.reflect.CountryComparator;
import app.ui.ClickDispatcher;
import app.ui3.ClickHandler2;
import app.ui3.PrefsDismissListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvitor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CategoryFilter {
  public final DropdownMenu adapter;
  public final String key;
  public final SharedPreferences prefs;
  /**
   * Fixed by the constructor: the keyed constructor gives multi mode and the keyless one gives
   * single mode.
   */
  public final boolean singleMode;
  public SelectionListener listener;
  public final ArrayList items;
  public boolean hasPremium;
  public ArrayList pendingSelection;
  /**
   * When set, single-mode countries that have regions get a gradient icon background and a
   * secondary click action.
   */
  public boolean iconsEnabled;
  public DropdownMenu pendingCallback;

  public CategoryFilter(DropdownMenu adapter, SharedPreferences prefs, String key) {
    this.adapter = adapter;
    this.prefs = prefs;
    this.key = key;
    this.singleMode = false;
    this.items = new ArrayList();
    this.pendingSelection = new ArrayList();
  }

  public CategoryFilter(DropdownMenu adapter, SharedPreferences prefs) {
    this.adapter = adapter;
    this.prefs = prefs;
    this.key = null;
    this.singleMode = true;
    this.items = new ArrayList();
    this.pendingSelection = new ArrayList();
  }

  public void populate() {
    final DropdownMenu adapter = this.adapter;
    final Context ctx = adapter.context;
    SharedPreferences prefs = this.prefs;
    String key = this.key;
    Country selectedCategory;
    ArrayList<Country> sortedCountries;
    int i;
    if (singleMode) {
      if (key != null) {
        selectedCategory = Country.fromCode((byte) prefs.getInt(key, 1));
      } else {
        // Without a key, the first element of items is the initial choice, so items must hold at
        // least one country before populate runs.
        selectedCategory = (Country) this.items.get(0);
      }

      adapter.useLightIcons = true;
      sortedCountries = new ArrayList(Country.sortedCountries);
      // Starts as the initial choice if that country appears in the sorted list, otherwise stays
      // null; every row's click handler and the dismiss listener share it.
      AtomicReference selectedRef = new AtomicReference();

      ButtonStyle item;
      // The update clause adds each built item to the adapter after its body runs, so rows keep
      // the order of Country.sortedCountries.
      for (Iterator<Country> countryIterator = sortedCountries.iterator(); countryIterator.hasNext(); adapter.addItem(item)) {
        Country country = countryIterator.next();
        if (selectedCategory == country) {
          selectedRef.set(country);
        }

        item = new ButtonStyle();
        item.text = Country.getName(ctx, country);
        item.checked = true;
        item.selected = selectedCategory == country;
        item.clickListener = new ClickHandler2(this, selectedRef, country, 3);
        if (this.iconsEnabled && country.regions != null) {
          item.iconBackground = AdminApi.loadDrawableResource(ctx, R.drawable.ic_gradient_background);
          item.secondaryClickListener = new ClickDispatcher(this, ctx, country);
        }
      }

      adapter.setOnDismissListener(new PrefsDismissListener(1, this, selectedRef));
    } else {
      Country.migrateStringSetFromJson(ctx, key);
      final Set persisted = prefs.getStringSet(key, null);
      // This list is the initial selection, and the same object is later changed by the row
      // listeners and handed to the dismiss listener.
      ArrayList initiallyChecked = Country.fromCodes(this.hasPremium, persisted);
      Collections.sort(initiallyChecked, new CountryComparator(5));
      sortedCountries = new ArrayList(Country.sortedCountries);
      // i is the total country count, taken before the checked ones are removed, so it serves as
      // the all-selected limit; for example, 40 countries with 40 checked marks the select-all
      // entry as selected.
      i = sortedCountries.size();
      // What remains is the unchecked countries, which are listed after the checked ones.
      sortedCountries.removeAll(initiallyChecked);
      Collections.sort(sortedCountries, new CountryComparator(5));
      ButtonStyle deselectAll = new ButtonStyle();
      deselectAll.text = ctx.getString(R.string.wps);
      deselectAll.checked = true;
      deselectAll.pressed = true;
      deselectAll.focused = true;
      boolean selectAllChecked;
      if (initiallyChecked.size() == i) {
        selectAllChecked = true;
      } else {
        selectAllChecked = false;
      }

      deselectAll.selected = selectAllChecked;
      deselectAll.clickListener = new MapClickListener(this, ctx, initiallyChecked, 8);
      adapter.addItem(deselectAll);
      Iterator iterator = initiallyChecked.iterator();

      ButtonStyle item;
      while (iterator.hasNext()) {
        Country country = (Country) iterator.next();
        item = new ButtonStyle();
        item.text = Country.getName(ctx, country);
        item.checked = true;
        item.selected = true;
        item.clickListener = new CategoryClickListener(this, initiallyChecked, country, ctx, i, 0);
        adapter.addItem(item);
      }

      iterator = sortedCountries.iterator();

      while (iterator.hasNext()) {
        Country country = (Country) iterator.next();
        item = new ButtonStyle();
        item.text = Country.getName(ctx, country);
        item.checked = true;
        item.clickListener = new CategoryClickListener(this, initiallyChecked, country, ctx, i, 1);
        adapter.addItem(item);
      }

      ArrayList persisted1 = initiallyChecked;
      adapter.setOnDismissListener(new PrefsDismissListener(2, this, persisted1));
    }

    // Shown only after every item and the dismiss listener are in place.
    adapter.show();
  }
}
