package app.json;

/**
 * Stands in for the JSON library's element base class (library internal, not served here): the
 * common type of parsed JSON values such as PrimitiveValue.
 */
public abstract class JsonElement {
}
