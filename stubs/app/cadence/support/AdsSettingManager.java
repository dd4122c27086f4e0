package app.cadence.support;

/*
 * Stand-in for the AdMob SDK's initialization manager (the SDK below v25 isn't served). Initialization
 * completes at once with no ad adapters; the listeners queued meanwhile hear it (those that implement
 * InitListener, and the main screen's banner starter app.ui3.AdapterStatusLogger). Ads still never load (see E2.h_2, P2.a_2, internal.ads.vc).
 */

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class AdsSettingManager {
    /** A listener that hears the end of initialization. */
    public interface InitListener {
        void onInitialized(InitStatus status);
    }

    /** The initialization status: no ad adapters here. */
    public static final class InitStatus implements app.describe.StatusSnapshot {
        public final Map<String, Object> adapterStatusMap = Collections.emptyMap();

        @Override
        public Map getStatusMap() {
            return adapterStatusMap;
        }
    }

    private static AdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Object listeners = new ArrayList<Object>();
    public Object service;

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    public InitStatus getStatus() {
        return new InitStatus();
    }

    public void ensureService(Context context) throws RemoteException {
        if (service == null) {
            service = new AdsSettingService();
        }
    }

    public void startInit(Context context) {
        ((AdsSettingService) service).initialize();
    }

    /** Marks initialization done and tells the queued listeners. */
    public void onInitializationComplete() {
        ArrayList<Object> queued;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            queued = new ArrayList<>((ArrayList<?>) listeners);
            ((ArrayList<?>) listeners).clear();
        }
        InitStatus status = getStatus();
        for (Object listener : queued) {
            if (listener instanceof InitListener) {
                ((InitListener) listener).onInitialized(status);
            } else {
                // the main screen's banner starter (app.ui3.AdapterStatusLogger), called by name so that this
                // stand-in does not depend on the app's classes
                try {
                    listener.getClass().getMethod("logAdapterStatuses", app.describe.StatusSnapshot.class)
                            .invoke(listener, status);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
