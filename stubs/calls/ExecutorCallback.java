package calls;

// Stands in for an HTTP client library's call callback (that library is not served here): one
// answer or one failure per call.
public interface ExecutorCallback {
    void onResult(ExecutorTask call, ExecutionResult result);

    void onFailure(ExecutorTask call, Throwable error);
}
