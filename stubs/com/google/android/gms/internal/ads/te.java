package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a network request counter.

import java.util.concurrent.atomic.AtomicInteger;

public final class te {
    public static final AtomicInteger I = new AtomicInteger();

    private te() {
    }
}
