/*
 * Packs a task kind and four untyped argument slots into a Runnable; run() switches on kind, casts
 * the slots to that kind's types and performs one action. Kinds 0, 5, 9 and 10 start ad loads, 1
 * through 4 hand work to a measurement service session, 11 stores work progress inside a Room
 * transaction, and 12 opens a cached stream. Kinds 6, 7, 8, 13 and 14 forward values to other
 * helpers, 15 closes a cascading menu, and any other kind animates views. Kind 2 schedules a new
 * kind-3 TaskRunner once the session connects, so those two kinds share one slot layout.
 */
package app.tasks;

import app.ui.TaskRunnable;

import app.appopen.AppOpenAdLoader;

import app.adrequest.LoadRequest;

import app.cadence.support.AdRequestData;
import app.cadence.support.ClientRegistry;

import messaging.analytics.AppHolder;
import messaging.analytics.AppLogger;
import messaging.analytics.AppMetadataParcel;
import messaging.analytics.ConditionalPropertyStore;
import messaging.analytics.EventParcel;
import messaging.analytics.MeasurementApp;
import messaging.analytics.MeasurementService;
import messaging.analytics.ServiceSession;

import androidx.work.Logger;
import androidx.work.Data;

import app.context.AdEventBridge;
import app.context.CallbackAdapter;
import app.context.IconProvider;

import androidx.work.impl.model.WorkProgressDao;

import futures.WorkerResultFuture;

import P2.b_2;

import app.ui2.AppColors;

import app.signals.AdSignalHolder;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.internal.ads.Am;
import com.google.android.gms.internal.ads.Bb;
import com.google.android.gms.internal.ads.Bc;
import com.google.android.gms.internal.ads.E9;
import com.google.android.gms.internal.ads.Hk;
import com.google.android.gms.internal.ads.Kf;
import com.google.android.gms.internal.ads.Mk;
import com.google.android.gms.internal.ads.Pp;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.S5_2;
import com.google.android.gms.internal.ads.T5_2;
import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.Up;
import com.google.android.gms.internal.ads.V5_2;
import com.google.android.gms.internal.ads.W5_2;
import com.google.android.gms.internal.ads.X5_2;
import com.google.android.gms.internal.ads.Y5_2;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.ir;
import com.google.android.gms.internal.ads.l5_2;
import com.google.android.gms.internal.ads.ol;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.measurement.L;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceView;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.menu.CascadingMenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import app.menu.CascadingMenuPopup;

import app.keyfetch.KeyFetchTask;


import androidx.room.RoomDatabase;

import app.progress.LayoutReadyListener;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

/**
 * Runs one of several deferred tasks; {@link #kind} selects the task and the four
 * object slots hold its arguments.
 */
public final class TaskRunner implements Runnable
{
    /**
     * Set by each constructor; run() picks its case from it, and any value outside 0 to 15 falls
     * to the view-animation default.
     */
    public final int kind;

