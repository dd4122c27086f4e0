package app.cadence.support;

// Stand-in for the AdMob SDK's settings service: initializing it tells its status listeners at once,
// on the main thread.

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AdsSettingService {
    public final ArrayList<InitCallback> statusListeners = new ArrayList<>();
    public Object provider;

    public void addStatusListener(InitCallback listener) throws RemoteException {
        statusListeners.add(listener);
    }

    public void setProvider(Object provider) throws RemoteException {
        this.provider = provider;
    }

    public void initialize() {
        final ArrayList<InitCallback> listeners = new ArrayList<>(statusListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InitCallback listener : listeners) {
                listener.onInitializationComplete();
            }
        });
    }
}
