package decode;

// Stands in for an internal of Glide (not public in the served library): the resource of a decoded animated drawable.

import android.graphics.drawable.Drawable;

public class DrawableResource {
    public final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
