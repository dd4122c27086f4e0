package app.ui2;

/**
 * Told when an ActionDialog closes (ActionDialog.setOnCloseDialogListener).
 */
public interface CloseListener {
    void onClose();
}
