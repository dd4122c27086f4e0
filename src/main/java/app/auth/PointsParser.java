/*
 * Turns a JSON server reply into a route point for a MessengerIpcClient. For code 400, a streaming
 * reader walks the "message" text as an array of objects, maps each object's keys onto local
 * values and builds a RouteInfo per object. The last RouteInfo built, or null, then goes to
 * showRouteOnMap with the code. Reader I/O errors are posted to the main thread as an
 * ActionWrapper. JSON errors anywhere end in a toast instead of a client call.
 */
package app.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ipc.MessengerIpcClient;
import com.velvitor.network.JsonCallback;
import json.JsonReader;
import json.JsonReaderBuilder;
import json.JsonToken;
import jsonimpl.ClosableJsonReader;
import app.layout.ConstraintHelper;
import auth.RouteInfo;

public final class PointsParser implements JsonCallback {
    /**
     * Copied into every RouteInfo and passed on to PaymentResponseListener, in the same way as
     * label.
     */
    public final byte pointType;
    public final String label;
    /**
     * Receives the outcome through showRouteOnMap on both the 400 path and the other-code path.
     */
    public final MessengerIpcClient client;
    public final Context context;

    public PointsParser(byte pointType, Context context, MessengerIpcClient client, String label) {
        this.pointType = pointType;
        this.label = label;
        this.client = client;
        this.context = context;
    }

