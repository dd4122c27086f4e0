/*
 * Follow-up to a consent or session check on the main activity. It logs any error it receives,
 * then asks the checker whether to go on. If the checker allows it and connectivity is present, it
 * marks the activity as initialized and starts a request for the stored user id with a
 * MainActivityResultCallback of kind 1.
 */
package app.ui3;

import C3.V_2;

import app.auth.CurrentUser;
import app.camera.CameraUpdates;

import android.content.SharedPreferences;
import android.util.Log;

import com.velvitor.MainActivityOK;

public final class SessionErrorHandler {
    public final MainActivityOK activity;
    public final V_2 checker;
    public final SharedPreferences preferences;

    public SessionErrorHandler(MainActivityOK mainActivityOK, V_2 responseChecker, SharedPreferences sharedPreferences) {
        this.activity = mainActivityOK;
        this.checker = responseChecker;
        this.preferences = sharedPreferences;
    }

    public final void handleSessionError(M4.a_2 errorInfo) {
        CurrentUser currentUser = MainActivityOK.config;
        MainActivityOK mainActivityOK = this.activity;
        mainActivityOK.getClass();
        // A null errorInfo, as the consent-success path passes, skips the log line but not the
        // rest.
        if (errorInfo != null) {
            Log.w("TAG", errorInfo.a + ": " + errorInfo.b);
        }
        // Both conditions must hold, otherwise nothing more happens and initialized stays as it
        // was.
        if (this.checker.a()) {
            MainActivityOK mainActivityOK2 = mainActivityOK.activity;
            if (CameraUpdates.checkConnectivity(mainActivityOK2)) {
                mainActivityOK.initialized.set(true);
                // The user id falls back to -1 when none is stored under "user_id".
                com.bumptech.glide.d_2.h(new MainActivityResultCallback(mainActivityOK, 1), mainActivityOK2, this.preferences.getInt("user_id", -1));
            }
        }
    }
}
