package supply;

/** Stands in for Firebase's lazy component factory (library internal): creates the value on demand. */
public interface ValueFactory {
    Object create();
}
