package identity;

// Stand-in for Google ID's ID-token credential: the account (id is its email) and its ID token, which
// is also the token the app's token request sends (TokenCredential).

import android.net.Uri;

import app.credentials.TokenCredential;

public final class GoogleIdTokenCredential extends TokenCredential {
    public final String id;
    public final String email;
    public final String idToken;
    public final String displayName;
    public final String familyName;
    public final String givenName;
    public final Uri profilePictureUri;
    public final String phoneNumber;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, String familyName, String givenName,
                                   Uri profilePictureUri, String phoneNumber) {
        super(idToken);
        this.id = id;
        this.email = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.familyName = familyName;
        this.givenName = givenName;
        this.profilePictureUri = profilePictureUri;
        this.phoneNumber = phoneNumber;
    }
}
