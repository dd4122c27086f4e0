package textview;

// Stand-in for AppCompat's text-view helper (library internal): holds the view it serves.

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
