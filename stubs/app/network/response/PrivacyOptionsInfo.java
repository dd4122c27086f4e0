package app.network.response;

// Stand-in for the UMP consent SDK's privacy-options info (whether a privacy-options entry is needed).

public final class PrivacyOptionsInfo {
    public final int requirementStatus;

    public PrivacyOptionsInfo(int requirementStatus) {
        this.requirementStatus = requirementStatus;
    }
}
