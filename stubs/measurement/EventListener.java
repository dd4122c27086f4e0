package measurement;

import android.os.Bundle;

import java.io.IOException;
import java.util.Map;

/** Stands in for the measurement SDK's network and event listeners (analytics are dropped here). */
public interface EventListener {
    void reportError(String str, int status, IOException iOException, byte[] array, Map<?, ?> map);

    void logAdEvent(Bundle bundle);
}
