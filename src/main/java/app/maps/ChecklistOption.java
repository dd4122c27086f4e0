/*
 * Immutable value for one selectable checklist choice: its label, the numeric id matched against
 * stored selections, and the color its button shows when selected. Equality, hashing and text form
 * all derive from the one array built by fieldValues.
 */
package app.maps;

import java.util.Arrays;

public final class ChecklistOption {
    public final String label;
    public final int id;
    public final int color;

    public ChecklistOption(String label, int id, int color) {
        this.label = label;
        this.id = id;
        this.color = color;
    }

    /**
     * Fixed order label, id, color; the other three methods rely on it, and toString pairs it with
     * its names by index.
     */
    public final Object[] fieldValues() {
        Integer idValue = id;
        Integer colorValue = color;
        return new Object[]{label, idValue, colorValue};
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            Class otherClass = o.getClass();
            if (ChecklistOption.class == otherClass) {
                equal = Arrays.equals(fieldValues(), ((ChecklistOption) o).fieldValues());
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int hash = Arrays.hashCode(fieldValues()) * 31;
        return ChecklistOption.class.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Object[] values = fieldValues();
        int length = "a;b;c".length();
        int i = 0;
        String[] names;
        if (length == 0) {
            names = new String[0];
        } else {
            // Names and values are paired by index, so label "X", id 1, color 5 prints as
            // ChecklistOption[a=X, b=1, c=5].
            names = "a;b;c".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ChecklistOption.class.getSimpleName());
        builder.append("[");
        for (; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
