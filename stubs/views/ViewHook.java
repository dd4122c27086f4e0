package views;

import android.view.View;

/** Stands in for a library-internal hook told when its view is attached. */
public interface ViewHook {
    void attach(View rootView);
}
