package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): an executor (target null: runs on the calling thread).

import java.util.concurrent.Executor;

public final class vd implements Executor {
    private final Executor target;

    public vd(Executor target) {
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        if (target == null) {
            command.run();
        } else {
            target.execute(command);
        }
    }
}
