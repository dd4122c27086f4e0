/*
 * Deletes a stored token on the server when its delete control is clicked. The click builds a
 * TokenActionCallback around the button, container and view, picks an auth token, and enqueues a
 * request to the tokens endpoint whose reply is handled through that callback. Only tokenId and
 * provider from the constructor end up in the request parameters.
 */
package app.auth;

import android.view.View;
import android.widget.LinearLayout;

import app.login.SessionState;
import app.tasks.AsyncTasks;
import sdk.TokenCache;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.network.AsyncRequest;

import java.util.ArrayList;
import java.util.Date;

public final class TokenDeleteClickListener implements View.OnClickListener {
    public final androidx.fragment.app.FragmentActivity fragment;
    public final String provider;
    public final String tokenId;
    public final CadenceButton button;
    public final LinearLayout container;
    public final View view;
    public final identity.GoogleIdTokenCredential callback;

    public TokenDeleteClickListener(androidx.fragment.app.FragmentActivity fragment, String provider, String firstExtra, String secondExtra, String tokenId, CadenceButton button, LinearLayout container, View view, identity.GoogleIdTokenCredential credential) {
        this.fragment = fragment;
        this.provider = provider;
        this.tokenId = tokenId;
        this.button = button;
        this.container = container;
        this.view = view;
        this.callback = credential;
    }

    @Override
    public final void onClick(View v) {
        View view = this.view;
        CadenceButton button = this.button;
        LinearLayout container = this.container;
        androidx.fragment.app.FragmentActivity fragment = this.fragment;
        // A new callback is created on every click, with mode 1 and the row's UI pieces.
        TokenActionCallback actionCallback = new TokenActionCallback(button, container, view, fragment, 1);
        ArrayList retries = AuthTokens.refreshCallbacks;
        Date expires = TokenCache.expirationDate;
        TokenCache tokenCache = AsyncTasks.currentToken();
        String authToken;
        identity.GoogleIdTokenCredential credential = this.callback;
        // A Google ID token credential takes priority; otherwise the cached session token is used,
        // and with neither the request goes out with a null auth token.
        if (credential != null) {
            authToken = credential.idToken;
        } else {
            authToken = null;
            if (tokenCache != null) {
                SessionState.getInstance().getClass();

                authToken = tokenCache.token;
            }
        }

        Object executor = AsyncRequest.EXECUTOR;
        com.google.android.gms.internal.measurement.h1_2 listener = new com.google.android.gms.internal.measurement.h1_2(12, actionCallback, fragment);
        // A null tokenId sends the text "tokenDelete=null", while a null provider throws
        // NullPointerException from concat.
        String[] params = new String[]{"tokenDelete=" + this.tokenId, "provider=".concat(this.provider)};
        new AsyncRequest("https://www.mapservice.example/v3/tokens", 3, authToken, listener, params).enqueue(fragment);
    }
}
