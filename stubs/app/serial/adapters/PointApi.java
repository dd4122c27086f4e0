package app.serial.adapters;

import android.util.JsonReader;

import app.json.ValueAdapter;

import java.io.IOException;

/**
 * Stands in for the JSON library's adapter of JSON null (library internal). Kind 3: the value is
 * skipped and read as null.
 */
public final class PointApi extends ValueAdapter {
    public final int kind;

    public PointApi(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        in.skipValue();
        return null;
    }
}
