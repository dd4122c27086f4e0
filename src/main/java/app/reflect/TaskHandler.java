package app.reflect;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Small result ends chosen by kind (owner is the object that made it):
 * 27 - the answer to MainActivityOK's camera permission request: kept in granted; once granted
 *      the camera is started.
 * 5 - the purchase notifier a paywall button (owner, app.ui2.ButtonClickListener) sets before the
 *     billing flow: once the backend has acknowledged the purchase the paywall closes; a refusal
 *     is told in a toast.
 */
public final class TaskHandler implements ActivityResultCallback, app.ui3.StatusListener {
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
        // With the camera allowed, the picture is taken into a new media entry; the camera's
        // result (EventDispatcher kind 2) reads it back from imageUri.
        if (kind == 27 && granted) {
            com.velvitor.MainActivityOK activity = (com.velvitor.MainActivityOK) owner;
            activity.imageUri = activity.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new android.content.ContentValues());
            activity.cameraLauncher.launch(activity.imageUri);
        }
    }

    @Override
    public void onStatus(String action, boolean success) {
        app.ui2.ButtonClickListener button = (app.ui2.ButtonClickListener) owner;
        android.app.Activity activity = (android.app.Activity) button.context;
        activity.runOnUiThread(() -> {
            if (success) {
                button.owner.dialog.dismiss();
            } else {
                android.widget.Toast.makeText(activity, "Не удалось подтвердить покупку", android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
}
