package delegate;

import android.os.IInterface;

/** Stand-in for the maps client's IPolygonDelegate interface (a shape on the map, answered by MapRenderer). */
public interface PolygonDelegate extends IInterface {
}
