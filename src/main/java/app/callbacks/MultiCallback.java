package app.callbacks;

import app.legacy.LibraryVersion;
import app.token.ComponentDispatcher;

import errors.WrappedException;
import http.CallFuture;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

/**
 * Shared callback object; kind picks what it does. Kinds written so far:
 * 17 - component factory of a LibraryVersion: the name (first) and the version its extractor
 *      (second, a ComponentDispatcher) gives for the container;
 * 22 - callback of an asynchronous HTTP call that completes a CallFuture (first) with the body of a
 *      successful response, or exceptionally with the failure.
 * The other kinds the code constructs (4, 5, 6, 7, 8, 10, 15, 18) belong to the screens that use them.
 */
public final class MultiCallback implements HttpCallback {
    public final int kind;
    public final Object first;
    public final Object second;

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
}
