package executors;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Stand-in for Volley's response delivery runnable (library internal): when run, hands the response
 * to Volley's own delivery on the current thread (listener or error listener, then the extra runnable).
 */
public final class DeliveryRunnable implements Runnable {
    public final Request<?> request;
    public final Response<?> response;
    public final Runnable callback;
    public final int kind;

    public DeliveryRunnable(Request<?> request, Response<?> response, Runnable callback, int kind) {
        this.request = request;
        this.response = response;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ExecutorDelivery(Runnable::run).postResponse(request, response, callback);
    }
}
