/*
 * Matches a requested type against one stored Class and supplies an adapter on a match. Mode 0
 * requires the raw type to be exactly that class, and every other mode accepts any subtype.
 */
package app.serial.adapters;

import app.json.AdapterFactory;
import app.json.JsonContext;
import app.json.ValueAdapter;
import app.json.reflect.TypeToken;

public final class TypeMatchFactory implements AdapterFactory {

    /**
     * Only 0 is special here, and every nonzero value selects hierarchy matching.
     */
    public final int mode;
    public final Class type;
    public final ValueAdapter adapter;

    public TypeMatchFactory(final Class type, final ValueAdapter adapter, int mode) {
        this.mode = mode;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public ValueAdapter create(final JsonContext gson, final TypeToken type) {
        final Class rawType;
        switch (this.mode) {
            default: {
                rawType = type.rawType;
                if (this.type.isAssignableFrom(rawType)) {
                    // A new TypeHierarchyAdapter is built for each request and carries this
                    // factory plus the concrete raw type, instead of handing back the stored
                    // adapter directly.
                    return new TypeHierarchyAdapter(this, rawType);
                }
                return null;
            }
            case 0: {
                return (type.rawType == this.type) ? this.adapter : null;
            }
        }
    }

    @Override
    public String toString() {
        // The label shows "typeHierarchy" for any nonzero mode and "type" for 0.
        return "Factory[" + ((this.mode != 0) ? "typeHierarchy" : "type") + "=" + this.type.getName() + ",adapter=" + this.adapter + "]";
    }
}
