package credentials;

// Stand-in for Credential Manager's custom credential (the form a Google ID token comes in).

import android.os.Bundle;

public class CustomCredentialData extends CredentialData {
    public CustomCredentialData(String type, Bundle data) {
        super(type, data);
    }
}
