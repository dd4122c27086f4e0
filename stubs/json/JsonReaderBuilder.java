package json;

import java.io.IOException;

import jsonimpl.ClosableJsonReader;

/* Stands in for a streaming JSON parser's factory (the parser library is not served). */
public final class JsonReaderBuilder {
    public JsonReader createReader(String text) throws IOException {
        return new ClosableJsonReader(text);
    }
}
