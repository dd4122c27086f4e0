package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.RequestQueue;
import com.velvitor.network.AsyncRequest;
import com.velvitor.network.AuthStringRequest;
import com.velvitor.network.RequestResponseHandler;

import app.mapsheet.EditSheetClickListener;
import app.mapsheet.LayoutReadyListener;
import app.mapsheet.SnapPagerView;
import messaging.analytics.AnalyticsActivityCallbacks;

/**
 * Posted or pooled work chosen by kind; owner and arg are cast per kind:
 * 15 - an edit sheet's field got focus (owner its LayoutReadyListener, arg a Context): the soft
 *      keyboard is shown for the field;
 * 16 - a SnapPagerView page (arg) is scrolled into place smoothly;
 * 17 - an AsyncRequest (owner) is sent: a Volley request carrying it, answered through one
 *      RequestResponseHandler for both outcomes, goes onto the app's request queue (arg: Context);
 * 20 - the notification analytics of an opened intent (arg) are logged.
 */
public final class ScrollRunnable implements Runnable {
    private static RequestQueue requestQueue;

    public final int kind;
    public final Object owner;
    public final Object arg;

    public ScrollRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /** One queue for the whole app, made on the first request. */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            // Built as Volley's own setup does, without newRequestQueue's legacy Apache HTTP branch.
            requestQueue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(
                    new java.io.File(context.getApplicationContext().getCacheDir(), "volley")),
                    new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                EditSheetClickListener host = (EditSheetClickListener) ((LayoutReadyListener) owner).target;
                View field = host.editor.inputField;
                InputMethodManager imm = (InputMethodManager) ((Context) arg).getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && field != null) {
                    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 16: {
                SnapPagerView pager = (SnapPagerView) owner;
                pager.smoothScrollTo((int) ((View) arg).getX(), 0);
                return;
            }
            case 17: {
                AsyncRequest request = (AsyncRequest) owner;
                Context context = (Context) arg;
                RequestResponseHandler handler = new RequestResponseHandler(request, context);
                requestQueue(context).add(new AuthStringRequest(request, request.method, request.url, handler, handler));
                return;
            }
            case 20:
                AnalyticsActivityCallbacks.logNotificationAnalytics((Intent) arg);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
