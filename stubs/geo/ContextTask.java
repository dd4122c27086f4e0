package geo;

import android.content.Context;

/** Stands in for a Play services location task holder (library internal): the context and the kind it was made for. */
public class ContextTask {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
