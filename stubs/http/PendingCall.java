package http;

/** Stands in for the REST client's call that runs asynchronously. */
public interface PendingCall {
    void enqueue(HttpCallback callback);
}
