package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the traffic-ban part of the app's own backend: the ban timetable
 * (trafficban/report), its instructions (trafficban/instructions), the moderators' ban edits
 * (admin/addTrafficBan.php, changeTrafficBanContent.php, removeTrafficBan.php) and the moderators'
 * tree of KML route files (user/routes: GET the tree, POST a file or folder into it). It works on
 * the Backend's bans: records of index, country, date ("yyyy-MM-dd"; "1970-01-05" for a weekly
 * rule), startTime, endTime (seconds of the day), description, map, isLocal, repeatDays ("2[1,5]"
 * lists the weekdays a rule repeats on) and isFolder.
 */
public final class Bans {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-M-d");
    private final Backend backend;
    /** The instructions of the timetable ({"text": ..., "youtube": ...}); empty when there are none. */
    public final JSONObject instructions = new JSONObject();
    /**
     * The KML route tree: sections of items {"type": 0 file / 1 folder, "title", "content"}; a folder's
     * content is its items, a file's the shapes of its KML as the ban map draws them (see shapes).
     */
    public final JSONArray routes = new JSONArray();

    public Bans(Backend backend) {
        this.backend = backend;
    }

    /** The message of the answer to one call, null when the call isn't one of these. */
    Object answer(String method, String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "trafficban/report":
                return report(p);
            case "trafficban/instructions":
                return instructions;
            case "admin/addTrafficBan.php": {
                int index = 0;
                for (JSONObject ban : backend.bans) {
                    index = Math.max(index, ban.optInt("index"));
                }
                JSONObject ban = new JSONObject().put("index", index + 1).put("date", p.get("date"))
                        .put("country", Integer.parseInt(p.get("country")))
                        .put("startTime", Integer.parseInt(p.get("startTime")))
                        .put("endTime", Integer.parseInt(p.get("endTime")))
                        .put("description", p.getOrDefault("description", ""))
                        .put("map", p.get("map") == null ? JSONObject.NULL : p.get("map"))
                        .put("isLocal", Integer.parseInt(p.getOrDefault("isLocal", "0")))
                        .put("repeatDays", p.getOrDefault("repeatDays", "0"));
                backend.bans.add(ban);
                return String.valueOf(index + 1);
            }
            case "admin/changeTrafficBanContent.php": {
                JSONObject ban = ban(p.get("index"));
                if (ban == null) {
                    return null;
                }
                ban.put(p.get("component"), p.getOrDefault("value", ""));
                return "Ban changed";
            }
            case "admin/removeTrafficBan.php": {
                JSONObject ban = ban(p.get("index"));
                return ban != null && backend.bans.remove(ban) ? "Ban removed" : null;
            }
            case "user/routes":
                return method.equals("POST") ? upload(p) : routes.toString();
            default:
                return null;
        }
    }

    /**
     * [now, this week's days, next week's]: now at the caller's UTC offset in hours (country=);
     * date= names the first day of the one week asked for instead ("1970-01-05": the weekly rules).
     */
    private JSONArray report(Map<String, String> p) throws JSONException {
        int offset = Integer.parseInt(p.getOrDefault("country", "0"));
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).plusHours(offset);
        JSONArray answer = new JSONArray().put(now.format(DateTimeFormatter.ofPattern("uuuu-M-d HH:mm:ss")));
        boolean oneWeek = p.containsKey("date");
        LocalDate monday = oneWeek ? LocalDate.parse(p.get("date"), DAY) : now.toLocalDate().with(DayOfWeek.MONDAY);
        for (int week = 0; week < (oneWeek ? 1 : 2); week++) {
            JSONArray records = new JSONArray();
            for (int day = 0; day < 7; day++) {
                records(monday.plusDays(week * 7L + day), records);
            }
            answer.put(records);
        }
        return answer;
    }

    /** Adds the bans of one day, each with that day's date: its own date, or a weekday its rule repeats on. */
    private void records(LocalDate day, JSONArray out) throws JSONException {
        for (JSONObject ban : backend.bans) {
            String repeat = ban.optString("repeatDays", "0");
            boolean on = repeat.startsWith("2[") ? list(repeat.substring(1)).contains(String.valueOf(day.getDayOfWeek().getValue()))
                    : !ban.optString("date").isEmpty() && LocalDate.parse(ban.getString("date"), DAY).equals(day);
            if (on) {
                JSONObject record = new JSONObject(ban.toString()).put("date", day.toString());
                record.put("map", ban.opt("map") == null ? JSONObject.NULL : ban.get("map"));
                record.put("isLocal", ban.optInt("isLocal"));
                out.put(record);
            }
        }
    }

    /** Puts a file (type 0, its KML's shapes as content) or a folder (type 1) at the folder path. */
    private Object upload(Map<String, String> p) throws JSONException {
        JSONArray folder = routes;
        for (String i : list(p.get("path"))) {
            folder = folder.getJSONObject(Integer.parseInt(i)).getJSONArray("content");
        }
        int type = Integer.parseInt(p.get("type"));
        folder.put(new JSONObject().put("type", type).put("title", p.get("title"))
                .put("fileTitle", p.getOrDefault("fileTitle", ""))
                .put("content", type == 1 ? new JSONArray() : shapes(p.getOrDefault("content", ""))));
        return "Route added";
    }

    /**
     * A KML text's lines and polygons: [[{"content": [{"lat", "lon"}...]}...], [polygons, each also with
     * "color", "strokeColor" and "strokeWidth": KML's defaults, white and 1]].
     */
    static JSONArray shapes(String kml) throws JSONException {
        JSONArray lines = new JSONArray();
        JSONArray polygons = new JSONArray();
        Matcher shape = Pattern.compile("<(LineString|Polygon)>.*?<coordinates>(.*?)</coordinates>", Pattern.DOTALL).matcher(kml);
        while (shape.find()) {
            JSONArray points = new JSONArray();
            for (String tuple : shape.group(2).trim().split("\\s+")) {
                String[] lonLat = tuple.split(",");
                points.put(new JSONObject().put("lat", Double.parseDouble(lonLat[1])).put("lon", Double.parseDouble(lonLat[0])));
            }
            if (shape.group(1).equals("LineString")) {
                lines.put(new JSONObject().put("content", points));
            } else {
                polygons.put(new JSONObject().put("content", points).put("color", -1).put("strokeColor", -1).put("strokeWidth", 1));
            }
        }
        return new JSONArray().put(lines).put(polygons);
    }

    private JSONObject ban(String index) {
        for (JSONObject ban : backend.bans) {
            if (ban.optString("index").equals(index)) {
                return ban;
            }
        }
        return null;
    }

    private static List<String> list(String text) {
        List<String> out = new ArrayList<>();
        for (String s : String.valueOf(text).replaceAll("[^0-9,]", "").split(",")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }
}
