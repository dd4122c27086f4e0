package onewayservice;

// Stand-in for a Play services remote-call internal (no public counterpart): a client bound to a
// service binder; the call parcels are written and transacted by the caller.

public class OnewayClient {
    public final OnewayService service;

    public OnewayClient(OnewayService service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
