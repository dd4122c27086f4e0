package g5;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for Firebase Messaging's stored token record (package-private in the served library):
// a the token; a(token, appVersion, timestamp) the record as it is written, null when it can't be built.
public final class n_2 {
    public final String a;

    public n_2(String token) {
        this.a = token;
    }

    public static String a(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
