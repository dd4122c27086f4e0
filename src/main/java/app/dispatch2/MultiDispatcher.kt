/*
 * Routes many unrelated callback interfaces through one class: each constructor stores one target
 * object and a kind number, and most methods cast target to the type they need and, in some cases,
 * branch on kind. Secondary constructors wrap their argument before storing it: a handler becomes
 * a HandlerExecutor with kind 7, a TextView a TextViewHelper with kind 6, and the no-argument form
 * an empty LinkedHashSet with kind 10. The bundle constructor replaces target with a built dialog
 * URI. The methods serve schedule time pickers, billing results, rewarded ads, map answers, Glide
 * loaders and fetchers, swipe dismissal, view-model creation, binder transactions, location
 * listener registration and trace protos. The casts are unchecked, so calling a method on an
 * instance built for another purpose throws ClassCastException; callers must pair the constructor
 * with the matching interface.
 */
package app.dispatch2

import app.cadence.ActionClickListener as OwnerHolder
import adevents.AdLoadListener
import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.os.ResultReceiver
import android.text.Editable
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult as a_2
import androidx.activity.result.ActivityResultCallback as b_2
import apimanager.ListenerKey
import apimanager.PendingRegistration
import apimanager.RegistrationMessage
import apimanager.RegistrationPair
import apimanager.RemoteCall
import builders.RegistrationBuilder
import callbackrequest.CallbackRequest
import callbackresult.CallbackApi
import callbackresult.ResultBinder
import callbackservice.CallbackClient
import callbackservice.CallbackService
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.ads.Hi
import com.google.android.gms.internal.ads.Lc
import com.google.android.gms.internal.ads.Ra
import java.lang.Runnable as se
import com.google.android.gms.internal.ads.yc
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.location.LocationRequest
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.perf.metrics.Trace
import com.velvitor.customviews.CadenceLinearLayout
import com.velvitor.customviews.CadenceScrollView
import com.velvitor.freeversion.activities.GoogleMapsFreeVersion
import com.velvitor.paidversion.GoogleMapsOK
import dates.DayNames
import executors.DeliveryRunnable
import executors.HandlerExecutor
import app.checks.Checks
import gmsbase.OnewayRequest
import app.ui4.AdRequestHandler as AdHost
import app.ui4.ClickHandler as HomeBinding
import app.ui4.TrafficBanScreen as HomeController
import app.ui4.TrialClickListener as RewardedAdHolder
import app.ui4.ScheduleClickListener2 as SelectionHost
import inject.InstanceProvider
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.math.max
import listeners.ListenerHolder
import locationclient.LocationClient
import com.google.android.gms.location.LocationListener as LocationUpdateListener
import app.auth.ResultListener as DirectionsCallback
import app.filter.IconProvider
import app.filter.ScrollHandler as ScrollEndListener
import app.auth.Country as CountryItem
import app.auth.Country as CountrySelection
import app.filter.SelectionListener
import app.auth.ChecklistItem as TimeSlot
import app.auth.TimeSlot as DayTimeRange
import loader.AssetFetcherSource as AssetFetcherFactory
import app.loader.ResourceLoader as AssetLoader
import app.loader.LoaderFactory
import app.loader.Loader as ModelLoader
import app.loader.LoaderRegistry as MultiLoaderFactory
import loader.UriFetcherFactory
import loader.UriLoader
import onewayservice.OnewayClient
import onewayservice.OnewayService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pager.PageStateListener
import perfcounters.Counter
import perfproto.TraceMetric
import perfsessions.SessionData
import registration.ListenerCall
import com.android.volley.Request as NetworkRequest
import com.android.volley.Response as NetworkResponse
import app.maps.MapInfoSheet as ScheduleScreen
import app.maps.TimeSlotPanel as ScheduleSettings
import app.maps.OpeningHoursViews as ScheduleViewHolder
import app.maps.SlotSelectionCallback as TimeSelectedListener
import app.maps.HoursSummaryClickListener as TimeSelectionHandler
import app.maps.DayActionClickListener as TimeSlotEditor
import app.ui4.TrafficBanScreen as RootScreen
import sdk.SdkSettings
import app.legacy.ObjectWrapper as SpanBuilder
import theme.Palette
import app.ui2.SpannableBuilder as StyledText
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import textview.TextViewHelper
import app.tracking.LocationTracker
import unregister.UnregisterCall
import viewactions.ViewAction
import androidx.core.view.ViewCompat as ViewLayout
import androidx.core.view.ViewCompat as ViewOffsets
import viewmodelinit.CreationArgs
import viewmodelinit.ModelInitializer

