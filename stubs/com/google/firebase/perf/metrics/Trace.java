package com.google.firebase.perf.metrics;

// Stand-in for Firebase Performance's trace (not served): it only holds what a trace records (name r,
// start y, end z, counters s, subtraces v, attributes, sessions u_3); nothing is ever sent.

import perfcounters.Counter;
import perfsessions.SessionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    /** A point in time, in microseconds (o). */
    public static final class Timer {
        public final long o;

        public Timer(long micros) {
            this.o = micros;
        }

        /** Microseconds from this point to end. */
        public long b(Timer end) {
            return end.o - o;
        }
    }

    public String r;
    public Timer y;
    public Timer z;
    public final Map<String, Counter> s = new HashMap<>();
    public final List<Trace> v = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final List<SessionData> u_3 = new ArrayList<>();

    public Trace(String name) {
        this.r = name;
    }
}
