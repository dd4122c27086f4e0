package flags;

// Stand-in for the AdMob SDK's flag registry singleton: its store answers each flag with the flag's
// default (see app.cadence.support.ClientRegistry).

import app.cadence.support.ClientRegistry;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final ClientRegistry.Flags store = new ClientRegistry.Flags();
}
