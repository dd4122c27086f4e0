package app.rpc;

/**
 * Stand-in for a Play services API client (shrunk name): holds the proxy of its remote service,
 * which getBinder hands out (null until connected; nothing connects here).
 */
public class RpcClientImpl implements RpcClient {
    public Object binder;

    @Override
    public Object getBinder() {
        return binder;
    }
}
