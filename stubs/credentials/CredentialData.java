package credentials;

// Stand-in for Credential Manager's credential: its type and data bundle.

import android.os.Bundle;

public class CredentialData {
    public final String type;
    public final Bundle data;

    public CredentialData(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
