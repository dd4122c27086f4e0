package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import app.admin.LoadedCallback;
import app.auth.ResultListener;
import app.legacy.LibraryVersion;
import app.token.ComponentDispatcher;

import errors.WrappedException;
import http.CallFuture;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

import com.velvitor.network.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback object; kind picks what it does. Kinds written so far:
 * 8 - the map has loaded (a LoadedCallback): the compass button (second) of the MapActivity (first)
 *      turns to the camera's bearing;
 * 7 - answer of the backend's version check (a JsonCallback): the status and the server's message
 *      go to the ResultListener in first; a body without a message shows a toast (second: Context);
 * 17 - component factory of a LibraryVersion: the name (first) and the version its extractor
 *      (second, a ComponentDispatcher) gives for the container;
 * 22 - callback of an asynchronous HTTP call that completes a CallFuture (first) with the body of a
 *      successful response, or exceptionally with the failure.
 * 10 - result of the Facebook login activity (an ActivityResultCallback): handed to the callback
 *      registry of the start host (first, a w_2: q the CallbackRegistry) under the login request
 *      code, then the one-shot launcher held in second (a PendingAction) is unregistered;
 * 4 - "Exit" of the main pager's exit-app dialog (a DismissCallback): closes it, finishes the activity;
 * 23 - points answer of the default layer -1 (an ErrorCallback2; first the TileManager, second the
 *      layer's MapConfig, third the progress view): on 400 the text is loaded into the layer, and the
 *      view is hidden;
 * 15 - points answer of the car transporter layers (an ErrorCallback2; first the
 *      GoogleMapsCarTransporter, second the list of its category ids): the progress view hides; on
 *      400 the text is loaded into the screen's layers and those layers are enabled;
 * 18 - also the Remote Config stand-in's cache update (a SuccessContinuation; first the ConfigCache,
 *      second the ConfigContainer written): the values become the cache's current ones;
 * The other kinds the code constructs (5, 6, 18) belong to the screens that use them.
 */
public final class MultiCallback implements HttpCallback, JsonCallback, LoadedCallback, app.ui2.DismissCallback,
        androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, app.auth.ErrorCallback2,
        com.google.android.gms.tasks.SuccessContinuation {
    public final int kind;
    public final Object first;
    public final Object second;
    public Object third;

    /** Kind 23. */
    public MultiCallback(app.route.ui.TileManager manager, app.mapconfig.MapConfig layer, android.view.View view) {
        this(23, manager, layer);
        this.third = view;
    }

    /** Kind 23: the default layer's points answer; kind 15: the car transporter layers' answer. */
    @Override
    public void onError(short code, String message) {
        if (kind == 15) {
            com.velvitor.freeversion.activities.GoogleMapsCarTransporter screen = (com.velvitor.freeversion.activities.GoogleMapsCarTransporter) first;
            screen.sheetView.setVisibility(android.view.View.GONE);
            if (code == 400) {
                new app.tasks.ResponseParseTask(message, (com.google.android.gms.internal.ads.yb) screen.markerManager.cache, null).execute();
                // The layers were made disabled until their points came: the selected ones are shown.
                for (Object category : (java.util.List) second) {
                    screen.markerManager.enable((Short) category);
                }
            }
            return;
        }
        ((android.view.View) third).setVisibility(android.view.View.GONE);
        if (code == 400) {
            app.route.ui.TileManager manager = (app.route.ui.TileManager) first;
            new app.tiles.TileLoader(((app.mapconfig.MapConfig) second).layerId, message,
                    (com.google.android.gms.internal.ads.yb) manager.cache, null).execute();
        }
    }

    /** Kind 18 (Remote Config stand-in): second becomes the current values of the cache in first. */
    @Override
    public com.google.android.gms.tasks.Task then(Object unused) {
        ((app.fetch.ConfigCache) first).container = (app.fetch.ConfigContainer) second;
        return com.google.android.gms.tasks.Tasks.forResult(second);
    }

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiCallback(Object first, int kind) {
        this(kind, first, null);
    }

    /** Kind 17: makes the component's instance from its container. */
    public Object create(Object container) {
        switch (kind) {
            case 17: {
                ComponentDispatcher extractor = (ComponentDispatcher) second;
                return new LibraryVersion((String) first, String.valueOf(extractor.apply(container)));
            }
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " makes no component");
        }
    }

    /**
     * Kind 10: the login activity's result. Kind 18: the KML file picked for the route tree of the
     * RouteMapFragment (first): it is copied to the cache and becomes the fragment's file, its
     * name the title, and a new leaf item (type 0) waits in routeData until it is put in a folder.
     */
    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult result) {
        if (kind == 18) {
            pickedRouteFile((app.ui4.RouteMapFragment) first, result);
            return;
        }
        com.google.android.gms.internal.measurement.w_2 host = (com.google.android.gms.internal.measurement.w_2) first;
        ((app.dispatch2.CallbackRegistry) host.q).onActivityResult(app.dispatch2.LoginRequestCode.Login.toRequestCode(),
                result.getResultCode(), result.getData());
        app.notify.PendingAction holder = (app.notify.PendingAction) second;
        androidx.activity.result.ActivityResultLauncher<?> launcher = (androidx.activity.result.ActivityResultLauncher<?>) holder.value;
        if (launcher != null) {
            launcher.unregister();
            holder.value = null;
        }
    }

    /**
     * Kind 4: "Exit" of the exit-app dialog (second) the back handler (first, a BackPressHandler) of
     * the main pager opened: the dialog closes and the main activity finishes.
     */
    @Override
    public void onDismissed(android.app.Dialog dialog) {
        dialog.dismiss();
        ((app.ui3.BackPressHandler) first).pagerOwner.activity.finish();
    }

    /** Kind 8: the map has loaded. */
    @Override
    public void onLoaded() {
        app.mapsheet.MapActivity map = (app.mapsheet.MapActivity) first;
        ((android.view.View) second).setRotation(-map.googleMap.p().bearing);
    }

    /** Kind 7: the version check's answer. */
    @Override
    public void onResponse(JSONObject response, short status) {
        try {
            ((ResultListener) first).onResult(status, response.get("message").toString());
        } catch (JSONException e) {
            Context context = (Context) second;
            Toast.makeText(context, context.getString(2131886309) + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        CallFuture future = (CallFuture) first;
        if (response.raw.isSuccessful()) {
            future.complete(response.body);
        } else {
            future.completeExceptionally(new WrappedException(response));
        }
    }

    @Override
    public void onCallFailure(HttpCall call, Throwable throwable) {
        CallFuture future = (CallFuture) first;
        future.completeExceptionally(throwable);
    }

    private static void pickedRouteFile(app.ui4.RouteMapFragment fragment, androidx.activity.result.ActivityResult result) {
        android.content.Intent data = result.getData();
        if (result.getResultCode() != android.app.Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        android.content.Context context = fragment.requireContext();
        android.net.Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        java.io.File file = new java.io.File(context.getCacheDir(), "picked_" + new java.io.File(String.valueOf(name)).getName());
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            org.json.JSONObject item = new org.json.JSONObject();
            item.put("type", 0);
            item.put("title", name);
            fragment.file = file;
            fragment.title = name;
            fragment.routeData = item;
        } catch (Exception e) {
            android.widget.Toast.makeText(context, "Ошибка: " + e, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
