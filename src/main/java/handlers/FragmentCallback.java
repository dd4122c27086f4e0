package handlers;

import android.widget.Toast;

import app.camera.CameraUpdates;
import app.cadence.ResultDispatcher;
import app.login.FacebookCallback;
import app.login.LoginResult;
import app.notify.LoginFragment;
import app.sdk.AuthException;

/**
 * The login page's Facebook callback. Kind 29: a Facebook account signs in to the backend with its
 * token, and ResultDispatcher kind 8 takes the answer (main screen, account linking, token limit).
 */
public final class FragmentCallback implements FacebookCallback {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(LoginResult result) {
        LoginFragment fragment = (LoginFragment) target;
        String token = result.token;
        CameraUpdates.authenticate(fragment.getFragmentContext(), "facebook", token, null,
                new ResultDispatcher(8, fragment, token), null);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(AuthException error) {
        LoginFragment fragment = (LoginFragment) target;
        Toast.makeText(fragment.getFragmentContext(), fragment.getString(2131886309) + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
