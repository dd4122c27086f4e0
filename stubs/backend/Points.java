package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's backend calls of the map's search sheet (part of the backend stand-in,
 * see Backend): the point counts per parking type or per effect (other/parkingTypesCount), the
 * points of one parking type or effect (points/findCategoryWithParkings) and an admin's look-up of
 * a point by its index (admin/findPointByIndex.php), all computed from the points of the "points"
 * table; and a review author's public profile by user id (user?userIdRequest=), from the accounts. isPayments=true asks by the points' "effects" codes, false by their "parkingTypes" codes
 * (both comma-separated lists).
 */
public final class Points {
    public final Backend backend;

    public Points(Backend backend) {
        this.backend = backend;
    }

    /** The message of the answer to a search sheet call, null when the call isn't one. */
    Object answer(String method, String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "other/parkingTypesCount": {
                JSONArray counts = new JSONArray();
                for (String code : Backend.list(p.get("categories"))) {
                    counts.put(Backend.freeAndPremium(having(code, p)));
                }
                return counts;
            }
            case "points/findCategoryWithParkings":
                return new JSONArray(having(p.get("parkingType"), p));
            case "admin/findPointByIndex.php":
                for (JSONObject point : backend.table("points")) {
                    if (point.optString("index").equals(p.get("index"))) {
                        // The handler reads the answer as text.
                        return point.toString();
                    }
                }
                return null;
            case "user": {
                // A review's author (user id) as the review card shows them: the account's public profile.
                int id = Integer.parseInt(p.getOrDefault("userIdRequest", "0"));
                if (!method.equals("GET") || id < 1 || id > backend.accounts.size()) {
                    return null;
                }
                return Profiles.shown(backend.user(backend.accounts.get(id - 1)));
            }
            default:
                return null;
        }
    }

    /** The points whose effects (isPayments) or parking types hold a code. */
    private List<JSONObject> having(String code, Map<String, String> p) {
        String key = "true".equals(p.get("isPayments")) ? "effects" : "parkingTypes";
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject point : backend.table("points")) {
            if (Backend.list(point.optString(key, "")).contains(code)) {
                found.add(point);
            }
        }
        return found;
    }
}
