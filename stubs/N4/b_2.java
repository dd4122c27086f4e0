package N4;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

// Stands in for the transport runtime's event builder as the shrunk code fills it (its builder class
// is package-private in the served library): p transport name, q code, r payload, s event time,
// t uptime, u_3 metadata; d() hands the fields on to the served EventInternal builder.
public final class b_2 {
    public final int kind;
    public Object p;
    public Integer q;
    public Object r;
    public long s;
    public long t;
    public Map u_3;

    public b_2(int kind) {
        this.kind = kind;
    }

    public EventInternal d() {
        EventInternal.Builder builder = EventInternal.builder()
                .setTransportName((String) p)
                .setCode(q)
                .setEncodedPayload((EncodedPayload) r)
                .setEventMillis(s)
                .setUptimeMillis(t);
        if (u_3 != null) {
            for (Object entry : u_3.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.addMetadata((String) e.getKey(), (String) e.getValue());
            }
        }
        return builder.build();
    }
}
