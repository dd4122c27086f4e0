/*
 * Writes one debug log line per adapter in the snapshot's status map, then builds a d_2 from an
 * ObjectWrapper of 7 and passes it to the stored adSlot through its a method. If the map is empty,
 * nothing is logged but the request is still sent.
 */
package app.ui3;

import android.util.Log;

import E2.d_2;
import E2.h_2;
import app.legacy.ObjectWrapper;
import app.describe.Describable;
import app.describe.StatusSnapshot;

import java.util.Iterator;
import java.util.Map;

public final class AdapterStatusLogger {
    public final h_2 adSlot;

    public AdapterStatusLogger(h_2 adSlot) {
        super();
        this.adSlot = adSlot;
    }

    public final void logAdapterStatuses(StatusSnapshot snapshot) {
        Map statusMap = snapshot.getStatusMap();
        Iterator iterator = statusMap.keySet().iterator();
        while(true) {
            boolean hasNext = iterator.hasNext();
            String tag = "MyApp";
            if(!hasNext) {
                break;
            }

            Object adapterName = iterator.next();
            // Every value in the map must be a non-null Describable, because getDescription is
            // called on it without a check.
            Describable status = (Describable)statusMap.get(adapterName);
            // The value from getOrder is printed in the latency slot.
            Log.d(tag, String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, status.getDescription(), status.getOrder()));
        }

        ObjectWrapper wrapper = new ObjectWrapper(7);
        d_2 request = new d_2(wrapper);
        this.adSlot.a(request);
    }
}
