package json;

import java.io.IOException;

/*
 * Stands in for a streaming JSON parser (the parser library is not served): nextToken steps through
 * the text token by token (null at the end); currentName is the field name of the current token
 * (the name itself on FIELD_NAME, null outside objects); the value readers read the current token.
 */
public abstract class JsonReader {
    public abstract JsonToken nextToken() throws IOException;

    public abstract String currentName();

    public abstract int intValue() throws IOException;

    public abstract double doubleValue() throws IOException;

    /** The current value as text; null for a JSON null. */
    public abstract String stringValue() throws IOException;
}
