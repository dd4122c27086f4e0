package app.cadence.support;

// Stand-in for the AdMob SDK's client singleton as the app reads it: its flag store, which answers
// each flag with the flag's default.

import com.google.android.gms.internal.ads.e7_2;

public final class ClientRegistry {
    /** The flag store. */
    public static final class Flags {
        public Object read(e7_2 flag) {
            return flag.defaultValue;
        }

        public Object a(e7_2 flag) {
            return read(flag);
        }
    }

    public static final ClientRegistry instance = new ClientRegistry();

    public final Flags flags = new Flags();
}
