package mapfactory;

import android.os.IBinder;

import app.binder.BaseProxy;

/** Stand-in for the maps client's IBitmapDescriptorFactoryDelegate proxy. */
public class FactoryProxy extends BaseProxy implements DescriptorFactory {
    public FactoryProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
