/*
 * Callback the positive ActionDialog button calls, instead of closing the dialog, when
 * positiveText is set.
 */
package app.ui2;

public interface DialogCloseCallback {
    void onDismissRequested(ActionDialog dialog);
}
