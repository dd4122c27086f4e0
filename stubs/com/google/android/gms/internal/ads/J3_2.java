package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a touch event listener.

import android.view.MotionEvent;

public interface J3_2 {
    void h(MotionEvent motionEvent);
}
