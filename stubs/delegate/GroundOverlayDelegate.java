package delegate;

import android.os.IInterface;

/** Stand-in for the maps client's IGroundOverlayDelegate interface (a shape on the map, answered by MapRenderer). */
public interface GroundOverlayDelegate extends IInterface {
}
