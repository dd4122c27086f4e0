package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an ad loader that runs its steps on a (Executor).

import java.util.concurrent.Executor;

public class Eg {
    public Executor a;
}
