/*
 * Dismiss handler for popup menus, where kind decides how the object in data is cast and what
 * follows the dismissal. Most kinds pull an id, a field and the chosen value from that object.
 * They send these to AdminApi (updatePoint, updatePointInPoints, setUserRole, addTrafficBan) or to
 * com.bumptech.glide.d_2.n, each time with a callback object that carries this instance and its
 * own numeric code. Kinds 9 and 10 validate traffic-ban input first and only show a Toast when it
 * is invalid. Kind 8 forwards to another dismiss listener, and the default branch stores the timer
 * status locally and refreshes the screen. For the kinds that hold a ClickAction, the value sent
 * is whatever its selectedIndex holds when the menu closes.
 */
package app.cadence;

import app.admin.AdminApi;
import app.auth.BasePoint;
import app.auth.Country;
import app.auth.ParkingType;
import app.auth.PlaceDetails;
import app.mapsheet.MapActivity;
import app.mapsheet.SnapPagerView;
import app.state.FragmentState;
import app.text.StringJoiner;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;
import app.ui.PopupMenuClickListener;
import app.ui.TextUpdateListener;
import app.ui3.CallbackDispatcher;
import app.ui3.EmailEditClickListener;
import app.ui3.OptionMenuClickListener;
import app.ui3.ProfileScreen;
import app.ui4.MenuClickListener;
import app.ui4.TrafficBanScreen;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

import java.util.ArrayList;

