package app.dispatch3;

/** Holds the button a loaded icon is placed on (DrawableTarget mode 1). */
public final class ButtonIconHolder {
    public final Object button;

    public ButtonIconHolder(Object button) {
        this.button = button;
    }
}
