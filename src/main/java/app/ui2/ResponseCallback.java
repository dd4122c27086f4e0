/*
 * Routes the result of a request to one of several handlers, chosen by kind, through three untyped
 * slots whose meaning depends on that kind. Kind 0 turns either the response text or a stored link
 * into a latitude and longitude for a CoordinatesCallback. Kinds 1 to 6 and any higher value act
 * only on status 1. They parse the response as a JSON array (kind 1 uses a stored folder object)
 * and hand the result, with a SnapPagerView and a TabStripView, to a section-building method. JSON
 * errors in those branches are printed and dropped.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.w_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.ResultListener;
import app.cadence.ActionClickListener;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.ui4.BottomSheetClickListener;
import app.ui4.MenuSheetOpener;
import app.ui4.SectionClickListener;

public final class ResponseCallback implements ResultListener {
    /**
     * Picks the branch in onResult; any value above 6 falls to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments come in the order third, first, second, kind. Each slot must hold the type its
     * kind casts to, or onResult throws ClassCastException.
     */
    public ResponseCallback(Object third, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(short status, String response) {
        double[] coordinates;
        int i = 0;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                CoordinatesCallback coordinatesCallback = (CoordinatesCallback) first;
                // With status 400, the response is split at its first comma: "55.75,37.61" gives
                // latitude 55.75 and longitude 37.61. A response without a comma throws before the
                // callback runs.
                if (status == 400) {
                    coordinatesCallback.onLocation(Double.parseDouble(response.substring(0, response.indexOf(","))), Double.parseDouble(response.substring(response.indexOf(",") + 1)));
                    return;
                }
                try {
                    // Otherwise the coordinates come from the stored link. Latitude is the text
                    // between the marker "!7e2!8m2!3d" and "!4d", and longitude is the rest, cut
                    // at "%3Futm_source%3" when present. For
                    // ".../data=!7e2!8m2!3d55.75!4d37.61%3Futm_source%3D" this gives 55.75 and
                    // 37.61.
                    String dataPart = ((String) second).substring(((String) second).indexOf("/data"));
                    String coordinatePart = dataPart.substring(dataPart.indexOf("!7e2!8m2!3d") + "!7e2!8m2!3d".length());
                    String latitudePart = coordinatePart.substring(0, coordinatePart.indexOf("!4d"));
                    // Adding 3 skips the "!4d" separator that follows the latitude.
                    String longitudePart = coordinatePart.substring(latitudePart.length() + 3);
                    int longitudeEnd = longitudePart.indexOf("%3Futm_source%3");
                    coordinates = new double[]{Double.parseDouble(latitudePart), Double.parseDouble(longitudeEnd < 0 ? longitudePart : longitudePart.substring(0, longitudeEnd))};
                } catch (Exception e) {
                    e.printStackTrace();
                    coordinates = null;
                }
                if (coordinates == null) {
                    // On failure, a short toast shows fixed text with the response appended, and
                    // the callback is not called.
                    Toast.makeText((Context) third, "Не удалось получить координаты из-за неожиданной ошибки. " + response, 0).show();
                    return;
                } else {
                    coordinatesCallback.onLocation(coordinates[0], coordinates[1]);
                    return;
                }
            case 1:
                JSONObject folder = (JSONObject) first;
                w_2 deleteAction = (w_2) third;
                // Only status 1 is handled here and in every later branch; any other status
                // returns without effect.
                if (status == 1) {
                    try {
                        // On success, the folder is appended to the host sheet's items. Its
                        // content array is then built as a list, using the pager and tab strip
                        // taken from the ActionClickListener reached through the third slot.
                        Toast.makeText(((MenuSheetOpener) ((ActionClickListener) deleteAction.q).host).parentListener.mapScreen.context, "Папка добавлена", 0).show();
                        ((MenuSheetOpener) ((ActionClickListener) deleteAction.q).host).items.put(folder);
                        ((MenuSheetOpener) ((ActionClickListener) deleteAction.q).host).buildItemList(folder.getJSONArray("content"), (JSONObject) first, (SnapPagerView) ((ActionClickListener) deleteAction.q).state, (TabStripView) ((ActionClickListener) deleteAction.q).payload, (String) second);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 2:
                MenuSheetOpener loader = (MenuSheetOpener) third;
                if (status == 1) {
                    try {
                        // The parsed array replaces the loader's items entirely before any section
                        // is built.
                        loader.items = new JSONArray(response);
                        JSONArray sections = loader.items;
                        SnapPagerView container = (SnapPagerView) first;
                        TabStripView binder = (TabStripView) second;
                        while (i < sections.length()) {
                            JSONObject section = sections.getJSONObject(i);
                            String title = section.getString("title");
                            JSONArray content = section.getJSONArray("content");
                            // Sections of type 0 are skipped, but title and content are read
                            // first, so a type-0 entry missing either one still throws and ends
                            // the loop. For types [0, 2], only the second section is built.
                            if (section.getInt("type") != 0) {
                                loader.buildItemList(content, section, container, binder, title);
                            }
                            i++;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                SectionClickListener sectionListLoader = (SectionClickListener) third;
                if (status == 1) {
                    try {
                        JSONArray sectionArray = new JSONArray(response);
                        SectionClickListener.populatePages(sectionListLoader, sectionArray, (SnapPagerView) first, (TabStripView) second);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 4:
                ActionClickListener actionClickListener = (ActionClickListener) third;
                if (status == 1) {
                    try {
                        JSONArray expandableArray = new JSONArray(response);
                        ActionClickListener.addExpandableSections(actionClickListener, expandableArray, (SnapPagerView) first, (TabStripView) second);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 5:
                BottomSheetClickListener groupLoader = (BottomSheetClickListener) third;
                if (status == 1) {
                    try {
                        JSONArray groupArray = new JSONArray(response);
                        BottomSheetClickListener.buildSections(groupLoader, groupArray, (SnapPagerView) first, (TabStripView) second);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 6:
                ActionClickListener altListener = (ActionClickListener) third;
                if (status == 1) {
                    try {
                        JSONArray altArray = new JSONArray(response);
                        ActionClickListener.addExpandableSectionsAlt(altListener, altArray, (SnapPagerView) first, (TabStripView) second);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // Follows the same flow as kinds 4 and 6, but hands the array to the fallback
                // section builder.
                ActionClickListener fallbackListener = (ActionClickListener) third;
                if (status == 1) {
                    try {
                        JSONArray fallbackArray = new JSONArray(response);
                        ActionClickListener.addExpandableSectionsFallback(fallbackListener, fallbackArray, (SnapPagerView) first, (TabStripView) second);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Shortcut for kind 0. It stores the callback, the link parsed when the status is not 400, and
     * the Context used for the failure toast.
     */
    public ResponseCallback(CoordinatesCallback coordinatesCallback, String url, Context context) {
        this.kind = 0;
        this.first = coordinatesCallback;
        this.second = url;
        this.third = context;
    }
}
