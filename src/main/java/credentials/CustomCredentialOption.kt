package credentials

import android.os.Bundle

public abstract class CustomCredentialOption : CredentialOption {
    /**
     * @param priority the priority of this option relative to others.
     *
     * @throws IllegalArgumentException If priority value is the passkey level (100)
     */
    constructor(
        requestData: Bundle,
        candidateQueryData: Bundle,
        isAutoSelectAllowed: Boolean,
        allowedProviders: Set<String>,
        priority: Int,
    ) : super(
        requestData, candidateQueryData,
        isAutoSelectAllowed, allowedProviders, priority
    ) {
        // Checked only after super has written priority into both bundles, so a rejected value
        // still leaves them changed.
        require(priority != 100) { "Custom types should not have passkey level priority." }
    }
}
