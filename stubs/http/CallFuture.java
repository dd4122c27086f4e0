package http;

import java.util.concurrent.CompletableFuture;

/** Stands in for the REST client's future of a call's body. */
public final class CallFuture extends CompletableFuture<Object> {
    public final PendingCall call;

    public CallFuture(PendingCall call) {
        this.call = call;
    }
}
