package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here): audio attributes holder; a() gives the holder whose p is the platform AudioAttributes. */
public class DC {
    public Object p;

    public DC a() {
        return this;
    }
}
