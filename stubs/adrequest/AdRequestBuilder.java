package adrequest;

import android.os.Bundle;

import java.util.HashSet;

/** Stands in for the ads SDK's request builder (ads load nothing here): test devices and extras. */
public final class AdRequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
