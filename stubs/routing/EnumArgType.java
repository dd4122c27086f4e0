package routing;

/** Stands in for a navigation library's argument type of an enum class (the library isn't served). */
public class EnumArgType extends ArgType {
    public final Class type;

    public EnumArgType(Class type) {
        super(type.getName() + "");
        this.type = type;
    }
}
