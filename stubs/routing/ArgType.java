package routing;

/**
 * Stands in for a navigation library's argument types (the library isn't served): a type is known
 * by its name; the built-in ones are shared constants, class-based ones are the subclasses.
 */
public class ArgType {
    public static final ArgType INT = new ArgType("integer");
    public static final ArgType INT_ARRAY = new ArgType("integer[]");
    public static final ArgType LONG = new ArgType("long");
    public static final ArgType LONG_ARRAY = new ArgType("long[]");
    public static final ArgType FLOAT = new ArgType("float");
    public static final ArgType FLOAT_ARRAY = new ArgType("float[]");
    public static final ArgType BOOL = new ArgType("boolean");
    public static final ArgType BOOL_ARRAY = new ArgType("boolean[]");
    public static final ArgType STRING = new ArgType("string");
    public static final ArgType STRING_ARRAY = new ArgType("string[]");
    public static final ArgType REFERENCE = new ArgType("reference");

    public final String name;

    public ArgType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
