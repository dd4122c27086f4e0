package E2;

// Stand-in for the AdMob banner view (AdView); see h_2.

import android.content.Context;

public class f_2 extends h_2 {
    public f_2(Context context) {
        super(context);
    }
}
