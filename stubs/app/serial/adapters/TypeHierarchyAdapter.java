package app.serial.adapters;

import android.util.JsonReader;

import app.json.ValueAdapter;
import app.json.ValueParseException;

import java.io.IOException;

/**
 * Stands in for the JSON library's per-subtype wrapper (library internal): reads with the
 * factory's adapter and checks the value is of the type asked for.
 */
public final class TypeHierarchyAdapter extends ValueAdapter {
    public final TypeMatchFactory factory;
    public final Class requestedType;

    public TypeHierarchyAdapter(TypeMatchFactory factory, Class requestedType) {
        this.factory = factory;
        this.requestedType = requestedType;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Object value = factory.adapter.read(in);
        if (value != null && !requestedType.isInstance(value)) {
            throw new ValueParseException("Expected a " + requestedType.getName() + " but was " + value.getClass().getName());
        }
        return value;
    }
}
