package z2;

// Stands in for the transport runtime's event-store function type (package-private in the served
// library): one step run on a database or a cursor.
public interface e_2 {
    Object apply(Object obj);
}
