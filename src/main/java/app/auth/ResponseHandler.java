/*
 * One class serves several roles chosen by the final kind field, which the constructor used sets.
 * Kind 0 parses a category reply for a CategoryNamer, kind 1 parses a traffic-ban report into
 * per-day groups for a ReportListener, kinds 2 and 5 post a settle callback when a bottom or side
 * sheet changes state, and kind 3 is a builder whose build() yields kind 4. owner, callback, code
 * and flag change meaning with kind, so each method suits only the kinds it handles.
 */
package app.auth;

import androidx.core.view.ViewCompat;
import behavior.SheetViews;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.DelayedAction;
import app.network.response.DelayedCallback;
import app.reflect.CountryComparator;
import app.route.ui.DayInfo;
import app.route.ui.ReportListener;
import app.route.ui.TrafficBan;
import app.strings.Messages;
import app.ui3.CallbackDispatcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.velvitor.network.JsonCallback;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements JsonCallback {
    public final int kind;
    /**
     * Holds a Context for kinds 0 and 1, the sheet behavior for 2 and 5 and the builder for kind
     * 4; build() reads it as a Feature array.
     */
    public Object owner;
    public Object callback;
    public int code;
    /**
     * For sheets, true once a settle callback has been posted; for kind 1, copies the raw map
     * string onto each ban; for the builder, carried into the built instance.
     */
    public boolean flag;

    public ResponseHandler() {
        this.kind = 3;
    }

    public static ResponseHandler createDefault() {
        ResponseHandler result = new ResponseHandler();
        result.flag = true;
        result.code = 0;
        return result;
    }

    /**
     * callback must be set before building. owner must be null or a Feature array, otherwise the
     * cast throws.
     */
    public ResponseHandler build() {
        common.Preconditions.checkArgument("execute parameter required", (com.google.android.gms.common.api.internal.RemoteCall)this.callback != null);
        // The built instance keeps flag only if owner holds a non-null Feature array, so a null
        // owner always yields flag false.
        return new ResponseHandler(this, (com.google.android.gms.common.Feature[])this.owner, this.flag, this.code);
    }

    /**
     * Case 2 expects a BottomSheetBehavior owner and the default branch a SideSheetBehavior,
     * matching the kind-2 and kind-5 constructors.
     */
    public void onScrollStateChanged(int r) {
        switch (this.kind) {
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.owner;
                if (SheetViews.viewRef(sideSheetBehavior) != null && ((Reference)SheetViews.viewRef(sideSheetBehavior)).get() != null) {
                    // code is updated on every call, including while a post is pending; only the
                    // posting is done once, and this method never clears flag.
                    this.code = r;
                    // While flag is true, postOnAnimation is not called again with the settle action.
                    if (!this.flag) {
                        View parent = (View)SheetViews.viewRef(sideSheetBehavior).get();
                        DelayedAction settleAction = (DelayedAction)this.callback;
                        WeakHashMap viewMap = new WeakHashMap();
                        ViewCompat.postOnAnimation(parent, settleAction);
                        this.flag = true;
                    }
                }
                break;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)this.owner;
                if (SheetViews.viewRef(bottomSheetBehavior) != null && ((Reference)SheetViews.viewRef(bottomSheetBehavior)).get() != null) {
                    this.code = r;
                    if (!this.flag) {
                        View parent = (View)SheetViews.viewRef(bottomSheetBehavior).get();
                        DelayedCallback settleCallback = (DelayedCallback)this.callback;
                        WeakHashMap viewMap = new WeakHashMap();
                        ViewCompat.postOnAnimation(parent, settleCallback);
                        this.flag = true;
                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, short status) {
        // Kind 0 parses a category reply; the default branch expects kind 1's Context owner and
        // ReportListener callback.
        switch (this.kind) {
            case 0: {
                Context context = (Context)this.owner;
                try {
                    // get throws JSONException when "message" is missing, which the catch turns
                    // into a toast.
                    Object errorObj = jsonObject.get("message");
                    // A 400 passes the message text to CategoryNamer.onStatus. Other statuses are
                    // shown to the user.
                    if (status == 400) {
                        CategoryNamer categoryNamer = (CategoryNamer)this.callback;
                        new ArrayList<>();
                        categoryNamer.onStatus(status, errorObj.toString());
                    }
                    else if (errorObj.equals("POI: POIs is don't exists in this category")) {
                        Toast.makeText(context, context.getString(2131886710), Toast.LENGTH_SHORT).show();
                    } else {
                        com.bumptech.glide.e_2.handleServerMessage(context, errorObj.toString(), false, new CallbackDispatcher(this, 9));
                    }

                } catch (JSONException e) {
                    Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
                }
                return;
            }
            default: {
                Context context = (Context)this.owner;
                try {
                    Object errorObj = jsonObject.get("message");
                    if (status == 400) {
                        // On 400 the message is itself JSON text: element 0 is the title and
                        // elements 1 onward are arrays of ban records, one array per group.
                        JSONArray jsonArray = new JSONArray(errorObj.toString());
                        String title = jsonArray.getString(0);
                        ArrayList<ArrayList<DayInfo>> retList = new ArrayList<>();

                        for (int group = 1; group < jsonArray.length(); group++)
                        {
                            ArrayList<DayInfo> groupedRecords = new ArrayList<>();
                            JSONArray records = jsonArray.getJSONArray(group);
                            // dayInfo tracks the last day touched, so consecutive records with the
                            // same date skip the search; it is reset for each group.
                            DayInfo dayInfo = null;

                            int ix = 0;
                            while(ix < records.length()) {
                                JSONObject record = records.getJSONObject(ix);
                                String date = record.getString("date");
                                boolean found;
                                // When the date differs, the group's days are searched linearly
                                // and a new DayInfo is appended only if none matches. For dates A,
                                // A, B, A, day A ends with three bans and B with one.
                                if (dayInfo == null || !dayInfo.date.equals(date)) {
                                    int k = 0;

                                    while(true) {
                                        if (k < groupedRecords.size()) {
                                            dayInfo = groupedRecords.get(k);
                                            if (!dayInfo.date.equals(date)) {
                                                k++;
                                                continue;
                                            }
                                            found = true;
                                            break;
                                        }

                                        found = false;
                                        break;
                                    }

                                    if (!found) {
                                        dayInfo = new DayInfo(date, group);
                                        groupedRecords.add(dayInfo);
                                    }
                                }

                                // A missing index becomes -1; the other fields are required and
                                // throw JSONException if absent.
                                int index = record.has("index") ? record.getInt("index") : -1;
                                int country = record.getInt("country");
                                int startTime = record.getInt("startTime");
                                int endTime = record.getInt("endTime");
                                String description = record.getString("description");
                                String map = record.getString("map");
                                // getString yields the text "null" for a JSON null value
                                boolean hasMap = !map.equals(JSONObject.NULL.toString());
                                boolean isLocal = record.getInt("isLocal") == 1;
                                String folder = record.optString("isFolder", null);
                                // Byte.parseByte throws NumberFormatException for country codes
                                // outside -128..127, which the JSONException catch does not
                                // handle.
                                TrafficBan ban = new TrafficBan(index, Country.fromCode(Byte.parseByte("" + country)), startTime, endTime, description, null, hasMap, isLocal, folder, null);
                                // With flag set the ban also keeps the raw map string, including
                                // the text "null" when the map is JSON null.
                                if (this.flag) {
                                    ban.map = record.getString("map");
                                }

                                dayInfo.bans.add(ban);
                                // Records with an isFolder value are listed both on the day and in
                                // that day's folder entry.
                                if (folder != null) {
                                    dayInfo.folder(folder).bans.add(ban);
                                }
                                ix++;
                            }

                            // Days within a group are sorted with CountryComparator(6), while
                            // retList keeps the groups in array order 1, 2 and onward.
                            groupedRecords.sort(new CountryComparator(6));
                            retList.add(groupedRecords);
                        }

                        ((ReportListener)this.callback).onReport(retList, title, status);
                    } else {
                        // Non-400 replies go to handleServerMessage with a dispatcher tagged 10
                        // instead of the listener.
                        com.bumptech.glide.e_2.handleServerMessage(context, errorObj.toString(), false, new CallbackDispatcher(this, 10));
                    }

                } catch (JSONException e) {
                    Toast.makeText(context, Messages.format(context, 2131886309, new StringBuilder(), e), 0).show();
                }
                return;
            }
        }
    }

    /**
     * Kind 4: owner keeps the builder and callback the Feature array; flag needs both a non-null
     * array and fetchInfo.
     */
    public ResponseHandler(ResponseHandler builder, com.google.android.gms.common.Feature[] executors, boolean fetchInfo, int zoomLevel) {
        this.kind = 4;
        this.owner = builder;
        this.callback = executors;
        this.flag = executors != null && fetchInfo;
        this.code = zoomLevel;
    }

    public ResponseHandler(int trackServerId, ReportListener responseCallback, Context ctx, boolean fromAsfinag) {
        this.kind = 1;
        this.flag = fromAsfinag;
        this.callback = responseCallback;
        this.owner = ctx;
        this.code = trackServerId;
    }

    /**
     * Kind 5; flag starts false, so the first state change posts the DelayedAction.
     */
    public ResponseHandler(SideSheetBehavior behavior) {
        this.kind = 5;
        this.owner = behavior;
        this.callback = new DelayedAction(this, 22);
    }

    public ResponseHandler(BottomSheetBehavior behavior) {
        this.kind = 2;
        this.owner = behavior;
        this.callback = new DelayedCallback(this, 19);
    }

    /**
     * Kind 0, the handler ParkingType.fetchCategories builds for category lookups.
     */
    public ResponseHandler(int eventTrackId, CategoryNamer categoryNamer, Context context, boolean hasPayments) {
        this.kind = 0;
        this.callback = categoryNamer;
        this.owner = context;
        this.code = eventTrackId;
        this.flag = hasPayments;
    }
}
