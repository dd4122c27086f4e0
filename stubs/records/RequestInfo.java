package records;

// Stand-in for the UMP consent SDK's screen record of a consent-server request: size, density and
// display cutouts.

import java.util.List;

public final class RequestInfo {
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
}
