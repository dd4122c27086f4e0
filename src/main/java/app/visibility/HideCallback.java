package app.visibility;

/** Something that hides its view when asked (ActionHandler hides its target view). */
public interface HideCallback {
    void hide();
}
