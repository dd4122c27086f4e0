package http;

/** Stands in for the REST client's call callback (the client is not served here). */
public interface HttpCallback {
    void onCallFailure(HttpCall call, Throwable throwable);

    void onResponse(HttpCall call, HttpResponse response);
}
