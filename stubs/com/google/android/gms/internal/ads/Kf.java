package com.google.android.gms.internal.ads;

import android.content.Context;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an error reporter holding its context and two loggers.

public class Kf {
    public Context a;
    public Bb h;
    public Bb i;
}
