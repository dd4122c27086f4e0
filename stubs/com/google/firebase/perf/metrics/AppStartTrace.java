package com.google.firebase.perf.metrics;

// Stand-in for Firebase Performance's app-start trace (not served): t is the first-draw time (unset
// here), x marks that the start was seen too late to measure.

public class AppStartTrace {
    public Trace.Timer t;
    public boolean x;
}
