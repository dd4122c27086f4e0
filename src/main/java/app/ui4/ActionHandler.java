/*
 * Routes many unrelated callbacks through one handler class. Each constructor stores a kind number
 * and a target object. Callbacks that serve more than one case switch on kind, and every callback
 * casts target to the type it expects, so a handler must be built with a target that matches the
 * callback it will receive; otherwise the cast throws ClassCastException. No state is shared
 * between handlers beyond the target each one holds.
 */
package app.ui4;

import android.content.Context;
import android.content.IntentSender;
import android.os.Parcel;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintSet;

import app.admin.AdminApi;
import com.google.android.gms.common.api.ResolvableApiException;
import app.auth.ChecklistItem;
import app.auth.Country;
import app.auth.Region;
import app.auth.TimeSlot;
import app.binder.BaseProxy;
import app.cadence.ShortStringHandler;
import app.context.CallbackAdapter;
import app.dimens.UiUtils;
import app.dispatch3.TaskDispatcher;
import app.filter.CategoryClickHandler;
import app.filter.SelectionListener;
import location.LocationResultRequest;
import location.LocationServiceStub;
import parcels.ParcelHelper;
import app.rpc.RpcCallbackStub;
import app.layout.ConstraintHelper;
import app.image.loader.CachedUrlLoader;
import app.constraint.ConstraintSetBuilder;
import app.legacy.ObjectWrapper;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.location.LocationPermissionActivity;
import app.map.listeners.InfoClickListener;
import app.map.listeners.MapMenuClickListener;
import app.maps.ActionClickListener;
import app.maps.HoursSummaryClickListener;
import app.maps.SlotSelectionCallback;
import app.maps.TimeSlotPanel;
import app.maps.TimeTextFormatter;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.mapsheet.SheetOpenedCallback;
import app.model.RatingTabClickListener;
import app.model.ReviewListLoader;
import app.model.ReviewRowController;
import app.network.response.ConsentManager;
import app.pager.PagerCallback;
import app.ui4.PagerFragment;
import com.google.android.gms.common.api.internal.RemoteCall;
import android.os.Parcelable;
import app.rewards.RewardReadyCallback;
import app.route.ui.DayInfo;
import app.route.ui.ReportListener;
import app.route.ui.TrafficBan;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.text.StringJoiner;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.visibility.HideCallback;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.paidversion.GoogleMapsOK;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import location.BottomSheetPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionHandler implements RemoteCall, ReportListener, SelectionListener, ModelLoaderFactory, SlotSelectionCallback, RewardReadyCallback, CategoryClickHandler, OnFailureListener, PagerCallback, HideCallback, SheetOpenedCallback {
    /**
     * Picks the branch in the callbacks that switch on it: 12 in accept, 1 in onReport, 2 in
     * onSelectionChanged, 11 in toString and 5 in selectTime; any other value takes the default
     * branch where one exists.
     */
    public final int kind;
    /**
     * Read only by casting to the type each callback expects, such as ConsentManager,
     * MenuActionListener, SettingsClickListener or View.
     */
    public final Object target;

    /**
     * The settings argument is ignored; only options and kind are kept.
     */
    public ActionHandler(Object settings, Parcelable options, int kind) {
        this.kind = kind;
        this.target = options;
    }

    /**
     * Sets the delegate first, then runs the queued Runnables in list order, then empties the
     * queue and drops savedState, so each queued action runs exactly once.
     */
    public void onDelegateCreated(TaskDispatcher obj) {
        ((ConsentManager) this.target).delegate = obj;
        // A queued Runnable must not add to pendingActions during this loop, since the LinkedList
        // iterator would throw ConcurrentModificationException.
        Iterator it = ((LinkedList) ((ConsentManager) this.target).pendingActions).iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        ((LinkedList) ((ConsentManager) this.target).pendingActions).clear();
        ((ConsentManager) this.target).savedState = null;
    }

    @Override
    public void accept(Object client, Object source) throws android.os.RemoteException {
        switch (this.kind) {
            // The binder callback is written before the request, and the parcel is read back in
            // write order. Kind 12 sends the request in target as transaction 2. Other kinds send it
            // as transaction 3.
            case 12: {
                LocationResultRequest serviceClient = (LocationResultRequest) client;
                TaskCompletionSource taskSource = (TaskCompletionSource) source;
                // The stub holds the caller's TaskCompletionSource and is written into the parcel
                // as a strong binder, ahead of the request.
                RpcCallbackStub callback = new RpcCallbackStub(taskSource);
                LocationServiceStub proxy = (LocationServiceStub) serviceClient.getService();
                Parcelable request = (Parcelable) this.target;
                Parcel parcel = proxy.obtainParcel();
                int marker = ParcelHelper.MARKER;
                parcel.writeStrongBinder(callback);
                ParcelHelper.writeParcelable(parcel, request);
                proxy.transact(parcel, 2);
                return;
            }
            default: {
                LocationResultRequest serviceClient = (LocationResultRequest) client;
                TaskCompletionSource taskSource = (TaskCompletionSource) source;
                RpcCallbackStub callback = new RpcCallbackStub(taskSource);
                LocationServiceStub proxy = (LocationServiceStub) serviceClient.getService();
                Parcelable request = (Parcelable) this.target;
                Parcel parcel = proxy.obtainParcel();
                int marker = ParcelHelper.MARKER;
                parcel.writeStrongBinder(callback);
                ParcelHelper.writeParcelable(parcel, request);
                proxy.transact(parcel, 3);
                return;
            }
        }
    }

    /**
     * Kinds other than 1 ignore the report entirely.
     */
    @Override
    public void onReport(ArrayList arrayList, String code, short number) {
        // Only kind 1 (the weekly rules MenuActionListener asks for) builds the weekly page.
        if (this.kind == 1) {
            MenuActionListener menuActionListener = (MenuActionListener) this.target;
            // The page is built and added to the pager before its cards exist; the cards are added
            // to its first child further down.
            ViewGroup stopsReports = TrafficBanScreen.buildTimetable(menuActionListener.owner.mapScreen, menuActionListener.owner.mapScreen.lastTime, menuActionListener.owner.bottomSheet, menuActionListener.owner.index, 3, null, new ArrayList(), null);
            menuActionListener.owner.pager.addView(stopsReports);
            ArrayList tempStops = new ArrayList();
            // A null report counts as no reported days; otherwise only the first element is read,
            // as a list of DayInfo.
            List stopsTemp = arrayList != null ? (List) arrayList.get(0) : new ArrayList();
            for (int i = 0; i < stopsTemp.size(); i++) {
                DayInfo report = (DayInfo) stopsTemp.get(i);
                // Each reported day is set to status 2, and its date is collected so that the loop
                // below can tell which generated dates were reported.
                report.status = 2;
                tempStops.add(report.date);
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height, with a
            // 6dp top margin and 8dp side margins.
            LinearLayout.LayoutParams cadenceParams = new LinearLayout.LayoutParams(-1, -2);
            cadenceParams.topMargin = (int) UiUtils.dpToPx(6.0f);
            cadenceParams.setMarginStart((int) UiUtils.dpToPx(8.0f));
            cadenceParams.setMarginEnd((int) UiUtils.dpToPx(8.0f));
            CadenceConstraintLayout cadenceContainer = new CadenceConstraintLayout(menuActionListener.owner.mapScreen.context);
            cadenceContainer.setTag("trafficBansContainer");
            cadenceContainer.setBackgroundColorTint(0);
            // The page's first child must be a CadenceLinearLayout, or this cast throws.
            CadenceLinearLayout destinationsContainer = (CadenceLinearLayout) stopsReports.getChildAt(0);
            ArrayList<Integer> refIds = new ArrayList<>();
            Flow flow = new Flow(menuActionListener.owner.mapScreen.context);
            flow.setTag("trafficBansContainerFlow");
            flow.setWrapMode(1);
            // 8dp between wrapped rows, 4dp between items in a row, and 2dp of padding above and
            // below.
            flow.setVerticalGap((int) UiUtils.dpToPx(8.0f));
            flow.setHorizontalGap((int) UiUtils.dpToPx(4.0f));
            flow.setPaddingTop((int) UiUtils.dpToPx(2.0f));
            flow.setPaddingBottom((int) UiUtils.dpToPx(2.0f));
            cadenceContainer.addView(flow, new ViewGroup.LayoutParams(-1, -2));
            int i2 = 1;
            // Builds seven cards for the dates 1970-01-05 to 1970-01-11, which run Monday to
            // Sunday. For example, i2 = 1 gives day 1 + 4 = 5, formatted "05", so the date is
            // "1970-01-05".
            while (i2 <= 7) {
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    String dayDate = "1970-01-" + String.format("%02d", Integer.valueOf(i2 + 4));
                    DayInfo dayCard;
                    // A matched date takes the head of the reported list and removes it. The
                    // reported list must therefore hold these dates in the same ascending order,
                    // or a card gets another day's entry.
                    if (tempStops.contains(dayDate)) {
                        dayCard = (DayInfo) stopsTemp.get(0);
                        stopsTemp.remove(0);
                    } else {
                        // Days that were not reported get a fresh entry with status 3.
                        dayCard = new DayInfo(dayDate, 3);
                    }
                    // Adds the card to cadenceContainer and passes refIds along; the ids gathered
                    // in refIds become the Flow's referenced ids below.
                    TrafficBanScreen.addStopCards(menuActionListener.owner.mapScreen, dayCard, cadenceContainer, refIds);
                    i2++;
                }
                catch (JSONException e) {
                    // On failure a short toast (duration 0) is shown and the loop stops. The Flow
                    // still gets the ids gathered up to that point.
                    Toast.makeText(menuActionListener.owner.mapScreen.context, "Ошибка: " + e, 0).show();
                    break;
                }
            }
            // Set after the loop so that the Flow references the cards added in it.
            flow.setReferencedIds(refIds.stream().mapToInt(new IntegerUnboxer()).toArray());
            destinationsContainer.addView(cadenceContainer, cadenceParams);
            menuActionListener.owner.tabStrip.addTab("Запланированное", null);
            // The timer views of the page just added (the week's page may arrive before or after it).
            menuActionListener.owner.mapScreen.bindTimerViews(stopsReports);
        }
    }

    @Override
    public void onSelectionChanged(Country country, ArrayList arrayList) {
        // Kind 2 records a new country for a traffic ban. Every other kind only refreshes the
        // activity's cache.
        switch (this.kind) {
            case 2:
                // Compares references, not values, so reselecting the same Country object sends
                // nothing and leaves the address untouched.
                if (((SettingsClickListener) this.target).state.point != country) {
                    ((SettingsClickListener) this.target).state.point = country;
                    Context context = ((SettingsClickListener) this.target).state.holder.context;
                    TrafficBan source = ((SettingsClickListener) this.target).state.source;
                    String countryCode = StringJoiner.join(new StringBuilder(), ((SettingsClickListener) this.target).state.point.code, "");
                    // Sends the new country code to the server at once under the field name
                    // "country", using a ShortStringHandler built with 11.
                    AdminApi.changeTrafficBanContent(context, source.id, "country", countryCode, new ShortStringHandler(11));
                    // With no regions, or a null list, the previous address is kept. Otherwise
                    // region indexes 3 and 7 give an object with "type" 1 and "content" [3,7],
                    // stored as a string in state.address.
                    if (arrayList != null && arrayList.size() > 0) {
                        try {
                            JSONArray json = new JSONArray();
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                json.put(((Region) it.next()).index);
                            }
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("type", 1);
                            jSONObject.put("content", json);
                            ((SettingsClickListener) this.target).state.address = jSONObject.toString();
                        }
                        catch (JSONException err) {
                            // A JSON failure only prints the trace, so the address keeps its
                            // previous value while the country has already been sent.
                            err.printStackTrace();
                        }
                    }
                }
                return;
            default:
                // The country and region list are ignored on this path.
                GoogleMapsOK maps = ((MapMenuClickListener) this.target).activity;
                maps.cache.onUpdate();
                return;
        }
    }

    /**
     * Sets the flag on the TrialStartClickListener that the AdRequestHandler target holds; nothing
     * here resets it.
     */
    @Override
    public void markReady() {
        ((TrialStartClickListener) ((AdRequestHandler) this.target).listener).rewardReady = true;
    }

    /**
     * The factory argument is unused. Each call returns a new CachedUrlLoader over the same
     * CallbackAdapter target.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new CachedUrlLoader((CallbackAdapter) this.target);
    }

    @Override
    public void teardown() {
    }

    /**
     * Shows a one-item dropdown anchored to the clicked button. The item's text, tag and icon are
     * loaded from resources, and it gets a click listener built from this handler and the short
     * value passed in.
     */
    @Override
    public void onCategoryClicked(CadenceButton category, short activity) {
        int i = GoogleMapsOK.DEFAULT_STATE;
        MapActivity maps = (MapActivity) this.target;
        MapActivity mapActivity = maps.activity;
        // The target's activity field supplies the context; the target itself supplies the
        // strings.
        DropdownMenu dropdown = new DropdownMenu(mapActivity, category);
        ButtonStyle openMapsButton = new ButtonStyle();
        openMapsButton.text = maps.getString(2131886756);
        openMapsButton.tag = maps.getString(2131886757);
        openMapsButton.icon = AdminApi.loadDrawableResource(maps.activity, 2131165818);
        openMapsButton.clickListener = new InfoClickListener(this, activity);
        dropdown.addItem(openMapsButton);
        dropdown.show();
    }

    /**
     * Only failures that carry a resolution are handled, by launching that resolution through the
     * activity's settingsLauncher; any other exception is dropped without notice.
     */
    @Override
    public void onFailure(Exception exc) {
        if (exc instanceof ResolvableApiException) {
            IntentSender intentSender = ((ResolvableApiException) exc).getResolution().getIntentSender();
            // No fill-in intent, and a zero flag mask and zero flag values.
            IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
            ((LocationPermissionActivity) ((BottomSheetPresenter) this.target).activity).settingsLauncher.launch(request);
        }
    }

    @Override
    public String toString() {
        // Only kind 11 appends the target, as a PagerFragment, to the default text.
        switch (this.kind) {
            case 11:
                return super.toString() + "{fragment=" + ((PagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Stores the target as given, with no check that it fits the callbacks this handler will
     * receive.
     */
    public ActionHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * 8 is View.GONE, so the view also stops taking layout space.
     */
    @Override
    public void hide() {
        ((View) this.target).setVisibility(8);
    }

    @Override
    public void selectTime(int timeCode) {
        // Kind 5 only stores the code as the end time of the row's slot. Other kinds set it as the end time
        // of every cached slot in every row and redraw that slot's label.
        switch (this.kind) {
            case 5:
                ((ActionClickListener) this.target).owner.slot.endTime = timeCode;
                return;
            default:
                // Walks every row in the panel's slotCache and every cached entry in each row. An
                // entry is either a TimeSlot or a ChecklistItem, and each kind is redrawn in its
                // own way.
                HoursSummaryClickListener listener = (HoursSummaryClickListener) this.target;
                for (CadenceLinearLayout dayRow : (Set<CadenceLinearLayout>) ((TimeSlotPanel) listener.holder.owner).slotCache.keySet()) {
                    ElementLongClickListener holder = listener.holder;
                    for (Object slot : (List) ((TimeSlotPanel) holder.owner).slotCache.get(dayRow)) {
                        if (slot instanceof TimeSlot) {
                            TimeSlot timeSlot = (TimeSlot) slot;
                            timeSlot.endTime = timeCode;
                            // The row's first child is the label, and its tag must be an Integer;
                            // tag + 1 picks the prefix line placed above the time range.
                            TextView label = (TextView) dayRow.getChildAt(0);
                            String prefix = UiUtils.getStringForCode(((Integer) label.getTag()).intValue() + 1).concat("\n");
                            String timeString;
                            int timeColor;
                            // endTime was just set, so with timeCode not -1 only startTime == -1
                            // leads to the placeholder text in the hint color.
                            if (timeSlot.startTime != -1 && timeSlot.endTime != -1) {
                                if (DateFormat.is24HourFormat(((TimeSlotPanel) holder.owner).context)) {
                                    timeString = TimeTextFormatter.format24(timeSlot.startTime) + "-" + TimeTextFormatter.format24(timeSlot.endTime);
                                } else {
                                    timeString = TimeTextFormatter.format12(timeSlot.startTime) + "-" + TimeTextFormatter.format12(timeSlot.endTime);
                                }
                                timeColor = AppColors.strokeColor;
                            } else {
                                timeColor = AppColors.hintColor;
                                timeString = "Неизвестно";
                            }
                            ObjectWrapper prefixText = ConstraintHelper.append(new ObjectWrapper(5), prefix);
                            SpannableBuilder timeText = new SpannableBuilder(prefixText, timeString);
                            // Size 13, colored either with the stroke color or with the hint
                            // color.
                            timeText.textSize = 13;
                            timeText.color = timeColor;
                            // Every TimeSlot in a row writes to the same label, so the last one in
                            // the list decides the text.
                            label.setText((Editable) timeText.build().getTarget());
                        } else {
                            // Other entries must be ChecklistItem, or this cast throws. Each one
                            // is switched to mode 1 with the new close time.
                            ChecklistItem slotText = (ChecklistItem) slot;
                            slotText.mode = 1;
                            slotText.closeTime = timeCode;
                            // Column 2 reads the label from the parent's second child. Column 0
                            // uses row child 1 and any other column uses row child 2; the label is
                            // that child's first child's second child.
                            TextView label2 = slotText.column == 2 ? (TextView) ((ViewGroup) ((ViewGroup) dayRow.getParent()).getChildAt(1)).getChildAt(0) : (TextView) ((ViewGroup) ((ViewGroup) dayRow.getChildAt(slotText.column == 0 ? 1 : 2)).getChildAt(0)).getChildAt(1);
                            if (DateFormat.is24HourFormat(((TimeSlotPanel) holder.owner).context)) {
                                label2.setText(TimeTextFormatter.format24(slotText.openTime) + "-" + TimeTextFormatter.format24(slotText.closeTime));
                            } else {
                                label2.setText(TimeTextFormatter.format12(slotText.openTime) + "-" + TimeTextFormatter.format12(slotText.closeTime));
                            }
                            // Always the stroke color here: unlike the TimeSlot path, there is no
                            // check for unknown times.
                            label2.setTextColor(AppColors.strokeColor);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onSheetReady(BottomSheetView sheet) {
        CadenceConstraintLayout root = (CadenceConstraintLayout) sheet.getBottomSheetRoot().getChildAt(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMarginStart((int) UiUtils.dpToPx(8.0f));
        layoutParams.topMargin = (int) UiUtils.dpToPx(8.0f);
        layoutParams.setMarginEnd((int) UiUtils.dpToPx(8.0f));
        layoutParams.bottomMargin = (int) UiUtils.dpToPx(8.0f);
        ReviewRowController controller = (ReviewRowController) this.target;
        CadenceLinearLayout stars = new CadenceLinearLayout(controller.loader.host.context);
        // The row needs an id, because ConstraintSet connects views by id.
        stars.setId(View.generateViewId());
        stars.setOrientation(0);
        ReviewListLoader loader = controller.loader;
        CadenceButton reviewCount = new CadenceButton(loader.host.context);
        reviewCount.setPadding((int) UiUtils.dpToPx(12.0f));
        int tint = AppColors.tintColor;
        ConstraintHelper.applyTintAndCorners(reviewCount, tint, 8.0f);
        reviewCount.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(loader.host.context, 2131166084, reviewCount, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
        reviewCount.setAlpha(0.3f);
        CadenceButton ratingPositive = new CadenceButton(loader.host.context);
        ratingPositive.setPadding((int) UiUtils.dpToPx(12.0f));
        ratingPositive.setBackgroundColorTint(tint);
        ratingPositive.setCornersRadius(UiUtils.dpToPx(8.0f));
        ratingPositive.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(loader.host.context, 2131166086, ratingPositive, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
        ratingPositive.setAlpha(0.3f);
        CadenceButton ratingNegative = new CadenceButton(loader.host.context);
        ratingNegative.setPadding((int) UiUtils.dpToPx(12.0f));
        ratingNegative.setBackgroundColorTint(tint);
        ratingNegative.setCornersRadius(UiUtils.dpToPx(8.0f));
        ratingNegative.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(loader.host.context, 2131166085, ratingNegative, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
        ratingNegative.setAlpha(0.3f);
        // Each listener gets all three buttons plus its own index 0, 1 or 2, so one click can act
        // on the whole group.
        reviewCount.setOnClickListener(new RatingTabClickListener(this, reviewCount, ratingPositive, ratingNegative, 0));
        ratingPositive.setOnClickListener(new RatingTabClickListener(this, reviewCount, ratingPositive, ratingNegative, 1));
        ratingNegative.setOnClickListener(new RatingTabClickListener(this, reviewCount, ratingPositive, ratingNegative, 2));
        stars.addView(reviewCount, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));
        stars.addView(ratingPositive, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));
        stars.addView(ratingNegative, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));
        // Index 0 puts the row first in the root's child order.
        root.addView(stars, 0, layoutParams);
        ConstraintSetBuilder apply = new ConstraintSetBuilder();
        apply.clone(root);
        // Side 3 is TOP and 4 is BOTTOM: the row's top is pinned to the parent's top, and the
        // input container's top to the row's bottom.
        apply.connect(stars.getId(), 3, ConstraintSet.PARENT_ID, 3);
        // The root must hold a view tagged "EditText", or findViewWithTag returns null and this
        // line throws.
        apply.connect(((ViewGroup) root.findViewWithTag("EditText").getParent()).getId(), 3, stars.getId(), 4);
        apply.applyTo(root);
    }

    /**
     * Kind 3 with a new CallbackAdapter(26) as target, which is the type build casts target to.
     */
    public ActionHandler() {
        this.kind = 3;
        this.target = new CallbackAdapter(26);
    }
}
