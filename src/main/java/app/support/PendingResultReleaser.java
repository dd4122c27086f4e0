package app.support;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.PendingResultAccess;

/**
 * Wraps one BasePendingResult; nothing here runs until the garbage collector finalizes this
 * holder.
 */
public final class PendingResultReleaser {
    public final BasePendingResult result;

    public PendingResultReleaser(BasePendingResult pendingResult) {
        this.result = pendingResult;
    }

    // Hands the wrapped result's state back to BasePendingResult once this holder is collected
    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.zal(PendingResultAccess.resultOf(this.result));
        super.finalize();
    }
}
