package app.network.response;

// Stand-in for the UMP consent SDK's background executor (one worker thread).

import consent.RequestExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentExecutor implements RequestExecutor {
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "consent-standin");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
