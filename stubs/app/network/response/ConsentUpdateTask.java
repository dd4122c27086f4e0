package app.network.response;

// Stand-in for the UMP consent SDK's end of a consent-information update: on the main thread it tells
// the app's listener (when that implements consent.ConsentListener) that the update succeeded.

import android.os.Handler;

import consent.ConsentListener;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentManager manager;
    public final Object listener;
    public final ConsentInfo info;
    public final int kind;

    public ConsentUpdateTask(ConsentManager manager, Object listener, ConsentInfo info, int kind) {
        this.manager = manager;
        this.listener = listener;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Handler) manager.mainHandler).post(() -> {
            if (listener instanceof ConsentListener) {
                ((ConsentListener) listener).onConsentInfoUpdateSuccess();
            }
        });
    }
}
