/*
 * Result listener whose constructor argument picks a branch in onResult. Each branch only reads
 * one static value into a local and returns, and the result code and message are not used.
 */
package app.ui3;

import app.auth.CurrentUser;
import app.auth.ResultListener;
import app.ui4.RetryTimer;
import app.ui4.TrafficBanCountdownTimer;

import com.velvitor.MainActivityOK;

public final class IndexedCallback implements ResultListener {
    public final int type;

    public IndexedCallback(int i) {
        this.type = i;
    }

    private final void ignoreEvent(short s, String str) {
    }

    @Override
    public final void onResult(short s, String str) {
        // Type 0 reads MainActivityOK.config. Types 1 and 4 read RetryTimer.KIND_PRIMARY. Types 2
        // and 3 read TrafficBanCountdownTimer.DEFAULT_KIND. Any other type returns at once.
        switch (this.type) {
            case 0:
                CurrentUser currentUser = MainActivityOK.config;
                return;
            case 1: {
                int counter = RetryTimer.KIND_PRIMARY;
                return;
            }
            case 2: {
                int counter = TrafficBanCountdownTimer.DEFAULT_KIND;
                return;
            }
            case 3: {
                int counter = TrafficBanCountdownTimer.DEFAULT_KIND;
                return;
            }
            case 4: {
                int counter = RetryTimer.KIND_PRIMARY;
                return;
            }
            default:
                return;
        }
    }
}
