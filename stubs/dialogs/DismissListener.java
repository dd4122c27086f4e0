package dialogs;

/** Stands in for the consent form's dismiss-request callback. */
public interface DismissListener {
    void onDismissRequested(DialogEvent event);
}
