package app.network.response;

// Stand-in for the UMP consent SDK's reading of the consent server's answer. With no server here the
// answer is always: consent not required (status 1), privacy options not required (2), no form.

public final class ConsentInfoBuilder {
    public int state;
    public int mode;
    public Object appSetIdStore;
    public ConsentRequest request;

    public ConsentInfo build() {
        ConsentInfo info = new ConsentInfo();
        info.consentStatus = ConsentInfo.CONSENT_NOT_REQUIRED;
        info.requirementStatus = ConsentInfo.REQUIREMENT_NOT_REQUIRED;
        info.privacyOptions = new PrivacyOptionsInfo(ConsentInfo.REQUIREMENT_NOT_REQUIRED);
        return info;
    }
}
