package routing;

/** Stands in for a navigation library's argument type of an array of a Parcelable class (the library isn't served). */
public class ParcelableArrayArgType extends ArgType {
    public final Class type;

    public ParcelableArrayArgType(Class type) {
        super(type.getName() + "[]");
        this.type = type;
    }
}
