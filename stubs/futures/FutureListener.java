package futures;

/** Stands in for the futures library's internal listener node of a future's listener list; only named in the atomic-helper signatures. */
public class FutureListener {
}
