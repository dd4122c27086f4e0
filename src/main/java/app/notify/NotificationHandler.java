/*
 * One class serves as many unrelated callbacks, and each instance takes a single role, chosen by
 * its kind number and by the object held in payload. Most interface methods cast payload to the
 * type their role expects, so calling a method meant for another role throws ClassCastException.
 * Constructors set kind and payload, either storing the argument as given or wrapping it. In the
 * Bundle role, getString falls back from "gcm.n." keys to "gcm.notification." keys, and the typed
 * getters and getLocalizedString read through it. Menu callbacks branch on kind to route events
 * among toolbar, action menu view and window objects.
 */
package app.notify;

import app.actions.Action;
import app.admin.InfoWindowClickHandler;
import app.admin.Updatable;
import app.admin.LoadedCallback;
import app.auth.Country;
import app.auth.Region;
import app.bottomsheet.Callback;
import app.compat.ToolbarCallbacks;
import app.toolbar.ToolbarMenuHost;
import app.compat.WindowDelegate;
import app.context.CallbackAdapter;
import app.dimens.DimensionSet;
import app.dispatch3.AppSetIdStore;
import app.factory.Factory;
import app.filter.SelectionListener;
import app.ipc.PointsPageCallback;
import app.legacy.ObjectWrapper;
import app.loader.ConfiguredLoader;
import app.loader.Loader;
import app.loader.LoaderConfig;
import app.loader.LoaderRegistry;
import app.loader.ResourceLoader;
import app.loader.LoaderFactory;
import app.loader.UriModelLoader;
import com.bumptech.glide.load.model.UriLoader;
import app.markers.BanMarker;
import app.maps.ActionClickListener;
import app.maps.SlotSelectionCallback;
import app.markers.ClusterIconFactory;
import app.actions.DeleteAction;
import androidx.appcompat.view.menu.MenuBuilder;
import app.menu.MenuCallback;
import app.reflect.ValueProvider;
import app.request.Supplier;
import app.route.ui.TrafficBanSheet;
import app.route.ui.ReportListener;
import app.service.ServiceBundle;
import app.service.Source;
import app.layout.ConstraintHelper;
import app.state.FragmentState;
import app.support.PageOptions;
import app.text.StringJoiner;
import app.ui2.SpannableBuilder;
import app.ui4.AdRequestHandler;
import app.ui4.LocationFlagUpdater;
import app.ui4.RouteMapFragment;
import app.ui4.ScheduleClickListener;
import app.ui4.TrafficBanScreen;
import app.ui4.TrialClickListener;
import app.ui4.ZoneTimeUpdater;
import widget.MenuItemListener;
import app.widget.OverflowPresenter;
import app.widget.ProviderSet;
import widget.ToolbarListener;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;

import app.widget.ActionMenuView;
import app.widget.Toolbar;

import com.google.android.gms.internal.ads.Lc;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.internal.play_billing.x_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which of these interfaces an instance can serve depends on the pair of kind and payload it was
 * built with.
 */
public final class NotificationHandler implements LoadedCallback, Action, Callback, DeleteAction, MenuCallback, InfoWindowClickHandler, Supplier, Factory, LoaderFactory, UriLoader.LocalUriFetcherFactory, MenuBuilder.Callback, SelectionListener, ReportListener, SlotSelectionCallback {
    // Selects which of the roles this instance plays.
    public final int kind;
    /**
     * Holds the target for the instance's role, and its runtime type must match the cast used by
     * that role's methods. The int constructor leaves it null for every kind except 23.
     */
    public Object payload;

    /**
     * The cast fails with ClassCastException if the adapter's target is not of the expected type.
     */
    public NotificationHandler(CallbackAdapter callbackAdapter) {
        this.kind = 6;
        this.payload = (x_2) callbackAdapter.target;
    }

    /**
     * Checks the short key first, then the same key with "gcm.n." replaced by "gcm.notification.".
     * Only the exact string "1" counts, so "true" or a missing key gives false.
     */
    public static boolean isSilent(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e"))) {
            return true;
        }
        return "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Six is the length of "gcm.n.", so "gcm.n.title" becomes "title". Any other string is
     * returned unchanged, and the result is used only in log messages.
     */
    public static String stripNotificationPrefix(String str) {
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ((WindowDelegate) this.payload).closeMenu(menuBuilder);
    }

