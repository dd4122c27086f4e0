package app.serial.adapters;

import android.util.JsonReader;
import android.util.JsonToken;

import app.json.ValueAdapter;

import java.io.IOException;

/**
 * Stands in for the JSON library's adapter wrapper (library internal). Kind 1: null-safe, a JSON
 * null reads as null and anything else goes to the wrapped adapter. (Not the map screen's
 * app.maps.CategorySelectHandler.)
 */
public final class CategorySelectHandler extends ValueAdapter {
    public final ValueAdapter delegate;
    public final int kind;

    public CategorySelectHandler(ValueAdapter delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (kind == 1 && in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
