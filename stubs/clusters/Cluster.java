package clusters;

// Stands in for the map clustering library's cluster (not served here): the points grouped under
// one marker at its position.

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Cluster {
    public final LatLng position;
    public final ArrayList items = new ArrayList();

    public Cluster(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getSize() {
        return items.size();
    }
}
