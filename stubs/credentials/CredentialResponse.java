package credentials;

// Stand-in for Credential Manager's response: the credential handed back.

public final class CredentialResponse {
    public final CredentialData credential;

    public CredentialResponse(CredentialData credential) {
        this.credential = credential;
    }
}
