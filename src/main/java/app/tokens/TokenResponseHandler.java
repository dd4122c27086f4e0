package app.tokens;

import androidx.fragment.app.FragmentActivity;

import app.auth.AuthResponseHandler;
import app.auth.ResultListener;
import app.credentials.TokenCredential;
import com.velvitor.network.JsonCallback;

import org.json.JSONObject;

/**
 * Answer of the token request of a sign-in (kind 5): the body is judged by its "response" field;
 * on 1 the token pair is stored, and the code and message go to callback (AuthResponseHandler
 * mode 2 does both). The sign-in's provider, login, password and credential are kept with it.
 */
public final class TokenResponseHandler implements JsonCallback {
    public final FragmentActivity activity;
    public final String provider;
    public final String password;
    public final String userName;
    public final TokenCredential credential;
    public final ResultListener callback;
    public final int kind;

    public TokenResponseHandler(FragmentActivity activity, String provider, String password, String userName,
                                TokenCredential credential, ResultListener callback, int kind) {
        this.activity = activity;
        this.provider = provider;
        this.password = password;
        this.userName = userName;
        this.credential = credential;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, short status) {
        new AuthResponseHandler(callback, activity, 2).onResponse(response, status);
    }
}
