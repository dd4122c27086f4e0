package E2;

// Stand-in for the AdMob banner view base: it keeps its ad unit and size, and a load request finds no
// ad (no-fill), so the view stays empty.

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public String adUnitId;
    public e_2 adSize;
    public d_2 lastRequest;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    /** Load: nothing loads here; the view keeps no content. */
    public void a(d_2 request) {
        this.lastRequest = request;
    }
}
