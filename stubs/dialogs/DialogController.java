package dialogs;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Button;

/** Stands in for AppCompat's package-private alert controller: the dialog, a button, its handler. */
public class DialogController {
    public Dialog dialog;
    public Button button;
    public Handler handler;
}
