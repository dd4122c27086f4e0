package dispatch;

/** Stands in for the transport runtime's event store configuration (package-private in the served library). */
public class DispatchMode {
    public static final DispatchMode defaultMode = new DispatchMode();
}
