package com.google.android.material.behavior;

// Reads SwipeDismissBehavior's swipe direction through its package-level field (the code reads it as
// the shrunk field d of the library internal; Material has a setter but no public getter).

public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
