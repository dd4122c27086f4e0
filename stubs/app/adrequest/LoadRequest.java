package app.adrequest;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an ad request holding its request data.

import app.cadence.support.AdRequestData;

public class LoadRequest {
    public final AdRequestData requestData;

    public LoadRequest(AdRequestData requestData) {
        this.requestData = requestData;
    }
}
