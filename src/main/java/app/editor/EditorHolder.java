package app.editor;

/**
 * A row of a point editor: parent is the holder of the whole editor (its own parent is null),
 * editor the PointEditor that row belongs to.
 */
public final class EditorHolder {
    public final EditorHolder parent;
    public final Object editor;

    public EditorHolder(EditorHolder parent, Object editor) {
        this.parent = parent != null ? parent : this;
        this.editor = editor;
    }
}
