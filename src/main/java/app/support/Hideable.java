package app.support;

/** Something that can hide its view. */
public interface Hideable {
    void hide();
}
