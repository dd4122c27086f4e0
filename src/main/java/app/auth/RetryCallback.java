/*
 * On a 400 result, calls AdminApi.setCommentariesStatus again with the stored code, listener and
 * activity; other statuses are ignored.
 */
package app.auth;

import app.admin.AdminApi;

import com.velvitor.MainActivityOK;

public final class RetryCallback implements ResultListener {
   public final MainActivityOK activity;
   public final byte code;
   public final ResultListener callback;

    public RetryCallback(byte code, ResultListener callback, MainActivityOK activity) {
        this.activity = activity;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void onResult(short status, String message) {
        // Only the status decides what happens; the message argument is not used.
        if (status == 400) {
            ResultListener callback = this.callback;
            MainActivityOK activity = this.activity;
            AdminApi.setCommentariesStatus(this.code, callback, activity);
        }
    }
}
