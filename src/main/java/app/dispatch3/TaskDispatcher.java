/*
 * A single class that plays many unrelated callback roles: a constructor picks an integer kind and
 * fills two untyped slots, and each method casts primary and secondary to the types it expects.
 * Methods shared by several roles, such as test and get, switch on kind. The other methods assume
 * the instance was built for them, so calling one on an instance built for a different role fails
 * with a ClassCastException. The roles include starting location requests over a binder,
 * Reed-Solomon error correction encoding, edit-and-submit handlers for map point fields, a
 * registry of class pairs, forwarding executor results, crash report startup and building a
 * consent request. All state lives in primary and secondary, and different constructors fill them
 * in different orders.
 */
package app.dispatch3;

import app.host.HostActivity;

import analytics.AnalyticsDelegate;

import app.analytics.AnalyticsEventListener;

import apicalls.CounterTextWatcher;
import apicalls.RequestCallbacks;

import binder.RemoteMapProxy;

import com.google.android.gms.common.api.internal.RemoteCall;

import calls.ExecutionResult;
import calls.ExecutorCallback;
import calls.ExecutorHolder;
import calls.ExecutorTask;
import app.actions.ViewPostAction;

import app.reflect.TaskHandler;

import app.legacy.ObjectWrapper;

import common.CancelToken;
import common.CancelTokenHolder;
import common.CancelTokenProxy;
import common.Preconditions;

import consent.ConsentConstants;
import consent.ConsentDebugSettings;
import app.network.response.ConsentFormException;
import app.network.response.ConsentInfo;
import consent.ConsentManagerImpl;
import app.network.response.ConsentPrefsHolder;
import consent.ConsentRequestParameters;
import consent.ConsentRetryPolicy;
import consent.ConsentSettings;
import consent.ConsentSource;
import consent.ConsentUtils;
import app.holder.ContextHolder;
import consent.CutoutHelper;
import consent.CutoutRect;
import app.network.response.DebugIdHelper;
import consent.DebugMessageType;
import consent.HoursEditor;
import consent.DeviceInfo;

import app.constraint.ConstraintSetBuilder;

import app.maps.ScheduleHelper;

import crash.CrashReporterHolder;
import crash.CrashReportingCore;

import app.ui2.ActionDialog;
import app.ui2.AppColors;
import app.ui2.DialogCloseCallback;

import app.cadence.ActionClickListener;
import app.cadence.ButtonActionListener;
import app.cadence.ModerationLabelBinder;
import app.cadence.ActionDispatcher;
import editors.ModerationCallback;
import app.cadence.SheetItem;

import events.EventSink;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import features.LocationFeature;

import files.FileStore;

import app.filter.CategoryClickHandler;

import gc.GarbageCollectorTask;

import app.admin.AdminApi;
import app.admin.MapListenerStub;
import app.admin.NativeAdConsumer;

import purchases.BillingClientBuilder;

import app.options.LoadOptions;

import app.rpc.RpcCallbackStub;
import location.LocationCallbacks;
import location.LocationRequestCodec;
import location.LocationRequestHelper;
import location.LocationRequestWrapper;
import location.LocationResultRequest;
import location.LocationServiceStub;

import locationrequest.LocationRequestBuilder;
import locationrequest.LocationRequestParams;

import mapdelegate.MapFragmentController;

import app.callbacks.RuntimeRemoteException;

import app.mapsheet.IndexPredicate;
import app.mapsheet.MapActivity;
import app.mapsheet.SheetOpenedCallback;

import parcels.ParcelHelper;

import app.ui.ClickDispatcher;
import app.ui.FieldEditClickListener;
import app.ui.SubmitClickListener;
import placedetails.SpacesUpdateCallback;
import app.ui.TabSelectListener;
import app.ui.BottomSheetClickListener;

import app.auth.PlaceDetails;

import queue.QueueSource;

import records.RequestInfo;

import reedsolomon.ReedSolomonField;
import reedsolomon.ReedSolomonPoly;

import registry.ParamEntry;

import results.ResultConsumer;

import settings.AppSettings;

import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import tasks.CompletionCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskListener;

import app.dimens.UiUtils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.C3_2;
import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.Hi;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.SupportMapFragment;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * Shared callback object; {@code kind} selects which behaviour the callback methods run.
 */
public final class TaskDispatcher implements RemoteCall, SuccessContinuation, IndexPredicate, CategoryClickHandler, SheetOpenedCallback, DialogCloseCallback, HoursEditor, CounterTextWatcher, LocationCallbacks, TaskListener, C3_2, ExecutorCallback {
    /**
     * Set at construction and never changed. test and get branch on it, and the constructors that
     * switch on it use it to decide how to fill the two slots.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the role. The three-argument constructor puts its
     * second argument here, while the four-argument constructor puts its first argument here.
     */
    public Object primary;
    public Object secondary;

    /**
     * Stores obj in secondary and obj2 in primary, the reverse of the four-argument constructor.
     * Callers must pass arguments in this order for the casts in accept, test, createMarker and d
     * to succeed.
     */
    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Expects secondary to be a FileStore and primary to be the marker file name, and creates an
     * empty file with that name under the store's rootDir. If the file already exists,
     * createNewFile returns false and nothing else happens. An I/O failure is logged rather than
     * thrown, so callers cannot tell whether the marker was written.
     */
    public void createMarker() {
        String str = (String) this.primary;
        try {
            FileStore kmlShapeParser = (FileStore) this.secondary;
            kmlShapeParser.getClass();
            new File((File) kmlShapeParser.rootDir, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(str), e);
        }
    }

