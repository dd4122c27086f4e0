package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): its future chaining (s0 = then, g0 = on failure of a type), on androidx.concurrent futures.

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Rs {
    /** One step of a chain: the future of the next value. */
    public interface Step {
        ListenableFuture apply(Object input) throws Exception;
    }

    private Rs() {
    }

    public static ListenableFuture s0(ListenableFuture input, Step step, Executor executor) {
        ResolvableFuture out = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                out.setFuture(step.apply(input.get()));
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    public static ListenableFuture g0(ListenableFuture input, Class type, Step step, Executor executor) {
        ResolvableFuture out = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                out.set(input.get());
            } catch (ExecutionException e) {
                try {
                    if (type.isInstance(e.getCause())) {
                        out.setFuture(step.apply(e.getCause()));
                    } else {
                        out.setException(e.getCause());
                    }
                } catch (Throwable t) {
                    out.setException(t);
                }
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }
}
