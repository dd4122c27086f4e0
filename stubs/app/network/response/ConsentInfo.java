package app.network.response;

// Stand-in for the UMP consent SDK's consent information: consent status, privacy-options requirement
// (1 unknown, 2 not required, 3 required) and the privacy-options info.

public final class ConsentInfo {
    public static final int CONSENT_NOT_REQUIRED = 1;
    public static final int REQUIREMENT_NOT_REQUIRED = 2;

    public int consentStatus;
    public int requirementStatus;
    public Object privacyOptions;
}
