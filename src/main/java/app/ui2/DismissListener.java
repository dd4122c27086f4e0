/*
 * Has the same single-method shape as DismissCallback and takes a Dialog, so a lambda can
 * implement it.
 */
package app.ui2;

import android.app.Dialog;

public interface DismissListener {
    void onDismissed(Dialog dialog);
}
