/*
 * Wraps a reflective Field in a PrivilegedAction whose run call disables Java access checks on
 * that field and returns null.
 */
package app.serial.adapters;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class FieldAccessAction implements PrivilegedAction {
    public final Field field;

    public FieldAccessAction(final Field field) {
        this.field = field;
    }

    @Override
    public Object run() {
        this.field.setAccessible(true);
        return null;
    }
}
