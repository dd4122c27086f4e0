/*
 * Counts down 302000 ms, which is 5 minutes 2 seconds, with one-second ticks. Ticks do nothing.
 * When the countdown ends, switching_field 0 takes the context from a TrialStartClickListener and
 * any other value takes it from a TrialClickListener, each reached through its own chain of casts
 * from owner. That context, the configured id and an IndexedCallback built with 1 or 4 are then
 * passed to d_2.h.
 */
package app.ui4;

import android.content.Context;
import android.os.CountDownTimer;

import app.ui3.CallbackDispatcher;
import app.ui3.IndexedCallback;

import com.velvitor.MainActivityOK;

public final class RetryTimer extends CountDownTimer {
    public static final int KIND_PRIMARY;
    public static final int KIND_SECONDARY = 0;
    public final int switching_field;
    public final Object owner;

    static {
        KIND_PRIMARY = 0;
    }

    public RetryTimer(Object obj, int i) {
        super(302000L, 1000L);
        this.switching_field = i;
        this.owner = obj;
    }

    private final void onTickPrimary(long millisUntilFinished) {
    }

    private final void onTickSecondary(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        switch (this.switching_field) {
            case 0: {
                Context context = ((TrialStartClickListener) ((AdRequestHandler) ((com.google.ads.mediation.d_2) this.owner).d).listener).host.context;
                int id = MainActivityOK.config.id;
                com.bumptech.glide.d_2.h(new IndexedCallback(1), context, id);
                return;
            }
            default: {
                // On this path the owner must be a CallbackDispatcher, or this cast throws
                // ClassCastException.
                Context context2 = ((TrialClickListener) ((AdRequestHandler) ((com.google.ads.mediation.d_2) ((CallbackDispatcher) this.owner).data).d).listener).context;
                int id = MainActivityOK.config.id;
                com.bumptech.glide.d_2.h(new IndexedCallback(4), context2, id);
                return;
            }
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.switching_field) {
        }
    }
}
