package results;

// Stands in for an ads SDK internal (the ads SDK is not served here): takes one result (null when
// loading failed).
public interface ResultConsumer {
    void deliver(Object result);
}
