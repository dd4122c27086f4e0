package calls;

// Stands in for an HTTP client library's call (that library is not served here).
public interface ExecutorTask {
}
