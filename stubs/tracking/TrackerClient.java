package tracking;

// Stands in for an internal of the analytics SDK (push/analytics are accepted and dropped here): a
// tracker client.

public class TrackerClient {
}
