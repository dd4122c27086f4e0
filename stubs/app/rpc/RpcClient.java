package app.rpc;

/**
 * Stand-in for a Play services API client's internals (shrunk name): the connected client hands
 * out the binder proxy of its remote service.
 */
public interface RpcClient {
    Object getBinder();
}
