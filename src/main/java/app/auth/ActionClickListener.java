/*
 * Click handler that, when the CadenceButton's clicked flag is set, dismisses the OptionDialog and
 * passes the stored code and the value's text to the ResultListener; otherwise it only shows a
 * short toast built from the activity's string resources.
 */
package app.auth;

import android.view.View;
import android.widget.Toast;

import app.ui2.OptionDialog;
import com.velvitor.customviews.CadenceButton;

public final class ActionClickListener implements View.OnClickListener {
    public final CadenceButton button;
    public final OptionDialog callback;
    public final ResultListener listener;
    public final short code;
    public final Object value;
    public final androidx.fragment.app.FragmentActivity fragment;

    public ActionClickListener(CadenceButton button, OptionDialog callback, ResultListener listener, short code, Object value, androidx.fragment.app.FragmentActivity fragment) {
        this.button = button;
        this.callback = callback;
        this.listener = listener;
        this.code = code;
        this.value = value;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The dialog is dismissed before the listener runs, and value must be non-null because
        // toString is called on it.
        if (this.button.clicked) {
            this.callback.dismiss();
            String payload = this.value.toString();
            listener.onResult(this.code, payload);
            return;
        }
        Toast.makeText(this.fragment, this.fragment.getString(2131886134), 0).show();
    }
}
