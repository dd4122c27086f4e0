package app.tasks;

import android.content.Context;

import app.auth.AuthResponseHandler;
import app.auth.Country;
import app.auth.ResponseHandler;
import app.auth.ResultListener;
import app.auth.TrafficBanCallback;
import app.route.ui.ReportListener;
import app.route.ui.TrafficBan;
import sdk.TokenCache;

import com.velvitor.network.AsyncRequest;
import com.velvitor.network.JsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The backend calls of the traffic ban and route screens, gathered into one class by the shrunk
 * build, and the current provider session:
 * - reports: requestReports (a country's week of bans, answered through ResponseHandler kind 1),
 *   requestReport (one day);
 * - documents: loadAsync, execute, runAsync (a JSON array of sections; the callback gets
 *   status 1 and the array text, through AuthResponseHandler mode 3, which also refreshes an
 *   expired token);
 * - the bans of a map screen: loadTrafficBans;
 * - the user's route tree: load (its folders); uploadFile adds a route file at a path of folders;
 * - sendRequest: the user's account data.
 * The request paths are those of this class (see the constants); the backend stand-in answers them.
 */
public final class AsyncTasks {
    public static final String BASE = "https://www.app-backend.example/v3/";
    public static final String REPORT_URL = BASE + "trafficban/report";
    public static final String BANS_URL = BASE + "trafficban/bans";
    public static final String SECTIONS_URL = BASE + "trafficban/sections";
    public static final String ROUTES_URL = BASE + "user/routes";
    public static final String USER_URL = BASE + "user/account";

    /** The provider session (e.g. Facebook) the sign-in put in place, or null. */
    public static TokenCache current;

    private AsyncTasks() {
    }

    public static TokenCache currentToken() {
        return current;
    }

    public static boolean hasActiveToken() {
        return current != null;
    }

    // ---- reports ----

    /** A country's ban report (code as the screens give it); fromAsfinag keeps the raw map text. */
    public static void requestReports(int code, ReportListener listener, Context context, boolean fromAsfinag) {
        new AsyncRequest(REPORT_URL, 0, new ResponseHandler(code, listener, context, fromAsfinag),
                "country=" + code, "fromAsfinag=" + fromAsfinag).enqueue(context);
    }

    /** The bans of one day ("yyyy-MM-dd"). */
    public static void requestReport(Context context, String date, ReportListener listener) {
        new AsyncRequest(REPORT_URL, 0, new ResponseHandler(-1, listener, context, false),
                "date=" + date).enqueue(context);
    }

    // ---- documents (arrays of sections) ----

    private static void sections(Context context, String kind, ResultListener callback) {
        new AsyncRequest(SECTIONS_URL, 0, new AuthResponseHandler(callback, context, 3), "kind=" + kind).enqueue(context);
    }

    /** The expandable sections of the traffic ban help. */
    public static void loadAsync(Context context, ResultListener callback) {
        sections(context, "expandable", callback);
    }

    /** The section list of the traffic ban help. */
    public static void execute(Context context, ResultListener callback) {
        sections(context, "list", callback);
    }

    /** The user's folders of saved routes. */
    public static void load(Context context, ResultListener callback) {
        new AsyncRequest(ROUTES_URL, 0, new AuthResponseHandler(callback, context, 3)).enqueue(context);
    }

    /** The grouped sections of the traffic ban help. */
    public static void runAsync(Context context, ResultListener callback) {
        sections(context, "groups", callback);
    }

    // ---- the bans of a map screen ----

    /**
     * The bans with the given ids, with their maps, as TrafficBan objects (the keys of the report);
     * the callback gets null when the request fails.
     */
    public static void loadTrafficBans(Context context, ArrayList ids, TrafficBanCallback callback) {
        new AsyncRequest(BANS_URL, 0, new BansHandler(callback), "ids=" + new JSONArray(ids)).enqueue(context);
    }

    /** Reads the answer of loadTrafficBans: status 400 with a "message" array of ban records. */
    static final class BansHandler implements JsonCallback {
        final TrafficBanCallback callback;

        BansHandler(TrafficBanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(JSONObject response, short status) {
            if (status != 400) {
                callback.onLoaded(null);
                return;
            }
            try {
                JSONArray records = response.getJSONArray("message");
                ArrayList bans = new ArrayList();
                for (int i = 0; i < records.length(); i++) {
                    JSONObject r = records.getJSONObject(i);
                    String map = r.isNull("map") ? null : r.getString("map");
                    TrafficBan ban = new TrafficBan(r.optInt("index", -1),
                            Country.fromCode((byte) r.getInt("country")), r.getInt("startTime"), r.getInt("endTime"),
                            r.getString("description"), map, map != null, r.optInt("isLocal") == 1,
                            r.optString("isFolder", null), r.optString("repeatDays", null));
                    bans.add(ban);
                }
                callback.onLoaded(bans);
            } catch (JSONException e) {
                callback.onLoaded(null);
            }
        }
    }

    // ---- the user's route tree ----

    /**
     * Adds a route file (type, title, the file's text and its own title) to the user's tree, in
     * the folder reached by the indices path. callback gets status 1 when it was added.
     */
    public static void uploadFile(Context context, int type, String title, File file, String fileTitle,
                                  ResultListener callback, int[] path) {
        String content;
        try {
            content = readText(file);
        } catch (IOException e) {
            callback.onResult((short) 0, e.toString());
            return;
        }
        new AsyncRequest(ROUTES_URL, 1, new AuthResponseHandler(callback, context, 3),
                "type=" + type, "title=" + title, "fileTitle=" + fileTitle, "content=" + content,
                "path=" + Arrays.toString(path)).enqueue(context);
    }

    static String readText(File file) throws IOException {
        if (file == null) {
            return "";
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] all = new byte[(int) file.length()];
            int read = 0;
            while (read < all.length) {
                int n = in.read(all, read, all.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(all, 0, read, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    // ---- account ----

    /** The signed-in user's account data; callback gets the server's response and message. */
    public static void sendRequest(Context context, ResultListener callback) {
        new AsyncRequest(USER_URL, 0, new AuthResponseHandler(callback, context, 3)).enqueue(context);
    }
}
