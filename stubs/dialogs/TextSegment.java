package dialogs;

/** Stands in for a styled-text builder's pending segment: the builder it belongs to and its text. */
public final class TextSegment {
    public final Object owner;
    public final String text;

    public TextSegment(Object owner, String text) {
        this.owner = owner;
        this.text = text;
    }
}
