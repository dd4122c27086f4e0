package app.text;

/**
 * String concatenation helpers the compiled code calls in place of inline "+" chains.
 */
public final class StringJoiner {

    private StringJoiner() {
    }

    /** prefix followed by value; a null value gives the text "null", as "+" does. */
    public static String join(String prefix, Object value) {
        return prefix + value;
    }

    /** Appends value, then suffix, to the builder and returns the whole text. */
    public static String join(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
