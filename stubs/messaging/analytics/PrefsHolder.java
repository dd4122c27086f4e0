package messaging.analytics;

import android.content.SharedPreferences;

/**
 * Stands in for the measurement library's preference store (library internal; analytics are not
 * delivered here): hands out the shared preferences it was built with.
 */
public class PrefsHolder {
    public final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }
}
