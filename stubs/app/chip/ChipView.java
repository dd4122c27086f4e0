package app.chip;

import android.content.Context;
import android.view.View;

/** Stands in for a library chip view's internals (not public): its pending state update. */
public class ChipView extends View {
    public Runnable scheduledUpdate;

    public ChipView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
