package fetching;

/** Stands in for Firebase's fetch throttle (push/analytics stand-in: nothing is fetched). */
public interface FetchBlocker {
}
