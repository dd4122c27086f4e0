/*
 * Callback with a single method that receives a Dialog, so a lambda can implement it.
 */
package app.ui2;

import android.app.Dialog;

public interface DismissCallback {
    void onDismissed(Dialog dialog);
}
