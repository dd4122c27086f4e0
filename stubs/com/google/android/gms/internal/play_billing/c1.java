package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's logging-payload builder: p is the message being built, f() readies it
// for a change, c() gives the built message. The stand-in client drops these payloads.

public class c1 {
    public Object p;

    public c1(Object message) {
        this.p = message;
    }

    public void f() {
    }

    public Object c() {
        return p;
    }
}