    /**
     * The slots are untyped and each case casts them to its own types, so a slot holding the wrong
     * type for its kind fails with ClassCastException inside run(), not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run()
    {
        // Stays null unless kind 3 gets bytes back from the service, so a skipped or failed call
        // delivers null.
        byte[] bArr = null;
        switch (kind) {
            case 0: {
                // Same pattern as kinds 5, 9 and 10: only IllegalStateException from building or
                // starting the load is caught and passed to Bb.g(context).a with a label naming
                // the call; any other exception escapes run().
                Context context = (Context) first;
                String adUnitId = (String) third;
                LoadRequest request = (LoadRequest) second;
                ol olVar = (ol) fourth;
                try {
                    AdRequestData requestData = request.requestData;
                    new AppOpenAdLoader(context, adUnitId, requestData, olVar).load();
                } catch (IllegalStateException e) {
                    Bb.g(context).a("AppOpenAd.load", e);
                }
                return;
            }
            case 1: {
                // The session checks run before the metadata read; the TaskRunnable receives the
                // reference, both strings and the metadata, and is handed to runWhenConnected
                // rather than run here.
                ServiceSession session = ((MeasurementApp) ((AppHolder) fourth).app).getServiceSession();
                session.checkOnWorkerThread();
                session.checkInitialized();
                AppMetadataParcel metadata = session.getAppMetadata(false);
                AtomicReference reference = (AtomicReference) first;
                String s = (String) third;
                String key = (String) second;
                session.runWhenConnected(new TaskRunnable(session, reference, s, key, metadata));
                return;
            }
            case 2: {
                ServiceSession session = ((AppMeasurementDynamiteService) fourth).o.getServiceSession();
                session.checkOnWorkerThread();
                session.checkInitialized();
                MeasurementApp measurementApp = (MeasurementApp) session.app;
                ConditionalPropertyStore propertyStore = measurementApp.propertyStore;
                MeasurementApp.ensureInitialized(propertyStore);
                // A result of 0 means the service is usable and the event goes to the session; any
                // other value delivers an empty byte array to l at once instead of contacting the
                // service.
                int availability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(((MeasurementApp) propertyStore.app).context, 12451000);
                L l = (L) first;
                if (availability != 0) {
                    AppLogger logger = measurementApp.logger;
                    MeasurementApp.ensureReady(logger);
                    logger.warning.log("Not bundling data. Service unavailable or out of date");
                    ConditionalPropertyStore propertyStore2 = measurementApp.propertyStore;
                    MeasurementApp.ensureInitialized(propertyStore2);
                    propertyStore2.deliverBytes(l, new byte[0]);
                } else {
                    EventParcel eventParcel = (EventParcel) second;
                    String s = (String) third;
                    // The six-argument constructor puts session in fourth, eventParcel in first, s
                    // in third and l in second, which is exactly the layout case 3 reads.
                    session.runWhenConnected(new TaskRunner(session, eventParcel, s, l, 3, false));
                }
                return;
            }
            case 3: {
                L l = (L) second;
                ServiceSession session = (ServiceSession) fourth;
                MeasurementApp measurementApp = (MeasurementApp) session.app;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // With no bound service the bytes stay null and only an error is logged; a
                    // RemoteException also leaves them null.
                    MeasurementService service = session.service;
                    if (service == null) {
                        AppLogger logger = measurementApp.logger;
                        MeasurementApp.ensureReady(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        bArr = service.getEventBytes((EventParcel) first, (String) third);
                        session.onServiceCall();
                    }
                } catch (RemoteException e3) {
                    AppLogger logger = measurementApp.logger;
                    MeasurementApp.ensureReady(logger);
                    logger.error.logError(e3, "Failed to send event to the service to bundle");
                } finally {
                    // The finally delivers to l on every path through the try: the service bytes,
                    // or null after a missing service or a RemoteException, unlike the empty array
                    // case 2 sends when the service is unavailable.
                    ConditionalPropertyStore propertyStore = measurementApp.propertyStore;
                    MeasurementApp.ensureInitialized(propertyStore);
                    propertyStore.deliverBytes(l, bArr);
                }
                return;
            }
            case 4: {
                ServiceSession session = ((AppMeasurementDynamiteService) fourth).o.getServiceSession();
                session.checkOnWorkerThread();
                session.checkInitialized();
                AppMetadataParcel metadata = session.getAppMetadata(false);
                // Unlike kind 1, the strings go in third-then-second order, followed by the
                // metadata and the L from first.
                session.runWhenConnected(new TaskRunnable(session, (String) third, (String) second, metadata, (L) first));
                return;
            }
            case 5: {
                Context context = (Context) first;
                String adUnitId = (String) third;
                LoadRequest request = (LoadRequest) second;
                b_2 callback = (b_2) fourth;
                try {
                    // Load errors are handled as in kind 0, with this call's label.
                    new E9(context, adUnitId).d(request.requestData, callback);
                } catch (IllegalStateException e) {
                    Bb.g(context).a("InterstitialAd.load", e);
                }
                return;
            }
            case 6:
                ((IconProvider) first).flushQueue((Hk) third, (ArrayDeque) second, "to");
                ((IconProvider) first).flushQueue((Hk) third, (ArrayDeque) fourth, "of");
                return;
            case 7: {
                Mk paramMap = (Mk) first;
                Hk hk = (Hk) second;
                Map concurrentHashMap;
                // With no Hk a new ConcurrentHashMap copied from paramMap.a is filled; with one,
                // its map a is changed in place.
                if (hk == null) {
                    concurrentHashMap = new ConcurrentHashMap<>(paramMap.a);
                } else {
                    concurrentHashMap = hk.a;
                }
                String action1 = (String) third;
                // The action entry is written only when the third slot is non-empty; a later pair
                // keyed "action" overwrites it.
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action1)) {
                    concurrentHashMap.put("action", action1);
                }
                // Pairs with a null or empty key or value are skipped; for example ("a","1") and
                // ("b","") add only a=1.
                for (Pair pair : (Pair[]) fourth) {
                    String key = (String) pair.first;
                    String value = (String) pair.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        concurrentHashMap.put(key, value);
                    }
                }
                paramMap.a(concurrentHashMap, false);
                return;
            }
            case 8:
                ((AdEventBridge) first).eventHandler.a((String) third, (String) second, (Hk) fourth);
                return;
            case 9: {
                Context context = (Context) first;
                String adUnitId = (String) third;
                LoadRequest request = (LoadRequest) second;
                b_2 callback = (b_2) fourth;
                try {
                    // Load errors are handled as in kind 0, with this call's label.
                    new vc(context, adUnitId).c(request.requestData, callback);
                } catch (IllegalStateException e) {
                    Bb.g(context).a("RewardedAd.load", e);
                }
                return;
            }
            case 10: {
                Context context = (Context) first;
                String adUnitId = (String) third;
                LoadRequest request = (LoadRequest) second;
                ol olCallback = (ol) fourth;
                try {
                    // Load errors are handled as in kind 0, with this call's label.
                    new Bc(context, adUnitId).b(request.requestData, olCallback);
                } catch (IllegalStateException e) {
                    Bb.g(context).a("RewardedInterstitialAd.load", e);
                }
                return;
            }
            case 11: {
                WorkerResultFuture progressFuture = (WorkerResultFuture) second;
                UUID workId = (UUID) first;
                String string = workId.toString();
                Logger logger = Logger.get();
                // The tag and the workId text feed only the log lines; the DAO lookups use the
                // string form.
                String tag = LayoutReadyListener.TAG;
                String workIdText = String.valueOf(workId);
                Data progressData = (Data) third;
                logger.debug(tag, "Updating progress for " + workIdText + " (" + progressData + ")");
                LayoutReadyListener layoutReadyListener = (LayoutReadyListener) fourth;
                // Both locals refer to the same database, so the transaction begun on
                // invalidationSet is the one ended in the finally on workDatabase, and the
                // progress insert runs as a nested transaction inside it.
                RoomDatabase invalidationSet = layoutReadyListener.workDatabase;
                WorkDatabase workDatabase = layoutReadyListener.workDatabase;
                // The endTransaction() in the finally below runs after this on every path, including the
                // exceptions caught here.
                invalidationSet.beginTransaction();
                try {
                    WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(string);
                    // A missing WorkSpec fails the future through the catch below rather than
                    // escaping run().
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    } else if (workSpec.state == WorkInfo.State.RUNNING) {
                        WorkProgress progress = new WorkProgress(string, progressData);
                        WorkProgressDao m = workDatabase.workProgressDao();
                        RoomDatabase invalidationSet2 = workDatabase;
                        invalidationSet2.assertNotSuspendingTransaction();
                        invalidationSet2.beginTransaction();
                        // The inner finally ends the transaction begun above even if insert throws.
                        try {
                            m.insert(progress);
                            invalidationSet2.setTransactionSuccessful();
                        } finally {
                            invalidationSet2.endTransaction();
                        }
                    } else {
                        // A spec in any state but RUNNING is only logged; the future still
                        // completes with null and the outer transaction is still marked
                        // successful.
                        Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + string + ") is not in a RUNNING state.");
                    }
                    // The future completes before setTransactionSuccessful(), which is reached only when nothing above
                    // threw.
                    progressFuture.set(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th2) {
                    Logger.get().error(LayoutReadyListener.TAG, "Error updating Worker progress", th2);
                    // Any Throwable, including the missing-spec case, completes the future
                    // exceptionally, and the outer transaction ends without being marked
                    // successful, so the progress insert is rolled back.
                    progressFuture.setException(th2);
                } finally {
                    workDatabase.endTransaction();
                }
                return;
            }
            case 12: {
                fq owner = (fq) first;
                T5_2 connection = (T5_2) third;
                xd future = (W5_2) fourth;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // connection.C() only chooses the code passed to P2, 2 or 1; both branches
                    // build the request the same way and recycle the reply after reading an S5_2
                    // from it.
                    V5_2 service = (V5_2) connection.t();
                    boolean useSecondCall = connection.C();
                    U5_2 cacheRequest = (U5_2) second;
                    S5_2 entry;
                    if (useSecondCall) {
                        Parcel request = service.j1();
                        l5_2.c(request, cacheRequest);
                        Parcel reply = service.P2(request, 2);
                        entry = (S5_2) l5_2.a(reply, S5_2.CREATOR);
                        reply.recycle();
                    } else {
                        Parcel request = service.j1();
                        l5_2.c(request, cacheRequest);
                        Parcel reply = service.P2(request, 1);
                        entry = (S5_2) l5_2.a(reply, S5_2.CREATOR);
                        reply.recycle();
                    }
                    // When entry.m() is false the future gets a RuntimeException, owner.r is
                    // released and no stream is opened.
                    if (!entry.m()) {
                        future.d(new RuntimeException("No entry contents."));
                        fq.release(owner.r);
                        return;
                    } else {
                        ParcelFileDescriptor.AutoCloseInputStream stream = entry.k();
                        X5_2 input = new X5_2(owner, stream);
                        // One byte is read to detect an empty stream. A result of -1 closes the
                        // stream and throws IOException, and the catch below turns that into a
                        // failed future and a release of owner.r.
                        int read = input.read();
                        if (read == -1) {
                            stream.close();
                            throw new IOException("Unable to read from cache.");
                        } else {
                            // Put back the probe byte before handing the stream on.
                            input.unread(read);
                            // The remaining entry values are read only after the probe succeeds
                            // and go with the stream into Y5_2, which completes the future.
                            boolean firstFlag = entry.l();
                            boolean secondFlag = entry.o();
                            long h = entry.h();
                            boolean thirdFlag = entry.n();
                            Y5_2 y5_2 = new Y5_2(input, firstFlag, secondFlag, h, thirdFlag);
                            future.c(y5_2);
                            return;
                        }
                    }
                } catch (IOException | RemoteException remoteException) {
                    // IO and remote failures both fail the future and release owner.r, as the
                    // empty-entry path does; every path in this try returns, so control never
                    // falls into case 13.
                    Ra.q("Unable to obtain a cache service instance.", remoteException);
                    future.d(remoteException);
                    fq.release(owner.r);
                    return;
                }
            }
            case 13: {
                e7_2 flag = i7_2.Y8;
                // The flag chooses which field of the Kf in owner.r, i or h, is filled from its a
                // and then given the throwable under the same label.
                boolean enabled = (Boolean) ClientRegistry.instance.flags.a(flag);
                fq owner = (fq) first;
                Throwable throwable = (Throwable) second;
                // Either branch is followed by ir.a(third, null), so the third slot is passed on
                // whether the flag is set or not.
                if (enabled) {
                    Kf reporter = (Kf) owner.r;
                    reporter.i = Bb.q(reporter.a);
                    ((Kf) owner.r).i.a("AttributionReporting.registerSourceAndPingClickUrl", throwable);
                } else {
                    Kf reporter = (Kf) owner.r;
                    reporter.h = Bb.g(reporter.a);
                    ((Kf) owner.r).h.a("AttributionReporting.registerSourceAndPingClickUrl", throwable);
                }
                ((ir) fourth).a((String) third, null);
                return;
            }
            case 14: {
                Object payload = ((AdSignalHolder) first).payload;
                // Passes third, second and fourth to qn.c in that order.
                qn.c((Up) third, (Pp) second, (Am) fourth);
                return;
            }
            case 15: {
                CascadingMenuItem menuEntry = (CascadingMenuItem) first;
                // A null first slot skips the close; the item action below can still run.
                if (menuEntry != null) {
                    // closeImmediately is true only for the duration of this close call and is
                    // cleared again right after it.
                    CallbackAdapter adapter = (CallbackAdapter) fourth;
                    ((CascadingMenuPopup) adapter.target).closeImmediately = true;
                    menuEntry.menu.close(false);
                    ((CascadingMenuPopup) adapter.target).closeImmediately = false;
                }
                MenuItemImpl item = (MenuItemImpl) third;
                // The item action runs only for an enabled item that has a submenu.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuBuilder) second).performItemAction(item, null, 4);
                }
                return;
            }
            default: {
                // Nothing happens while the scroll view is detached; otherwise three views animate
                // over 1000, 1500 and 2000 ms.
                View scrollView = (CadenceScrollView) first;
                if (scrollView.getParent() != null) {
                    CadenceView cadenceView1 = (CadenceView) third;
                    cadenceView1.animateBackgroundColor(AppColors.highlightColor, 1000L);
                    CadenceView cadenceView2 = (CadenceView) second;
                    cadenceView2.animateBackgroundColor(AppColors.hintColor, 1500L);
                    CadenceView cadenceView3 = (CadenceView) fourth;
                    cadenceView3.animateBackgroundColor(AppColors.hintColor, 2000L);
                    // The 2000 ms delay matches the longest animation above; the no-argument
                    // Handler binds to the current thread's Looper, so run() must execute on a
                    // thread that has one.
                    new Handler().postDelayed(new KeyFetchTask(this, scrollView, cadenceView1, cadenceView2, cadenceView3, 1), 2000L);
                }
                return;
            }
        }
    }

    /**
     * Builds a kind-13 task; run() reports the throwable through the Kf held in the first
     * argument's field r.
     */
    public TaskRunner(fq taskCompletionSourceRetained, Throwable throwable, ir viewHolder, String viewURL) {
        kind = 13;
        first = taskCompletionSourceRetained;
        second = throwable;
        fourth = viewHolder;
        third = viewURL;
    }

    /**
     * Builds a kind-7 task; a null hk makes run() copy mk's map instead of editing the map held by
     * hk.
     */
    public TaskRunner(Mk mk, Hk hk, String str, Pair[] pairArr) {
        kind = 7;
        first = mk;
        second = hk;
        third = str;
        fourth = pairArr;
    }

    /**
     * Builds a kind-2 task with the service in fourth, where case 2 looks it up.
     */
    public TaskRunner(AppMeasurementDynamiteService service, L l, EventParcel eventParcel, String str) {
        kind = 2;
        fourth = service;
        first = l;
        second = eventParcel;
        third = str;
    }

    /**
     * The caller supplies kind here; the second parameter fills third and the third fills second,
     * so values go in first, third, second, fourth order.
     */
    public TaskRunner(Object first, Object third, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Case 2 uses this form to schedule kind 3; the parameter order is fourth, first, third,
     * second.
     */
    public TaskRunner(Object fourth, Object first, Object third, Object second, int kind, boolean b) {
        this.kind = kind;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
