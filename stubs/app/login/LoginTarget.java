package app.login;

// Stand-in for the Facebook SDK's app a login goes to.

public enum LoginTarget {
    FACEBOOK, INSTAGRAM
}
