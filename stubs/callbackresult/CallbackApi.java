package callbackresult;

// Stand-in for a Play services remote-call internal (no public counterpart): a client bound to a
// service binder; the call parcels are written and transacted by the caller.
// CallbackApi: the API a callback call is made through (only its type is used).

public class CallbackApi {
}
