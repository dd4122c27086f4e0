package body;

/** Stands in for the HTTP client's response body (the client is not served here). */
public abstract class HttpBody {
}
