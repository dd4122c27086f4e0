package app.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.timer.Ticker;

import java.time.LocalDateTime;
import java.util.ArrayList;

/**
 * The clock of the traffic ban screens. It starts from the time the server reported for the
 * ban zone (not the phone's time), runs on with the phone's elapsed time and, once started, tells
 * its tickers the minute of the day at every new minute. There is one running clock
 * (instance/current); a screen that is paused saves it (the ticking stops) and on resume restores
 * a copy of it, which runs on from the time that passed meanwhile.
 *
 * tickers, timerUpdaters, listeners and items are one list (the registered tickers). While the
 * tickers are told (notifying), a ticker that leaves goes into pendingRemovals and leaves after
 * the round. pending holds tickers kept back by a screen; mergePending tells whether they join.
 * hours, minuteOfDay and offsetHours are the minute of the day of the last tick (getHours too).
 */
public class FragmentState implements Runnable {
    public static FragmentState instance;
    public static FragmentState current;

    public final ArrayList tickers;
    public final ArrayList timerUpdaters;
    public final ArrayList listeners;
    public final ArrayList items;
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public boolean mergePending;
    public boolean notifying;

    /** The zone time at the moment `base` (SystemClock.elapsedRealtime()) was taken. */
    public LocalDateTime time;
    public long base;
    public int hours;
    public int minuteOfDay;
    public int offsetHours;
    public boolean running;
    private Handler handler;

    public FragmentState(LocalDateTime time) {
        this.tickers = new ArrayList();
        this.timerUpdaters = tickers;
        this.listeners = tickers;
        this.items = tickers;
        this.time = time != null ? time : LocalDateTime.now();
        this.base = SystemClock.elapsedRealtime();
        setMinute(this.time.getHour() * 60 + this.time.getMinute());
    }

    /** A fresh clock that goes on from where the saved one stood, with the same tickers. */
    public FragmentState(FragmentState saved) {
        this(saved.now());
        tickers.addAll(saved.tickers);
        pending.addAll(saved.pending);
        mergePending = saved.mergePending;
    }

    private void setMinute(int minute) {
        hours = minute;
        minuteOfDay = minute;
        offsetHours = minute;
    }

    /** The zone time now. */
    public LocalDateTime now() {
        long elapsed = SystemClock.elapsedRealtime() - base;
        return time.plusNanos(elapsed * 1000000L);
    }

    /** The minute of the day of the last tick. */
    public int getHours() {
        return hours;
    }

    /** Starts the clock: it becomes the running one and ticks at each new minute. */
    public void init(Context context) {
        instance = this;
        current = this;
        running = true;
        if (handler == null) {
            handler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, millisToNextMinute());
    }

    /** Starts this copy of a saved clock. */
    public void restore(Context context) {
        init(context);
        tick();
    }

    /** Stops the clock while its screen is away; restore a copy of it to go on. */
    public void save(Context context) {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        if (instance == this) {
            instance = null;
        }
        if (current == this) {
            current = null;
        }
    }

    private long millisToNextMinute() {
        LocalDateTime now = now();
        long intoMinute = now.getSecond() * 1000L + now.getNano() / 1000000L;
        return Math.max(1L, 60000L - intoMinute);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        tick();
        handler.postDelayed(this, millisToNextMinute());
    }

    /** Tells every ticker the minute of the day now. */
    public void tick() {
        LocalDateTime now = now();
        setMinute(now.getHour() * 60 + now.getMinute());
        notifying = true;
        try {
            for (Object ticker : new ArrayList(tickers)) {
                if (!pendingRemovals.contains(ticker)) {
                    ((Ticker) ticker).tick(minuteOfDay);
                }
            }
        } finally {
            notifying = false;
            tickers.removeAll(pendingRemovals);
            pendingRemovals.clear();
        }
    }
}
