/*
 * Maps one primitive type and its boxed wrapper to a single shared adapter, so int and Integer,
 * for example, resolve to the same adapter.
 */
package app.serial.adapters;

import app.json.AdapterFactory;
import app.json.JsonContext;
import app.json.ValueAdapter;
import app.json.reflect.TypeToken;

public final class PrimitiveBoxFactory implements AdapterFactory {

    public final Class primitiveType;
    public final Class boxedType;
    public final ValueAdapter adapter;

    public PrimitiveBoxFactory(final Class primitiveType, final Class boxedType, final ValueAdapter adapter) {
        this.primitiveType = primitiveType;
        this.boxedType = boxedType;
        this.adapter = adapter;
    }

    @Override
    public ValueAdapter create(final JsonContext framework, final TypeToken type) {
        final Class rawType = type.rawType;
        // Raw types are compared by identity. Any other type yields null, which means this factory
        // declines the request.
        return (rawType == this.primitiveType || rawType == this.boxedType) ? this.adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + this.boxedType.getName() + "+" + this.primitiveType.getName() + ",adapter=" + this.adapter + "]";
    }
}
