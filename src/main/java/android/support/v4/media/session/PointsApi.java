package android.support.v4.media.session;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.Application;
import com.velvitor.R;
import com.velvitor.network.AsyncRequest;
import com.velvitor.network.BackendUrl;
import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.auth.AuthTokens;
import app.auth.Country;
import app.auth.ErrorCallback2;
import app.auth.ItemChangeHandler;
import app.auth.MessageResponseHandler;
import app.auth.ParkingType;
import app.auth.PlaceDetails;
import app.auth.PointsCallback;
import app.auth.PointsParser;
import app.auth.ResultCallback;
import app.auth.ResultListener;
import app.auth.RetryResponseListener;
import app.cadence.ActionDispatcher;
import app.cadence.support.MultiRoleHelper;
import app.dispatch3.AppSetIdStore;
import app.ipc.MessengerIpcClient;
import app.ui3.CallbackDispatcher;

/**
 * The app's points helper (its package is the build tool's, not the library's): the
 * requests to the app's backend about points - the points of categories, one point, adding a point,
 * reviews and their status, reports and complaints - and the per-category tables (name, title,
 * colour, icons, suggest-edit link). "type" is the backend table a point lives in ("points",
 * "car_transporter"). Every answer comes back as "message" of the body with status 400 on success;
 * any other status is shown and, for an expired token, the token is refreshed and the request
 * repeated. Category ids: 1-7 parking (ParkingType codes), 10-14 shopping, 21-24 driver life,
 * 31-35 rest, 41-43 services, 51-56/80/81 informers, 61/63 work, 71-74 bus, 300-311 car transporter.
 */
public final class PointsApi {

    public static final String BASE = "https://www.app-backend.example/v3/";

    private PointsApi() {
    }

    // ---- requests ---------------------------------------------------------------------------

    /** Adds a point of a category at a position with its description to the table type. */
    public static void addPoint(Context context, LatLng position, short category, String description, String type, ResultListener callback) {
        new AsyncRequest(BASE + type, 1, new MessageResponseHandler(callback, context, position, description, category),
                "lat=" + position.latitude, "lng=" + position.longitude, "category=" + category,
                "description=" + description).enqueue(context);
    }

    /** Deletes review number index of a point. */
    public static void deleteReview(Context context, int index, String pointId, String type, ResultListener callback) {
        new AsyncRequest(BASE + "reviews", 3, new ItemChangeHandler(context, callback, pointId, index, type),
                "index=" + index, "pointId=" + pointId, "searchIn=" + type).enqueue(context);
    }

    /** Changes review number index of a point to a new text and rating. */
    public static void changeReview(Context context, String text, byte rating, String pointId, int index, String type, ResultListener callback) {
        new AsyncRequest(BASE + "reviews", 2, new Reply(context, callback, 0,
                new PointsCallback(rating, index, callback, context, text, pointId)),
                "description=" + text, "rating=" + rating, "pointId=" + pointId, "index=" + index,
                "searchIn=" + type).enqueue(context);
    }

    /** Loads the point of a type that a token names; the client gets the point read from the answer. */
    public static void loadPointByToken(byte type, Context context, MessengerIpcClient client, String token) {
        new AsyncRequest(BASE + "points/point", 0, new PointsParser(type, context, client, token),
                "type=" + type, "token=" + token).enqueue(context);
    }

    /** Sends a user's text (answer: the server's message). */
    public static void sendFeedback(Context context, String text, ResultListener callback) {
        new AsyncRequest(BASE + "other/feedback", 1, new Reply(context, callback, 0, (code, message) -> {
            if (code == 400) {
                sendFeedback(context, text, callback);
            }
        }), "text=" + text).enqueue(context);
    }

    /** Loads the point of a type that a token names; the callback gets the point (null on failure). */
    public static void loadPointByToken(byte type, ResultCallback callback, Context context, String token, boolean payments) {
        new AsyncRequest(BASE + "points/point", 0, new Reply(context, callback, 2,
                new RetryResponseListener(type, callback, context, token, payments)),
                "type=" + type, "token=" + token, "isPayments=" + payments).enqueue(context);
    }

