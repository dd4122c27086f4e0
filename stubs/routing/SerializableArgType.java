package routing;

/** Stands in for a navigation library's argument type of a Serializable class (the library isn't served). */
public class SerializableArgType extends ArgType {
    public final Class type;

    public SerializableArgType(Class type) {
        super(type.getName() + "");
        this.type = type;
    }
}
