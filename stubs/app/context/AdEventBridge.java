package app.context;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the bridge handing ad events to a handler (accepted and dropped here).

import com.google.android.gms.internal.ads.Hk;

public class AdEventBridge {
    public final EventHandler eventHandler = new EventHandler();

    public static class EventHandler {
        public void a(String name, String value, Hk event) {
        }
    }
}
