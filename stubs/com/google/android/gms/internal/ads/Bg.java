package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a loaded ad configuration (a = the steps to run).

import java.util.List;

public class Bg {
    public List a;
}
