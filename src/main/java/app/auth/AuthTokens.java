/*
 * Keeps the access and refresh tokens in static fields and falls back to the "shared" preferences
 * keys "at" and "rt" whenever a field is null. refreshTokens queues each caller's listener in
 * refreshCallbacks and sends a refresh request only when no refresh is already marked as running.
 * requestTokens picks a bearer token and posts to the tokens endpoint with the provider as a query
 * parameter.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.velvitor.network.AsyncRequest;

import java.util.ArrayList;
import java.util.Date;

import app.credentials.TokenCredential;
import app.login.SessionState;
import app.tasks.AsyncTasks;
import sdk.TokenCache;
import app.tokens.TokenResponseHandler;

public abstract class AuthTokens {

    /**
     * While either field is null its getter returns the stored preference value but does not copy
     * it into the field, so every such call reads preferences again.
     */
    public static String accessToken = null, refreshToken = null;

    public static String getAccessToken(Context context) {
        if (accessToken == null) {
            SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
            return sp.getString("at", null);
        }
        return accessToken;
    }

    /**
     * Set to true before the first refresh request is sent, so later calls made while it is true
     * only add their listener to refreshCallbacks; nothing in this class sets it back to false.
     */
    public static boolean refreshing =false;
    public static final ArrayList<ResultListener> refreshCallbacks = new ArrayList<>();


    public static void refreshTokens(Context context, ResultListener refreshed) {
        String refreshToken = AuthTokens.getRefreshToken(context);
        System.out.println("I'm refreshing the token");
        // The listener is queued before the check, so the caller that starts the request is queued
        // too, and the same listener is also handed to AuthResponseHandler.
        refreshCallbacks.add(refreshed);
        if(!refreshing){
            refreshing=true;

            AsyncRequest refreshRequest = new AsyncRequest("https://www.app-backend.example/v3/tokens/refresh", 0, refreshToken, new AuthResponseHandler(context, refreshed, 6), new String[]{});
            refreshRequest.enqueue(context);
        }
    }

    public static String getRefreshToken(Context context) {
        if (refreshToken == null) {
            SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
            return sp.getString("rt", null);
        }
        return refreshToken;
    }

    public static void requestTokens(FragmentActivity activity, String provider, String password, String userName, ResultListener callback, TokenCredential credential) {
        Date defaultDate = TokenCache.expirationDate;
        TokenCache providerToken = AsyncTasks.currentToken();
        String accessToken;
        // Token precedence is the explicit credential, then the current provider token, then null,
        // in which case the request is sent without one.
        if (credential != null) {
            accessToken = credential.token;
        } else if (providerToken != null) {
            SessionState.getInstance();
            accessToken = providerToken.token;
        } else {
            accessToken = null;
        }

        // The provider is added as "provider=<provider>"; String.concat throws
        // NullPointerException when provider is null.
        AsyncRequest tokensRequest = new AsyncRequest("https://www.app-backend.example/v3/tokens", 0, accessToken,
                new TokenResponseHandler(activity, provider, password, userName, credential, callback, 5),
                new String[]{"provider=".concat(provider)});
        tokensRequest.enqueue(activity);
    }

}
