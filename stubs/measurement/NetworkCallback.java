package measurement;

import java.io.IOException;
import java.util.Map;

/** Stands in for the measurement SDK's network-result callback. */
public interface NetworkCallback {
    void onResult(String str, int status, IOException iOException, byte[] array, Map<?, ?> map);
}
