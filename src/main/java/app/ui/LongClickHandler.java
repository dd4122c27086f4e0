/*
 * Long-click handler whose integer mode picks an action on the target and payload it was built
 * with. Mode 0 and the default copy a text view's text to the clipboard and show a toast. Mode 1
 * removes a tab with its JSON item, mode 2 requests removal of a traffic ban, and mode 3 toggles
 * folder multi-select. Modes 4 to 6 toggle a map button between map values 1 and 4. Every branch
 * returns true, so the long click is consumed.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.admin.AdminApi;
import app.cadence.ShortStringHandler;
import app.cadence.support.MultiRoleHelper;
import app.mapsheet.MapActivity;
import app.model.ItemBuilder;
import app.model.LocationItemBuilder;
import app.ui2.AppColors;
import app.ui3.CallbackDispatcher;
import app.ui4.PointTagClickListener;
import app.ui4.TrafficBanScreen;
import app.ui4.RouteItemLongClickListener;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

import org.json.JSONException;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public final Object target;
    /**
     * Its type depends on mode: a text view, a button or a string.
     */
    public final Object payload;

    public LongClickHandler(int mode, Object target, Object fragment) {
        this.mode = mode;
        this.target = target;
        this.payload = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        final Object fragment = this.payload;
        final Object target = this.target;
        switch (this.mode) {
            case 0:
                // The target's tertiary field must be a MapActivity; it supplies the toast text,
                // the clipboard label and the clipboard service.
                MultiRoleHelper multiRoleHelper = (MultiRoleHelper) target;
                Context context = (MapActivity) multiRoleHelper.tertiary;
                Toast.makeText(context, context.getString(2131886816), Toast.LENGTH_SHORT).show();
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(context.getString(2131886250), ((CadenceTextView) fragment).getText().toString()));
                return true;
            case 1:
                try {
                    // The button's position in the tab row is used to remove both the tab and the
                    // view at the same index in the dialog host, so the two containers must stay
                    // aligned index for index.
                    CadenceButton clickedButton = (CadenceButton) fragment;
                    RouteItemLongClickListener listener = (RouteItemLongClickListener) target;
                    int viewForIndex = listener.popupBuilder.tabRow.indexOfChild(clickedButton);
                    listener.popupBuilder.tabRow.removeViewAt(viewForIndex);
                    listener.dialogHost.removeViewAt(viewForIndex);
                    // Only the first JSON item equal to the listener's item is removed. A
                    // JSONException is only printed, and the long click is still consumed.
                    for (int i = 0; i < listener.owner.items.length(); i++) {
                        if (listener.owner.items.getJSONObject(i).equals(listener.item)) {
                            listener.owner.items.remove(i);
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            case 2:
                // Removal is requested by the source's id through the holder's context, with a
                // CallbackDispatcher (code 26) that refers back to this handler.
                PointTagClickListener listener = (PointTagClickListener) target;
                AdminApi.removeTrafficBan(new CallbackDispatcher(this, 26), listener.holder.context, listener.source.id);
                return true;
            case 3:
                TrafficBanScreen holder = (TrafficBanScreen) target;
                // A non-null pendingList means multi-select is active. The long click then applies
                // the payload string as isFolder to every collected id, clears the list and
                // announces leaving the mode. Otherwise it starts an empty list and announces
                // entering the mode.
                if (holder.pendingList != null) {
                    Toast.makeText(holder.context, "Вы вышли из режима мультивыбора папок", Toast.LENGTH_SHORT).show();
                    // Each id gets its own change request, with the result going to a
                    // ShortStringHandler with code 16.
                    for (int id : (ArrayList<Integer>) holder.pendingList) {
                        AdminApi.changeTrafficBanContent(holder.context, id, "isFolder", (java.lang.String) fragment, new ShortStringHandler(16));
                    }
                    holder.pendingList = null;
                } else {
                    Toast.makeText(holder.context, "Вы вошли в режим мультивыбора папок", Toast.LENGTH_SHORT).show();
                    holder.pendingList = new java.util.ArrayList();
                }
                return true;
            case 4:
                // Modes 4 to 6 share this toggle. A clicked button turns off with one drawable and
                // map value 1, and an unclicked one turns on with the other drawable and value 4.
                // The tint is the warning colour in both states.
                com.velvitor.customviews.CadenceButton actionButton4 = (com.velvitor.customviews.CadenceButton) fragment;
                boolean wasClicked4 = actionButton4.clicked;
                com.velvitor.freeversion.activities.GoogleMapsCzechActivity googleMapsCzechActivity4 = (com.velvitor.freeversion.activities.GoogleMapsCzechActivity) target;
                if (wasClicked4) {
                    actionButton4.setClicked(false);
                    actionButton4.setCompoundDrawableRes(2131165796);
                    int defaultIndex = GoogleMapsCzechActivity.DEFAULT_INDEX;
                    googleMapsCzechActivity4.googleMap.y(1);
                    actionButton4.setCompoundTintColor(0, AppColors.warningColor);
                } else {
                    actionButton4.setClicked(true);
                    actionButton4.setCompoundDrawableRes(2131165797);
                    int defaultIndex = GoogleMapsCzechActivity.DEFAULT_INDEX;
                    googleMapsCzechActivity4.googleMap.y(4);
                    actionButton4.setCompoundTintColor(0, AppColors.warningColor);
                }
                return true;
            case 5:
                com.velvitor.customviews.CadenceButton actionButton5 = (com.velvitor.customviews.CadenceButton) fragment;
                boolean wasClicked5 = actionButton5.clicked;
                com.velvitor.freeversion.activities.GoogleMapsMytoActivity googleMapsMytoActivity5 = (com.velvitor.freeversion.activities.GoogleMapsMytoActivity) target;
                if (wasClicked5) {
                    actionButton5.setClicked(false);
                    actionButton5.setCompoundDrawableRes(2131165796);
                    int defaultValue = GoogleMapsMytoActivity.DEFAULT_VALUE;
                    googleMapsMytoActivity5.googleMap.y(1);
                    actionButton5.setCompoundTintColor(0, AppColors.warningColor);
                } else {
                    actionButton5.setClicked(true);
                    actionButton5.setCompoundDrawableRes(2131165797);
                    int defaultValue = GoogleMapsMytoActivity.DEFAULT_VALUE;
                    googleMapsMytoActivity5.googleMap.y(4);
                    actionButton5.setCompoundTintColor(0, AppColors.warningColor);
                }
                return true;
            case 6:
                com.velvitor.customviews.CadenceButton actionButton6 = (com.velvitor.customviews.CadenceButton) fragment;
                boolean wasClicked6 = actionButton6.clicked;
                com.velvitor.paidversion.GoogleMapsOK googleMapsOK6 = (com.velvitor.paidversion.GoogleMapsOK) target;
                // Mode 6 also saves the theme: 0 when switching off, and when switching on 1 only
                // if saveLayerState is set, otherwise 0.
                if (wasClicked6) {
                    actionButton6.setClicked(false);
                    actionButton6.setCompoundDrawableRes(2131165796);
                    int defaultState = GoogleMapsOK.DEFAULT_STATE;
                    googleMapsOK6.googleMap.y(1);
                    actionButton6.setCompoundTintColor(0, AppColors.warningColor);
                    googleMapsOK6.prefsEditor.putInt("g_maps_layer_map_theme", 0).apply();
                } else {
                    actionButton6.setClicked(true);
                    actionButton6.setCompoundDrawableRes(2131165797);
                    int defaultState = GoogleMapsOK.DEFAULT_STATE;
                    googleMapsOK6.googleMap.y(4);
                    actionButton6.setCompoundTintColor(0, AppColors.warningColor);
                    if (googleMapsOK6.saveLayerState) {
                        googleMapsOK6.prefsEditor.putInt("g_maps_layer_map_theme", 1).apply();
                    } else {
                        googleMapsOK6.prefsEditor.putInt("g_maps_layer_map_theme", 0).apply();
                    }
                }
                return true;
            default:
                // Same clipboard copy as mode 0, but the context comes from a LocationItemBuilder
                // target.
                final ItemBuilder itemBuilder4 = (LocationItemBuilder) target;
                Toast.makeText(itemBuilder4.context, itemBuilder4.context.getString(2131886816), Toast.LENGTH_SHORT).show();
                ((ClipboardManager) itemBuilder4.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(itemBuilder4.context.getString(2131886250), ((CadenceTextView) fragment).getText().toString()));
                return true;
        }
    }
}
