package credentials;

// Stand-in for Credential Manager's callback: the error half (no credential, no provider). The
// stand-in CredentialManagerHelper hands a credential to the app's handler itself.

import errors.CredentialError;

public interface CredentialListener {
    void showResult(CredentialError error);
}
