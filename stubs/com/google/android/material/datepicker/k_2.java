package com.google.android.material.datepicker;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/**
 * Stands in for the Material date picker dialog's header (an internal of the Material library):
 * V is its confirm button, m() re-checks whether the selection may be confirmed.
 */
public class k_2 extends DialogFragment {
    public Button V;
    public boolean selectionValid;

    public void m() {
        if (V != null) {
            V.setEnabled(selectionValid);
        }
    }
}
