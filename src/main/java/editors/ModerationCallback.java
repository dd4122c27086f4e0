package editors;

import android.util.Log;

import app.auth.ResultListener;

/**
 * Answer of a side update sent beside a description edit (the emptied moderation description).
 * Nothing on screen depends on it; a failure (any code other than 1) is logged.
 */
public final class ModerationCallback implements ResultListener {
    public final int kind;

    public ModerationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(short code, String message) {
        if (code != 1) {
            Log.w("ModerationCallback", "moderation update failed: " + code + " " + message);
        }
    }
}
