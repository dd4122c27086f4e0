package credentials;

// Stand-in for Credential Manager's credential request: the options asked for.

import java.util.List;

public final class CredentialRequest {
    public final List<?> credentialOptions;

    public CredentialRequest(List<?> credentialOptions) {
        if (credentialOptions == null || credentialOptions.isEmpty()) {
            throw new IllegalArgumentException("credentialOptions should not be empty");
        }
        this.credentialOptions = credentialOptions;
    }
}
