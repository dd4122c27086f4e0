package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

/**
 * Stands in for the Material date picker's calendar page (an internal of the Material library,
 * its selector setter is not public): s is the selector shown (1 days, 2 years) and j(selector)
 * switches to it (ButtonActionListener code 9 toggles it).
 */
public class j_2 extends Fragment {
    public int s = 1;

    public void j(int selector) {
        s = selector;
    }
}
