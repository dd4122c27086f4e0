/*
 * Bundles several unrelated jobs behind one Runnable, chosen by kind, with loosely typed fields
 * whose meaning changes per kind. Kind 0 appends a dashed divider and a styled title to a text
 * view. Kind 1 requests a consent info update and stores its statuses in preferences. Kinds 2 and
 * 3 query conditional user properties from a measurement service, and kinds 6 and 7 start ads
 * settings initialization. Any other kind promotes a work item to a foreground service and
 * completes a future. Each constructor fixes which field holds what, so a kind paired with the
 * wrong constructor fails on a cast in run().
 */
package app.ui;

import messaging.analytics.ServiceSession;
import messaging.analytics.MeasurementService;
import messaging.analytics.MeasurementApp;
import messaging.analytics.AppLogger;
import messaging.analytics.ConditionalPropertyStore;
import messaging.analytics.AppMetadataParcel;

import app.network.response.ConsentManager;
import app.network.response.ConsentPrefsHolder;
import app.network.response.ConsentFormException;
import app.network.response.ConsentErrorCallback;
import app.network.response.DebugIdHelper;
import app.network.response.ConsentRequest;
import app.network.response.ConsentInfoBuilder;
import app.network.response.ConsentInfo;
import app.network.response.ConsentInfoHolder;
import app.network.response.PrivacyOptionsInfo;
import app.network.response.ConsentExecutor;
import app.network.response.ConsentUpdateTask;
import app.dispatch3.AppSetIdStore;
import app.dispatch3.ConsentParamsFactory;
import app.ui3.TaskDispatcher;
import app.callbacks.UpdateCallback;
import app.ui2.SpannableBuilder;
import app.ui2.AppColors;
import app.mapsheet.MapActivity;
import app.cadence.support.MultiRoleHelper;
import app.legacy.ObjectWrapper;
import app.fonts.FontLoader;
import app.options.LoadOptions;
import workdb.WorkDatabaseHolder;
import futures.WorkerResultFuture;
import futures.FailureType;
import app.layout.ConstraintHelper;
import workinfo.ServiceInfo2;
import foreground.ForegroundIntents;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final Object fifth;

    /**
     * Kind 2 constructor. The AtomicReference in first is both the result slot and the monitor the
     * waiting thread is woken on; third and second carry the two query strings.
     */
    public TaskRunnable(ServiceSession serviceSession, AtomicReference atomicReference, String origin, String prefix, AppMetadataParcel appMetadataParcel) {
        this.kind = 2;
        this.fifth = serviceSession;
        this.first = atomicReference;
        this.third = origin;
        this.second = prefix;
        this.fourth = appMetadataParcel;
    }

    /**
     * Kind 3 constructor. Here first holds the second query string, and second the metadata
     * parcel, unlike kind 2.
     */
    public TaskRunnable(ServiceSession serviceSession, String origin, String prefix, AppMetadataParcel appMetadataParcel, com.google.android.gms.internal.measurement.L l) {
        this.kind = 3;
        this.fifth = serviceSession;
        this.third = origin;
        this.first = prefix;
        this.second = appMetadataParcel;
        this.fourth = l;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 6:
            case 7:
                // Kinds 6 and 7: the ads settings manager (first) initializes with the activity
                // (second), on the executor that runs this.
                ((app.cadence.support.AdsSettingManager) this.first).startInit((android.content.Context) this.second);
                return;
            case 0:
                // Once the text view has lines, the count is the first line's character span minus
                // one. Before that, it is the view width over the average character width of the
                // new text, e.g. 300 px at 10 px per character gives 30. Empty text makes that
                // estimate NaN, which casts to 0, so no dashes are drawn.
                CadenceTextView textView = (CadenceTextView) this.first;
                Editable editable = (Editable) this.second;
                // Number of characters that fit on one line
                int width = textView.getLineCount() > 0 ? (textView.getLayout().getLineEnd(0) - textView.getLayout().getLineStart(0)) - 1 : (int) (textView.getWidth() / (textView.getPaint().measureText(editable.toString()) / editable.length()));
                Toast.makeText((MapActivity) ((MultiRoleHelper) this.fifth).tertiary, width + " ", 0).show();
                StringBuilder sb = new StringBuilder();
                sb.append("\n");
                // Steps by 2 because each "- " pair is two characters, so a count of 30 gives 15
                // pairs, roughly one line.
                for (int i = 0; i < width; i += 2) {
                    sb.append("- ");
                }
                sb.append("\n");
                // Setting the new text first means the divider and title below are appended after
                // it rather than after older content.
                textView.setText(editable);
                // The divider gets font 2131230733 and the subtitle color; its built wrapper is
                // passed into the title's builder next.
                SpannableBuilder spannableBuilder = new SpannableBuilder(new ObjectWrapper(5), sb.toString());
                spannableBuilder.typeface = FontLoader.getFont((MapActivity) ((MultiRoleHelper) this.fifth).tertiary, 2131230733);
                spannableBuilder.color = AppColors.subtitleColor;
                ObjectWrapper subtitle = spannableBuilder.build();
                SpannableBuilder titleSpan = new SpannableBuilder(subtitle, (String) this.third);
                titleSpan.textSize = 14;
                titleSpan.typeface = FontLoader.getFont((MapActivity) ((MultiRoleHelper) this.fifth).tertiary, 2131230733);
                titleSpan.color = AppColors.subtitleColor;
                ObjectWrapper title = titleSpan.build();
                // The title's target is appended as an Editable, followed by the wrapper held in
                // fourth.
                textView.append((Editable) title.getTarget());
                textView.append((Editable) ((ObjectWrapper) this.fourth).getTarget());
                return;
            case 1:
                MainActivityOK activity = (MainActivityOK) this.second;
                LoadOptions params = (LoadOptions) this.third;
                TaskDispatcher request = (TaskDispatcher) this.fourth;
                UpdateCallback callback = (UpdateCallback) this.fifth;
                ConsentManager manager = (ConsentManager) this.first;
                // The handler is taken before the try so both error paths can post their callback
                // through it.
                final Handler handler = (Handler) manager.mainHandler;
                ConsentPrefsHolder consentPrefsHolder = (ConsentPrefsHolder) manager.prefsHolder;
                try {
                    String hashedId = DebugIdHelper.getHashedDeviceId((Application) manager.application);
                    Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + hashedId + "\") to set this as a debug device.");
                    ConsentParamsFactory paramsFactory = (ConsentParamsFactory) manager.paramsFactory;
                    // The request is built from the activity and load options through the
                    // manager's params factory before the info object is assembled.
                    ConsentRequest consentRequest = manager.buildRequest(paramsFactory.createParams(activity, params));
                    AppSetIdStore appSetIdStore = (AppSetIdStore) manager.appSetIdStore;
                    ConsentInfoBuilder consentInfoBuilder = new ConsentInfoBuilder();
                    consentInfoBuilder.state = 0;
                    consentInfoBuilder.mode = 1;
                    consentInfoBuilder.appSetIdStore = appSetIdStore;
                    consentInfoBuilder.request = consentRequest;
                    ConsentInfo consentInfo = consentInfoBuilder.build();
                    // Consent status is stored as an int. Requirement status is stored as a name:
                    // 1 is UNKNOWN, 2 NOT_REQUIRED, 3 REQUIRED. Any other value throws, and the
                    // RuntimeException handler turns that into an error callback.
                    consentPrefsHolder.prefs.edit().putInt("consent_status", consentInfo.consentStatus).apply();
                    String status = "UNKNOWN";
                    int requirementStatus = consentInfo.requirementStatus;
                    SharedPreferences.Editor edit = consentPrefsHolder.prefs.edit();
                    if (requirementStatus == 1) {
                        status = "UNKNOWN";
                    } else if (requirementStatus == 2) {
                        status = "NOT_REQUIRED";
                    } else if (requirementStatus != 3) {
                        throw null;
                    } else {
                        status = "REQUIRED";
                    }
                    edit.putString("privacy_options_requirement_status", status).apply();
                    ((ConsentInfoHolder) manager.infoHolder).privacyOptions.set((PrivacyOptionsInfo) consentInfo.privacyOptions);
                    ((ConsentExecutor) manager.executor).executor.execute(new ConsentUpdateTask(manager, request, consentInfo, 1));
                    return;
                } catch (ConsentFormException e) {
                    handler.post(new ConsentErrorCallback(callback, e, 0));
                    return;
                } catch (RuntimeException e) {
                    ConsentFormException formError = new ConsentFormException(1, "Caught exception when trying to request consent info update: " + String.valueOf(Log.getStackTraceString(e)));
                    handler.post(new ConsentErrorCallback(callback, formError, 1));
                    return;
                }
            case 2:
                AtomicReference atomicReference = (AtomicReference) this.first;
                // The whole query runs inside this monitor, so a thread woken by notify() reads a
                // value that is already set; notify() outside it would throw
                // IllegalMonitorStateException.
                synchronized (atomicReference) {
                    try {
                        try {
                            ServiceSession serviceSession = (ServiceSession) this.fifth;
                            MeasurementService measurementService = serviceSession.service;
                            // Without a connected service, the result is an empty list rather than
                            // nothing, and the waiter is still woken.
                            if (measurementService == null) {
                                AppLogger appLogger = ((MeasurementApp) serviceSession.owner).logger;
                                MeasurementApp.ensureLoggerReady(appLogger);
                                appLogger.errorLog.log("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.third, (String) this.second);
                                ((AtomicReference) this.first).set(Collections.emptyList());
                                ((AtomicReference) this.first).notify();
                                return;
                            }
                            if (TextUtils.isEmpty(null)) {
                                atomicReference.set(measurementService.queryConditionalUserProperties((String) this.third, (String) this.second, (AppMetadataParcel) this.fourth));
                            } else {
                                atomicReference.set(measurementService.getConditionalUserProperties(null, (String) this.third, (String) this.second));
                            }
                            ((ServiceSession) this.fifth).onServiceCall();
                            atomicReference.notify();
                            return;
                        } catch (RemoteException e) {
                            AppLogger appLogger2 = ((MeasurementApp) ((ServiceSession) this.fifth).owner).logger;
                            MeasurementApp.ensureLoggerReady(appLogger2);
                            appLogger2.errorLog.log("(legacy) Failed to get conditional properties; remote exception", null, (String) this.third, e);
                            ((AtomicReference) this.first).set(Collections.emptyList());
                            atomicReference.notify();
                            return;
                        }
                    } catch (Throwable e) {
                        ((AtomicReference) this.first).notify();
                        throw e;
                    }
                }
            case 3:
                MeasurementApp measurementApp = (MeasurementApp) ((ServiceSession) this.fifth).owner;
                // Starts as an empty list, so when the service is missing or throws, the store
                // still receives an empty result.
                ArrayList arrayList = new ArrayList();
                try {
                    try {
                        MeasurementService measurementService2 = ((ServiceSession) this.fifth).service;
                        if (measurementService2 == null) {
                            AppLogger appLogger3 = measurementApp.logger;
                            MeasurementApp.ensureLoggerReady(appLogger3);
                            // With no service connected, the failure is only logged, and the empty
                            // list goes out from the finally block.
                            appLogger3.errorLog.logFor((String) this.third, "Failed to get conditional properties; not connected to service", (String) this.first);
                        } else {
                            arrayList = ConditionalPropertyStore.toPropertyList(measurementService2.queryConditionalUserProperties((String) this.third, (String) this.first, (AppMetadataParcel) this.second));
                            ((ServiceSession) this.fifth).onServiceCall();
                        }
                    } catch (RemoteException e) {
                        AppLogger appLogger4 = measurementApp.logger;
                        MeasurementApp.ensureLoggerReady(appLogger4);
                        appLogger4.errorLog.log("Failed to get conditional properties; remote exception", (String) this.third, (String) this.first, e);
                    }
                    return;
                } finally {
                    // The finally block delivers the list on every path, including after the
                    // return in the try.
                    ConditionalPropertyStore store = measurementApp.propertyStore;
                    MeasurementApp.ensureStoreReady(store);
                    store.deliverResult((com.google.android.gms.internal.measurement.L) this.fourth, arrayList);
                }
            default:
                try {
                    // A future that already holds a failure skips the foreground work and goes
                    // straight to set(null).
                    if (!(((WorkerResultFuture) this.first).value instanceof FailureType)) {
                        String uuid = ((UUID) this.second).toString();
                        int state = ((WorkDatabaseHolder) this.fifth).workSpecs.getState(uuid);
                        // A state of 0, or one ConstraintHelper.isFinished accepts, aborts with
                        // IllegalStateException, which the catch turns into a failed future.
                        if (state == 0 || ConstraintHelper.isFinished(state)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((WorkDatabaseHolder) this.fifth).foregroundProcessor.startForeground(uuid, (ServiceInfo2) this.third);
                        // The foreground processor is told first; then the service is started with
                        // an intent built for the same uuid and service info.
                        Intent intent = ForegroundIntents.createStartIntent((Context) this.fourth, uuid, (ServiceInfo2) this.third);
                        ((Context) this.fourth).startService(intent);
                    }
                    ((WorkerResultFuture) this.first).set(null);
                    return;
                } catch (Throwable e) {
                    ((WorkerResultFuture) this.first).setException(e);
                    return;
                }
        }
    }

    /**
     * Kind 1 constructor. The handler, preferences, factories and executor used by run() all come
     * from the manager in first.
     */
    public TaskRunnable(ConsentManager consentManager, MainActivityOK mainActivityOK, LoadOptions loadOptions, TaskDispatcher taskDispatcher, UpdateCallback updateCallback) {
        this.kind = 1;
        this.first = consentManager;
        this.second = mainActivityOK;
        this.third = loadOptions;
        this.fourth = taskDispatcher;
        this.fifth = updateCallback;
    }

    /** Kinds 6 and 7: first is the ads settings manager, second the activity. */
    public TaskRunnable(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
    }

    /**
     * Accepts any kind and fills all five fields. For kind 0: fifth is the MultiRoleHelper, first
     * the text view, second the new text, third the title and fourth the wrapper appended last.
     * For the foreground job: first is the future, second the work UUID, third the service info,
     * fourth the Context and fifth the database holder.
     */
    public TaskRunnable(Object fifth, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
