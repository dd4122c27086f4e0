package app.login;

// Part of the Facebook login stand-in: the extras the stand-in login screen (FacebookActivity) puts
// in its result and LoginManager reads back.

public final class FacebookResult {
    public static final String ACCOUNT_SETTING = "standin.facebook.account";
    public static final String EXTRA_TOKEN = "standin.facebook.token";
    public static final String EXTRA_USER_ID = "standin.facebook.userId";
    public static final String EXTRA_PERMISSIONS = "standin.facebook.permissions";

    private FacebookResult() {
    }
}
