package app.requests;

/**
 * The arguments of a points request kept for its retry (CallbackDispatcher kind 5): the context,
 * the ErrorCallback2 that gets the answer, the payments (tag) and fuel (extra) flags and the
 * category ids (args).
 */
public final class RequestArgs {
    public final Object context;
    public final Object callback;
    public final boolean tag;
    public final boolean extra;
    public final Object args;

    public RequestArgs(Object context, Object callback, boolean tag, boolean extra, Object args) {
        this.context = context;
        this.callback = callback;
        this.tag = tag;
        this.extra = extra;
        this.args = args;
    }
}
