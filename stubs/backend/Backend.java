package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's own backend (the ".../v3/..." hosts the code names), which can't be had
 * here: a small HTTP server on this machine that keeps points, reviews and reports in memory and
 * answers the calls the app makes, in the shape its handlers parse ({"message": ...}). Point the app
 * at it with BackendUrl.base = backend.url (or -Dvelvitor.backend.url). Tables ("points",
 * "car_transporter", ...) start empty; add(table, point) puts a point in one; tokens lists the
 * signed-in users' access tokens.
 */
public final class Backend {
    public final HttpServer server;
    public final String url;
    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final Map<String, List<JSONObject>> reviews = new HashMap<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    /** Access tokens of signed-in users (the app sends its token as "Authorization: Bearer ..."). */
    public final List<String> tokens = new ArrayList<>();
    /** Registered users' e-mails (or Facebook user ids); a user's id is its place in this list plus one. */
    public final List<String> accounts = new ArrayList<>();
    /** Each account's record, by e-mail (or Facebook user id): what user/owner answers (role among it; a test may set it). */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** The account each access token was given to. */
    public final Map<String, String> tokenUsers = new HashMap<>();
    /** Sign-in, sign-up, devices and token refresh (Accounts.java). */
    public final Accounts sessions = new Accounts(this);
    public String versionMessage = "Version is supported";
    private int nextId = 1;
    /** Traffic ban records (index, country, startTime, endTime, description, map), asked for by id. */
    public final List<JSONObject> bans = new ArrayList<>();
    /** The search sheet's calls (counts per parking type, points of a type, a point by index). */
    public final Points points = new Points(this);
    /** The admin calls, the notice text and the subscription acknowledgement (Admin.java). */
    public final Admin admin = new Admin(this);
    /** The ban timetable, its instructions, the moderators' ban edits and KML route tree. */
    public final Bans banRoutes = new Bans(this);
    /** The own-profile calls (user/owner). */
    public final Profiles profiles = new Profiles(this);

