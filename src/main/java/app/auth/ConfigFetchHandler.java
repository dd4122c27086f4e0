/*
 * One class serves three unrelated callbacks, and the four Object fields are cast to different
 * types in each method, so their meaning depends on how it was built. onStatus turns off every
 * enabled map layer, records which were on, and loads a tile with a LayerRestoreCallback holding
 * that list. onResponse handles a server reply: in mode 0 for an activity with two strings, in any
 * other mode for a context with an id array, sending 400 straight to the listener and other
 * statuses through e_2.handleServerMessage. then chains Firebase Installations results into a
 * config fetch and stores a fresh result through the cache's executor.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import app.cadence.ResultDispatcher;
import app.maps.MapScreenState;
import app.common.BoundAction;
import app.common.BoundPairAction;
import app.fetch.ConfigCache;
import app.fetch.ConfigContainer;
import app.fetch.FetchResponse;
import app.fetch.RemoteFetcher;
import app.installations.InstallationToken;
import app.route.ui.TileManager;
import app.map.listeners.MapSheetClickListener;
import app.mapconfig.MapConfig;
import app.mapsheet.MapActivity;
import app.render.MarkerRenderer;
import app.remoteconfig.FetchClientException;
import app.remoteconfig.FetchException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.ui.ActionClickListener;
import app.ui.ResultDialogCallback;
import app.work.BoundCallable;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.yb;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.network.JsonCallback;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The field names fit only one use. Callers must pass objects of the types each method casts to,
 * or a ClassCastException follows.
 */
public final class ConfigFetchHandler implements JsonCallback, CategoryNamer, Continuation {
   public final int mode;
   public final Object owner;
   public final Object sheetView;
   public final Object state;
   public final Object button;

    /**
     * Builds mode 1 for onResponse's default branch: owner is the listener, sheetView the context,
     * state the id array and button the text.
     */
    public ConfigFetchHandler(ResultListener callback, Context context, String text, short[] ids) {
        this.mode = 1;
        this.owner = callback;
        this.sheetView = context;
        this.state = ids;
        this.button = text;
    }

    @Override
    public void onStatus(short code, String message) {
      // owner must be an ActionClickListener whose own owner is a MapSheetClickListener.
      ActionClickListener listener = (ActionClickListener) this.owner;
      ArrayList list = new ArrayList<>();
      MapSheetClickListener sheetListener = (MapSheetClickListener) listener.owner;
      // Walks the Short layer ids held by the map's tile cache.
      Iterator iterator = ((ArrayList) ((yb) sheetListener.map.cache.cache).p).iterator();
      GoogleMapsOK map;
      // Switch off every visible layer and remember which ones were on
      while (true) {
         boolean hasNext = iterator.hasNext();
         // map is reassigned on every pass, so it is also set after the loop breaks, where the
         // code below uses it.
         map = sheetListener.map;
         if (!hasNext) {
            break;
         }
         Short layerId = (Short) iterator.next();
         short layerIdValue = layerId;
         // Only layers whose MarkerRenderer is enabled are disabled and listed; layers that are
         // already off are left out of the list.
         if (((MarkerRenderer) ((MapConfig) ((yb) map.cache.cache).r(layerId)).renderer).enabled) {
            map.cache.disable(layerIdValue);
            list.add(layerId);
         }
      }
      TileManager layerManager = map.cache;
      MapActivity host = map.activity;
      MapScreenState layerCallback = map.layerCallback;
      BottomSheetView sheetView = (BottomSheetView) this.sheetView;
      MapSheetClickListener state = (MapSheetClickListener) this.state;
      CadenceButton button = (CadenceButton) this.button;
      // The ids of the switched-off layers go to LayerRestoreCallback along with the sheet view,
      // button and state taken from this handler's fields.
      LayerRestoreCallback restoreCallback = new LayerRestoreCallback(listener, sheetView, button, state, list);
      // The message is passed to loadTile along with the fixed short -3 and two false flags, and
      // restoreCallback is the last argument.
      layerManager.loadTile(host, message, (short) -3, false, false, map.pointSelectionListener, layerCallback, restoreCallback);
    }

