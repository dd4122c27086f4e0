package dispatch;

/** Stands in for the transport runtime's database schema manager (package-private in the served library). */
public interface DispatchTarget {
}
