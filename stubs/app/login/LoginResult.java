package app.login;

// Stand-in for the Facebook SDK's login result: the access token and user id of the account the
// stand-in login screen handed back, and the permissions granted.

import java.util.Set;

public final class LoginResult {
    public final String token;
    public final String userId;
    public final Set<String> permissions;

    public LoginResult(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }
}
