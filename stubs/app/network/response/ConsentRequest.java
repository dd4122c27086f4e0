package app.network.response;

// Stand-in for the UMP consent SDK's request to its consent server: it only keeps the parameters,
// as no server is asked here.

public final class ConsentRequest {
    public final Object params;

    public ConsentRequest(Object params) {
        this.params = params;
    }
}
