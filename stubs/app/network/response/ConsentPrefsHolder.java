package app.network.response;

// Stand-in for the UMP consent SDK's stored consent values (a SharedPreferences file).

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class ConsentPrefsHolder {
    public final SharedPreferences prefs;

    public ConsentPrefsHolder(Context context) {
        this.prefs = context.getSharedPreferences("consent_standin", Context.MODE_PRIVATE);
    }

    /** The stored values as text, key by key. */
    public Map<String, String> getStoredValues() {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return values;
    }
}
