package apicalls;

// Stands in for a Play services internal (not public): the key of a registered location listener.
public interface RequestCallbacks {
}
