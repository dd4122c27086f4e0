package http;

import java.lang.reflect.Type;

/** Stands in for the REST client's call adapter: the response type, and the call adapted. */
public interface CallAdaptation {
    Object toFlow(PendingCall source);

    Type getType();
}
