package app.json;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * Stands in for the JSON library's null-safe adapter wrapper (library internal): a JSON null reads
 * as null, anything else goes to the wrapped adapter.
 */
public final class NullSafeValueAdapter extends ValueAdapter {
    public final ValueAdapter delegate;
    public final int kind;

    public NullSafeValueAdapter(ValueAdapter delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
