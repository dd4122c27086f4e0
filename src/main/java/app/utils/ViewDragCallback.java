package app.utils;

import android.content.Context;

import app.auth.ResultListener;
import app.callbacks.MultiCallback;

import com.velvitor.network.AsyncRequest;

/**
 * Asks the backend (with the user's token) whether this user may add a point now. The listener
 * gets the reply's "message" ("true" or "false") with status 400 on success, as the add-point
 * screens read it.
 */
public final class ViewDragCallback {

    public static void loadEnabledPoints(Context context, ResultListener callback) {
        new AsyncRequest("https://www.mapservice.example/v3/points/isAddPointEnabled", 0,
                new MultiCallback(7, callback, context)).enqueue(context);
    }
}