    /**
     * Loads the point at a position for the map's point sheet (sheet: the views and the point it is
     * built from, see MultiRoleHelper).
     */
    public static void loadPointAt(double latitude, MultiRoleHelper sheet, Context context, double longitude, boolean payments) {
        // On 400 the user's sheet of the point is built; its menu opens the moderation sheet
        // (ClickHandler2 kind 4) for moderators.
        ResultCallback built = (place, code) -> {
            // The map lets one point load at a time (ViewHelpers.activeFlag); the answer ends it.
            app.parking.sheet.ViewHelpers.resetActiveFlag();
            if (code == 400) {
                app.parking.sheet.PointSheet.build(sheet, place);
            }
        };
        new AsyncRequest(BASE + "points/point", 0, new Reply(context, built, 2, (code, message) -> {
            if (code == 400) {
                loadPointAt(latitude, sheet, context, longitude, payments);
            }
        }), "lat=" + latitude, "lng=" + longitude, "isPayments=" + payments).enqueue(context);
    }

    /** Loads page "page" of the reviews of a point (answer: a JSON array of reviews). */
    public static void loadReviews(Context context, int page, String pointId, String type, ResultListener callback) {
        new AsyncRequest(BASE + "reviews", 0, new Reply(context, callback, 0, (code, message) -> {
            if (code == 400) {
                loadReviews(context, page, pointId, type, callback);
            }
        }), "pointId=" + pointId, "page=" + page, "searchIn=" + type).enqueue(context);
    }

    public static void loadReviews(Context context, int page, int pointId, String type, ResultListener callback) {
        loadReviews(context, page, String.valueOf(pointId), type, callback);
    }

    /** The status of the user's review request for a point (answer: 0 none, 1 pending, 2 rejected). */
    public static void loadReviewStatus(ResultListener callback, Context context, String pointId, String type) {
        new AsyncRequest(BASE + "reviews/status", 0, new Reply(context, callback, 0,
                new CallbackDispatcher(new com.google.android.gms.internal.ads.Lc(callback, context, pointId, type), 7)),
                "pointId=" + pointId, "searchIn=" + type).enqueue(context);
    }

    public static void loadReviewStatus(ResultListener callback, Context context, int pointId, String type) {
        loadReviewStatus(callback, context, String.valueOf(pointId), type);
    }

    /** Loads the points of several categories (answer: the points as JSON text). */
    public static void loadPointsOfCategories(ErrorCallback2 callback, Context context, boolean payments, boolean fuel, Object[] categories) {
        new AsyncRequest(BASE + "points", 0, new Reply(context, callback, 1, (code, message) -> {
            if (code == 400) {
                loadPointsOfCategories(callback, context, payments, fuel, categories);
            }
        }), "categories=" + Arrays.toString(categories), "isPayments=" + payments, "isFuel=" + fuel).enqueue(context);
    }

    /** Loads the points of one category (answer: the points as JSON text). */
    public static void loadPoints(Context context, short category, boolean payments, boolean fuel, ErrorCallback2 callback) {
        new AsyncRequest(BASE + "points", 0, new Reply(context, callback, 1, (code, message) -> {
            if (code == 400) {
                loadPoints(context, category, payments, fuel, callback);
            }
        }), "categories=[" + category + "]", "isPayments=" + payments, "isFuel=" + fuel).enqueue(context);
    }

    public static void loadPoints(Context context, short category, boolean payments, boolean fuel, ResultListener callback) {
        new AsyncRequest(BASE + "points", 0, new Reply(context, callback, 0, (code, message) -> {
            if (code == 400) {
                loadPoints(context, category, payments, fuel, callback);
            }
        }), "categories=[" + category + "]", "isPayments=" + payments, "isFuel=" + fuel).enqueue(context);
    }

    /** Loads the points of several categories with the default flags. */
    public static void loadPointsOfCategories(Context context, ErrorCallback2 callback, Object[] categories) {
        new AsyncRequest(BASE + "points", 0, new Reply(context, callback, 1,
                new CallbackDispatcher(new AppSetIdStore(context, callback, categories, 6), 6)),
                "categories=" + Arrays.toString(categories)).enqueue(context);
    }

    /** A complaint about review number index of a point. */
    public static void complainAboutReview(int index, ActionDispatcher callback, Context context, String text, String pointId) {
        new AsyncRequest(BASE + "complaints", 1, new ItemChangeHandler(index, callback, context, text, pointId),
                "index=" + index, "description=" + text, "pointId=" + pointId).enqueue(context);
    }

    /** Reports a problem with a point (e.g. closed). */
    public static void reportPoint(Context context, int pointId, String text, String type, ResultListener callback) {
        new AsyncRequest(BASE + "reports", 1, new Reply(context, callback, 0, (code, message) -> {
            if (code == 400) {
                reportPoint(context, pointId, text, type, callback);
            }
        }), "pointId=" + pointId, "description=" + text, "searchIn=" + type).enqueue(context);
    }

