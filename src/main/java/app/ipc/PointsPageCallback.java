package app.ipc;

/**
 * A request's callback data, merged with a failure report: for a points page request, context, the
 * page (source), the point id (key) and the ResultListener (listener); for a failed load, its code,
 * message and domain.
 */
public class PointsPageCallback {
    public Object context;
    public int source;
    public Object key;
    public Object listener;
    public int errorCode;
    public Object errorMessage;
    public Object errorDomain;

    /** The failure as it is handed on to a remote listener: code, message and domain. */
    public Object[] toRemoteError() {
        return new Object[] {errorCode, errorMessage, errorDomain};
    }
}
