package json;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

/**
 * Stands in for the JSON library's stream writer (library internal): writes one value as JSON to
 * the writer, through org.json's own conversion.
 */
public class JsonOutput {
    public final Writer out;
    public final boolean useJsonNull;

    public JsonOutput(Writer out, boolean lenient, boolean htmlSafe, String formattingStyle, boolean useJsonNull) {
        this.out = out;
        this.useJsonNull = useJsonNull;
    }

    public void write(Object value) throws IOException {
        Object wrapped = JSONObject.wrap(value);
        out.write(wrapped == null || wrapped == JSONObject.NULL ? "null"
                : wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString());
    }

    public void finish() throws IOException {
        out.flush();
    }
}
