/*
 * Unlike the Facebook SDK's login request, this one carries no login behavior and no default
 * audience, so a login screen reading it cannot tell how the login should be shown or who may see
 * what it posts.
 */
package app.login;

// Stand-in for the Facebook SDK's login request (what the login screen is asked for); it travels in
// the intent to the stand-in FacebookActivity, so it is Parcelable.

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LoginRequest implements Parcelable {
    public enum ResponseType { TOKEN, ID_TOKEN }

    public final Set<String> permissions;
    public final String applicationId;
    public final String state;
    public final String nonce;
    public final String codeVerifier;
    public final String codeChallenge;
    public final CodeChallengeMethod codeChallengeMethod;
    public final String requestData;
    public ResponseType responseType = ResponseType.TOKEN;
    public boolean isReauthorize;
    public String authType;
    public boolean isMessengerLogin;
    public boolean isFamilyLogin;
    public boolean isNativeOnly;

    public LoginRequest(Set<String> permissions, String applicationId, String state, String nonce, String codeVerifier,
                        String codeChallenge, CodeChallengeMethod codeChallengeMethod) {
        this(permissions, applicationId, state, nonce, codeVerifier, codeChallenge, codeChallengeMethod,
                UUID.randomUUID().toString());
    }

    LoginRequest(Set<String> permissions, String applicationId, String state, String nonce, String codeVerifier,
                 String codeChallenge, CodeChallengeMethod codeChallengeMethod, String requestData) {
        this.permissions = permissions == null ? new HashSet<>() : permissions;
        this.applicationId = applicationId;
        this.state = state;
        this.nonce = nonce;
        this.codeVerifier = codeVerifier;
        this.codeChallenge = codeChallenge;
        this.codeChallengeMethod = codeChallengeMethod;
        this.requestData = requestData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(new ArrayList<>(permissions));
        out.writeString(applicationId);
        out.writeString(state);
        out.writeString(nonce);
        out.writeString(codeVerifier);
        out.writeString(codeChallenge);
        out.writeString(codeChallengeMethod == null ? null : codeChallengeMethod.name());
        out.writeString(requestData);
        out.writeString(responseType.name());
        out.writeInt(isReauthorize ? 1 : 0);
        out.writeString(authType);
        out.writeInt(isMessengerLogin ? 1 : 0);
        out.writeInt(isFamilyLogin ? 1 : 0);
        out.writeInt(isNativeOnly ? 1 : 0);
    }

    public static final Creator<LoginRequest> CREATOR = new Creator<LoginRequest>() {
        @Override
        public LoginRequest createFromParcel(Parcel in) {
            ArrayList<String> permissions = new ArrayList<>();
            in.readStringList(permissions);
            String applicationId = in.readString();
            String state = in.readString();
            String nonce = in.readString();
            String codeVerifier = in.readString();
            String codeChallenge = in.readString();
            String method = in.readString();
            LoginRequest request = new LoginRequest(new HashSet<>(permissions), applicationId, state, nonce, codeVerifier,
                    codeChallenge, method == null ? null : CodeChallengeMethod.valueOf(method), in.readString());
            request.responseType = ResponseType.valueOf(in.readString());
            request.isReauthorize = in.readInt() != 0;
            request.authType = in.readString();
            request.isMessengerLogin = in.readInt() != 0;
            request.isFamilyLogin = in.readInt() != 0;
            request.isNativeOnly = in.readInt() != 0;
            return request;
        }

        @Override
        public LoginRequest[] newArray(int size) {
            return new LoginRequest[size];
        }
    };
}
