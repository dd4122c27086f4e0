package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a future for a service call (value or error).

public class xd {
    public Object value;
    public Throwable error;

    public void c(Object result) {
        value = result;
    }

    public void d(Throwable failure) {
        error = failure;
    }
}
