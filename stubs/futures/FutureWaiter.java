package futures;

/** Stands in for the futures library's internal waiting-thread node of a future's waiter list; only named in the atomic-helper signatures. */
public class FutureWaiter {
}