    @Override
    public void onResponse(JSONObject object, short status) {
      switch (this.mode) {
         case 0: {
            // Mode 0 casts sheetView to the activity and reads the first string from button and
            // the second from state.
            MainActivityOK activity = (MainActivityOK) this.sheetView;
            String first = (String) this.button;
            String second = (String) this.state;
            try {
               Object message = object.get("message");
               ResultDispatcher dispatcher = (ResultDispatcher) this.owner;
               // A status of 400 goes straight to the dispatcher. Any other status also passes
               // through e_2.handleServerMessage with a TokenActionCallback holding the same two strings.
               if (status == 400) {
                  dispatcher.onResult(status, (String) message);
                  return;
               }
               e_2.handleServerMessage(activity, message.toString(), false, new TokenActionCallback(activity, first, second, dispatcher, 0));
               dispatcher.onResult(status, message.toString());
            } catch (JSONException e) {
               // A parse failure shows a toast made from a string resource plus the exception
               // text; the dispatcher is not called.
               Toast.makeText(activity, activity.getString(2131886309) + e, 0).show();
            }
            return;
         }
         default: {
            // With the whole body as the default, a missing message still yields text and no
            // JSONException can occur, so this branch has no try block.
            String message = object.optString("message", object.toString());
            ResultListener callback = (ResultListener) this.owner;
            if (status == 400) {
               callback.onResult(status, message);
            } else {
               String text = (String) this.button;
               Context context = (Context) this.sheetView;
               short[] ids = (short[]) this.state;
               // ResultDialogCallback gets kind 2 with the context, ids, text and listener. The
               // listener is not called directly here.
               e_2.handleServerMessage(context, message, false, new ResultDialogCallback(context, ids, text, callback, 2));
            }
            return;
         }
      }
    }

    @Override
    public Object then(Task task) {
      // Here state holds the fetch Date, owner the fetcher, sheetView the installation-id task and
      // button the auth-token task. The task argument is not read.
      Date date = (Date) this.state;
      RemoteFetcher fetcher = (RemoteFetcher) this.owner;
      Task idTask = (Task) this.sheetView;
      Task result;
      // The id task is checked first, then the token task. Each failure becomes a failed task
      // wrapping the original exception, so nothing is thrown from here.
      if (!idTask.isSuccessful()) {
         result = Tasks.forException(new FetchClientException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
      } else {
         Task tokenTask = (Task) this.button;
         if (!tokenTask.isSuccessful()) {
            result = Tasks.forException(new FetchClientException("Firebase Installations failed to get installation auth token for fetch.",
                    tokenTask.getException()));
         } else {
            String installationId = (String) idTask.getResult();
            String token = ((InstallationToken) tokenTask.getResult()).token;
            try {
               FetchResponse response = fetcher.fetch(installationId, token, date);
               // A nonzero status is returned as it is, without touching the cache; only status 0
               // leads to storing response.container.
               if (response.status != 0) {
                  result = Tasks.forResult(response);
               } else {
                  ConfigCache cache = fetcher.cache;
                  ConfigContainer container = response.container;
                  BoundCallable store = new BoundCallable(2, cache, container);
                  ExecutorService executor = cache.executorService;
                  // Storing runs on the cache's executor and is followed by a second cache step on
                  // the same executor. The final continuation on the fetcher's executor yields a
                  // task built from response.
                  result = Tasks.call(executor, store).continueWith(executor, new BoundPairAction(18, cache, container))
                          .continueWith(fetcher.executor, new BoundAction(response, 23));
               }
            } catch (FetchException e) {
               // A FetchException from fetch becomes a failed task instead of propagating.
               result = Tasks.forException(e);
            }
         }
      }
      return result;
    }

    /**
     * General constructor. The parameter order puts button before state.
     */
    public ConfigFetchHandler(Object owner, Object sheetView, Object button, Object state, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.sheetView = sheetView;
        this.button = button;
        this.state = state;
    }
}
