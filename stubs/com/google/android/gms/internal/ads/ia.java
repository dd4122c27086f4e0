package com.google.android.gms.internal.ads;

// Stand-in for the AdMob SDK's adapter provider handed to its settings service; it provides none.

public final class ia {
}
