package app.login;

// Stand-in for the Facebook SDK's login callback type: the app's own Facebook callback implements it.

import app.sdk.AuthException;

public interface FacebookCallback {
    void onSuccess(LoginResult result);

    void onCancel();

    void onError(AuthException error);
}
