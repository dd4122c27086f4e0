/*
 * Forwards b to one of two future-returning calls on the object from p.q's zzb(), chosen by o: 0
 * sends request.v; any other value sends the whole request plus the calling Binder uid.
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;

import com.google.common.util.concurrent.ListenableFuture;

public final class Il implements Jl {
    public final R5 p;
    public final int o;

    public Il(R5 clientCall, int handler) {
        this.o = handler;
        this.p = clientCall;
    }

    @Override
    public final ListenableFuture b(Sb request) {
        switch (this.o) {
            case 0:
                return ((Ul) ((TB) this.p.q).zzb()).w3(request.v);
            default:
                return ((Ul) ((TB) this.p.q).zzb()).t3(request, Binder.getCallingUid());
        }
    }
}
