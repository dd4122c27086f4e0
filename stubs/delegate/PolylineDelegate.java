package delegate;

import android.os.IInterface;

/** Stand-in for the maps client's IPolylineDelegate interface (a shape on the map, answered by MapRenderer). */
public interface PolylineDelegate extends IInterface {
}