    /**
     * Only code 400 is handled, and every other code leaves the screen untouched. The time string
     * must match "uuuu-M-d HH:mm:ss": month and day may have one digit, but hour, minute and
     * second need two. A mismatch throws DateTimeParseException out of this method before anything
     * is shown.
     */
    @Override
    public void onReport(ArrayList arrayList, String str, short s) {
        String format;
        String formatHour;
        if (s == 400) {
            LocationFlagUpdater locationFlagUpdater = (LocationFlagUpdater) this.payload;
            locationFlagUpdater.owner.lastTime = LocalDateTime.parse(str, DateTimeFormatter.ofPattern("uuuu-M-d HH:mm:ss"));
            // Builds the signed offset text, so lastMinute 3 gives "+3" and -2 gives "-2". Zero
            // goes through StringJoiner.join with no sign.
            if (locationFlagUpdater.owner.lastMinute > 0) {
                StringBuilder sb = new StringBuilder("+");
                TrafficBanScreen trafficBanScreen = locationFlagUpdater.owner;
                sb.append(trafficBanScreen.lastMinute);
                format = sb.toString();
            } else if (locationFlagUpdater.owner.lastMinute == 0) {
                TrafficBanScreen trafficBanScreen2 = locationFlagUpdater.owner;
                format = StringJoiner.join(new StringBuilder(), trafficBanScreen2.lastMinute, "");
            } else {
                StringBuilder sb2 = new StringBuilder("-");
                TrafficBanScreen trafficBanScreen3 = locationFlagUpdater.owner;
                // The value is negative here; the sign is already in the prefix.
                sb2.append(-trafficBanScreen3.lastMinute);
                format = sb2.toString();
            }
            TrafficBanScreen trafficBanScreen4 = locationFlagUpdater.owner;
            // The hour and minute are shown with two digits each when the device uses the 24-hour
            // setting. Otherwise they are passed to the screen's formatHour.
            if (DateFormat.is24HourFormat(trafficBanScreen4.context)) {
                formatHour = TrafficBanScreen.twoDigits(trafficBanScreen4.lastTime.getHour()) + ":" + TrafficBanScreen.twoDigits(trafficBanScreen4.lastTime.getMinute());
            } else {
                formatHour = TrafficBanScreen.formatHour(trafficBanScreen4, trafficBanScreen4.lastTime.getHour(), trafficBanScreen4.lastTime.getMinute());
            }
            // The title is assembled as time, then " (UTC ", then the offset, then ")". Each
            // SpannableBuilder adds one piece with its own color to the result of the previous
            // build.
            ObjectWrapper start = ConstraintHelper.append(new ObjectWrapper(5), formatHour);
            SpannableBuilder spannableBuilder = new SpannableBuilder(start, " (UTC ");
            spannableBuilder.color = Color.parseColor("#47A938");
            ObjectWrapper build = spannableBuilder.build();
            SpannableBuilder spannableBuilder2 = new SpannableBuilder(build, format);
            spannableBuilder2.color = Color.parseColor("#F3C04B");
            ObjectWrapper build2 = spannableBuilder2.build();
            SpannableBuilder spannableBuilder3 = new SpannableBuilder(build2, ")");
            spannableBuilder3.color = Color.parseColor("#47A938");
            locationFlagUpdater.titleView.setText((Editable) spannableBuilder3.build().getTarget());
            RouteMapFragment routeMapFragment = locationFlagUpdater.owner.screen;
            // Reuses the shared FragmentState.instance when one exists. Only when it is null is a
            // new one created from lastTime and initialised with the context.
            if ((routeMapFragment.adManager = FragmentState.instance) == null) {
                routeMapFragment.adManager = new FragmentState(locationFlagUpdater.owner.lastTime);
                locationFlagUpdater.owner.screen.adManager.init(locationFlagUpdater.owner.context);
            }
            // Each report comes through a new handler, so the listener an earlier report added is
            // found by its type and replaced.
            locationFlagUpdater.owner.screen.adManager.listeners.removeIf(listener -> listener instanceof ZoneTimeUpdater);
            locationFlagUpdater.owner.screen.adManager.listeners.add(new ZoneTimeUpdater(this, format));
            // Counts the lists in arrayList from 0 and gives each timetable its position.
            int i2 = 0;
            // Both scroll views are taken out of the root container before the new timetables are
            // added, one for each list in the report.
            locationFlagUpdater.provider.getRootContainer().removeView(locationFlagUpdater.topScroll);
            locationFlagUpdater.provider.getRootContainer().removeView(locationFlagUpdater.bottomScroll);
            for (List list : (ArrayList<List>) arrayList) {
                TrafficBanScreen trafficBanScreen5 = locationFlagUpdater.owner;
                LocalDateTime localDateTime = trafficBanScreen5.lastTime;
                BottomSheetView bottomSheetView = locationFlagUpdater.sheet;
                CadenceButton[] cadenceButtonArr = {locationFlagUpdater.primaryButton, locationFlagUpdater.secondaryButton};
                locationFlagUpdater.provider.addView(TrafficBanScreen.buildTimetable(trafficBanScreen5, localDateTime, bottomSheetView, locationFlagUpdater.sheetHeight, i2, locationFlagUpdater.provider, list, cadenceButtonArr));
                i2++;
            }
        }
    }

