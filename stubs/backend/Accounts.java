package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the account calls of the app's backend: sign-in (auth, GET) with the password an
 * account was made with, sign-up (auth, POST) and its e-mail code, the devices (access tokens) of an
 * account (tokens: list, delete; a test may set the limit), token refresh (tokens/refresh), and the
 * answers to a call made with an expired ("Token expired") or deleted ("Invalid token") token.
 * Accounts live in the Backend's accounts/users/tokens/tokenUsers.
 */
public final class Accounts {
    final Backend backend;
    /** How many devices (access tokens) one account may hold; a test may set it. */
    public int limit = 5;
    /** Access tokens that have run out: a call with one is answered "Token expired". */
    public final List<String> expired = new ArrayList<>();
    /** Access tokens whose device was deleted: a call with one is answered "Invalid token". */
    public final List<String> revoked = new ArrayList<>();
    /** Each refresh token with the access token it renews. */
    public final Map<String, String> refreshTokens = new HashMap<>();
    private int issued;
    private final Random random = new Random();

    Accounts(Backend backend) {
        this.backend = backend;
    }

    /** The message of the answer to an account call, null when the call isn't one. */
    Object answer(String method, String path, Map<String, String> p) throws JSONException {
        String token = p.get("");
        if (expired.contains(token)) {
            return "Token expired";
        }
        if (revoked.contains(token)) {
            return "Invalid token";
        }
        switch (path) {
            case "auth":
                return method.equals("POST") ? signUp(p) : signIn(p);
            case "tokens": {
                String email = account(token);
                if (email == null) {
                    return "Auth: User does not exists";
                }
                if (method.equals("DELETE")) {
                    String device = p.get("tokenDelete");
                    if (!email.equals(backend.tokenUsers.get(device))) {
                        return "Auth: Token not found";
                    }
                    backend.tokens.remove(device);
                    backend.tokenUsers.remove(device);
                    revoked.add(device);
                    return "Token deleted";
                }
                JSONArray devices = new JSONArray();
                for (String device : devices(email)) {
                    devices.put(new JSONObject().put("id", device));
                }
                return devices;
            }
            case "tokens/refresh": {
                String old = refreshTokens.remove(token);
                String email = backend.tokenUsers.get(old);
                if (email == null) {
                    return "Invalid token";
                }
                JSONObject pair = issue(email);
                backend.tokens.remove(old);
                backend.tokenUsers.remove(old);
                expired.remove(old);
                return new JSONObject().put("access_token", pair.get("accessToken"))
                        .put("refresh_token", pair.get("refreshToken"));
            }
            default:
                return null;
        }
    }

    /**
     * Google/Facebook send the stand-ins' token "standin-google:&lt;email&gt;" or
     * "standin-facebook:&lt;user id&gt;", which names the account; a signed-in app sends its access
     * token; the e-mail sign-in sends its login and the MD5 of the password.
     */
    private Object signIn(Map<String, String> p) throws JSONException {
        String email = account(p.get(""));
        boolean checked = email != null;
        if (email == null) {
            email = p.getOrDefault("login", "");
        }
        if (!backend.accounts.contains(email)) {
            return "Auth: User does not exists";
        }
        if (!checked && !backend.user(email).optString("password").equals(p.get("password"))) {
            return "Auth: Wrong password";
        }
        if (devices(email).size() >= limit) {
            return "Token: Tokens have reached the limit";
        }
        return issue(email);
    }

    /**
     * The wizard's account (named by the Google/Facebook token it sends), or, with a code, the
     * e-mail check of the account whose access token is sent. An e-mail the provider vouches for
     * answers the new user's id; any other gets a token pair and a code sent to it (kept as "code").
     */
    private Object signUp(Map<String, String> p) throws JSONException {
        if (p.containsKey("code")) {
            String email = backend.tokenUsers.get(p.get(""));
            if (email == null) {
                return "Auth: User does not exists";
            }
            JSONObject user = backend.user(email);
            if (!p.get("code").equals(user.optString("code"))) {
                return "Auth: Wrong code";
            }
            user.remove("code");
            user.put("emailConfirmed", true);
            return pair(email, p.get(""));
        }
        String key = account(p.get(""));
        if (key == null) {
            return "Auth: Auth method is not supported";
        }
        if (backend.accounts.contains(key)) {
            return "Auth: User already exists";
        }
        backend.accounts.add(key);
        JSONObject user = backend.user(key);
        for (String field : new String[]{"authType", "name", "about", "transport", "country", "languages", "email",
                "phone", "viber", "whatsapp", "telegram", "password"}) {
            if (p.containsKey(field)) {
                // The profile answers the name signed up with as nameOriginal.
                user.put(field.equals("name") ? "nameOriginal" : field, p.get(field));
            }
        }
        if (key.equals(p.get("email"))) {
            return String.valueOf(backend.accounts.indexOf(key) + 1);
        }
        user.put("code", String.valueOf(1000 + random.nextInt(9000)));
        return issue(key);
    }

    /** The account a token names: a provider's stand-in token or an access token; else null. */
    private String account(String token) {
        if (token != null && token.startsWith("standin-")) {
            return token.substring(token.indexOf(':') + 1);
        }
        return backend.tokenUsers.get(token);
    }

    private List<String> devices(String email) {
        List<String> out = new ArrayList<>();
        for (String token : backend.tokens) {
            if (email.equals(backend.tokenUsers.get(token))) {
                out.add(token);
            }
        }
        return out;
    }

    /** A new device of the account: its access and refresh token, as the sign-in answers them. */
    private JSONObject issue(String email) throws JSONException {
        String token;
        do {
            token = "at-" + ++issued;
        } while (backend.tokenUsers.containsKey(token) || revoked.contains(token));
        backend.tokens.add(token);
        backend.tokenUsers.put(token, email);
        refreshTokens.put("rt-" + issued, token);
        return pair(email, token);
    }

    private JSONObject pair(String email, String token) throws JSONException {
        String refresh = null;
        for (Map.Entry<String, String> e : refreshTokens.entrySet()) {
            if (e.getValue().equals(token)) {
                refresh = e.getKey();
            }
        }
        return new JSONObject().put("accessToken", token).put("refreshToken", refresh)
                .put("userId", String.valueOf(backend.accounts.indexOf(email) + 1));
    }
}
