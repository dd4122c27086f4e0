package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a chain step that goes on with the next item's future.

import com.google.common.util.concurrent.ListenableFuture;

public final class Dg implements Rs.Step {
    public final Eg owner;
    public final Bb callback;
    public final ListenableFuture item;
    public final int kind;

    public Dg(Eg owner, Bb callback, ListenableFuture item, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return item;
    }
}
