package app.rpc;

/** Stand-in for a Play services remote call's request parameters (shrunk name): its token. */
public class RpcRequest {
    public final String token;

    public RpcRequest(String token) {
        this.token = token;
    }
}
