package state;

/**
 * State of the sign-in screen's credential step, as ConnectivityMonitor.handleUiState reads it:
 * empty (nothing to do), loaded (ready to ask for a credential), or any other state, which is an
 * error carrying its message.
 */
public class UiState {
    public final String message;

    public UiState(String message) {
        this.message = message;
    }
}