    /** Sends a review (rating and text) of a point; it is checked by a moderator. */
    public static void sendReview(byte rating, ResultListener callback, Context context, String pointId, String text, String type) {
        new AsyncRequest(BASE + "reviews", 1, new Reply(context, callback, 0, (code, message) -> {
            if (code == 400) {
                sendReview(rating, callback, context, pointId, text, type);
            }
        }), "rating=" + rating, "pointId=" + pointId, "description=" + text, "searchIn=" + type).enqueue(context);
    }

    /**
     * The answer to a request of this class. "message" of the body (text, or JSON text) goes to the
     * listener with the status: kind 0 a ResultListener, 1 an ErrorCallback2, 2 a ResultCallback
     * with the point read from it (null unless 400). Any other status than 400 is shown, except an
     * expired token: then the token is refreshed and retry repeats the request.
     */
    public static final class Reply implements JsonCallback {
        public final Context context;
        public final Object listener;
        public final int kind;
        public final ResultListener retry;

        public Reply(Context context, Object listener, int kind, ResultListener retry) {
            this.context = context;
            this.listener = listener;
            this.kind = kind;
            this.retry = retry;
        }

        @Override
        public void onResponse(JSONObject response, short status) {
            String message = response.optString("message", response.toString());
            if (status != 400) {
                if ("Token expired".equals(message) && retry != null) {
                    AuthTokens.refreshTokens(context, retry);
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }
            switch (kind) {
                case 1:
                    ((ErrorCallback2) listener).onError(status, message);
                    return;
                case 2:
                    PlaceDetails place = null;
                    if (status == 400) {
                        try {
                            place = place(new JSONObject(message));
                        } catch (JSONException e) {
                            Toast.makeText(context, context.getString(2131886309) + e, Toast.LENGTH_SHORT).show();
                            status = 0;
                        }
                    }
                    ((ResultCallback) listener).onResult(place, status);
                    return;
                default:
                    ((ResultListener) listener).onResult(status, message);
            }
        }
    }

    /** The backend's keys of PlaceDetails' value1..value37 (the components the point sheet edits). */
    public static final String[] VALUE_KEYS = {null, "spaces", "loadAndUnload", "parking", "status",
            "parkingCompany50_50", "pause24_45h", "pause9_11h", "onlyPause9_11h", "onlyPause24_45h", "pause1h",
            "monitoring", "floodLight", "fence", "guard", "oversizedCargo", "water", "laundry", "toilet", "gasStation",
            "wifi", "currencyExchange", "fee", "excursion", "hotel", "love", "fishing", "tireFitting", "workshop",
            "carWash", "truckWeighting", "switzerlandCrossing", "customs", "ferryCrossing", "palletsTradings",
            "navigationDownload", "trouble", "shower"};

    /** The backend's keys of PlaceDetails' text1..text7. */
    public static final String[] TEXT_KEYS = {null, "fuel", "payments", "address", "effects", "restaurant",
            "parkingTypes", "pendingDescription"};

    /**
     * A point from its JSON object: typeOfBase (premium 1 / free 2, the component the sheet's
     * Premium/Free long-press edits), id, author (name), index, category, lat, lng, dateOfCreation,
     * dateOfUpdate, description (user), commentariesSize, countryCode and the keys above. Missing
     * numbers read 0, missing texts null.
     */
    public static PlaceDetails place(JSONObject o) {
        int[] v = new int[38];
        for (int n = 1; n <= 37; n++) {
            v[n] = o.optInt(VALUE_KEYS[n]);
        }
        String[] t = new String[8];
        for (int n = 1; n <= 7; n++) {
            t[n] = o.isNull(TEXT_KEYS[n]) ? null : o.optString(TEXT_KEYS[n]);
        }
        return new PlaceDetails((byte) o.optInt("typeOfBase"), o.optInt("id"), o.optString("author", null), o.optInt("index"),
                (short) o.optInt("category"), new LatLng(o.optDouble("lat"), o.optDouble("lng")),
                o.optString("dateOfCreation", null), o.optString("dateOfUpdate", null), o.optString("description", null),
                o.optInt("commentariesSize"), Country.fromCode((byte) o.optInt("countryCode")),
                t[1], v[1], v[2], t[2], v[3], v[4], t[3], v[5], v[6], v[7], v[8], v[9], t[4], v[10], v[11], v[12],
                v[13], v[14], v[15], t[5], v[16], v[17], t[6], v[18], v[19], v[20], v[21], v[22], v[23], v[24],
                v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37], t[7]);
    }

