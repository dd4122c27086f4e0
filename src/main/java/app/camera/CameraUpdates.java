package app.camera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.auth.AuthResponseHandler;
import app.auth.AuthTokens;
import app.auth.ResultListener;

import cameraupdate.CameraMove;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.velvitor.network.AsyncRequest;

/**
 * Static helpers the shrunk build gathered into one class:
 * - the camera updates the maps screens give the map (newCameraPosition, newLatLng, newLatLngZoom,
 *   forBounds); delegate is
 *   the camera update factory the maps initializer hands over;
 * - the log tag and debug line of the event store (i, e);
 * - the session checks and sign-in calls of the login screens: isLoggedIn, checkConnectivity,
 *   authenticate, login, signIn (token requests to the backend's v3/auth, answered through
 *   AuthResponseHandler, which stores the token pair) and verifyCode.
 */
public final class CameraUpdates {
    public static final String AUTH_URL = "https://www.app-backend.example/v3/auth";

    /** The camera update factory of the maps renderer, set by the maps initializer. */
    public static Object delegate;

    private CameraUpdates() {
    }

    // ---- camera ----

    public static CameraMove newCameraPosition(CameraPosition position) {
        if (position == null) {
            throw new NullPointerException("cameraPosition must not be null");
        }
        return CameraMove.position(position);
    }

    public static CameraMove newLatLng(LatLng target) {
        if (target == null) {
            throw new NullPointerException("latLng must not be null");
        }
        return CameraMove.latLng(target);
    }

    public static CameraMove newLatLngZoom(LatLng target, float zoom) {
        if (target == null) {
            throw new NullPointerException("latLng must not be null");
        }
        return CameraMove.latLngZoom(target, zoom);
    }

    public static CameraMove newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds must not be null");
        }
        return CameraMove.bounds(bounds, padding);
    }

    /** Fits the bounds with no padding. */
    public static CameraMove forBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0);
    }

    // ---- event store log ----

    /** The log tag of an event store component. */
    public static String i(String component) {
        return "TRuntime." + component;
    }

    /** Logs message (its "%n" standing for value) at debug level under the component's tag. */
    public static void e(int value, String component, String message) {
        String tag = i(component);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message.replace("%n", String.valueOf(value)));
        }
    }

    // ---- session ----

    /** Whether a token pair of a signed-in user is stored. */
    public static boolean isLoggedIn(Context context) {
        return AuthTokens.getAccessToken(context) != null;
    }

    /** Whether the device has a network connection now. */
    public static boolean checkConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Signs in with the token of a provider ("facebook", "google"...). On success the token pair
     * is stored and callback gets the code 1 (the answer's "response", AuthResponseHandler mode 2,
     * as its Facebook callers check); its messages ("Auth: User does not exists", "Token: Tokens
     * have reached the limit") reach callback as they are.
     */
    public static void authenticate(Context context, String provider, String token, String password,
                                    ResultListener callback, Object credential) {
        String[] params = password != null
                ? new String[]{"authType=" + provider, "password=" + password}
                : new String[]{"authType=" + provider};
        new AsyncRequest(AUTH_URL, 0, token, new AuthResponseHandler(callback, context, 2), params).enqueue(context);
    }

    /** Signs in with a login name and the MD5 of the password (provider "login"); success is code 1. */
    public static void login(FragmentActivity activity, String provider, String login, String passwordMD5,
                             ResultListener callback, Object credential) {
        new AsyncRequest(AUTH_URL, 0, null, new AuthResponseHandler(callback, activity, 2),
                new String[]{"authType=" + provider, "login=" + login, "password=" + passwordMD5}).enqueue(activity);
    }

    /**
     * Signs in again for the profile screen: the Google account's id token when there is an
     * account, else the stored access token, with the account's auth type and e-mail.
     */
    public static void signIn(Context context, String authType, String email, String password,
                              ResultListener callback, identity.GoogleIdTokenCredential account) {
        String token = account != null ? account.idToken : AuthTokens.getAccessToken(context);
        String[] params = password != null
                ? new String[]{"authType=" + authType, "email=" + email, "password=" + password}
                : new String[]{"authType=" + authType, "email=" + email};
        new AsyncRequest(AUTH_URL, 0, token, new AuthResponseHandler(callback, context, 0), params).enqueue(context);
    }

    /**
     * Keeps the token pair the server sent with the code request, then sends the code the user
     * typed for the account (auth type and e-mail) with the new access token. callback is told the
     * server's "response" value (AuthResponseHandler mode 2).
     */
    public static void verifyCode(Context context, String accessToken, String refreshToken, String authType,
                                  String email, String code, ResultListener callback) {
        AuthTokens.accessToken = accessToken;
        AuthTokens.refreshToken = refreshToken;
        context.getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putString("at", accessToken).putString("rt", refreshToken).apply();
        new AsyncRequest(AUTH_URL, 1, accessToken, new AuthResponseHandler(callback, context, 2),
                new String[]{"authType=" + authType, "email=" + email, "code=" + code}).enqueue(context);
    }
}
