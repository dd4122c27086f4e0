package crashtype;

/** Stands in for the social SDK's crash-report categories; the app names only CrashShield. */
public enum ErrorCategory {
    CrashShield
}
