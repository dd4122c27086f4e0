package mapfactory;

import android.os.IInterface;

/** Stand-in for the maps client's IBitmapDescriptorFactoryDelegate (the icon factory MapRenderer answers). */
public interface DescriptorFactory extends IInterface {
}
