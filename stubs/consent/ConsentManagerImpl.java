package consent;

// Stand-in for the UMP consent SDK's consent-form loader; the stand-in never loads a form (consent is
// never required here, see ConsentSettings).

import android.os.Handler;

public final class ConsentManagerImpl {
    public final ConsentSettings settings;
    public final Handler handler;
    public final ConsentDebugSettings debugSettings;

    public ConsentManagerImpl(ConsentSettings settings, Handler handler, ConsentDebugSettings debugSettings) {
        this.settings = settings;
        this.handler = handler;
        this.debugSettings = debugSettings;
    }
}