    private Backend(HttpServer server) {
        this.server = server;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Backend backend = new Backend(server);
        server.createContext("/v3/", backend::handle);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JSONObject add(String table, JSONObject point) throws JSONException {
        if (!point.has("id")) {
            point.put("id", nextId++);
        }
        table(table).add(point);
        return point;
    }

    /** An account's record, made empty on first use. */
    public synchronized JSONObject user(String email) {
        return users.computeIfAbsent(email, k -> new JSONObject());
    }

    /** A test's signed-in user: the account and the access token the app holds for it. */
    public synchronized JSONObject signIn(String email, String token) {
        if (!accounts.contains(email)) {
            accounts.add(email);
        }
        tokens.add(token);
        tokenUsers.put(token, email);
        return user(email);
    }

    /** The account of a call's access token, null when the token is nobody's. */
    JSONObject caller(Map<String, String> p) {
        String email = tokenUsers.get(p.get(""));
        return email == null ? null : user(email);
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v3/".length());
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String method = exchange.getRequestMethod();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        params.put("", auth == null ? "" : auth.substring(auth.indexOf(' ') + 1));
        Object message;
        int status = 200;
        synchronized (this) {
            requests.add(method + " " + path);
            try {
                message = answer(method, path, params);
            } catch (JSONException | RuntimeException e) {
                message = null;
            }
            if (message instanceof String && ((String) message).matches("(Auth|Token): .*|Token expired|Invalid token")) {
                status = 401;
            } else if (message == null) {
                status = 404;
                message = "Not found";
            }
        }
        byte[] body;
        try {
            // "response": 1 when the call succeeded (the sign-in handlers judge by it), 2 for a
            // token that expired or is no longer valid, else 0.
            body = new JSONObject().put("message", message).put("response", status == 200 ? 1
                    : message.equals("Token expired") || message.equals("Invalid token") ? 2 : 0).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One area's calls (Points, Accounts, Admin, Bans, Profiles): the answer's message, null when the call isn't one. */
    interface Area {
        Object answer(String method, String path, Map<String, String> p) throws JSONException;
    }

    /** The message of the answer to one call, null when the call is unknown (answered 404). */
    private Object answer(String method, String path, Map<String, String> p) throws JSONException {
        String table = p.getOrDefault("searchIn", "points");
        if (!p.containsKey("searchIn") && path.equals("points")) {
            // Without searchIn the categories name the table: fuel codes (isFuel) are the fuel
            // cards' stations, ids from 300 on the car transporter points.
            table = "true".equals(p.get("isFuel")) ? "fuel_cards"
                    : list(p.get("categories")).stream().anyMatch(c -> Integer.parseInt(c) >= 300) ? "car_transporter" : table;
        }
        switch (path) {
            case "other/isVersionSupported":
                return versionMessage;
            case "points":
                return inCategories(table, p.get("categories"));
            case "points/point": {
                // A car transporter point comes as a list of one, as its sheet's handler reads it.
                JSONObject point = find(table, p);
                return point != null && table("car_transporter").contains(point) ? new JSONArray().put(point) : point;
            }
            case "admin/point": {
                JSONObject point = byId(table, p.get("pointId"));
                if (point == null) {
                    return null;
                }
                String component = p.get("component");
                if (component.matches("\\d+")) {
                    // An effect row: its code joins or leaves the point's comma-separated effect list.
                    List<String> effects = list(point.optString("effects", ""));
                    effects.remove(component);
                    if (p.get("value").equals("1")) {
                        effects.add(component);
                    }
                    point.put("effects", effects.isEmpty() ? "0" : String.join(",", effects));
                } else {
                    point.put(component, p.get("value"));
                }
                return "Point updated";
            }
            case "reviews":
                return reviews(method, p);
            case "points/isAddPointEnabled":
                // Only a signed-in user may add points and reviews, and only while an admin allows it.
                return String.valueOf(tokens.contains(p.get("")) && admin.commentaries);
            case "reviews/status":
                return 0;
            case "trafficban/bans": {
                JSONArray found = new JSONArray();
                List<String> ids = list(p.get("ids"));
                for (JSONObject ban : bans) {
                    if (ids.contains(ban.optString("index"))) {
                        found.put(ban);
                    }
                }
                return found;
            }
            case "reports":
            case "complaints":
            case "other/feedback":
                reports.add(new JSONObject(p));
                return "Sent";
            default:
                for (Area area : new Area[]{points::answer, sessions::answer, admin::answer, banRoutes::answer, profiles::answer}) {
                    Object answered = area.answer(method, path, p);
                    if (answered != null) {
                        return answered;
                    }
                }
                if (path.endsWith("/count")) {
                    return count(path.substring(0, path.length() - "/count".length()), p.get("categories"));
                }
                if (method.equals("POST") && !path.contains("/")) {
                    JSONObject point = new JSONObject();
                    point.put("category", Integer.parseInt(p.get("category")));
                    point.put("lat", Double.parseDouble(p.get("lat")));
                    point.put("lng", Double.parseDouble(p.get("lng")));
                    point.put("description", p.get("description"));
                    return String.valueOf(add(path, point).getInt("id"));
                }
                return null;
        }
    }

    private JSONArray inCategories(String table, String categories) {
        JSONArray found = new JSONArray();
        List<String> wanted = list(categories);
        for (JSONObject point : table(table)) {
            if (wanted.isEmpty() || wanted.contains(point.optString("category"))) {
                found.put(point);
            }
        }
        return found;
    }

    private Object count(String table, String categories) throws JSONException {
        List<String> wanted = list(categories);
        if (wanted.isEmpty()) {
            // No categories: fuel cards answer their number, point tables one total {free, premium}.
            if (table.equals("fuel_cards")) {
                return table(table).size();
            }
            wanted.add(null);
        }
        JSONArray counts = new JSONArray();
        for (String category : wanted) {
            counts.put(freeAndPremium(table(table).stream()
                    .filter(point -> category == null || point.optString("category").equals(category)).collect(Collectors.toList())));
        }
        return counts;
    }

    /** How many of the points are free and how many premium (typeOfBase 1): {free, premium}. */
    static JSONObject freeAndPremium(List<JSONObject> points) throws JSONException {
        int premium = 0;
        for (JSONObject point : points) {
            if (point.optInt("typeOfBase") == 1) {
                premium++;
            }
        }
        return new JSONObject().put("free", points.size() - premium).put("premium", premium);
    }

    /** The point a call names: by id ("token"), else the one nearest to lat/lng. */
    private JSONObject find(String table, Map<String, String> p) {
        // A tap on the map names no table (searchIn): the point of any table is meant (ids are
        // unique across tables).
        List<JSONObject> points = table(table);
        if (!p.containsKey("searchIn")) {
            points = new ArrayList<>();
            tables.values().forEach(points::addAll);
        }
        if (p.containsKey("token")) {
            return points.stream().filter(point -> point.optString("id").equals(p.get("token"))).findFirst().orElse(null);
        }
        if (!p.containsKey("lat") || !p.containsKey("lng")) {
            return null;
        }
        double lat = Double.parseDouble(p.get("lat"));
        double lng = Double.parseDouble(p.get("lng"));
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JSONObject point : points) {
            double d = Math.hypot(point.optDouble("lat") - lat, point.optDouble("lng") - lng);
            if (d < best) {
                best = d;
                nearest = point;
            }
        }
        return nearest;
    }

    private JSONObject byId(String table, String id) {
        for (JSONObject point : table(table)) {
            if (point.optString("id").equals(id)) {
                return point;
            }
        }
        return null;
    }

    private Object reviews(String method, Map<String, String> p) throws JSONException {
        List<JSONObject> list = reviews.computeIfAbsent(p.get("pointId"), k -> new ArrayList<>());
        switch (method) {
            case "GET": {
                JSONArray page = new JSONArray();
                int from = 10 * Integer.parseInt(p.getOrDefault("page", "0"));
                for (int i = from; i < Math.min(from + 10, list.size()); i++) {
                    page.put(list.get(i));
                }
                return page;
            }
            case "POST": {
                // A review keeps its author (the caller's user id, "" for nobody's token) and date of creation.
                String author = tokenUsers.containsKey(p.get("")) ? String.valueOf(accounts.indexOf(tokenUsers.get(p.get(""))) + 1) : "";
                list.add(new JSONObject().put("rating", Integer.parseInt(p.get("rating"))).put("description", p.get("description"))
                        .put("name", author)
                        .put("dataOfCreation", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
                commentaries(p, list.size());
                return "Review added";
            }
            case "PUT":
                list.get(Integer.parseInt(p.get("index"))).put("rating", Integer.parseInt(p.get("rating")))
                        .put("description", p.get("description"));
                return "Review changed";
            case "DELETE":
                list.remove(Integer.parseInt(p.get("index")));
                commentaries(p, list.size());
                return "Review deleted";
            default:
                return null;
        }
    }

    /** The number of reviews a point shows (commentariesSize). */
    private void commentaries(Map<String, String> p, int size) throws JSONException {
        JSONObject point = byId(p.getOrDefault("searchIn", "points"), p.get("pointId"));
        if (point != null) {
            point.put("commentariesSize", size);
        }
    }

    static List<String> list(String categories) {
        List<String> out = new ArrayList<>();
        if (categories != null) {
            for (String s : categories.replace("[", "").replace("]", "").split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> out = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return out;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
