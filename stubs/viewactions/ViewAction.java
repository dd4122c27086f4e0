package viewactions;

import android.view.View;

/** Stand-in for Material's swipe-dismiss accessibility action (library internal): runs the dismiss on a view. */
public interface ViewAction {
    boolean animateDismiss(View view);
}
