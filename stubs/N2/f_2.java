package N2;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stands in for the ads SDK's debug-logging updater (the ads SDK is not served here): there is no
 * ads service to tell, so the update is a future that is already done.
 */
public final class f_2 {
    public final Context context;

    public f_2(Context context) {
        this.context = context;
    }

    public Future<Void> r() {
        return CompletableFuture.completedFuture(null);
    }
}
