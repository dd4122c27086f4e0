package backend;

import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the backend's own-profile calls (and the licence server behind them): GET user/owner
 * answers the caller's account record (backend.user(email)) as the app's ResponseHolder reads it, and
 * PATCH user/owner (component=value) stores one field of it. The licence is always false and trial
 * days always 0; role is what the record holds (a test may set it). A photo (sent as base64) is kept
 * in photos and served at the photoUrl the profile then answers.
 */
public final class Profiles {
    public final Backend backend;
    public final List<byte[]> photos = new ArrayList<>();

    public Profiles(Backend backend) {
        this.backend = backend;
    }

    Object answer(String method, String path, Map<String, String> p) throws JSONException {
        if (!path.equals("user/owner")) {
            return null;
        }
        JSONObject user = backend.caller(p);
        if (user == null) {
            return "Auth: Token is not valid";
        }
        if (method.equals("PATCH")) {
            String component = p.get("component");
            String value = p.get("value");
            if (component.equals("photoUrl")) {
                if (photos.isEmpty()) {
                    backend.server.createContext("/photos/", exchange -> {
                        byte[] png = photos.get(Integer.parseInt(exchange.getRequestURI().getPath().replaceAll("\\D", "")));
                        exchange.getResponseHeaders().set("Content-Type", "image/png");
                        exchange.sendResponseHeaders(200, png.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(png);
                        }
                    });
                }
                photos.add(Base64.getMimeDecoder().decode(value));
                value = backend.url + "/photos/" + (photos.size() - 1) + ".png";
            }
            user.put(component, value);
            return "Profile updated";
        }
        if (!method.equals("GET")) {
            return null;
        }
        JSONObject profile = shown(user);
        profile.put("dataOfCreation", user.optString("dataOfCreation", LocalDate.now().toString()));
        profile.put("email", backend.tokenUsers.get(p.get("")));
        for (String contact : new String[]{"phone", "viber", "whatsapp", "telegram"}) {
            profile.put(contact, user.optString(contact, ""));
        }
        profile.put("subscriptionEnd", "");
        profile.put("trialSubscriptionLeft", 0);
        profile.put("license", false);
        return profile;
    }

    /** What anyone may see of an account (a review author's card too): name, about, transport, country, languages, photo, role. */
    static JSONObject shown(JSONObject user) throws JSONException {
        return new JSONObject().put("nameOriginal", user.optString("nameOriginal", "")).put("about", user.optString("about", ""))
                .put("transport", user.optInt("transport", 1)).put("country", user.optInt("country", 1))
                .put("languages", user.optString("languages", "[]")).put("photoUrl", user.optString("photoUrl", ""))
                .put("role", user.optInt("role", 0));
    }
}