public final class DismissAction implements PopupWindow.OnDismissListener {
    public final int kind;
    /**
     * Owner of the menu; its concrete type depends on kind and is cast separately in each branch.
     */
    public final Object data;
    public DismissAction(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }
    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0: {
                ClickAction action = (ClickAction) this.data;
                ParkingStatusItem item = (ParkingStatusItem) action.source;
                Context ctx1 = item.context;
                String status = StringJoiner.join(
                        new StringBuilder(), action.selectedIndex, "");
                // The item's label serves as the point id, and "car_transporter" is passed as the
                // last argument of the update.
                String pid = item.label;
                ActionDispatcher statusCb = new ActionDispatcher(this, 2);
                AdminApi.updatePoint(statusCb, ctx1, pid, "status", status, "car_transporter");
                return;
            }
            case 1: {
                ClickDispatcher dispatcher = (ClickDispatcher) this.data;
                StringBuilder codes = new StringBuilder();
                
                // Builds a comma list from the ParkingType codes in the dispatcher's context list;
                // for example, codes 3 and 7 give "3,7," before trimming.
                for (ParkingType type : (ArrayList<ParkingType>) dispatcher.context) {
                    codes.append(type.code);
                    codes.append(",");
                }
                // An empty list sends "0" instead of an empty string; otherwise the trailing comma
                // is cut, so "3,7," becomes "3,7".
                if (codes.length() == 0) codes = new StringBuilder("0");
                else codes = new StringBuilder(codes.substring(0, codes.length() - 1));
                
                String pid = String.valueOf(((PlaceDetails) dispatcher.owner).id);
                String field = ((CadenceButton) dispatcher.extra).getTag().toString();
                String value = codes.toString();
                ActionDispatcher cb = new ActionDispatcher(this, 14);
                AdminApi.updatePointInPoints((MapActivity) dispatcher.target, pid, field, value, cb);
                return;
            }
            case 2: {
                ActionClickListener listener = (ActionClickListener) this.data;
                MapActivity activity = (MapActivity) listener.owner;
                PlaceDetails point = (PlaceDetails) listener.secondary;
                String pid = String.valueOf(point.id);
                String field = "country";
                // Two separate updates are sent on the same point: the ISO code, upper-cased,
                // under "country", then the numeric code under "countryCode", each with its own
                // TextUpdateListener code (0 and 1).
                String isoCode = Country.getIsoCode((Country) listener.selected);
                TextUpdateListener cb1 = new TextUpdateListener(this, 0);
                AdminApi.updatePointInPoints(activity, pid, field, isoCode.toUpperCase(), cb1);
                String pid2 = String.valueOf(point.id);
                String value = StringJoiner.join(new StringBuilder(), ((Country) listener.selected).code, "");
                TextUpdateListener cb2 = new TextUpdateListener(this, 1);
                AdminApi.updatePointInPoints((MapActivity) listener.owner, pid2, "countryCode", value, cb2);
                return;
            }
            case 3: {
                PopupMenuClickListener listener = (PopupMenuClickListener) this.data;
                MapActivity activity = listener.host;
                PlaceDetails model = listener.model;
                // Kinds 3 and 4 differ only in the field ("typeOfRoad" or "status") and the
                // callback code (19 or 20).
                ActionDispatcher cb = new ActionDispatcher(this, 19);
                AdminApi.updatePointInPoints(activity, String.valueOf(model.id), "typeOfRoad", StringJoiner.join(new StringBuilder(), listener.selected, ""), cb);
                return;
            }
            case 4: {
                PopupMenuClickListener listener = (PopupMenuClickListener) this.data;
                MapActivity activity = listener.host;
                PlaceDetails model = listener.model;
                ActionDispatcher cb = new ActionDispatcher(this, 20);
                AdminApi.updatePointInPoints(activity, String.valueOf(model.id), "status", StringJoiner.join(new StringBuilder(), listener.selected, ""), cb);
                return;
            }
            case 5: {
                app.cadence.ActionClickListener item = (app.cadence.ActionClickListener) this.data;
                ((ProfileScreen) item.host).activity.findViewById(2131296336).setVisibility(View.VISIBLE);
                ProfileScreen panel = (ProfileScreen) item.host;
                panel.activity.findViewById(2131296336).bringToFront();
                MainActivityOK mainActivity = panel.activity.mainActivity;
                // String concatenation uses the Country's toString, and a null state yields the
                // text "null".
                String value = "" + (Country) item.state;
                com.bumptech.glide.d_2.n(new ActionDispatcher(this, 27), mainActivity, "country", value);
                return;
            }
            case 6: {
                OptionMenuClickListener listener = (OptionMenuClickListener) this.data;
                listener.owner.activity.findViewById(2131296336).setVisibility(View.VISIBLE);
                ProfileScreen panel = listener.owner;
                panel.activity.findViewById(2131296336).bringToFront();
                MainActivityOK mainActivity = panel.activity.mainActivity;
                String value = StringJoiner.join(new StringBuilder(), listener.selected, "");
                com.bumptech.glide.d_2.n(new ActionDispatcher(this, 28), mainActivity, "transport", value);
                return;
            }
            case 7: {
                ClickAction action = (ClickAction) this.data;
                MainActivityOK activity = ((EmailEditClickListener) action.source).owner.activity.mainActivity;
                // The anchor field's trimmed text is sent with the role index chosen in the menu.
                String message = ((CadenceEditText2) action.anchor).getText().toString().trim();
                ActionDispatcher cb = new ActionDispatcher(this, 29);
                AdminApi.setUserRole(action.selectedIndex, cb, activity, message);
                return;
            }
            case 8: {
                ((PopupWindow.OnDismissListener) this.data).onDismiss();
                return;
            }
            case 9: {
                MenuClickListener listener = (MenuClickListener) this.data;
                Country country = listener.item;
                TrafficBanScreen screen = listener.host;
                // A country is required first, then the start must be strictly before the end; for
                // example, start 3600 with end 3600 is rejected with a Toast and nothing is sent.
                if (country == null) {
                    Toast.makeText(screen.context, "Нужно выбрать страну", Toast.LENGTH_SHORT).show();
                } else if (listener.startSeconds >= listener.endSeconds) {
                    Toast.makeText(screen.context, "Начало запрета не может быть больше или равно концу запрета", Toast.LENGTH_SHORT).show();
                } else {
                    // Missing or empty rules get a default JSON of type 0 with the country's ISO
                    // code as content. The default is written back into the listener, so it
                    // persists for later attempts.
                    if (listener.rulesJson == null || listener.rulesJson.equals("")) {
                        listener.rulesJson = "{\"type\":0, \"content\":\"" + Country.getIsoCode(listener.item) + "\"}";
                    }
                    Context ctx1 = screen.context;
                    Country country1 = listener.item;
                    int start = listener.startSeconds;
                    int end = listener.endSeconds;
                    String description = listener.description;
                    String rules = listener.rulesJson;
                    // The listener's boolean is sent as "1" or "0".
                    String flagEnabled = listener.selected ? "1" : "0";
                    CallbackDispatcher cb = new CallbackDispatcher(this, 20);
                    // Kind 9 passes listener.key in the seventh argument and "0" last, whereas
                    // kind 10 puts a fixed day string there and the key last; the callback codes
                    // also differ, 20 versus 23.
                    AdminApi.addTrafficBan(start, end, cb, country1, ctx1, listener.key, description, rules, flagEnabled, "0");
                }
                return;
            }
            case 10: {
                MenuClickListener listener = (MenuClickListener) this.data;
                Country country = listener.item;
                TrafficBanScreen screen = listener.host;
                if (country == null) {
                    Toast.makeText(screen.context, "Нужно выбрать страну", Toast.LENGTH_SHORT).show();
                } else if (listener.startSeconds >= listener.endSeconds) {
                    Toast.makeText(screen.context, "Начало запрета не может быть больше или равно концу запрета", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener.rulesJson == null || listener.rulesJson.equals("")) {
                        listener.rulesJson = "{\"type\":0, \"content\":\"" + Country.getIsoCode(listener.item) + "\"}";
                    }
                    Context ctx2 = screen.context;
                    Country country1 = listener.item;
                    int start = listener.startSeconds;
                    int end = listener.endSeconds;
                    String day = "1970-01-05";
                    String description = listener.description;
                    String rules = listener.rulesJson;
                    String flagEnabled = listener.selected ? "1" : "0";
                    String key = listener.key;
                    CallbackDispatcher cb = new CallbackDispatcher(this, 23);
                    AdminApi.addTrafficBan(start, end, cb, country1, ctx2, day, description, rules, flagEnabled, key);
                }
                return;
            }
            // Covers every kind above 10 (ClickAction uses 11) and treats data as the timer-status
            // ClickAction.
            default: {
                ClickAction action = (ClickAction) this.data;
                ((TrafficBanScreen) action.source).screen.prefsEditor.putInt("trafficban_timerStatus", action.selectedIndex).apply();
                CadenceLinearLayout container = ((SnapPagerView) action.anchor).getRootContainer();
                TrafficBanScreen screen = (TrafficBanScreen) action.source;
                FragmentState state = screen.screen.adManager;
                java.util.ArrayList kodik = state.pending;
                // Pending entries are copied into items only when mergePending is set, but pending
                // is cleared in both cases, so without the flag they are dropped.
                if (state.mergePending) {
                    state.items.addAll(kodik);
                }
                kodik.clear();
                // Redraws the timer buttons in the pager's root container for the newly chosen
                // status.
                screen.refreshTimerButtons(container, action.selectedIndex);
                return;
            }
        }
    }
}
