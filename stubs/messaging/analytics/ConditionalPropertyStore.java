package messaging.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the measurement SDK's conditional user property results (the SDK isn't served):
 * turns a service answer into a list and hands a list to the receiver that asked for it.
 */
public class ConditionalPropertyStore {
    public final Object app;

    public ConditionalPropertyStore(Object app) {
        this.app = app;
    }

    public static ArrayList toPropertyList(List properties) {
        return properties == null ? new ArrayList() : new ArrayList(properties);
    }

    /** The receiver gets a Bundle holding the list under "r". */
    public void deliverResult(L receiver, ArrayList properties) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("r", properties);
        receiver.a(bundle);
    }

    public void deliverBytes(L receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        receiver.a(bundle);
    }
}
