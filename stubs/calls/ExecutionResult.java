package calls;

// Stands in for an HTTP client library's response (that library is not served here): the status
// code and the converted body.
public final class ExecutionResult {
    public final int code;
    public final Object body;

    public ExecutionResult(int code, Object body) {
        this.code = code;
        this.body = body;
    }
}
