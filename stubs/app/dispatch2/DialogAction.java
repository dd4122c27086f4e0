package app.dispatch2;

// Stand-in for a Facebook SDK dialog-URI internal (the SDK is not served; sign-in stands in, see
// the README): builds the dialog URI the code asks for.
// DialogAction: the dialog names that go under the fixed authority; none are known here, so every
// dialog takes the versioned path.

public enum DialogAction {
    ;

    public final String rawValue;

    DialogAction(String rawValue) {
        this.rawValue = rawValue;
    }
}
