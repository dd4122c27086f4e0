package sdk;

/**
 * Stands in for the social SDK's access token (the SDK isn't served; no one is signed in to it
 * here). Requests only carry it along.
 */
public class TokenCache {
    /** The date a token without its own expiry is given: never. */
    public static final java.util.Date expirationDate = new java.util.Date(Long.MAX_VALUE);
    /** The token text requests send. */
    public String token;
}
