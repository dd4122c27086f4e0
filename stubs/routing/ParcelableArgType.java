package routing;

/** Stands in for a navigation library's argument type of a Parcelable class (the library isn't served). */
public class ParcelableArgType extends ArgType {
    public final Class type;

    public ParcelableArgType(Class type) {
        super(type.getName() + "");
        this.type = type;
    }
}