// Shared callback implementation; [kind] selects which behaviour a method runs.
class MultiDispatcher(var target: Any?, val kind: Int) : ViewAction, b_2<Any?>, RemoteCall, AdLoadListener,
    androidx.lifecycle.Q_2, InstanceProvider, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
    PageStateListener, IconProvider, ScrollEndListener, SelectionListener, TimeSelectedListener,
    DirectionsCallback, SuccessListener<Any?> {

    /**
     * Wraps the handler so deliverResponse can queue delivery runnables on it; no method here
     * branches on kind 7.
     */
    constructor(handler: Handler) : this(HandlerExecutor(handler, 3), 7)
    /**
     * Starts with an empty insertion-ordered set that removeRoute removes entries from.
     */
    constructor() : this(LinkedHashSet<Any>(), 10)

    /**
     * A null bundle is replaced by an empty one, so the URI builder always receives a Bundle.
     */
    constructor(
        bundle: Bundle?,
        str: String
    ) : this(null, 0) {
        val bundle = bundle ?: Bundle()
        // Collects the raw value of every DialogAction entry for the membership test below.
        val browserType = DialogAction.values().map { it.rawValue }
        // Dialog names that match a DialogAction raw value use the fixed authority with
        // "dialog/<name>". Any other name goes under the versioned path, e.g.
        // "<apiVersion>/dialog/share".
        val uri = if (str in browserType){
            UriHelper.buildUri(String.format("%s", "fb.gg"), "dialog/$str", bundle)
        } else {
            UriHelper.buildUri(
                UriHelper.dialogAuthority(),
                "${SdkSettings.apiVersion()}/dialog/$str",
                bundle
            )
        }
        // Overwrites the null target set by the primary constructor call; kind stays 0.
        target = uri
    }


    /**
     * Keeps the initializer array that create(modelClass, extras) searches by model class.
     */
    constructor(initializers: Array<ModelInitializer>) : this(initializers, 13)
    constructor(textView: TextView) : this(TextViewHelper(textView), 6)

    /**
     * The CallbackApi argument is dropped. Only the request is kept, and kind 27 sends accept down
     * its default branch, which writes this request into the parcel.
     */
    constructor(
        range: CallbackApi,
        upperBound: CallbackRequest
    ) : this(upperBound, 27)

    /**
     * Applies a picked start time. Kind 25 updates every slot cached by the owning panel and
     * redraws its label. Any other kind only marks the editor's single slot as set and stores the
     * time, without touching a view.
     */
    override fun selectTime(i: Int) {
        when(kind){
            25 -> {
                // holder.owner must be a TimeSlotPanel; its slotCache maps each row layout to the
                // list of slots shown in that row.
                val shedule = (target as TimeSelectionHandler).holder
                val radioGroups = (shedule.owner as ScheduleSettings).slotCache
                val threeColorRadioGroups = radioGroups.keys as Set<CadenceLinearLayout>
                for (threeColorRadioGroup in threeColorRadioGroups) {
                    val curSchedule = (shedule.owner as ScheduleSettings).slotCache[threeColorRadioGroup] as List<*>
                    for (schedule in curSchedule)
                        // Two slot types share the cache. DayTimeRange entries redraw the row's
                        // first child as day name plus range. Every other entry is cast to
                        // TimeSlot and redraws a cell chosen by its column.
                        if (schedule is DayTimeRange) {
                            schedule.startTime = i
                            val getChild = threeColorRadioGroup.getChildAt(0) as TextView
                            val dayOfWeek =
                                    "${DayNames.dayOfWeekName((getChild.tag as Int) + 1)}\n"

                            val text: String
                            val color: Int

                            // -1 in either bound marks an unset time, so the label shows the fixed
                            // unknown text in the muted color instead of a range.
                            if (schedule.startTime == -1 || schedule.endTime == -1) {
                                text = "Неизвестно"
                                color = Palette.muted
                            } else {
                                // The device's 24-hour setting picks the formatter for the label.
                                text = if (DateFormat.is24HourFormat((shedule.owner as ScheduleSettings).context)) {
                                    "${ScheduleViewHolder.formatTime24Hour(schedule.startTime)}-${
                                        ScheduleViewHolder.formatTime24Hour(schedule.endTime)
                                    }"
                                } else {
                                    "${ScheduleViewHolder.formatTime12Hour(schedule.startTime)}:${
                                        ScheduleViewHolder.padTwoDigits(schedule.endTime)
                                    }"
                                }
                                color = Palette.accent
                            }
                            // The day name goes in first. The time text is then appended at size
                            // 13 in the chosen color, and the built result is cast to Editable to
                            // set on the label.
                            val str = SpanBuilder(5).also { it.appendText(dayOfWeek) }
                            val scheduledTime =
                                    StyledText(str, text).apply {
                                        textSize = 13
                                        this.color = color
                                    }.build().target as Editable
                            getChild.text = scheduledTime
                        } else {
                            schedule as TimeSlot
                            // state 1 with openTime marks the slot as set, as the default branch
                            // below does.
                            schedule.state = 1
                            schedule.openTime = i
                            // Column 2 reads from the row's parent (its second child, then that
                            // group's first child). Column 0 uses the row's second child and any
                            // other value its third child; in both of these cases the label is the
                            // second child of the nested group.
                            val cellTextView: TextView = when (schedule.column) {
                                2 -> ((threeColorRadioGroup.parent as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView
                                0 -> ((threeColorRadioGroup.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as TextView
                                else -> ((threeColorRadioGroup.getChildAt(2) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as TextView
                            }
                            if (DateFormat.is24HourFormat((shedule.owner as ScheduleSettings).context)) {
                                cellTextView.text = "${ScheduleViewHolder.formatTime24Hour(schedule.openTime)}-${
                                    ScheduleViewHolder.formatTime24Hour(schedule.type)
                                }"
                            } else {
                                cellTextView.text = "${ScheduleViewHolder.formatTime12Hour(schedule.openTime)}:${
                                    ScheduleViewHolder.padTwoDigits(schedule.type)
                                }"
                            }
                            // The cell always gets the accent color, since openTime was just
                            // assigned.
                            cellTextView.setTextColor(Palette.accent)
                        }
                }
            }

            else -> {
                (target as TimeSlotEditor).slot.apply{
                    state = 1
                    openTime = i
                }
            }
        }
    }

    /**
     * Free horizontal space in the side sheet: parent width minus child width minus the parent's
     * inner edge, floored at 0. E.g. 1080 - 800 - 300 = -20 returns 0.
     */
    fun computeContentWidth(): Int {
        val behaviour = target as SideSheetBehavior<*>
        return max(0, com.google.android.material.sidesheet.SideSheetAccess.parentWidth(behaviour) - com.google.android.material.sidesheet.SideSheetAccess.childWidth(behaviour) - com.google.android.material.sidesheet.SideSheetAccess.parentInnerEdge(behaviour))
    }

    override fun onActivityResult(obj: Any?) {
        val result = obj as a_2
        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val data: Intent? = result.data
        // The billing response code is parsed from the returned intent. It is sent to the
        // receiver the activity was started with before it finishes, together with the intent extras (null when there
        // is no intent).
        val responseCode = t0_2.b(data, "ProxyBillingActivityV2").a
        // Takes the first value of any key in the launching intent's extras that is a
        // ResultReceiver. With no intent, no extras or no receiver, nothing is sent.
        val resultReceiverFromIntent: ResultReceiver? = proxyBillingActivityV2.intent?.extras?.let { b -> b.keySet().map { b.get(it) }.firstOrNull { it is ResultReceiver } as ResultReceiver? }
        resultReceiverFromIntent?.send(responseCode, data?.extras)
        val resultCode = result.resultCode
        // Only resultCode -1 (Activity.RESULT_OK) together with response code 0 skips the message
        // below; the activity finishes in every case.
        if (resultCode != -1 || responseCode != 0) {
            t0_2.e("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode")
        }
        proxyBillingActivityV2.finish()
    }

    /**
     * Does nothing for any state.
     */
    override fun onStateChanged(i: Int) {
    }

    /**
     * Sends a fixed custom-data string to the rewarded ad, then records that it was sent.
     */
    override fun sendSampleData() {
        val adHolder = (target as AdHost).listener as RewardedAdHolder
        val rewardedAd = adHolder.rewardedAd
        try {
            // The safe call skips the send when the field is null. A RemoteException is caught, so
            // customDataSent is still set below.
            rewardedAd.a?.J2(yc("", "SAMPLE_CUSTOM_DATA_STRING"))
        } catch (e: RemoteException) {
            Ra.u("#007 Could not call remote method.", e)
        }
        // Set even when the field was null or the remote call failed.
        adHolder.customDataSent = true
    }

    @Synchronized
    fun removeRoute(route: Any?) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    override fun onResult(s: Short, message: String) {
        // Only code 400 loads the answer's points into the map. Every other code is ignored.
        when(s.toInt()){
            400 -> {
                (target as GoogleMapsFreeVersion).apply {
                    // The answer text goes in as the message, with the activity and the current
                    // category; both flags are false and the last three arguments null.
                    mapController.loadTile(activity, message, category, false, false, null, null, null)
                }
            }
        }
    }


    /**
     * Kind 20 stores the chosen country and its rule list as JSON. Every other kind ignores both
     * arguments and refreshes the home timer from the saved traffic-ban countries.
     */
    override fun onSelectionChanged(countrySelection: CountrySelection?, arrayList: ArrayList<*>?) {
        when(kind){
            20 -> {
                (target as SelectionHost).owner.apply {
                    // The selection is stored even when the list is null or empty. In that case
                    // rulesJson keeps its previous value.
                    item = countrySelection
                    if (arrayList != null && arrayList.size > 0) {
                        try {
                            val jSONArray = JSONArray()
                            val it = arrayList.iterator()
                            while (it.hasNext()) {
                                // Each element is cast to Country, and only its code is added to
                                // the array.
                                val item = it.next() as CountryItem
                                jSONArray.put(item.code)
                            }
                            val jSONObject = JSONObject()
                            jSONObject.put("type", 1)
                            jSONObject.put("content", jSONArray)
                            // Example: codes DE and AT give {"type":1,"content":["DE","AT"]}.
                            rulesJson = jSONObject.toString()
                        } catch (e: JSONException) {
                            // On a JSON error rulesJson keeps its old value, while item was
                            // already updated above.
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                with(target as HomeBinding){
                // getStringSet returns null when the countries were never saved; that set is
                // passed to fromCodes with true as its first argument.
                HomeController.updateTimerVisibility((target as RootScreen).contentLayout, CountrySelection.fromCodes(
                        true,
                        (target as HomeController).screen.prefs.getStringSet("home_trafficban_countries", null)
                    ))
                }
            }
        }
    }

    override fun onScroll(cadenceScrollView: CadenceScrollView, sArr: ShortArray) {
        // The tag "-1" marks a view whose counts are not loaded yet. Switching it to "null" before
        // loading makes the load run once per view, not on every scroll.
        if (cadenceScrollView.tag.equals("-1")) {
            cadenceScrollView.tag = "null"
            val childAt = cadenceScrollView.getChildAt(0) as ViewGroup
            with(target as GoogleMapsOK) {
                // Passes the first child wrapped in CounterTextUpdater, the activity, the "points"
                // key and the scroll values.
                com.bumptech.glide.c_2.loadCount(
                    app.ui.CounterTextUpdater(
                        childAt
                    ), activity, "points", sArr)
            }
        }
    }


    /**
     * Kind 16 builds an asset loader, so target must be the AssetManager. Any other kind builds a
     * UriLoader, and createUriFetcher then needs a ContentResolver target. The fetcherFactory
     * argument is not used; this instance serves as the fetcher factory instead.
     */
    override fun createModelLoader(fetcherFactory: MultiLoaderFactory): ModelLoader = when(kind){
        16 -> AssetLoader(
            0,
            target as AssetManager,
            this@MultiDispatcher
        )
        else -> UriLoader(this@MultiDispatcher)
    }


    fun deliverResponse(request: NetworkRequest<*>, response: NetworkResponse<*>, callback: se) {
        // Both marks are set before queueing, so they are in place when the runnable later runs on
        // the handler's thread.
        request.markDelivered()
        request.addMarker("post-response")
        (target as HandlerExecutor).execute(DeliveryRunnable(request, response, callback, 27))
    }


    /**
     * The target's host must be a MapInfoSheet; its activity and the category code select the
     * drawable.
     */
    override fun getIcon(s: Short): Drawable =
        android.support.v4.media.session.PointsApi.categoryIcon(
            ((target as OwnerHolder).host as ScheduleScreen).activity,
            s,
        )

    /**
     * Does nothing for any index.
     */
    override fun onIndexChanged(i: Int) {

    }

    /**
     * Returns false and changes nothing when the behavior refuses the view. Otherwise the view is
     * moved one full width, made transparent and reported dismissed at once, with no animation.
     */
    override fun animateDismiss(view: View): Boolean {
        var i: Int
        val behavior = target as SwipeDismissBehavior<*>
        if (!behavior.canSwipeDismissView(view)) {
            return false
        }
        val isRtl = ViewLayout.getLayoutDirection(view) == 1
        // Direction 0 in RTL, or 1 in LTR, moves the view left by its width; every other case
        // moves it right. E.g. a 300px view with direction 1 in LTR is offset by -300.
        if ((com.google.android.material.behavior.SwipeDismissAccess.swipeDirection(behavior) == 0 && isRtl) || (com.google.android.material.behavior.SwipeDismissAccess.swipeDirection(behavior) == 1 && !isRtl)) {
            i = -view.width
        } else {
            i = view.width
        }
        ViewOffsets.offsetLeftAndRight(view, i)
        view.alpha = 0.0f
        // Without a listener the callback is skipped, but the view stays moved and hidden.
        behavior.listener?.onDismiss(view)
        return true
    }


    /**
     * target must be the ContentResolver the UriLoader from createModelLoader reads through.
     */
    override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> = com.bumptech.glide.load.data.StreamLocalUriFetcher(
        target as ContentResolver,
        uri
    )


    /**
     * Uses the AssetManager passed in, not target.
     */
    override fun createAssetFetcher(assetManager: AssetManager, uri: String): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(
            assetManager,
            uri
        )

    /**
     * Always throws: view models can only be built through the overload that receives
     * CreationArgs.
     */
    override fun create(modelClass: Class<*>): androidx.lifecycle.N_2 {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    /**
     * Runs every initializer whose class matches, and the last match's result wins, since the loop
     * does not stop. If no class matches, IllegalArgumentException is thrown.
     */
    override fun create(modelClass: Class<*>, extras: CreationArgs): androidx.lifecycle.N_2 {
        val initializers = target as Array<ModelInitializer>
        var viewModel: androidx.lifecycle.N_2? = null
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as androidx.lifecycle.N_2
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel
    }

    override fun get(): Any? {
        val value = (target as Lc).q
        // Throws NullPointerException when the value is null, so callers never receive null.
        java.util.Objects.requireNonNull(value)
        return value
    }

    /**
     * Kind 11 sends target as an optional request in a one-way transaction and completes the task
     * at once with null. Every other kind sends target as a required CallbackRequest with a
     * ResultBinder built around the task source, and leaves the task to that binder.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        when (kind) {
            11 -> {
                val onewayClient = client as OnewayClient
                val source = taskSource as TaskSource<Any?>
                val service = onewayClient.getService() as OnewayService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val request = target as OnewayRequest?
                if (request == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                }
                try {
                    // One-way call: no reply parcel is read
                    service.remote.transact(1, parcel, null, 1)
                } finally {
                    // Recycled in finally, so the parcel is released even when transact throws;
                    // setResult is then not reached.
                    parcel.recycle()
                }
                // Completes with null, since no reply is read from a one-way call.
                source.setResult(null)
            }
            else -> {
                val callbackClient = client as CallbackClient
                val source = taskSource as TaskSource<Any?>
                val resultBinder = ResultBinder(0, source)
                val service = callbackClient.getService() as CallbackService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                parcel.writeStrongBinder(resultBinder)
                val request = target as CallbackRequest
                // The presence flag is always 1 here, and target is cast without a null check.
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                try {
                    // Flag 0 makes this a two-way call; readException rethrows any exception the
                    // service wrote into the reply.
                    service.remote.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
        }
    }

    /**
     * Registers the tracker's location callback once the earlier task succeeds. It marks the
     * tracker started, wraps the callback in a ListenerHolder bound to a looper, and packs
     * register and unregister calls into a RegistrationBuilder. It then posts message 8 to the API
     * manager's handler.
     */
    override fun onSuccess(result: Any?) {
        val tracker = target as LocationTracker
        tracker.started = true
        val request = tracker.request as LocationRequest
        val callback = tracker.callback as LocationUpdateListener
        // The holder uses the calling thread's looper; checkNotNull rejects a thread without one.
        var looper = Looper.myLooper()
        val client = tracker.client as LocationClient
        if (looper == null) {
            looper = Looper.myLooper()
            Checks.checkNotNull(looper, "invalid null looper")
        }
        val simpleName = LocationUpdateListener::class.java.simpleName
        Checks.checkNotNull(callback, "Listener must not be null")
        val holder = ListenerHolder(looper, callback, simpleName)
        val listenerCall = ListenerCall(client, holder)
        val registerCall = h1_2(6, listenerCall, request)
        val builder = RegistrationBuilder(5)
        builder.registerCall = registerCall
        builder.unregisterCall = listenerCall
        builder.holder = holder
        // This fixed method key is passed on to both the registration and trackCall below.
        builder.methodKey = 2436
        val key = (builder.holder as ListenerHolder).key as ListenerKey?
        Checks.checkNotNull(key, "Key must not be null")
        val registeredHolder = builder.holder as ListenerHolder
        val methodKey = builder.methodKey
        val registration = Hi(builder, registeredHolder, methodKey)
        val unregistration = UnregisterCall(builder, key)
        // Checks the holder's key again before the registration is handed to the manager.
        Checks.checkNotNull(registeredHolder.key as ListenerKey?, "Listener has already been released.")
        val apiManager = client.apiManager
        // A new task source tracks this registration; it is separate from the task whose success
        // called this method and is not returned.
        val taskSource = TaskSource<Any?>()
        apiManager.trackCall(taskSource, methodKey, client)
        val pending = PendingRegistration(RegistrationPair(registration, unregistration), taskSource)
        // Captures the manager's current epoch when the message is built.
        val message = RegistrationMessage(pending, apiManager.epoch.get(), client)
        // Hand the listener registration over to the API manager's handler thread
        val handler = apiManager.handler
        handler.sendMessage(handler.obtainMessage(8, message))
    }

    /**
     * Copies the trace's name, start time, duration, counters, subtraces, attributes and sessions
     * into a TraceMetric. Each subtrace is converted by a new instance with kind 15, so nested
     * traces recurse to any depth.
     */
    fun buildTraceProto(): TraceMetric {
        val trace = target as Trace
        val builder = TraceMetric.newBuilder()
        builder.setName(trace.r)
        builder.setClientStartTime(trace.y.o)
        builder.setDuration(trace.y.b(trace.z))
        for (counter in trace.s.values as Collection<Counter>) {
            val name = counter.name
            val count = counter.count.get()
            // copyOnWrite runs before each change to builder.instance, as protobuf-lite builders
            // require.
            builder.copyOnWrite()
            // put overwrites a counter name that is already in the map.
            TraceMetric.countersOf(builder.instance as TraceMetric).put(name, count)
        }
        val subtraces = trace.v as ArrayList<Trace>
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                val subMetric: TraceMetric = MultiDispatcher(subtrace, 15).buildTraceProto()
                builder.copyOnWrite()
                TraceMetric.addSubtrace(builder.instance as TraceMetric, subMetric)
            }
        }
        val attributes = trace.attributes
        builder.copyOnWrite()
        TraceMetric.attributesOf(builder.instance as TraceMetric).putAll(attributes)
        // The session list is copied under its own lock with null entries dropped, so later
        // changes to the trace do not reach this proto.
        val sessions = synchronized(trace.u_3) {
            val arrayList = ArrayList<SessionData>()
            for (session in trace.u_3 as List<SessionData?>) {
                if (session != null) {
                    arrayList.add(session)
                }
            }
            Collections.unmodifiableList(arrayList)
        }
        val protos = SessionData.toProtos(sessions)
        // When toProtos returns null, the sessions field is left empty.
        if (protos != null) {
            val asList = Arrays.asList(*protos)
            builder.copyOnWrite()
            TraceMetric.addAllSessions(builder.instance as TraceMetric, asList)
        }
        return builder.build() as TraceMetric
    }


}