    // ---- category tables --------------------------------------------------------------------

    /** The title of a category's group (string resource), or null for an unknown id. */
    public static String groupTitle(short category) {
        int res;
        switch (category) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                res = R.string.category_tab_parking; break;
            case 10: case 11: case 12: case 13: case 14:
                res = R.string.category_tab_shopping; break;
            case 21: case 22: case 23: case 24:
                res = R.string.category_tab_driver_life; break;
            case 31: case 32: case 33: case 34: case 35:
                res = R.string.category_tab_rest; break;
            case 41: case 42: case 43:
                res = R.string.category_tab_services; break;
            case 51: case 52: case 53: case 54: case 55: case 56: case 80: case 81:
                res = R.string.category_tab_informers; break;
            case 61: case 63:
                res = R.string.category_tab_work; break;
            case 71: case 72: case 73: case 74:
                res = R.string.category_tab_bus; break;
            case 300: case 309:
                res = R.string.car_transporter_group_loading; break;
            case 301: case 302: case 303: case 304: case 310: case 311:
                res = R.string.car_transporter_group_services; break;
            case 305: case 306: case 307: case 308:
                res = R.string.car_transporter_group_premium; break;
            default:
                return null;
        }
        return Application.instance.getString(res);
    }

    /** The name of a category: a parking type's name, else its group's title and id; null if unknown. */
    public static String categoryName(short category) {
        ParkingType parking = category <= 7 ? ParkingType.fromCode(category) : null;
        if (parking != null) {
            return ParkingType.getName(parking);
        }
        String title = groupTitle(category);
        return title == null ? null : title + " " + category;
    }

    /** The link of a category's suggest-edit page, or null for an unknown id. */
    public static String suggestEditLink(short category) {
        return groupTitle(category) == null ? null : BackendUrl.resolve(BASE + "points/suggestEdit?category=" + category);
    }

    /** The colour of a category: the colour of its map marker (grey for unknown ids). */
    public static int categoryColor(short category) {
        switch (category) {
            case 1: case 2: case 7: case 71: return 0xFFC4D841;
            case 3: return 0xFF41D86A;
            case 4: case 73: return 0xFF41B3D8;
            case 5: return 0xFF4151D8;
            case 6: return 0xFFD841D4;
            case 11: return 0xFFABD841;
            case 13: return 0xFF93D841;
            case 14: return 0xFF7AD841;
            case 21: case 24: return 0xFF61D841;
            case 22: return 0xFF49D841;
            case 23: return 0xFF41D851;
            case 31: case 72: return 0xFF41D882;
            case 32: return 0xFF41D89B;
            case 33: return 0xFF41D8B3;
            case 34: return 0xFF41D8CC;
            case 35: return 0xFF41CCD8;
            case 41: return 0xFF419BD8;
            case 42: return 0xFF4182D8;
            case 43: return 0xFF416AD8;
            case 51: return 0xFF4941D8;
            case 52: case 64: return 0xFF6141D8;
            case 53: return 0xFF7A41D8;
            case 54: return 0xFF9341D8;
            case 55: return 0xFFAB41D8;
            case 56: return 0xFFC441D8;
            case 61: return 0xFFD841BC;
            case 63: return 0xFFD841A3;
            case 74: return 0xFFD8418A;
            case 80: return 0xFFD84172;
            case 81: return 0xFFD84159;
            default:
                return category >= 300 && category <= 311 ? Color.parseColor("#00838F") : Color.parseColor("#37474F");
        }
    }

    /** The icon of a category (parking types their own, car transporter ones the car transporter icon). */
    public static Drawable categoryIcon(Context context, short category) {
        ParkingType parking = category <= 7 ? ParkingType.fromCode(category) : null;
        if (parking != null) {
            return ParkingType.getIcon(context, parking);
        }
        int marker = app.markers.ClusterIconFactory.marker(category);
        int res = category >= 300 && category <= 311 ? R.drawable.ic_car_transporter
                : marker == R.drawable.marker_default ? R.drawable.ic_category_default : marker;
        return ContextCompat.getDrawable(context, res);
    }

    /** The map marker of a category. */
    public static Drawable categoryMarker(Context context, short category) {
        return ContextCompat.getDrawable(context, app.markers.ClusterIconFactory.marker(category));
    }
}
