package app.login;

// Stand-in for the Facebook SDK's outcome a completed login is logged with.

public enum ResultCode {
    SUCCESS, CANCEL, ERROR
}
