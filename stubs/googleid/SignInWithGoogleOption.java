package googleid;

// Stand-in for Google ID's "Sign in with Google" credential option.

public final class SignInWithGoogleOption {
}