    @Override
    public final void onResponse(final JSONObject response, short code) {
        Context context = this.context;
        try {
            // org.json throws JSONException when the key is absent, which jumps to the toast at
            // the end and skips the client call.
            Object message = response.get("message");
            MessengerIpcClient client = this.client;
            byte pointType = this.pointType;
            String label = this.label;
            if (code == 400) {
                // Assigned only in the catch below; when reading succeeds, the method returns
                // before this variable is used.
                IOException readError;
                try {
                    // Reassigned for each array element, so only the RouteInfo of the last object
                    // reaches the client. An empty array, or text that does not start with an
                    // array, leaves it null.
                    RouteInfo point = null;
                    // The reader works on the text form of message, so a value that is not a
                    // string is parsed from its toString output.
                    JsonReader reader = new JsonReaderBuilder().createReader(message.toString());
                    try {
                    if (reader.nextToken() == JsonToken.START_ARRAY) {
                        // Each pass first consumes the token that opens one element, which the
                        // code reads as an object, and the inner loop then reads that object's
                        // keys up to its END_OBJECT.
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            // These values live inside the per-object loop, so a key missing from one
                            // object keeps its default instead of the previous object's value.
                            String description = null;
                            String company = null;
                            TimeSlot[] openingHours = null;
                            String moderationDescription = null;
                            double latitude = 0.0;
                            double longitude = 0.0;
                            int index = 0;
                            short parking = 0;
                            int commentariesSize = 0;
                            int country = 0;
                            int tickets = 0;
                            int cmr = 0;
                            int booking = 0;
                            int pause = 0;
                            int damage = 0;
                            int shoe = 0;
                            int status = 0;
                            String date = null;
                            String user = null;
                            // Stays an empty array, never null, when the object sends no "documents".
                            int[] documents = new int[0];
                            // Tokens with no current name are skipped. For a named token, each
                            // case below moves one token forward onto the value and reads it
                            // there.
                            while (reader.nextToken() != JsonToken.END_OBJECT) {
                                if (reader.currentName() == null) {
                                    continue;
                                }
                                switch (reader.currentName()) {
                                    // The values of typeOfBase, address, city and type_of_point
                                    // are read and discarded; the nextToken call is what moves the
                                    // reader past them.
                                    case "typeOfBase":
                                        reader.nextToken();
                                        reader.intValue();
                                        break;
                                    case "index":
                                        reader.nextToken();
                                        index = reader.intValue();
                                        break;
                                    case "parking":
                                        reader.nextToken();
                                        // Narrowed to short, so values outside -32768 to 32767
                                        // wrap; for example, 40000 becomes -25536.
                                        parking = (short) reader.intValue();
                                        break;
                                    case "lat":
                                        reader.nextToken();
                                        latitude = reader.doubleValue();
                                        break;
                                    // Both spellings write the same variable, so if an object
                                    // carries both, the one that comes later wins.
                                    case "lon":
                                    case "lng":
                                        reader.nextToken();
                                        longitude = reader.doubleValue();
                                        break;
                                    // Both dates share one variable. For
                                    // {"dateOfCreation":"a","dateOfUpdate":"b"}, date ends as "b";
                                    // with the keys in the other order, it ends as "a".
                                    case "dateOfUpdate":
                                    case "dateOfCreation":
                                        reader.nextToken();
                                        date = reader.stringValue();
                                        break;
                                    case "user":
                                        reader.nextToken();
                                        user = reader.stringValue();
                                        break;
                                    case "address":
                                        reader.nextToken();
                                        reader.stringValue();
                                        break;
                                    // Same later-wins rule as the dates: category_name and
                                    // description both fill description.
                                    case "category_name":
                                    case "description":
                                        reader.nextToken();
                                        description = reader.stringValue();
                                        break;
                                    case "commentariesSize":
                                        reader.nextToken();
                                        commentariesSize = reader.intValue();
                                        break;
                                    case "country":
                                        reader.nextToken();
                                        country = reader.intValue();
                                        break;
                                    case "company":
                                        reader.nextToken();
                                        company = reader.stringValue();
                                        // A JSON null becomes an empty string, but an object with
                                        // no company key still passes null to RouteInfo.
                                        if (company == null) {
                                            company = "";
                                        }
                                        break;
                                    case "city":
                                        reader.nextToken();
                                        reader.stringValue();
                                        break;
                                    // The value arrives as a string that holds JSON array text. A
                                    // null value or the literal text "null" leaves openingHours
                                    // null for this object.
                                    case "opening_hours": {
                                        reader.nextToken();
                                        String value = reader.stringValue();
                                        if (value != null) {
                                            if (value.equals("null")) {
                                                break;
                                            }
                                            String hoursJson = reader.stringValue();
                                            // Malformed text makes JSONArray throw JSONException.
                                            // The finally block closes the reader, the outer catch
                                            // shows the toast, and no RouteInfo reaches the
                                            // client.
                                            JSONArray array = new JSONArray(hoursJson);
                                            openingHours = new TimeSlot[array.length()];
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject entry = array.optJSONObject(i);
                                                // Times default to -1 when missing or not numeric.
                                                // For example, "[{\"startTime\":480}]" gives one
                                                // TimeSlot with start 480 and end -1, and all three
                                                // sections at status -1 with times 0.
                                                int startTime = entry.optInt("startTime", -1);
                                                int endTime = entry.optInt("endTime", -1);
                                                // Missing sections fall back to a disabled default
                                                JSONObject control = entry.optJSONObject("control");
                                                if (control == null) {
                                                    control = new JSONObject();
                                                    control.put("status", -1);
                                                    control.put("startTime", 0);
                                                    control.put("endTime", 0);
                                                }
                                                JSONObject withoutControl = entry.optJSONObject("withoutControl");
                                                if (withoutControl == null) {
                                                    withoutControl = new JSONObject();
                                                    withoutControl.put("status", -1);
                                                    withoutControl.put("startTime", 0);
                                                    withoutControl.put("endTime", 0);
                                                }
                                                JSONObject breakTime = entry.optJSONObject("breakTime");
                                                if (breakTime == null) {
                                                    breakTime = new JSONObject();
                                                    breakTime.put("status", -1);
                                                    breakTime.put("startTime", 0);
                                                    breakTime.put("endTime", 0);
                                                }
                                                // Each section now has status, startTime and
                                                // endTime, either from the reply or from the
                                                // defaults above. A section sent without one of
                                                // these keys still makes getInt throw JSONException.
                                                int controlStatus = control.getInt("status");
                                                int controlStart = control.getInt("startTime");
                                                int controlEnd = control.getInt("endTime");
                                                int withoutControlStatus = withoutControl.getInt("status");
                                                int withoutControlStart = withoutControl.getInt("startTime");
                                                int withoutControlEnd = withoutControl.getInt("endTime");
                                                int breakStatus = breakTime.getInt("status");
                                                int breakStart = breakTime.getInt("startTime");
                                                int breakEnd = breakTime.getInt("endTime");
                                                // The last ChecklistItem argument tells the sections
                                                // apart: 0 for control, 1 for withoutControl and 2
                                                // for breakTime.
                                                ChecklistItem controlPeriod = new ChecklistItem(controlStatus, controlStart, controlEnd, 0);
                                                ChecklistItem withoutControlPeriod = new ChecklistItem(withoutControlStatus, withoutControlStart, withoutControlEnd, 1);
                                                ChecklistItem breakPeriod = new ChecklistItem(breakStatus, breakStart, breakEnd, 2);
                                                openingHours[i] = new TimeSlot(startTime, endTime, controlPeriod, withoutControlPeriod, breakPeriod);
                                            }
                                        }
                                        break;
                                    }
                                    case "type_of_point":
                                        reader.nextToken();
                                        reader.intValue();
                                        break;
                                    case "tickets":
                                        reader.nextToken();
                                        tickets = reader.intValue();
                                        break;
                                    case "cmr":
                                        reader.nextToken();
                                        cmr = reader.intValue();
                                        break;
                                    case "booking":
                                        reader.nextToken();
                                        booking = reader.intValue();
                                        break;
                                    case "pause9/11":
                                        reader.nextToken();
                                        pause = reader.intValue();
                                        break;
                                    case "damage":
                                        reader.nextToken();
                                        damage = reader.intValue();
                                        break;
                                    case "shoe":
                                        reader.nextToken();
                                        shoe = reader.intValue();
                                        break;
                                    // Like opening_hours, the value is JSON array text. optInt
                                    // turns entries that are not numbers into 0, so "[3,\"x\"]"
                                    // gives {3, 0}. A null value or "null" keeps the empty array.
                                    case "documents": {
                                        reader.nextToken();
                                        String value = reader.stringValue();
                                        if (value != null) {
                                            if (value.equals("null")) {
                                                break;
                                            }
                                            JSONArray array = new JSONArray(value);
                                            int length = array.length();
                                            documents = new int[length];
                                            for (int i = 0; i < length; i++) {
                                                documents[i] = array.optInt(i);
                                            }
                                        }
                                        break;
                                    }
                                    case "status":
                                        reader.nextToken();
                                        status = reader.intValue();
                                        break;
                                    case "moderationDescription":
                                        reader.nextToken();
                                        moderationDescription = reader.stringValue();
                                        break;
                                    // Skips the value of an unknown key, nested values included,
                                    // by counting openings and closings until depth is back to
                                    // zero. A scalar ends the loop after one token. For {"a":[1]},
                                    // depth goes 1, 2, 1, 0 and the loop stops at the closing
                                    // brace.
                                    default: {
                                        int depth = 0;
                                        do {
                                            JsonToken token = reader.nextToken();
                                            if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
                                                depth++;
                                            } else if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
                                                depth--;
                                            }
                                        } while (depth > 0);
                                        break;
                                    }
                                }
                            }
                            // A missing lat or lon leaves 0.0. LatLng clamps latitude to the range
                            // -90 to 90 and wraps longitude into -180 to 180.
                            LatLng location = new LatLng(latitude, longitude);
                            Country.fromCode((byte) country);
                            // Built only after all of the object's keys are read, so key order
                            // inside the object matters only for the variables that two keys
                            // share.
                            point = new RouteInfo(pointType, label, index, parking, location, date, user, description, company, openingHours, commentariesSize, tickets, cmr, booking, pause, damage, shoe, documents, status, moderationDescription);
                        }
                    }
                    } finally {
                        ((ClosableJsonReader) reader).close();
                    }
                    message.toString();
                    // Reached only when the whole reply parsed; point is the last element's
                    // RouteInfo or null.
                    client.showRouteOnMap(point, code);
                    return;
                } catch (IOException e) {
                    readError = e;
                }
                // An IOException from the reader skips showRouteOnMap. The error is wrapped in an
                // ActionWrapper with 1 and posted to the main thread's looper, so it is handled
                // there rather than on the calling thread.
                new Handler(Looper.getMainLooper()).post(new ActionWrapper(1, readError));
            } else {
                String text = message.toString();
                // Codes other than 400 skip parsing. The raw text goes to e_2.handleServerMessage with a
                // PaymentResponseListener, and the client is told null with the code.
                com.bumptech.glide.e_2.handleServerMessage(context, text, false, new PaymentResponseListener(pointType, context, client, label));
                message.toString();
                client.showRouteOnMap(null, code);
            }
        } catch (JSONException e2) {
            // Any JSONException, from the message lookup or from the embedded arrays, ends here. A
            // short toast built from a string resource and the error is shown, and the client gets
            // no call.
            Toast.makeText(context, ConstraintHelper.errorText(context, 2131886309, new StringBuilder(), e2), Toast.LENGTH_SHORT).show();
        }
    }
}
