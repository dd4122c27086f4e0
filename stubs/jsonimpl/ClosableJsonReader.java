/*
 * Parses the whole text up front with org.json and records each token with its field name and
 * value in three parallel lists, so a malformed text fails in the constructor rather than partway
 * through reading.
 */
package jsonimpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import json.JsonReader;
import json.JsonToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
 * Stands in for the streaming JSON parser over a text (the parser library is not served): the text
 * is read with the platform's org.json and laid out as the token sequence the parser would give.
 */
public final class ClosableJsonReader extends JsonReader {
    private final ArrayList<JsonToken> tokens = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();
    private int position = -1;
    private boolean closed;

    public ClosableJsonReader(String text) throws IOException {
        try {
            add(new JSONTokener(text).nextValue(), null);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void add(Object value, String name) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            token(JsonToken.START_ARRAY, name, null);
            for (int i = 0; i < array.length(); i++) {
                add(array.get(i), null);
            }
            token(JsonToken.END_ARRAY, name, null);
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            token(JsonToken.START_OBJECT, name, null);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                token(JsonToken.FIELD_NAME, key, key);
                add(object.get(key), key);
            }
            token(JsonToken.END_OBJECT, name, null);
        } else if (value == null || value == JSONObject.NULL) {
            token(JsonToken.VALUE_NULL, name, null);
        } else if (value instanceof Boolean) {
            token((Boolean) value ? JsonToken.VALUE_TRUE : JsonToken.VALUE_FALSE, name, value);
        } else if (value instanceof Integer || value instanceof Long) {
            token(JsonToken.VALUE_NUMBER_INT, name, value);
        } else if (value instanceof Number) {
            token(JsonToken.VALUE_NUMBER_FLOAT, name, value);
        } else {
            token(JsonToken.VALUE_STRING, name, value.toString());
        }
    }

    private void token(JsonToken token, String name, Object value) {
        tokens.add(token);
        names.add(name);
        values.add(value);
    }

    @Override
    public JsonToken nextToken() throws IOException {
        if (closed) {
            throw new IOException("Reader closed");
        }
        if (position + 1 >= tokens.size()) {
            position = tokens.size();
            return null;
        }
        return tokens.get(++position);
    }

    @Override
    public String currentName() {
        return position >= 0 && position < names.size() ? names.get(position) : null;
    }

    private Object current() throws IOException {
        if (position < 0 || position >= values.size()) {
            throw new IOException("No current value");
        }
        return values.get(position);
    }

    @Override
    public int intValue() throws IOException {
        Object value = current();
        try {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new IOException("Not an int: " + value, e);
        }
    }

    @Override
    public double doubleValue() throws IOException {
        Object value = current();
        try {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new IOException("Not a number: " + value, e);
        }
    }

    @Override
    public String stringValue() throws IOException {
        Object value = current();
        return value == null ? null : value.toString();
    }

    public void close() {
        closed = true;
    }
}
