package behavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/*
 * Stands in for the sheet behaviours' own access to their sheet view (Material keeps it in a
 * non-public field "viewRef" of BottomSheetBehavior and SideSheetBehavior): hands back that
 * reference, or null while no view is attached.
 */
public final class SheetViews {
    private SheetViews() {
    }

    public static WeakReference<?> viewRef(Object behavior) {
        for (Class<?> type = behavior.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("viewRef");
                field.setAccessible(true);
                return (WeakReference<?>) field.get(behavior);
            } catch (ReflectiveOperationException e) {
                // not declared here: look in the superclass
            }
        }
        return null;
    }
}
