package backend;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app backend's admin calls (the "Настройки" sheet of a role-1 user) and the
 * subscription acknowledgement, which can't be had here. Part of Backend: the admin calls change
 * account records (role, subscriptionEnd), the notice text (other/notice answers it, admin/adText
 * changes it) and whether users may add points and comments (admin/commentariesStatus; read back
 * by points/isAddPointEnabled). Only a caller whose account has role 1 may make them. The
 * acknowledgement records the purchase token on the caller's account and grants no licence.
 */
public final class Admin {
    public final Backend backend;
    /** The notice (advert) text other/notice answers. */
    public String notice = "";
    /** Whether users may add points and comments. */
    public boolean commentaries = true;

    Admin(Backend backend) {
        this.backend = backend;
    }

    /** The message of the answer to one call, null when the call isn't one of these. */
    Object answer(String method, String path, Map<String, String> p) throws JSONException {
        JSONObject caller = backend.caller(p);
        switch (path) {
            case "other/notice":
                return notice;
            case "user/owner/subscription/acknowledge":
                if (caller == null) {
                    return "Auth: Invalid token";
                }
                caller.append("purchaseTokens", p.get("purchaseToken"));
                return "Subscription acknowledged";
            case "admin/user/subscription":
            case "admin/user/role":
            case "admin/commentariesStatus":
            case "admin/adText":
                break;
            default:
                return null;
        }
        if (caller == null || caller.optInt("role") != 1) {
            return "Auth: Access denied";
        }
        switch (path) {
            case "admin/user/subscription":
            case "admin/user/role": {
                String email = p.get("userEmail");
                if (!backend.accounts.contains(email)) {
                    return "Auth: User does not exists";
                }
                if (path.endsWith("role")) {
                    backend.user(email).put("role", Integer.parseInt(p.get("role")));
                    return "Role changed";
                }
                backend.user(email).put("subscriptionEnd", p.get("date"));
                return "Subscription changed";
            }
            case "admin/commentariesStatus":
                commentaries = p.get("enable").equals("1");
                return "Status changed";
            default:
                notice = p.get("content");
                return "Notice changed";
        }
    }
}
