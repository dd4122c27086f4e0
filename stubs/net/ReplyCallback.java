package net;

/** Stands in for the HTTP client's response callback (library internal): a reply, or the failure of the call. */
public interface ReplyCallback {
    void handleJsonResponse(RequestCall call, Reply reply);

    void onFailure(RequestCall call, Throwable exc);
}
