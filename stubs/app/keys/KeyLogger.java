package app.keys;

/**
 * Stands in for the social SDK's token-signature helper that fetches public keys (library
 * internal, not served); KeyFetchTask only uses its class name as the log tag.
 */
public final class KeyLogger {
    private KeyLogger() {
    }
}
