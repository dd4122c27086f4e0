package delegate;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IUiSettingsDelegate proxy (answered by MapRenderer). */
public class UiSettingsDelegate extends BaseProxy {
    public UiSettingsDelegate(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
