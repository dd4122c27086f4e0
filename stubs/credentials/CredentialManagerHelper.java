package credentials;

/*
 * Stand-in for small library objects the build tool merged into one class; the kind says which:
 *   18  Credential Manager (androidx.credentials) for Google sign-in: getCredentialAsync hands back
 *       the Google account that the system property "standin.google.account" names
 *       ("email" or "email|Display Name"); with no such setting there is no account and the
 *       callback hears the no-credential error.
 *   26  Play billing's pending-purchases parameters (billing.BillingClient keeps it).
 *   28  Google sign-in API's client key; 6 the default config of app.request.RequestFactory; also the
 *       clock app.token.TokenValidator keeps. These are tokens that are only held and compared.
 */

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import app.connectivity.ConnectivityMonitor;

import errors.CredentialError;

import java.util.concurrent.Executor;

public final class CredentialManagerHelper {
    public static final String ACCOUNT_SETTING = "standin.google.account";
    public static final String TYPE_GOOGLE_ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    public final int kind;

    public CredentialManagerHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Answers a credential request on the executor: the named Google account as a Google ID token
     * credential, or, with no account named (or the signal cancelled), the no-credential error.
     */
    public void getCredentialAsync(Context context, Object request, CancellationSignal signal, Executor executor,
                                   ConnectivityMonitor callback) {
        final String setting = System.getProperty(ACCOUNT_SETTING);
        if (setting == null || setting.trim().isEmpty() || (signal != null && signal.isCanceled())) {
            executor.execute(() -> callback.showResult(new CredentialError("No credentials available")));
            return;
        }
        String[] parts = setting.trim().split("\\|", 2);
        String email = parts[0].trim();
        String displayName = parts.length > 1 ? parts[1].trim() : email;
        Bundle data = new Bundle();
        data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", email);
        // The token is only the account's name in a form the app's server replacement reads back.
        data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "standin-google:" + email);
        data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName);
        final CredentialResponse response = new CredentialResponse(new CustomCredentialData(TYPE_GOOGLE_ID_TOKEN, data));
        executor.execute(() -> callback.handleCredential(response));
    }
}
