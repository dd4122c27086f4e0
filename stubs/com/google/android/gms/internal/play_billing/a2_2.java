package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's logged-event details (which product type the call was about).

public final class a2_2 {
    public int productType;

    public static c1 o() {
        return new c1(new a2_2());
    }

    public static void n(a2_2 details, int productType) {
        details.productType = productType;
    }
}
