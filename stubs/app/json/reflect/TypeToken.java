package app.json.reflect;

/**
 * Stands in for the JSON library's type token (not served here): the type an adapter is asked for,
 * with its raw class.
 */
public class TypeToken {
    public final Class rawType;

    public TypeToken(Class rawType) {
        this.rawType = rawType;
    }
}
