package com.google.android.material.sidesheet;

// Reads SideSheetBehavior's sizes through its package-level getters (the code reads them as the
// shrunk fields m, l, n of the library internal; Material has no public getter for them).

public final class SideSheetAccess {
    private SideSheetAccess() {
    }

    public static int parentWidth(SideSheetBehavior<?> behavior) {
        return behavior.getParentWidth();
    }

    public static int childWidth(SideSheetBehavior<?> behavior) {
        return behavior.getChildWidth();
    }

    public static int parentInnerEdge(SideSheetBehavior<?> behavior) {
        return behavior.getParentInnerEdge();
    }
}
