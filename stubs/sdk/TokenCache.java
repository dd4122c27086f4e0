package sdk;

/**
 * Stands in for the social SDK's access token (the SDK isn't served; no one is signed in to it
 * here). Requests only carry it along.
 */
public class TokenCache {
}
