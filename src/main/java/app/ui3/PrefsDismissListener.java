/*
 * Runs one of three actions when a popup closes, chosen by mode, with target and value cast to a
 * different type in each mode. The default mode saves the codes from a list of Country objects as
 * a string set in a CategoryFilter's preferences, then notifies its listener. Mode 1 saves one
 * chosen Country's code as an int and notifies the listener. Mode 0 shows the progress bar on a
 * ProfileScreen and passes "languages" and the JSON array text to d_2.n.
 */
package app.ui3;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import app.auth.Country;
import app.cadence.ActionDispatcher;
import androidx.collection.ArraySet;
import app.filter.CategoryFilter;
import app.ui.ClickHandler2;

import com.velvitor.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

public final class PrefsDismissListener implements PopupWindow.OnDismissListener {

  public final int mode;
  public final Object target;
  public final Object value;

  public PrefsDismissListener(int n2, Object object, Object object2) {
    this.mode = n2;
    this.target = object;
    this.value = object2;
  }

  @Override
  public void onDismiss() {
    switch (this.mode) {
      default: {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (Country country : (ArrayList<Country>) this.value) {
          arrayList.add(String.valueOf(country.code));
        }
        CategoryFilter categoryFilter = (CategoryFilter) this.target;
        SharedPreferences.Editor editor = categoryFilter.prefs.edit();
        // A set drops repeated codes, so countries sharing a code are stored once. The listener
        // gets nulls, not the selection.
        ArraySet<String> digitStringSet = new ArraySet<>(0);
        digitStringSet.addAll(arrayList);
        editor.putStringSet(categoryFilter.key, digitStringSet).apply();
        if (categoryFilter.listener == null) return;
        categoryFilter.listener.onSelectionChanged(null, null);
        return;
      }
      case 1: {
        CategoryFilter categoryFilter = (CategoryFilter) this.target;
        // While pendingCallback is set, closing the popup saves and reports nothing.
        if (categoryFilter.pendingCallback != null) return;
        AtomicReference atomicReference = (AtomicReference)this.value;
        // With a null key the choice is only reported, not stored.
        if (categoryFilter.key != null) {
          categoryFilter.prefs.edit().putInt(categoryFilter.key, ((Country)atomicReference.get()).code).apply();
        }
        if (categoryFilter.listener == null) return;
        categoryFilter.listener.onSelectionChanged((Country)atomicReference.get(), categoryFilter.pendingSelection);
        return;
      }
      case 0: {
        var c = (ClickHandler2) this.target;
        ((ProfileScreen)c.target).mainActivity.findViewById(R.id.updatingProgressBar).setVisibility(View.VISIBLE);
        ((ProfileScreen)c.target).mainActivity.findViewById(R.id.updatingProgressBar).bringToFront();
        com.bumptech.glide.d_2.n(new ActionDispatcher(this, 26), ((ProfileScreen)c.target).mainActivity.activity, "languages", ((JSONArray)this.value).toString());
      }
    }
  }
}
