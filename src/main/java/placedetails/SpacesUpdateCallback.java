package placedetails;

import android.widget.Toast;

import app.auth.ResultListener;
import app.dispatch3.TaskDispatcher;

import com.velvitor.customviews.CadenceEditText2;

/**
 * Answer of a parking spaces update. On success (status 400, what UpdateCallback hands on) the edit field of the dispatcher keeps the
 * saved number, so the next edit starts from it; on failure the server's message is shown.
 */
public final class SpacesUpdateCallback implements ResultListener {
    public final int spaces;
    public final int kind;
    public final TaskDispatcher dispatcher;

    public SpacesUpdateCallback(int spaces, int kind, TaskDispatcher dispatcher) {
        this.spaces = spaces;
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(short code, String message) {
        CadenceEditText2 editText = (CadenceEditText2) dispatcher.primary;
        if (code == 400) {
            editText.setText(String.valueOf(spaces));
        } else if (message != null) {
            Toast.makeText(editText.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
