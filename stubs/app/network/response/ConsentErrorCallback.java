package app.network.response;

// Stand-in for the UMP consent SDK's failure delivery: run on the main thread, it hands the error to
// the app's listener when that implements consent.ConsentListener.

import consent.ConsentListener;

public final class ConsentErrorCallback implements Runnable {
    public final Object callback;
    public final ConsentFormException error;
    public final int kind;

    public ConsentErrorCallback(Object callback, ConsentFormException error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback instanceof ConsentListener) {
            ((ConsentListener) callback).onConsentInfoUpdateFailure(error);
        }
    }
}
