package W0;

import java.util.ArrayList;

// Stands in for the transport runtime's client-metrics builder as the shrunk code fills it: p the time
// window, q the list of log-source metrics, r the global metrics, s the app namespace.
public final class h_2 {
    public Object p;
    public Object q = new ArrayList();
    public Object r;
    public Object s;
}