    @Override
    public void onFinished() {
        // Clears the deferred action and every listener, so the sheet keeps no callbacks once it
        // has finished.
        BottomSheetView bottomSheetView = (BottomSheetView) this.payload;
        bottomSheetView.deferredAction = null;
        bottomSheetView.listeners.clear();
    }

    @Override
    public void onSelectionChanged(Country country, ArrayList arrayList) {
        // The country is stored even when no regions are given. rulesJson is rewritten only for a
        // non-empty list, so an empty selection keeps the previous rules.
        ScheduleClickListener scheduleClickListener = (ScheduleClickListener) this.payload;
        scheduleClickListener.owner.item = country;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        try {
            // Regions with index 2 and 5 give {"type":1,"content":[2,5]}. On a JSONException the
            // trace is printed and rulesJson stays as it was.
            JSONArray jSONArray = new JSONArray();
            for (Region region : (ArrayList<Region>) arrayList) {
                jSONArray.put(region.index);
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("type", 1);
            jSONObject.put("content", jSONArray);
            scheduleClickListener.owner.rulesJson = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFlagged() {
        ((TrialClickListener) ((AdRequestHandler) this.payload).listener).adLoading = true;
    }

    @Override
    public Object create() {
        // The seven fields are passed to ServiceBundle in a different order from how they are
        // read: the four providers first, then the two sources, then the store.
        ProviderSet providerSet = (ProviderSet) this.payload;
        ValueProvider firstProvider = (ValueProvider) providerSet.firstProvider;
        Source firstSource = (Source) providerSet.firstSource;
        Source secondSource = (Source) providerSet.secondSource;
        ValueProvider secondProvider = (ValueProvider) providerSet.secondProvider;
        ValueProvider thirdProvider = (ValueProvider) providerSet.thirdProvider;
        ValueProvider fourthProvider = (ValueProvider) providerSet.fourthProvider;
        AppSetIdStore store = (AppSetIdStore) providerSet.store;
        return new ServiceBundle(firstProvider, secondProvider, thirdProvider, fourthProvider, firstSource, secondSource, store);
    }

    @Override
    public void onInfoWindowClick(BanMarker banMarker) {
        ((ClusterIconFactory) this.payload).getClass();
    }

    @Override
    public Object get() {
        // Throws NullPointerException instead of returning a null token.
        Object token = ((Lc) this.payload).p;
        java.util.Objects.requireNonNull(token);
        return token;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher build(Uri uri) {
        // Payload must be a ContentResolver. Each Uri gets its own stream fetcher built on that
        // resolver.
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.payload, uri);
    }

    @Override
    public void onLoaded() {
        // Calls onUpdate on each entry of the sheet's markerLinks when loading finishes.
        for (Updatable loadListener : ((TrafficBanSheet) this.payload).markerLinks) {
            loadListener.onUpdate();
        }
    }

    @Override
    public void selectTime(int slot) {
        ((ActionClickListener) this.payload).owner.slot.endTime = slot;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Kind 10 always reports the item as unhandled. Kind 17 asks the toolbar's first listener
        // and falls back to the host callbacks with feature id 0. Any other kind forwards to the
        // NotificationHandler held by the payload Toolbar, and returns false when that field is
        // null.
        int i = this.kind;
        if (i == 10) {
            return false;
        }
        if (i == 17) {
            MenuItemListener actionItemListener = ((ActionMenuView) this.payload).O;
            boolean handled = false;
            if (actionItemListener != null) {
                Toolbar toolbar = (Toolbar) ((CallbackAdapter) actionItemListener).target;
                boolean selected;
                if (toolbar.U.onMenuItemSelected(menuItem)) {
                    selected = true;
                } else {
                    ToolbarListener toolbarItemListener = toolbar.W;
                    selected = toolbarItemListener != null ? ((ToolbarMenuHost) ((CallbackAdapter) toolbarItemListener).target).callbacks.callback.onMenuItemSelected(0, menuItem) : false;
                }
                if (selected) {
                    handled = true;
                }
            }
            return handled;
        }
        NotificationHandler notificationHandler = ((Toolbar) this.payload).f0;
        return notificationHandler != null && notificationHandler.onMenuItemSelected(menuBuilder, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // Kind 10 closes the panel when the overflow menu is showing. Otherwise it calls
        // onMenuOpened only if onPreparePanel returns true.
        int i = this.kind;
        if (i == 10) {
            ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) this.payload;
            boolean q = toolbarMenuHost.toolbar.isOverflowMenuShowing();
            ToolbarCallbacks toolbarCallbacks = toolbarMenuHost.callbacks;
            if (q) {
                toolbarCallbacks.onPanelClosed(108, menuBuilder);
                return;
            } else {
                if (toolbarCallbacks.onPreparePanel(0, null, menuBuilder)) {
                    toolbarCallbacks.onMenuOpened(108, menuBuilder);
                    return;
                }
                return;
            }
        }
        // Kind 17 forwards to the action menu view's callback and does nothing when none is set.
        if (i == 17) {
            MenuBuilder.Callback menuCallback = ((ActionMenuView) this.payload).J;
            if (menuCallback != null) {
                menuCallback.onMenuModeChange(menuBuilder);
                return;
            }
            return;
        }
        // For other kinds the menu is prepared only while no overflow is showing. The event is
        // then passed on to the toolbar's nested handler, if one is set.
        Toolbar toolbar = (Toolbar) this.payload;
        OverflowPresenter overflowPresenter = toolbar.o.H;
        if (overflowPresenter == null || !overflowPresenter.isOverflowShowing()) {
            toolbar.U.onPrepareMenu(menuBuilder);
        }
        NotificationHandler notificationHandler = toolbar.f0;
        if (notificationHandler != null) {
            notificationHandler.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public Loader createModelLoader(LoaderRegistry loaderRegistry) {
        // Kind 23 wraps the LoaderConfig created by the int constructor, and kind 24 wraps the
        // registry's Uri-to-InputStream loader with the Resources payload. Every other kind builds
        // a UriModelLoader with this instance as its factory.
        int i = this.kind;
        if (i == 23) {
            return new ConfiguredLoader((LoaderConfig) this.payload, 1);
        }
        if (i != 24) {
            return new UriModelLoader(this);
        }
        com.bumptech.glide.load.model.ModelLoader loader = loaderRegistry.build(Uri.class, InputStream.class);
        return new ResourceLoader((Resources) this.payload, loader);
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menuBuilder) {
        // Returns true whether or not the window has a callback to notify.
        Window.Callback callback = ((WindowDelegate) this.payload).window.getCallback();
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, menuBuilder);
        return true;
    }

    /**
     * "1" and "true" in any letter case give true. A missing key gives parseBoolean(null), which
     * is false.
     */
    public boolean getBoolean(String str) {
        String string = getString(str);
        return "1".equals(string) || Boolean.parseBoolean(string);
    }

    /**
     * A missing or empty value gives null, and "12" gives 12. "abc" logs a warning with the short
     * key and also gives null.
     */
    public Integer getInteger(String str) {
        String string = getString(str);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(string));
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(str) + "(" + string + ") into an int");
            return null;
        }
    }

    /**
     * A missing or empty value and malformed JSON both give null. Malformed JSON is also logged.
     */
    public JSONArray getJsonArray(String str) {
        String string = getString(str);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return new JSONArray(string);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(str) + ": " + string + ", falling back to default");
            return null;
        }
    }

    /**
     * Lookup order: a literal value under str2 wins. Otherwise str2 + "_loc_key" names a string
     * resource in package str, and str2 + "_loc_args" supplies the format arguments. For example,
     * "gcm.n.body" is looked up as "gcm.n.body_loc_key" and "gcm.n.body_loc_args".
     */
    public String getLocalizedString(Resources resources, String str, String str2) {
        String[] strArr;
        String str3 = null;
        String string = getString(str2);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string2 = getString(str2.concat("_loc_key"));
        if (TextUtils.isEmpty(string2)) {
            return null;
        }
        int identifier = resources.getIdentifier(string2, "string", str);
        // getIdentifier returns 0 when no such resource exists.
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(str2.concat("_loc_key")) + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(str2.concat("_loc_args"));
        if (jsonArray == null) {
            strArr = null;
        } else {
            // Each array element is converted with optString, so numbers become their text.
            int length = jsonArray.length();
            strArr = new String[length];
            for (int i = 0; i < length; i++) {
                strArr[i] = jsonArray.optString(i);
            }
        }
        if (strArr == null) {
            return resources.getString(identifier);
        }
        // If formatting throws MissingFormatArgumentException, str3 is still null, so the caller
        // gets null rather than the unformatted string.
        try {
            str3 = resources.getString(identifier, strArr);
            return str3;
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(str2) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);
            return str3;
        }
    }

    /**
     * An exact key is always tried first. Only "gcm.n." keys with no exact match try the
     * "gcm.notification." form, and when neither key exists the lookup returns null.
     */
    public String getString(String str) {
        Bundle bundle = (Bundle) this.payload;
        if (bundle.containsKey(str) || !str.startsWith("gcm.n.")) {
            return bundle.getString(str);
        }
        String str2 = str.replace("gcm.n.", "gcm.notification.");
        if (bundle.containsKey(str2)) {
            str = str2;
        }
        return bundle.getString(str);
    }

    /**
     * Works on a copy and iterates the original's key set while removing from the copy, so the
     * loop never changes the set it walks. Only keys starting with "google.c.a." and the "from"
     * key remain.
     */
    public Bundle filterBundle() {
        Bundle bundle = new Bundle((Bundle) this.payload);
        for (String str : ((Bundle) this.payload).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    /**
     * Stores the callback with kind 14.
     */
    public NotificationHandler(PointsPageCallback pointsPageCallback, PageOptions pageOptions) {
        this.kind = 14;
        this.payload = pointsPageCallback;
    }

    public NotificationHandler(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Copies the values into a new HashMap behind an unmodifiable view, so later changes to the
     * DimensionSet's map do not show through here.
     */
    public NotificationHandler(DimensionSet globalCriticalPathLogging) {
        this.kind = 4;
        this.payload = Collections.unmodifiableMap(new HashMap(globalCriticalPathLogging.values));
    }

    /**
     * Copies the Bundle, so later changes to the caller's Bundle do not affect the parameter
     * getters.
     */
    public NotificationHandler(Bundle bundle) {
        this.kind = 12;
        this.payload = new Bundle(bundle);
    }

    public NotificationHandler(EditText editText) {
        this.kind = 11;
        this.payload = new yb(editText);
    }

    public NotificationHandler(int i) {
        this.kind = i;
        if (i != 23) {
            return;
        }
        this.payload = new LoaderConfig(7);
    }

    /**
     * Builds a pool with no core threads, no upper limit and a 60-second idle timeout. The
     * SynchronousQueue hands each task straight to a thread, so a new thread starts whenever none
     * is idle.
     */
    public NotificationHandler(java.util.concurrent.ThreadFactory threadFactory) {
        this.kind = 15;
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
