/*
 * Sign-in API client that works out once per process which availability code applies to Google
 * Play services on the device and caches it in a static field. resolveAvailability returns 4 when
 * Play services are usable at the required version, and 2 when the error has a resolution intent
 * or the fallback module is not installed locally. Otherwise it returns 3. The constructor only
 * forwards its arguments to the parent.
 */
package signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.measurement.w_2;

import api.CategorySelectHandler;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.dynamite.DynamiteModule;

public final class SignInApiClient extends CategorySelectHandler {
    // 1 — значение ещё не вычислено
    public static int cachedAvailability = 1;

    public final synchronized int resolveAvailability() {
        int cached = cachedAvailability;
        if (cached != 1) {
            return cached;
        }
        // Uses the context held by the parent class.
        Context authAppContext = this.context;
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        // The second argument is the minimum Play services version required; a result of 0 means
        // success.
        int errorCode = checker.isGooglePlayServicesAvailable(authAppContext, 12451000);
        if (errorCode == 0) {
            cached = 4;
            cachedAvailability = 4;
            return cached;
        }
        // The resolution intent is checked first. getLocalVersion returns 0 when the fallback
        // module is not on the device, and that case also yields 2.
        if (checker.getErrorResolutionIntent(authAppContext, errorCode, null) != null || DynamiteModule.getLocalVersion(authAppContext, "com.google.android.gms.auth.api.fallback") == 0) {
            cached = 2;
            cachedAvailability = 2;
            return cached;
        }
        cached = 3;
        cachedAvailability = 3;
        return cachedAvailability;
    }

    public SignInApiClient(Context context, Activity activity, w_2 baseClientBuilder, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, activity, baseClientBuilder  , connectionCallbacks, onConnectionFailedListener);
    }
}
