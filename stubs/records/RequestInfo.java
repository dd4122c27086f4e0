package records;

// Stand-in for the UMP consent SDK's screen record of a consent-server request: size, density and
// display cutouts.

import java.util.List;

public final class RequestInfo implements analytics.AnalyticsDelegate {
    public final int kind;
    public final boolean flag;
    public List<?> cutouts;
    public int screenWidthDp;
    public int screenHeightDp;
    public double density;

    public RequestInfo(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** As an analytics receiver (crash reporter origin events): accepted and dropped here. */
    @Override
    public void onEvent(android.os.Bundle params, String name) {
    }
}
