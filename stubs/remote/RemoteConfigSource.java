package remote;

/** Stands in for Firebase remote config's source (push/analytics stand-in: nothing is fetched). */
public interface RemoteConfigSource {
}
