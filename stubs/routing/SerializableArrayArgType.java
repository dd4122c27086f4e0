package routing;

/** Stands in for a navigation library's argument type of an array of a Serializable class (the library isn't served). */
public class SerializableArrayArgType extends ArgType {
    public final Class type;

    public SerializableArrayArgType(Class type) {
        super(type.getName() + "[]");
        this.type = type;
    }
}
