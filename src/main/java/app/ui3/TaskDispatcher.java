/*
 * Implements many single-method callback interfaces with one class: the kind given at construction
 * and three untyped slots (first, second, third) are cast differently by each method. apply
 * handles three database jobs for an event store: kind 9 stores one event, kind 10 reads events
 * back, and other kinds build client metrics. execute stores an event by running a kind-9 instance
 * through the store and then schedules upload work. The remaining methods react to consent, server
 * responses, tile errors, dialog dismissal, config tasks and a new messaging token.
 */
package app.ui3;

import app.auth.ErrorCallback2;
import app.callbacks.MultiCallback;
import app.dispatch2.Job;
import app.tasks.ResponseParseTask;
import app.location.LocationPermissionActivity;
import app.maps.MapScreenState;
import app.maps.ScheduleHelper;
import app.route.ui.TileManager;
import app.ui2.DismissCallback;
import app.auth.ResultListener;
import app.ui2.OptionDialog;
import app.camera.CameraUpdates;
import app.fetch.ConfigCache;
import app.fetch.ConfigContainer;
import app.scheduler.Scheduler;
import location.LocationListener;
import location.MultiCallbackHolder;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import com.google.android.gms.internal.ads.yb;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvitor.MainActivityOK;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.network.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements consent.ConsentListener, JsonCallback, Continuation, ErrorCallback2, DismissCallback, SuccessContinuation, SynchronizationGuard.CriticalSection, z2.e_2 {
    /**
     * Selects the branch in apply (9, 10, else), onError (4, else), onResponse (1, else) and
     * onConsentInfoUpdateSuccess (only 0). Each caller must store the objects that its branch
     * casts.
     */
    public final int kind;
    /**
     * The three slots hold whatever the chosen kind expects, and a mismatch shows up as a
     * ClassCastException when the method runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 1, used by onResponse: callback in first, activity in second, and a string that is
     * handed to ResultCallback when the server returns a code other than 400.
     */
    public TaskDispatcher(ResponseCallback responseCallback, MainActivityOK mainActivityOK, String str) {
        this.kind = 1;
        this.first = responseCallback;
        this.second = mainActivityOK;
        this.third = str;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 9:
                // Stores one event, splitting payloads that are too large to be kept inline
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                z2.g dispatcher = (z2.g) second;
                // Store size in bytes is page count times page size; for example, 1000 pages of
                // 4096 bytes gives 4,096,000.
                long s = (dispatcher.a().compileStatement("PRAGMA page_count").simpleQueryForLong() * dispatcher.a().compileStatement("PRAGMA page_size").simpleQueryForLong());
                z2.a_2 storeLimits = dispatcher.r;
                EventInternal event = (EventInternal) first;
                String transportName = event.getTransportName();
                // When the size is at or over limit a, the event is not written; a CACHE_FULL drop
                // is counted for this transport and -1 is returned in place of a row id.
                if (s >= storeLimits.a) {
                    dispatcher.g(1L, LogEventDropped.Reason.CACHE_FULL, transportName);
                    return Long.valueOf(-1L);
                }
                long j;
                TransportContext transportContext = (TransportContext) third;
                // Reuses the existing transport_contexts row for this context if one is found;
                // otherwise it inserts one with next_request_ms 0 and Base64 extras only when
                // extras are present.
                Long findContextId = z2.g.d(sQLiteDatabase, transportContext);
                if (findContextId != null) {
                    j = (long) findContextId;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext.getBackendName());
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                    contentValues.put("next_request_ms", Integer.valueOf(0));
                    byte[] bArr = transportContext.getExtras();
                    if (bArr != null) {
                        contentValues.put("extras", Base64.encodeToString(bArr, 0));
                    }
                    j = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                }
                byte[] bArr2 = event.getEncodedPayload().getBytes();
                int length = bArr2.length;
                EventInternal event2 = event;
                long j2 = j;
                // Payloads of at most e bytes stay in the events row. Larger ones get an empty
                // payload there with inline set to false, and their bytes go into chunks.
                boolean z = length <= dispatcher.r.e;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(j2));
                contentValues2.put("transport_name", transportName);
                contentValues2.put("timestamp_ms", Long.valueOf(event2.getEventMillis()));
                contentValues2.put("uptime_ms", Long.valueOf(event2.getUptimeMillis()));
                contentValues2.put("payload_encoding", event2.getEncodedPayload().getEncoding().getName());
                contentValues2.put("code", event2.getCode());
                contentValues2.put("num_attempts", Integer.valueOf(0));
                contentValues2.put("inline", Boolean.valueOf(z));
                contentValues2.put("payload", z ? bArr2 : new byte[0]);
                // j is reused from here on: it now holds the new event's row id, which the chunk
                // and metadata rows point to.
                j = sQLiteDatabase.insert("events", null, contentValues2);
                ContentValues contentValues3;
                if (!z) {
                    // For example, a 2500-byte payload with e = 1000 gives ceil(2.5) = 3 chunks,
                    // numbered 1 to 3, covering bytes 0–999, 1000–1999 and 2000–2499; the last
                    // chunk is cut short by Math.min.
                    int ceil = (int) Math.ceil(((double) bArr2.length) / ((double) dispatcher.r.e));
                    for (int i = 1; i <= ceil; i++) {
                        byte[] copyOfRange = Arrays.copyOfRange(bArr2, (i - 1) * dispatcher.r.e, Math.min(i * dispatcher.r.e, bArr2.length));
                        contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(j));
                        contentValues3.put("sequence_num", Integer.valueOf(i));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata key and value becomes its own event_metadata row tied to the event
                // id.
                for (Object item : Collections.unmodifiableMap(event2.getMetadata()).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(j));
                    contentValues3.put("name", (String) entry.getKey());
                    contentValues3.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues3);
                }
                return Long.valueOf(j);
            case 10:
                // Reads stored events, joining payloads that were split into chunks
                Cursor cursor = (Cursor) obj;
                z2.g dispatcher2 = (z2.g) second;
                // Column use: 0 row id, 1 transport name (null throws), 2 and 3 two long times, 4
                // encoding name, 5 inline payload, 6 optional code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long j3 = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    N4.b_2 builder = new N4.b_2(12);
                    builder.u_3 = new HashMap();
                    String string = cursor.getString(1);
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.p = string;
                    builder.s = cursor.getLong(2);
                    builder.t = cursor.getLong(3);
                    EncodedPayload eventPayload;
                    if (inline) {
                        String string2 = cursor.getString(4);
                        // A null encoding name falls back to z2.g.t.
                        Encoding encoding = string2 == null ? z2.g.t : Encoding.of(string2);
                        eventPayload = new EncodedPayload(encoding, cursor.getBlob(5));
                        builder.r = eventPayload;
                    } else {
                        String string3 = cursor.getString(4);
                        Encoding encoding2 = string3 == null ? z2.g.t : Encoding.of(string3);
                        // Chunks come back ordered by sequence_num, so joining them restores the
                        // stored byte order. The first loop sums their lengths to size the array,
                        // and the second copies each chunk at a running offset.
                        Cursor query = dispatcher2.a().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j3)}, null, null, "sequence_num");
                        try {
                            List arrayList = new ArrayList();
                            int i2 = 0;
                            while (query.moveToNext()) {
                                byte[] blob = query.getBlob(0);
                                arrayList.add(blob);
                                i2 += blob.length;
                            }
                            byte[] bArr3 = new byte[i2];
                            int i3 = 0;
                            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                                byte[] bArr4 = (byte[]) arrayList.get(i4);
                                System.arraycopy(bArr4, 0, bArr3, i3, bArr4.length);
                                i3 += bArr4.length;
                            }
                            eventPayload = new EncodedPayload(encoding2, bArr3);
                            builder.r = eventPayload;
                        } finally {
                            // The chunk cursor is closed even if reading or copying throws.
                            query.close();
                        }
                    }
                    // The code is only set when column 6 is not null, so the builder keeps its
                    // default otherwise.
                    if (!cursor.isNull(6)) {
                        builder.q = cursor.getInt(6);
                    }
                    // Each rebuilt event is appended, with its row id and the context held in
                    // third, to the list in first; the method itself returns null.
                    PersistedEvent storedEvent = PersistedEvent.create((long) j3, (TransportContext) third, builder.d());
                    ((ArrayList) first).add(storedEvent);
                }
                return null;
            default:
                // Collects dropped-event counts and store sizes into client metrics
                Cursor cursor2 = (Cursor) obj;
                z2.g dispatcher3 = (z2.g) second;
                dispatcher3.getClass();
                while (cursor2.moveToNext()) {
                    LogEventDropped.Reason reason;
                    // Each row gives a log source, a numeric reason and a dropped count. Numbers 1
                    // to 6 map to named reasons; 0 and any other value map to REASON_UNKNOWN, and
                    // other values are also logged.
                    String string4 = cursor2.getString(0);
                    int i5 = cursor2.getInt(1);
                    LogEventDropped.Reason dropReason = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (i5 == 0) {
                        reason = dropReason;
                    } else if (i5 == 1) {
                        reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                    } else if (i5 == 2) {
                        reason = LogEventDropped.Reason.CACHE_FULL;
                    } else if (i5 == 3) {
                        reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                    } else if (i5 == 4) {
                        reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                    } else if (i5 == 5) {
                        reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    } else if (i5 == 6) {
                        reason = LogEventDropped.Reason.SERVER_ERROR;
                    } else {
                        reason = dropReason;
                        CameraUpdates.e(i5, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                    }
                    long j4 = cursor2.getLong(2);
                    // Groups drop entries by log source in the map in first, creating a list the
                    // first time a source appears.
                    if (!((HashMap) first).containsKey(string4)) {
                        ((HashMap) first).put(string4, new ArrayList());
                    }
                    ((List) ((HashMap) first).get(string4)).add(LogEventDropped.newBuilder().setEventsDroppedCount(j4).setReason(reason).build());
                }
                // Each group becomes one LogSourceMetrics added to the list held in third.q.
                for (Object item : ((HashMap) first).entrySet()) {
                    Map.Entry entry2 = (Map.Entry) item;
                    ((ArrayList) ((W0.h_2) third).q).add(LogSourceMetrics.newBuilder().setLogSource((String) entry2.getKey()).setLogEventDroppedList(Collections.unmodifiableList((List) entry2.getValue())).build());
                }
                long now = dispatcher3.p.getTime();
                SQLiteDatabase database = dispatcher3.a();
                // The window runs from the stored last_metrics_upload_ms to the current time; the
                // read is wrapped in a transaction that is always ended.
                database.beginTransaction();
                TimeWindow globalState;
                try {
                    Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        globalState = TimeWindow.newBuilder().setStartMs(rawQuery.getLong(0)).setEndMs(now).build();
                    } finally {
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                ((W0.h_2) third).p = globalState;
                // Current size is worked out as in kind 9, and the maximum is taken from
                // z2.a_2.f.a.
                j = dispatcher3.a().compileStatement("PRAGMA page_count").simpleQueryForLong() * dispatcher3.a().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long j5 = z2.a_2.f.a;
                StorageMetrics storeSizes = StorageMetrics.newBuilder().setCurrentCacheSizeBytes(j).setMaxCacheSizeBytes(j5).build();
                ((W0.h_2) third).r = GlobalMetrics.newBuilder().setStorageMetrics(storeSizes).build();
                ((W0.h_2) third).s = (String) dispatcher3.s.get();
                // The window, per-source list, storage metrics and namespace gathered in third are
                // put into the returned ClientMetrics.
                return ClientMetrics.newBuilder().setWindow((TimeWindow) ((W0.h_2) third).p).setLogSourceMetricsList(Collections.unmodifiableList((ArrayList) ((W0.h_2) third).q)).setGlobalMetrics((GlobalMetrics) ((W0.h_2) third).r).setAppNamespace((String) ((W0.h_2) third).s).build();
        }
    }

    @Override
    public void onDismissed(Dialog dialog) {
        // request.p is the activity, request.q the permission names, and request.r the launcher
        // that asks for them.
        MultiCallbackHolder multiCallbackHolder = (MultiCallbackHolder) second;
        com.google.protobuf.I_2 request = (com.google.protobuf.I_2) multiCallbackHolder.request;
        String[] strArr = (String[]) request.q;
        // Only the first two names are checked; a result other than 0 (PERMISSION_GRANTED) means
        // that permission is missing.
        for (int i = 0; i < 2; i++) {
            LocationPermissionActivity activity = (LocationPermissionActivity) request.p;
            if (ContextCompat.checkSelfPermission(activity, strArr[i]) != 0) {
                // A permission is missing: ask for all of them, stop if still not granted
                ((ActivityResultLauncher) request.r).launch(strArr);
                // The check runs again right after launch(). If either permission is still not
                // granted, the dialog closes and the listener is not registered.
                for (int j = 0; j < 2; j++) {
                    if (ContextCompat.checkSelfPermission(activity, strArr[j]) != 0) {
                        ((OptionDialog) third).dismiss();
                        return;
                    }
                }
                break;
            }
        }
        // The registered flag keeps the listener in first from being added to the holder twice.
        if (!multiCallbackHolder.registered) {
            multiCallbackHolder.register((LocationListener) first);
        }
        ((OptionDialog) third).dismiss();
    }

    @Override
    public Object execute() {
        // Runs as a synchronized critical section: second is the scheduler, first the context and
        // third the event.
        Scheduler scheduler = (Scheduler) second;
        z2.g dispatcher = (z2.g) scheduler.eventStore;
        dispatcher.getClass();
        TransportContext transportContext = (TransportContext) first;
        EventInternal event = (EventInternal) third;
        String tag = CameraUpdates.i("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message only appears when debug logging is on for that tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + transportContext.getPriority() + ", name=" + event.getTransportName() + " for destination " + transportContext.getBackendName());
        }
        ((Long) dispatcher.e(new TaskDispatcher((Object) dispatcher, (Object) event, (Object) transportContext, 9))).longValue();
        // Upload work for this context is scheduled after the store call returns, including when
        // the event was dropped.
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public void onError(short s, String str) {
        switch (kind) {
            case 4:
                // Kind 4: the sheet is hidden (8 is View.GONE) for every code, and only 400 goes
                // on to load the tile with message str, code 254 and the objects in first and
                // third.
                int i = GoogleMapsCarTransporter.INITIAL_VALUE;
                GoogleMapsCarTransporter googleMapsCarTransporter = (GoogleMapsCarTransporter) second;
                googleMapsCarTransporter.sheetView.setVisibility(8);
                if (s == (short) 400) {
                    googleMapsCarTransporter.markerManager.loadTile(googleMapsCarTransporter.activity, str, (short) 254, false, false, 0.0f, 0.0f, (com.google.protobuf.I_2) first, (MapScreenState) third, null);
                    return;
                }
                return;
            default:
                // Other kinds: on 400, the message is parsed by a ResponseParseTask using the tile
                // cache and a ScheduleHelper for the view in third, and it runs with the context
                // in first; other codes do nothing.
                TileManager tileManager = (TileManager) second;
                tileManager.getClass();
                if (s == (short) 400) {
                    new ResponseParseTask(str, (yb) tileManager.cache, new ScheduleHelper((View) third)).execute(new Context[]{(Context) first});
                    return;
                }
                return;
        }
    }

    @Override
    public void onResponse(JSONObject jSONObject, short s) {
        switch (kind) {
            case 1:
                MainActivityOK mainActivityOK = (MainActivityOK) second;
                String str = (String) third;
                try {
                    // A missing "message" key throws JSONException, which is shown as a toast with
                    // the exception appended.
                    Object obj = jSONObject.get("message");
                    ResponseCallback responseCallback = (ResponseCallback) first;
                    // Success (400) passes the message straight through as a String.
                    if (s == (short) 400) {
                        // The cast requires message to be a string; any other JSON type throws
                        // ClassCastException, which this catch does not cover.
                        responseCallback.onResult(s, (String) obj);
                        return;
                    } else {
                        // For other codes, the text goes to handleServerMessage with a kind-3
                        // ResultCallback holding the activity, str and callback. The callback is
                        // then still told the code and text.
                        com.bumptech.glide.e_2.handleServerMessage(mainActivityOK, obj.toString(), false, new ResultCallback(mainActivityOK, str, responseCallback, 3));
                        responseCallback.onResult(s, obj.toString());
                        return;
                    }
                } catch (JSONException e) {
                    Toast.makeText(mainActivityOK, mainActivityOK.getString(2131886309) + e, 0).show();
                    return;
                }
            default:
                // Default kind mirrors kind 1 but with a context in first, a ResultListener in
                // second, and a kind-4 ResultCallback.
                Context context = (Context) first;
                String str2 = (String) third;
                try {
                    Object obj2 = jSONObject.get("message");
                    ResultListener messageCallback = (ResultListener) second;
                    if (s == (short) 400) {
                        messageCallback.onResult(s, (String) obj2);
                        return;
                    } else {
                        com.bumptech.glide.e_2.handleServerMessage(context, obj2.toString(), false, new ResultCallback(context, str2, messageCallback, 4));
                        messageCallback.onResult(s, obj2.toString());
                        return;
                    }
                } catch (JSONException e2) {
                    Toast.makeText(context, context.getString(2131886309) + e2, 0).show();
                    return;
                }
        }
    }

    @Override
    public Object then(Task taskSource) {
        // first and third are two completed config tasks. The result is false when first failed or
        // gave null, or when third succeeded with a container whose fetchTime equals first's.
        w5.b_2 authPresenter = (w5.b_2) second;
        authPresenter.getClass();
        Task forResult;
        if (((Task) first).isSuccessful() && ((Task) first).getResult() != null) {
            ConfigContainer credentials = (ConfigContainer) ((Task) first).getResult();
            if (((Task) third).isSuccessful()) {
                ConfigContainer credentials2 = (ConfigContainer) ((Task) third).getResult();
                if (credentials2 != null && credentials.fetchTime.equals(credentials2.fetchTime)) {
                    return Tasks.forResult(Boolean.valueOf(false));
                }
            }
            ConfigCache tokenCache = authPresenter.d;
            tokenCache.getClass();
            // Otherwise first's container is handed to the cache on its executor: Job kind 2 runs,
            // then MultiCallback kind 18 on success, and w5.a_2 maps the outcome on executor b.
            forResult = Tasks.call(tokenCache.executorService, new Job(2, tokenCache, credentials)).onSuccessTask(tokenCache.executorService, new MultiCallback(18, tokenCache, credentials)).continueWith(authPresenter.b, new w5.a_2(authPresenter));
        } else {
            forResult = Tasks.forResult(Boolean.valueOf(false));
        }
        return forResult;
    }

    /**
     * Kind 0, MainActivityOK's consent listener (activity, consent information, prefs): the update
     * succeeded and no consent form is required, so the form's end comes at once with no error and
     * reloads the profile.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        if (kind == 0) {
            // This constructor takes the activity, checker and preferences in that order, but they
            // are stored in second, first and third. null means there is no error to log.
            new SessionErrorHandler((MainActivityOK) second, (C3.V_2) first, (SharedPreferences) third).handleSessionError(null);
        }
    }

    /**
     * Argument order differs from field order: obj goes to second and obj2 to first, while obj3
     * goes to third.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
    }

    @Override
    public Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) second;
        String str = (String) first;
        g5.n_2 tokenRecord = (g5.n_2) third;
        String str2 = (String) obj;
        H1.b_2 d = new H1.b_2(FirebaseApp.getInstance().getApplicationContext());
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.getName();
        // The default app uses an empty prefix, so with first = S the stored key is "|T|S|*";
        // other apps prefix their persistence key.
        String str3 = "[DEFAULT]".equals(firebaseApp.getName()) ? "" : firebaseApp.getPersistenceKey();
        String d2 = d.versionCode();
        // The record is built and written under d's lock. A null record from g5.n_2.a skips the
        // write.
        synchronized (d) {
            String a = g5.n_2.a(str2, d2, System.currentTimeMillis());
            if (a != null) {
                SharedPreferences.Editor edit = d.a.edit();
                edit.putString(str3 + "|T|" + str + "|*", a);
                // commit() writes synchronously, so the entry is saved before the checks below.
                edit.commit();
            }
        }
        if (tokenRecord != null) {
            // An unchanged token returns at once without a broadcast.
            if (str2.equals(tokenRecord.a)) {
                return Tasks.forResult(str2);
            }
        }
        firebaseApp = FirebaseApp.getInstance();
        firebaseApp.getName();
        // Only the default app broadcasts the NEW_TOKEN intent; other apps just get the token
        // back.
        if ("[DEFAULT]".equals(firebaseApp.getName())) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                firebaseApp.getName();
                Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + firebaseApp.getName());
            }
            Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
            intent.putExtra("token", str2);
            new FcmBroadcastProcessor(FirebaseApp.getInstance().getApplicationContext()).process(intent);
        }
        return Tasks.forResult(str2);
    }
}
