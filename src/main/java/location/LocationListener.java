/*
 * Callback that receives each Location the adapter passes on.
 */
package location;

import android.location.Location;

public interface LocationListener {

    public void onLocation(Location loc);
}
