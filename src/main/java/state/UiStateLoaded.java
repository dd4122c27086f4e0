package state;

/** Ready: the sign-in screen asks Credential Manager for a Google credential. */
public final class UiStateLoaded extends UiState {
    public UiStateLoaded() {
        super(null);
    }
}
