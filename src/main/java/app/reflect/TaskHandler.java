package app.reflect;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Small result ends chosen by kind (owner is the object that made it):
 * 27 - the answer to MainActivityOK's single-permission request: kept in granted.
 */
public final class TaskHandler implements ActivityResultCallback {
    public final Object owner;
    public final int kind;
    public boolean granted;

    public TaskHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        granted = Boolean.TRUE.equals(result);
        Log.i("Permission", "permission granted: " + granted);
    }
}
