/*
 * Wraps one MainActivityOK instance in a final field that the constructor sets once.
 */
package app.ui3;

import com.velvitor.MainActivityOK;

public final class MainActivityRef {
    public final MainActivityOK activity;

    public MainActivityRef(final MainActivityOK mainActivityOK) {
        this.activity = mainActivityOK;
    }
}
