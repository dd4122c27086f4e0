package app.network.response;

// Stand-in for the UMP consent SDK's holder of the latest privacy-options info.

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInfoHolder {
    public final AtomicReference<PrivacyOptionsInfo> privacyOptions = new AtomicReference<>();
}
