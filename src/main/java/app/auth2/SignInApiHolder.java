/*
 * Creates one shared API descriptor during class loading, passing the name
 * "Auth.GOOGLE_SIGN_IN_API", a MapFragment(5) and a CredentialManagerHelper(28) to the w_2
 * constructor.
 */
package app.auth2;

import signin.MapFragment;

import credentials.CredentialManagerHelper;

import com.google.android.gms.internal.measurement.w_2;

public abstract class SignInApiHolder {
    public static final w_2 GOOGLE_SIGN_IN_API;

    static {
        CredentialManagerHelper clientKey = new CredentialManagerHelper(28);
        MapFragment clientBuilder = new MapFragment(5);
        GOOGLE_SIGN_IN_API = new w_2("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey);
    }
}
