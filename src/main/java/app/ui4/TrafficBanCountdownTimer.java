/*
 * Android CountDownTimer whose finish calls com.bumptech.glide.d_2.h with an IndexedCallback, the
 * context and the config id. The constructor chosen sets the kind and the duration. The
 * one-argument constructor runs 302000 ms (302 s) with kind 1, which sends IndexedCallback(3). The
 * two-argument constructor runs the given millis with kind 0, which sends IndexedCallback(2). The
 * timer ticks every 1000 ms, but onTick does nothing.
 */
package app.ui4;

import android.content.Context;
import android.os.CountDownTimer;

import com.velvitor.MainActivityOK;
import app.ui3.IndexedCallback;

public final class TrafficBanCountdownTimer extends CountDownTimer {
    public static final int DEFAULT_KIND = 0;
    public static final int ZERO_KIND = 0;
    public final int kind;
    public final Context context;


    public TrafficBanCountdownTimer(Context context)
    {
        super(302000, 1000);
        this.kind = 1;
        this.context = context;
    }
    public TrafficBanCountdownTimer(Context context, long millis)
    {
        super(millis, 1000);
        this.kind = 0;
        this.context = context;
    }

    private final void onTickEnd(long millis) {}
    private final void onTickStep(long millis) {}

    @Override
    public final void onFinish()
    {
        switch (this.kind)
        {
            case 0:
            {
                int user_id = MainActivityOK.config.id;
                com.bumptech.glide.d_2.h(new IndexedCallback(2), this.context, user_id);
                return;
            }
            default:
            {
                int user_id = MainActivityOK.config.id;
                com.bumptech.glide.d_2.h(new IndexedCallback(3), this.context, user_id);
                return;
            }
        }
    }

    @Override
    public final void onTick(long millis)
    {
        int kind = this.kind;
    }
}
