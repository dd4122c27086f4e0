package text;

/** Stands in for the Kotlin string helper the SDK calls (library internal): plain substring test. */
public final class StringMatch {
    public static boolean contains(CharSequence s, CharSequence part) {
        return s.toString().contains(part);
    }
}
