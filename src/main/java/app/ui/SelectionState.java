package app.ui;

/**
 * The current choice of a picker: the selected item (a button to replay, or a country), set by
 * one click and read by another.
 */
public final class SelectionState {
    public Object selected;
}
