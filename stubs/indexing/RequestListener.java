package indexing;

/** Stands in for the social SDK's callback of an app-indexing graph request; requests are dropped, so it is never called. */
public final class RequestListener {
    public final int kind;

    public RequestListener(int kind) {
        this.kind = kind;
    }
}
