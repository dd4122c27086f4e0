package app.context;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a reporter that flushes queued events (accepted and dropped here).

import com.google.android.gms.internal.ads.Hk;

import java.util.ArrayDeque;

public class IconProvider {
    public void flushQueue(Hk event, ArrayDeque queue, String name) {
        queue.clear();
    }
}
