package state;

/** Nothing to do: the sign-in screen just hides its progress. */
public final class UiStateEmpty extends UiState {
    public UiStateEmpty() {
        super(null);
    }
}