    /**
     * Starts a location request through whichever path the connected service supports, tried in
     * order. The first path is the callback-based update call, used if feature
     * "location_updates_with_callback" is at version 1 or higher. The second is the
     * current-location call, used if "get_current_location" is at version 2 or higher. Otherwise a
     * fallback built on ordinary location updates runs. Each binder path returns right after
     * attaching its cancel listener, so only one path runs. primary holds the request parameters
     * and secondary an optional CompletionCallback.
     */
    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletionSource rpcCallback = (TaskCompletionSource) obj2;
        LocationResultRequest locationResultRequest = (LocationResultRequest) obj;
        LocationRequestParams locationRequestParams = (LocationRequestParams) this.primary;
        CompletionCallback completionCallback = (CompletionCallback) this.secondary;
        LocationFeature[] features = locationResultRequest.getAvailableFeatures();
        CancelToken cancelTokenProxy = null;
        // A null feature list skips both binder paths and goes straight to the fallback.
        if (features != null) {
            int i = 0;
            LocationFeature locationFeature2;
            // Linear search by feature name; locationFeature2 ends as null when no entry matches.
            while (true) {
                if (i >= features.length) {
                    locationFeature2 = null;
                    break;
                }
                locationFeature2 = features[i];
                if ("location_updates_with_callback".equals(locationFeature2.name)) {
                    break;
                }
                i++;
            }
            if (locationFeature2 != null && locationFeature2.getVersion() >= 1L) {
                RemoteMapProxy service = (LocationServiceStub) locationResultRequest.getService();
                RpcCallbackStub locationCallbackAdapter = new RpcCallbackStub(rpcCallback);
                LocationRequestWrapper locationRequestWrapper = new LocationRequestWrapper(4, null, locationCallbackAdapter, null, null);
                Parcel data = service.obtainData();
                LocationRequestCodec.writeParcelable(data, locationRequestParams);
                LocationRequestCodec.writeParcelable(data, locationRequestWrapper);
                // The parameters and the wrapper are written in this order, and a Parcel is read
                // back in write order, so swapping the two writes would misalign what the receiver
                // reads.
                Parcel reply = service.transactAndReadReply(data, 92);
                // The reply carries an optional cancel token binder. When the binder belongs to
                // the same process, queryLocalInterface returns the local object; otherwise a
                // CancelTokenProxy is built around it. A null binder leaves cancelTokenProxy null,
                // and that null is still handed to the listener below.
                IBinder readStrongBinder = reply.readStrongBinder();
                int i2 = CancelTokenHolder.stubId;
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                    if (queryLocalInterface instanceof CancelToken) {
                        cancelTokenProxy = (CancelToken) queryLocalInterface;
                    } else {
                        cancelTokenProxy = new CancelTokenProxy(readStrongBinder, "com.google.android.gms.common.internal.ICancelToken", 0);
                    }
                }
                // The reply is recycled only after the token binder has been read from it.
                reply.recycle();
                // Without a completion callback, no cancel listener is attached to this request.
                if (completionCallback != null) {
                    completionCallback.addListener(new TaskHandler(cancelTokenProxy, 7));
                }
                return;
            }
        }
        LocationFeature[] features2 = locationResultRequest.getAvailableFeatures();
        if (features2 != null) {
            int i3 = 0;
            LocationFeature locationFeature;
            while (true) {
                if (i3 >= features2.length) {
                    locationFeature = null;
                    break;
                }
                locationFeature = features2[i3];
                if ("get_current_location".equals(locationFeature.name)) {
                    break;
                }
                i3++;
            }
            // This path requires version 2, unlike the version 1 check on the first path.
            if (locationFeature != null && locationFeature.getVersion() >= 2L) {
                RemoteMapProxy service2 = (LocationServiceStub) locationResultRequest.getService();
                RpcCallbackStub locationCallbackAdapter2 = new RpcCallbackStub(rpcCallback);
                Parcel data2 = service2.obtainData();
                LocationRequestCodec.writeParcelable(data2, locationRequestParams);
                // This path writes the callback adapter as a raw binder instead of inside a
                // LocationRequestWrapper.
                data2.writeStrongBinder(locationCallbackAdapter2);
                Parcel reply2 = service2.transactAndReadReply(data2, 87);
                IBinder readStrongBinder2 = reply2.readStrongBinder();
                int i4 = CancelTokenHolder.stubId;
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                    if (queryLocalInterface2 instanceof CancelToken) {
                        cancelTokenProxy = (CancelToken) queryLocalInterface2;
                    } else {
                        cancelTokenProxy = new CancelTokenProxy(readStrongBinder2, "com.google.android.gms.common.internal.ICancelToken", 0);
                    }
                }
                reply2.recycle();
                if (completionCallback != null) {
                    completionCallback.addListener(new ObjectWrapper(cancelTokenProxy, 9));
                }
                return;
            }
        }
        // The fallback wraps the request and the result source, then builds a kind 17
        // TaskDispatcher around the builder and rpcCallback to receive the updates.
        LocationRequestHelper locationRequestHelper = new LocationRequestHelper(locationResultRequest, rpcCallback);
        BillingClientBuilder billingClientBuilder = new BillingClientBuilder(locationRequestHelper);
        RequestCallbacks requestCallbacks = (RequestCallbacks) billingClientBuilder.listenerKey;
        // Fails fast with a NullPointerException if the builder produced no listener key, because
        // that key is handed to the cancel listener at the end.
        Objects.requireNonNull(requestCallbacks);
        TaskDispatcher taskDispatcher = new TaskDispatcher(billingClientBuilder, rpcCallback, 17, false);
        TaskCompletionSource rpcCallback2 = new TaskCompletionSource();
        // Each field of the parameters is copied onto a fresh builder, with the interval and the
        // minimum update interval forced to 0.
        LocationRequestBuilder locationRequestBuilder = new LocationRequestBuilder(locationRequestParams.priority, 0L);
        locationRequestBuilder.minUpdateIntervalMillis = 0L;
        long j = locationRequestParams.durationMillis;
        // The check passes only when durationMillis is positive.
        Preconditions.checkArgument("durationMillis must be greater than 0", j > 0L);
        locationRequestBuilder.durationMillis = j;
        locationRequestBuilder.setGranularity(locationRequestParams.granularity);
        locationRequestBuilder.setMaxUpdateAgeMillis(locationRequestParams.maxUpdateAgeMillis);
        locationRequestBuilder.minUpdateDistanceMeters = locationRequestParams.minUpdateDistanceMeters;
        // Only 0, 1 and 2 pass the check, and i7 is just the value reported in the message. For
        // example, 1 gives z true; 5 gives i7 = 5 and z false, so the check reports 5.
        int i6 = locationRequestParams.throttleBehavior;
        int i7;
        boolean z;
        if (i6 != 0 && i6 != 1) {
            i7 = 2;
            if (i6 != 2) {
                i7 = i6;
                z = false;
            } else {
                z = true;
            }
        } else {
            i7 = i6;
            z = true;
        }
        Preconditions.checkArgumentFormat(z, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", i7);
        locationRequestBuilder.throttleBehavior = i6;
        locationRequestBuilder.throttleBehaviorSet = true;
        locationRequestBuilder.workSource = locationRequestParams.workSource;
        // rpcCallback2 tracks the registration of the update request itself, and its completion is
        // observed by an EventSink built around the caller's rpcCallback.
        locationResultRequest.requestLocationUpdates(taskDispatcher, locationRequestBuilder.build(), rpcCallback2);
        rpcCallback2.getTask().addOnCompleteListener(new EventSink(rpcCallback, 9));
        // The cancel listener receives the request object and the listener key obtained above.
        if (completionCallback != null) {
            completionCallback.addListener(new yb(7, locationResultRequest, requestCallbacks));
        }
    }

    /**
     * Delegates to the StyledTextBuilder in primary and chains a ScheduleHelper continuation onto
     * its task, run on TaskExecutors.direct.
     */
    @Override
    public Task fetch() {
        return ((StyledTextBuilder) this.primary).fetch().continueWithTask(TaskExecutors.direct, new ScheduleHelper(this));
    }

    /**
     * Handles the result of an edit or text dialog, where i is the action code and 2 is the only
     * code that submits. Kinds 2, 4, 5 and 9 return true. Kind 7 and the default branch return
     * false when their input check fails.
     */
    @Override
    public boolean test(int i) {
        switch (this.kind) {
            case 2: {
                ActionClickListener actionClickListener = (ActionClickListener) this.secondary;
                ViewGroup container = (CadenceLinearLayout) actionClickListener.state;
                CadenceEditText2 editText = (CadenceEditText2) this.primary;
                // The edit field is removed from its container before i is checked, so it
                // disappears whether the user submits or cancels.
                container.removeView(editText);
                if (i == 2) {
                    ModerationLabelBinder descriptionEditor = (ModerationLabelBinder) actionClickListener.host;
                    Context context = descriptionEditor.context;
                    String text = "" + editText.getText();
                    String type = descriptionEditor.tag;
                    // Kind 2 sends two updates for the same point: the new description, and an
                    // empty moderationDescription.
                    AdminApi.updatePoint(new app.cadence.ActionDispatcher(this, 0), context, descriptionEditor.category, "description", text, type);
                    Context context2 = descriptionEditor.context;
                    AdminApi.updatePoint(new ModerationCallback(0), context2, descriptionEditor.category, "moderationDescription", "", descriptionEditor.tag);
                }
                return true;
            }
            case 4: {
                ActionClickListener actionClickListener = (ActionClickListener) this.secondary;
                ViewGroup container = (CadenceLinearLayout) actionClickListener.state;
                CadenceEditText2 editText = (CadenceEditText2) this.primary;
                container.removeView(editText);
                if (i == 2) {
                    SheetItem sheetItem = (SheetItem) actionClickListener.host;
                    Context context = sheetItem.context;
                    String objectId = sheetItem.key;
                    String text = "" + editText.getText();
                    // The type sent with this update is fixed at "car_transporter", whatever the
                    // item is.
                    AdminApi.updatePoint(new app.cadence.ActionDispatcher(this, 1), context, objectId, "company", text, "car_transporter");
                }
                return true;
            }
            // Copies the dialog input into the target text view and also stores it as the button's
            // tag. This branch does not look at i.
            case 5: {
                TextView textView = (TextView) this.primary;
                BottomSheetClickListener textInputDialog = (BottomSheetClickListener) this.secondary;
                textView.setText(textInputDialog.input.getText());
                textInputDialog.button.setTag(textInputDialog.input.getText());
                return true;
            }
            // Validates the comment in this order: null text, a length of 10 or less, a length
            // over 300, then a rating state of 0. Each failure shows a toast and returns false.
            // Only when every check passes are the text view and the button tag updated. Example:
            // an 11-character comment with a non-zero rating is accepted, while a 10-character one
            // is rejected.
            case 7: {
                ActionClickListener actionClickListener = (ActionClickListener) this.secondary;
                CharSequence text = ((CadenceEditText2) actionClickListener.payload).getText();
                ActionDispatcher callback = (ActionDispatcher) actionClickListener.host;
                boolean accepted = false;
                // The toast's context is reached through the callback's target, then its host,
                // then the screen.
                if (text == null) {
                    Toast.makeText(((SubmitClickListener) ((ActionClickListener) callback.target).host).screen.context,
                            "\u0422\u0435\u043a\u0441\u0442 \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043f\u0443\u0441\u0442\u044b\u043c",
                            0).show();
                } else {
                    CadenceEditText2 editText = (CadenceEditText2) actionClickListener.payload;
                    String comment = editText.getText().toString();
                    if (comment.length() <= 10) {
                        Toast.makeText(((SubmitClickListener) ((ActionClickListener) callback.target).host).screen.context,
                                "\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439 \u0434\u043e\u043b\u0436\u0435\u043d \u0438\u043c\u0435\u0442\u044c \u043c\u0438\u043d\u0438\u043c\u0430\u043b\u044c\u043d\u043e 10 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432",
                                0).show();
                    } else if (comment.length() > 300) {
                        Toast.makeText(((SubmitClickListener) ((ActionClickListener) callback.target).host).screen.context,
                                "\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439 \u0434\u043e\u043b\u0436\u0435\u043d \u0438\u043c\u0435\u0442\u044c \u043c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u043e 300 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432",
                                0).show();
                    } else {
                        SubmitClickListener ratingDialog = (SubmitClickListener) ((ActionClickListener) callback.target).host;
                        if (ratingDialog.state == 0) {
                            Toast.makeText(ratingDialog.screen.context,
                                    "\u041f\u0435\u0440\u0435\u0434 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u043e\u0439 \u0443\u043a\u0430\u0436\u0438\u0442\u0435 \u0440\u0435\u0439\u0442\u0438\u043d\u0433",
                                    0).show();
                        } else {
                            ((TextView) this.primary).setText(editText.getText());
                            ((CadenceButton) actionClickListener.state).setTag(editText.getText());
                            accepted = true;
                        }
                    }
                }
                return accepted;
            }
            // Works like kind 2, but updates only the description, through updatePointInPoints
            // keyed by the place id.
            case 9: {
                FieldEditClickListener fieldEditClickListener = (FieldEditClickListener) this.secondary;
                ViewGroup container = fieldEditClickListener.layout;
                CadenceEditText2 editText = (CadenceEditText2) this.primary;
                container.removeView(editText);
                if (i == 2) {
                    String id = String.valueOf(fieldEditClickListener.place.id);
                    String text = "" + editText.getText();
                    app.cadence.ActionDispatcher dialogValidationCallback = new app.cadence.ActionDispatcher(this, 16);
                    AdminApi.updatePointInPoints(fieldEditClickListener.activity, id, "description", text, dialogValidationCallback);
                }
                return true;
            }
            // Accepts only a non-negative integer count. For example, "12" parses to 12 and is
            // sent, while "abc", "" or a value beyond the int range leave -1, show a toast and
            // return false. The field has already been removed from the layout by the time false
            // is returned.
            default: {
                ClickDispatcher clickDispatcher = (ClickDispatcher) this.secondary;
                ViewGroup container = (CadenceLinearLayout) clickDispatcher.extra;
                CadenceEditText2 editText = (CadenceEditText2) this.primary;
                container.removeView(editText);
                if (i == 2) {
                    String text = editText.getText().toString();
                    boolean digitsOnly = TextUtils.isDigitsOnly(text);
                    MapActivity mapActivity = (MapActivity) clickDispatcher.target;
                    // an empty field passes isDigitsOnly but cannot be parsed, nor can a number
                    // beyond the int range: like text that is not digits, both leave -1
                    int parseInt = -1;
                    if (digitsOnly) {
                        try {
                            parseInt = Integer.parseInt(text);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (parseInt < 0) {
                        Toast.makeText(mapActivity,
                                "\u0422\u0435\u043a\u0441\u0442 \u043d\u0435 \u0446\u0438\u0444\u0440\u0430!", 0)
                                .show();
                        return false;
                    }
                    // The parsed number goes to the SpacesUpdateCallback, while the value sent is
                    // the text after b_2.k(text, "").
                    AdminApi.updatePointInPoints(mapActivity, String.valueOf(((PlaceDetails) clickDispatcher.owner).id), "spaces",
                            com.google.android.libraries.places.internal.b_2.k(text, ""), new SpacesUpdateCallback(parseInt, 0, this));
                }
                return true;
            }
        }
    }

    /**
     * Builds a message from the URL in primary and the text of yz0 and hands it to Ra.s. It then
     * delivers null to the consumer in secondary, so the consumer still receives a result when
     * loading fails.
     */
    @Override
    public void d(D3_2 yz0) {
        String str = (String) this.primary;
        String obj = yz0.toString();
        Ra.s("Failed to load URL: " + str + "\n" + obj);
        ((ResultConsumer) this.secondary).deliver(null);
    }

    /**
     * Any call throws IllegalStateException.
     */
    @Override
    public void updateListener(BillingClientBuilder billingClientBuilder) {
        throw new IllegalStateException();
    }

    /**
     * Appends Reed-Solomon error correction symbols in place. The first length - i entries of iArr
     * are data, and the last i entries are overwritten with the remainder of the data polynomial
     * times x^i divided by the degree-i generator polynomial. Example: an iArr of length 10 with i
     * = 4 uses 6 data symbols and fills indices 6 to 9. A call with i of 0, or with no data
     * symbols, throws IllegalArgumentException.
     */
    public void encodeData(int[] iArr, int i) {
        if (i == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int length = iArr.length - i;
        if (length <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // Cache of generator polynomials in which entry d has degree d; the constructor seeds
        // entry 0 with the constant 1.
        ArrayList arrayList = (ArrayList) this.secondary;
        int size = arrayList.size();
        ReedSolomonField reedSolomonField = (ReedSolomonField) this.primary;
        if (i >= size) {
            // extend the cached generator polynomials up to the requested degree
            ReedSolomonPoly lastGenerator = (ReedSolomonPoly) com.google.android.libraries.places.internal.b_2.h(1, arrayList);
            // Each new generator is the previous one times (x + alpha^(degree - 1 +
            // generatorBase)), written as {1, exp} because addition and subtraction coincide in
            // this field. Example: with a cache of size 1 and i = 3, degrees 1, 2 and 3 are built
            // in turn, and later calls reuse them.
            for (int degree = arrayList.size(); degree <= i; degree++) {
                int[] factor = new int[2];
                factor[0] = 1;
                factor[1] = reedSolomonField.expTable[degree - 1 + reedSolomonField.generatorBase];
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {}
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int trimmedLength = 2 - firstNonZero;
                        int[] trimmed = new int[trimmedLength];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength);
                        factor = trimmed;
                    }
                }
                lastGenerator.getClass();
                ReedSolomonField generatorField = lastGenerator.field;
                if (!generatorField.equals(reedSolomonField)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] generatorCoefficients = lastGenerator.coefficients;
                // A zero polynomial on either side gives the zero product.
                if (generatorCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = generatorField.zero;
                } else {
                    int generatorLength = generatorCoefficients.length;
                    int factorLength = factor.length;
                    int[] product = new int[generatorLength + factorLength - 1];
                    // Schoolbook multiplication with coefficients ordered from highest degree
                    // down; XOR is addition in this field.
                    for (int j = 0; j < generatorLength; j++) {
                        int coefficient = generatorCoefficients[j];
                        for (int k = 0; k < factorLength; k++) {
                            product[j + k] ^= generatorField.multiply(coefficient, factor[k]);
                        }
                    }
                    lastGenerator = new ReedSolomonPoly(generatorField, product);
                }
                arrayList.add(lastGenerator);
            }
        }
        // Entry i of the cache is the generator of degree i.
        ReedSolomonPoly generator = (ReedSolomonPoly) arrayList.get(i);
        int[] dataCoefficients = new int[length];
        System.arraycopy(iArr, 0, dataCoefficients, 0, length);
        if (length == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zeros are stripped so that coefficients[0] is the highest non-zero term. An
        // all-zero data block becomes the single-coefficient zero polynomial.
        if (length > 1 && dataCoefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && dataCoefficients[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == length) {
                dataCoefficients = new int[]{0};
            } else {
                int trimmedLength = length - firstNonZero;
                int[] trimmed = new int[trimmedLength];
                System.arraycopy(dataCoefficients, firstNonZero, trimmed, 0, trimmedLength);
                dataCoefficients = trimmed;
            }
        }
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        // data polynomial multiplied by x^i
        int dataLength = dataCoefficients.length;
        int[] shifted = new int[dataLength + i];
        // The data fills the front of the array; the i trailing zeros are the new low-order terms.
        for (int j = 0; j < dataLength; j++) {
            shifted[j] = reedSolomonField.multiply(dataCoefficients[j], 1);
        }
        ReedSolomonPoly remainder = new ReedSolomonPoly(reedSolomonField, shifted);
        if (!reedSolomonField.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] generatorCoefficients = generator.coefficients;
        if (generatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int generatorDegree = generator.getDegree();
        int leadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        // The inverse of the leading term is alpha^(size - 1 - log), because alpha^(size - 1) is 1
        // in this field. It is computed once and reused in every division step.
        int leadingLog = reedSolomonField.logTable[leadingTerm];
        int inverseLeadingTerm = reedSolomonField.expTable[reedSolomonField.size - leadingLog - 1];
        ReedSolomonPoly quotient;
        ReedSolomonPoly zero = quotient = reedSolomonField.zero;
        ReedSolomonPoly term;
        // polynomial long division; the remainder gives the error correction bytes
        for (; remainder.getDegree() >= generator.getDegree(); remainder = remainder.addOrSubtract(term)) {
            int[] remainderCoefficients = remainder.coefficients;
            // A zero remainder leaves nothing to divide.
            if (remainderCoefficients[0] == 0) {
                break;
            }
            // Each step scales the generator by the remainder's leading term divided by the
            // generator's leading term and shifts it by degreeDifference. Subtracting the result
            // cancels the remainder's leading term and lowers its degree.
            int degreeDifference = remainder.getDegree() - generator.getDegree();
            int remainderDegree = remainder.getDegree();
            int scale = reedSolomonField.multiply(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseLeadingTerm);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            ReedSolomonField generatorField = generator.field;
            if (scale == 0) {
                term = generatorField.zero;
            } else {
                int generatorLength = generatorCoefficients.length;
                // The degreeDifference extra trailing zeros perform the shift by
                // x^degreeDifference.
                int[] scaled = new int[generatorLength + degreeDifference];
                for (int j = 0; j < generatorLength; j++) {
                    scaled[j] = generatorField.multiply(generatorCoefficients[j], scale);
                }
                term = new ReedSolomonPoly(generatorField, scaled);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            ReedSolomonPoly monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                int[] monomialCoefficients = new int[degreeDifference + 1];
                monomialCoefficients[0] = scale;
                monomial = new ReedSolomonPoly(reedSolomonField, monomialCoefficients);
            }
            // The quotient is accumulated, but only the remainder is used below.
            quotient = quotient.addOrSubtract(monomial);
        }
        int[] remainderCoefficients = (new ReedSolomonPoly[]{quotient, remainder})[1].coefficients;
        // The remainder can have fewer than i coefficients when its high terms are zero. Those
        // positions are filled with 0 first so the symbols stay right-aligned. Example: i = 4 with
        // a 3-coefficient remainder writes 0 at index length, then the three values after it.
        int numZeroCoefficients = i - remainderCoefficients.length;
        for (int j = 0; j < numZeroCoefficients; j++) {
            iArr[length + j] = 0;
        }
        System.arraycopy(remainderCoefficients, 0, iArr, length + numZeroCoefficients, remainderCoefficients.length);
    }

    /**
     * Adds a row of three 48dp icon buttons to the first child layout of the sheet's root. All
     * three start at alpha 0.3. Each gets a TabSelectListener that holds all three buttons plus
     * its own index 0, 1 or 2, so each listener sees the whole group.
     */
    @Override
    public void onSheetReady(BottomSheetView bottomSheetView) {
        CadenceConstraintLayout cadenceConstraintLayout = (CadenceConstraintLayout) bottomSheetView.getBottomSheetRoot().getChildAt(0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the width and wraps its
        // height, with 8dp margins on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMarginStart((int) UiUtils.dpToPx(8.0f));
        layoutParams.topMargin = (int) UiUtils.dpToPx(8.0f);
        layoutParams.setMarginEnd((int) UiUtils.dpToPx(8.0f));
        layoutParams.bottomMargin = (int) UiUtils.dpToPx(8.0f);
        HostActivity hostActivity = (HostActivity) this.primary;
        CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(hostActivity);
        // A generated id is needed so the constraint connections below can refer to the row.
        cadenceLinearLayout.setId(View.generateViewId());
        cadenceLinearLayout.setOrientation(0);
        CadenceButton cadenceButton = new CadenceButton(hostActivity);
        cadenceButton.setPadding((int) UiUtils.dpToPx(12.0f));
        int buttonBackground = AppColors.tintColor;
        cadenceButton.setBackgroundColorTint(buttonBackground);
        cadenceButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166084), 0);
        cadenceButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
        cadenceButton.setAlpha(0.3f);
        CadenceButton cadenceButton2 = new CadenceButton(hostActivity);
        cadenceButton2.setPadding((int) UiUtils.dpToPx(12.0f));
        cadenceButton2.setBackgroundColorTint(buttonBackground);
        cadenceButton2.setCornersRadius(UiUtils.dpToPx(8.0f));
        cadenceButton2.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166086), 0);
        cadenceButton2.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
        cadenceButton2.setAlpha(0.3f);
        CadenceButton cadenceButton3 = new CadenceButton(hostActivity);
        cadenceButton3.setPadding((int) UiUtils.dpToPx(12.0f));
        cadenceButton3.setBackgroundColorTint(buttonBackground);
        cadenceButton3.setCornersRadius(UiUtils.dpToPx(8.0f));
        cadenceButton3.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166085), 0);
        cadenceButton3.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
        cadenceButton3.setAlpha(0.3f);
        cadenceButton.setOnClickListener(new TabSelectListener(this, cadenceButton, cadenceButton2, cadenceButton3, 0));
        cadenceButton2.setOnClickListener(new TabSelectListener(this, cadenceButton, cadenceButton2, cadenceButton3, 1));
        cadenceButton3.setOnClickListener(new TabSelectListener(this, cadenceButton, cadenceButton2, cadenceButton3, 2));
        cadenceLinearLayout.addView(cadenceButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));
        cadenceLinearLayout.addView(cadenceButton2, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));
        cadenceLinearLayout.addView(cadenceButton3, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));
        // Inserted at child index 0, ahead of the existing children.
        cadenceConstraintLayout.addView(cadenceLinearLayout, 0, layoutParams);
        ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
        // Cloned after the row has been added, so the set includes it. The parent of the view
        // tagged "EditText" is then connected to the row's id, and applyTo writes the set back to
        // the layout.
        constraintSetBuilder.clone(cadenceConstraintLayout);
        constraintSetBuilder.connect(cadenceLinearLayout.getId(), 3, 0, 3);
        constraintSetBuilder.connect(((ViewGroup) cadenceConstraintLayout.findViewWithTag("EditText").getParent()).getId(), 3, cadenceLinearLayout.getId(), 4);
        constraintSetBuilder.applyTo(cadenceConstraintLayout);
    }

    /**
     * The flag in primary flips only on the first call, so later calls start no further threads.
     * The thread runs at priority 1, Thread.MIN_PRIORITY.
     */
    public void startGarbageCollector() {
        if (!((AtomicBoolean) this.primary).getAndSet(true)) {
            Thread thread = new Thread(new GarbageCollectorTask(this));
            thread.setName("GarbageCollector");
            thread.setPriority(1);
            thread.start();
        }
    }

    /**
     * Wraps the consumer in a MapListenerStub and sends it to the map controller as a one-way
     * transaction with code 12, so the call does not wait for a reply. A RemoteException is
     * rethrown as the unchecked RuntimeRemoteException.
     */
    public void sendCallback(NativeAdConsumer nativeAdConsumer) {
        try {
            // keeps RemoteException catchable around the binder call
            if (false) {
                throw (RemoteException) null;
            }
            RemoteMapProxy remoteMapProxy = (MapFragmentController) this.secondary;
            MapListenerStub mapListenerStub = new MapListenerStub(nativeAdConsumer);
            Parcel data = remoteMapProxy.obtainData();
            ParcelHelper.writeStrongInterface(data, mapListenerStub);
            remoteMapProxy.transactOneway(data, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * primary keeps the names in first-seen order without duplicates, and secondary maps each name
     * to its list of entries. A new empty list is created and stored the first time a name is
     * requested. The method is synchronized, like findSubscribers, so the two collections are read
     * and written under the same lock.
     */
    public synchronized List getOrCreateList(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List list = (List) ((HashMap) this.secondary).get(str);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ((HashMap) this.secondary).put(str, arrayList);
        return arrayList;
    }

    /**
     * Runs the callback in primary on the holder's callback executor rather than on the reporting
     * thread. The final argument is 0 here and 1 in onFailure, selecting which outcome the action
     * delivers.
     */
    @Override
    public void onResult(ExecutorTask executorTask, ExecutionResult executionResult) {
        ((ExecutorHolder) this.secondary).callbackExecutor.execute(new ViewPostAction(this, (ExecutorCallback) this.primary, executionResult, 0));
    }

    /**
     * Passes the stored text and the context to UiUtils.openViewIntent.
     */
    @Override
    public void onDismissRequested(ActionDialog actionDialog) {
        String text = (String) this.primary;
        UiUtils.openViewIntent((Context) this.secondary, text);
    }

    /**
     * Collects every distinct toClass from entries whose fromClass accepts cls and whose toClass
     * is a subtype of cls2. Names are walked in registration order, so results for earlier names
     * come first. Example: with cls ArrayList and cls2 Object, an entry from List to String
     * contributes String once, however many names list it.
     */
    public synchronized ArrayList findSubscribers(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((ArrayList) this.primary).iterator();
        while (it.hasNext()) {
            // A name recorded in primary that has no list is skipped.
            List list = (List) ((HashMap) this.secondary).get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    ParamEntry paramEntry = (ParamEntry) it2.next();
                    if (paramEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(paramEntry.toClass) && !arrayList.contains(paramEntry.toClass)) {
                        arrayList.add(paramEntry.toClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Slides the shadow layout so its bottom sits 10dp above the second value returned by
     * UiUtils.getScreenSize, then records the clicked category code on the sheet item.
     */
    @Override
    public void onCategoryClicked(CadenceButton cadenceButton, short s) {
        ShadowLayout shadowLayout = (ShadowLayout) this.primary;
        shadowLayout.animate().y(UiUtils.getScreenSize(((SheetItem) ((ButtonActionListener) this.secondary).target).context)[1] - shadowLayout.getHeight() - UiUtils.dpToPx(10.0f));
        ((SheetItem) ((ButtonActionListener) this.secondary).target).code = s;
    }

    /**
     * The failure counterpart of onResult: the throwable is delivered to the same callback on the
     * same executor.
     */
    @Override
    public void onFailure(ExecutorTask executorTask, Throwable th) {
        ((ExecutorHolder) this.secondary).callbackExecutor.execute(new ViewPostAction(this, (ExecutorCallback) this.primary, th, 1));
    }

    /**
     * Routes an analytics message. A message without a name is dropped, and missing params become
     * an empty bundle. The params' "_o" value picks the target: "clx" goes to primary and anything
     * else to secondary. A null target drops the event without error.
     */
    public void handleAnalyticsEvent(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String str = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            AnalyticsDelegate analyticsDelegate = "clx".equals(bundle2.getString("_o")) ? (RequestInfo) this.primary : (EventSink) this.secondary;
            if (analyticsDelegate != null) {
                analyticsDelegate.onEvent(bundle2, string);
            }
        }
    }

    /**
     * Supplies kind 11. Builds a kind 4 AppSetIdStore from the application context, the prefs
     * holder obtained from the source in secondary, and the shared consent info, which must
     * already be set.
     */
    public AppSetIdStore createConfig() {
        Application application = (Application) ((ContextHolder) this.primary).context;
        ConsentPrefsHolder consentPrefsHolder = (ConsentPrefsHolder) ((ConsentSource) this.secondary).get();
        ConsentInfo consentInfo = ConsentConstants.sharedInfo;
        ConsentUtils.checkNotNull(consentInfo);
        return new AppSetIdStore(application, consentPrefsHolder, consentInfo, 4);
    }

    /**
     * Assembles the consent request from the application in primary and the prefs holder in
     * secondary. It collects the manifest app id, debug messages on an emulator, stored values,
     * language, device and screen info, display cutouts, and the app's name and version. Any
     * Throwable, checked or not, leaves the method unchanged through sneakyThrow.
     */
    public ConsentRequestParameters buildConsentRequest(MainActivityOK mainActivityOK, LoadOptions loadOptions) {
        try {
            String str;
            Bundle bundle;
            ArrayList arrayList = new ArrayList();
            Context context = (Application) this.primary;
            Context applicationContext = context.getApplicationContext();
            boolean z = DebugIdHelper.isEmulator() || arrayList.contains(DebugIdHelper.getDeviceId(applicationContext));
            ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters();
            consentRequestParameters.storedValues = Collections.emptyMap();
            consentRequestParameters.debugMessages = Collections.emptyList();
            if (!TextUtils.isEmpty(null)) {
                str = null;
            } else {
                try {
                    // Flag 128 is PackageManager.GET_META_DATA, which metaData requires; an
                    // unknown package is treated like missing meta-data.
                    bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                    bundle = null;
                }
                str = bundle != null ? bundle.getString("com.google.android.gms.ads.APPLICATION_ID") : null;
                // A missing or empty application id fails the whole request with a
                // ConsentFormException of code 3.
                if (TextUtils.isEmpty(str)) {
                    throw new ConsentFormException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
                }
            }
            consentRequestParameters.appId = str;
            consentRequestParameters.debugMessages = !z ? Collections.emptyList() : new ArrayList(Collections.singletonList(DebugMessageType.PREVIEWING_DEBUG_MESSAGES));
            consentRequestParameters.storedValues = ((ConsentPrefsHolder) this.secondary).getStoredValues();
            consentRequestParameters.tagForUnderAgeOfConsent = Boolean.FALSE;
            int i = Build.VERSION.SDK_INT;
            consentRequestParameters.languageTag = Locale.getDefault().toLanguageTag();
            DeviceInfo responseHolder = new DeviceInfo();
            responseHolder.platformType = 1;
            responseHolder.sdkVersion = i;
            responseHolder.model = Build.MODEL;
            responseHolder.platformType = 2;
            consentRequestParameters.deviceInfo = responseHolder;
            Configuration configuration = context.getResources().getConfiguration();
            context.getResources().getConfiguration();
            RequestInfo requestInfo = new RequestInfo(1, false);
            requestInfo.cutouts = Collections.emptyList();
            requestInfo.screenWidthDp = configuration.screenWidthDp;
            requestInfo.screenHeightDp = configuration.screenHeightDp;
            requestInfo.density = (double) context.getResources().getDisplayMetrics().density;
            List cutouts;
            // Display cutouts need API 28. Older devices, or a missing window, decor view, insets
            // or cutout, all yield an empty list.
            if (i < 28) {
                cutouts = Collections.emptyList();
            } else {
                Window window = mainActivityOK.getWindow();
                View decorView = window == null ? null : window.getDecorView();
                WindowInsets insets = decorView == null ? null : decorView.getRootWindowInsets();
                DisplayCutout displayCutout = insets == null ? null : insets.getDisplayCutout();
                if (displayCutout == null) {
                    cutouts = Collections.emptyList();
                } else {
                    CutoutHelper.ensureNotNull(displayCutout);
                    ArrayList cutoutRects = new ArrayList();
                    for (Rect rect : displayCutout.getBoundingRects()) {
                        // Null rects are skipped, and each remaining one is copied edge by edge.
                        if (rect != null) {
                            CutoutRect cutoutRect = new CutoutRect();
                            cutoutRect.left = rect.left;
                            cutoutRect.right = rect.right;
                            cutoutRect.top = rect.top;
                            cutoutRect.bottom = rect.bottom;
                            cutoutRects.add(cutoutRect);
                        }
                    }
                    cutouts = cutoutRects;
                }
            }
            requestInfo.cutouts = cutouts;
            consentRequestParameters.screenInfo = requestInfo;
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e2) {
                // version stays unset without package info
            }
            AppSetIdStore appSetIdStore = new AppSetIdStore(5, false);
            appSetIdStore.packageName = context.getPackageName();
            CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            appSetIdStore.appLabel = applicationLabel != null ? applicationLabel.toString() : null;
            // API 28 and up reads the long version code; older devices widen the int versionCode.
            // Example: versionCode 42 becomes "42".
            if (packageInfo != null) {
                appSetIdStore.versionName = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode);
            }
            consentRequestParameters.appInfo = appSetIdStore;
            consentRequestParameters.retryPolicy = new ConsentRetryPolicy(2);
            return consentRequestParameters;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Runs after app settings load. Null settings give a completed task and no reports are sent.
     * Otherwise the core is prepared, cached reports are sent on the executor in primary, and the
     * startup source is completed, in that order. The returned task is already complete in both
     * cases.
     */
    @Override
    public Task then(Object obj) {
        if (((AppSettings) obj) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashReporterHolder crashReporterHolder = (CrashReporterHolder) this.secondary;
        CrashReportingCore.prepare((CrashReportingCore) ((Hi) crashReporterHolder.delegate).q);
        Hi hi = (Hi) crashReporterHolder.delegate;
        ((CrashReportingCore) hi.q).reportManager.sendCachedReports((ExecutorService) this.primary, null);
        ((CrashReportingCore) hi.q).startupSource.complete(null);
        return Tasks.forResult(null);
    }

    /**
     * Returns the builder stored in primary.
     */
    @Override
    public BillingClientBuilder zza() {
        return (BillingClientBuilder) this.primary;
    }

    /**
     * trySetResult does nothing when the source is already complete, so repeated calls do not
     * throw, as setResult would.
     */
    @Override
    public void zzc() {
        ((TaskCompletionSource) this.secondary).trySetResult(null);
    }

    /**
     * Kind 19 keeps only the context. Any other kind builds a StyledTextBuilder and uses the
     * process-wide AppSetIdStore. That store is created on first use from the application context
     * under the class lock, so concurrent constructors share one instance.
     */
    public TaskDispatcher(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 19:
                this.primary = context;
                this.secondary = null;
                return;
            default: {
                GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();
                this.primary = new StyledTextBuilder(context, apiAvailability);
                AppSetIdStore appSetIdStore;
                synchronized (AppSetIdStore.class) {
                    if (AppSetIdStore.instance == null) {
                        AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext());
                    }
                    appSetIdStore = AppSetIdStore.instance;
                }
                this.secondary = appSetIdStore;
                return;
            }
        }
    }

    /**
     * Kind 11 builds the AppSetIdStore config. Every other kind builds a new ConsentManagerImpl
     * from the settings source in primary, the shared main handler (which must be set) and debug
     * settings from the FileStore in secondary.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 11:
                return createConfig();
            default: {
                ConsentSettings consentSettings = (ConsentSettings) ((ConsentSource) this.primary).get();
                Handler handler = ConsentConstants.mainHandler;
                ConsentUtils.checkNotNull(handler);
                ConsentDebugSettings consentDebugSettings = ((FileStore) this.secondary).createDebugSettings();
                return new ConsentManagerImpl(consentSettings, handler, consentDebugSettings);
            }
        }
    }

    /**
     * Unlike the three-argument constructor, obj goes to primary and obj2 to secondary.
     */
    public TaskDispatcher(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 24 keeps the controller used by sendCallback together with the fragment, which must be
     * non-null.
     */
    public TaskDispatcher(SupportMapFragment supportMapFragment, MapFragmentController mapFragmentController) {
        this.kind = 24;
        this.secondary = mapFragmentController;
        Preconditions.checkNotNull(supportMapFragment);
        this.primary = supportMapFragment;
    }

    /**
     * Kind 14 registers an AnalyticsEventListener on the sink that points back at this instance,
     * then starts primary as an empty set.
     */
    public TaskDispatcher(EventSink eventSink, TaskDispatcher taskDispatcher) {
        this.kind = 14;
        this.secondary = taskDispatcher;
        eventSink.setListener(new AnalyticsEventListener(this, 0));
        this.primary = new HashSet();
    }

    /**
     * Kind 18 leaves both slots null. Any other kind sets up the name list and the name-to-entries
     * map used by getOrCreateList and findSubscribers.
     */
    public TaskDispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 18:
                return;
            default:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
        }
    }

    /**
     * Kind 20: the flag starts false, so the first startGarbageCollector call starts the thread.
     */
    public TaskDispatcher(Runnable runnable) {
        this.kind = 20;
        this.primary = new AtomicBoolean(false);
        this.secondary = runnable;
    }

    /**
     * Kind 25 seeds the generator cache with the constant polynomial 1, the degree 0 generator, so
     * encodeData can extend the cache from entry 0.
     */
    public TaskDispatcher(ReedSolomonField reedSolomonField) {
        this.kind = 25;
        this.primary = reedSolomonField;
        ArrayList arrayList = new ArrayList();
        this.secondary = arrayList;
        arrayList.add(new ReedSolomonPoly(reedSolomonField, new int[]{1}));
    }

    /**
     * Kind 23 pairs the queue source with an empty LinkedList in primary.
     */
    public TaskDispatcher(QueueSource queueSource) {
        this.kind = 23;
        this.secondary = queueSource;
        this.primary = new LinkedList();
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // declared return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
