/*
 * Pairs the given Preferences with a new, empty, untyped HashMap of entries.
 */
package app.settings;

import app.prefs.Preferences;

import android.content.Context;

import java.util.HashMap;

public final class SettingsStore {
   public final Preferences settings;
   public final HashMap entries;

   public SettingsStore(Context context, Preferences settings) {
      this.settings = settings;
      this.entries = new HashMap();
   }
}
