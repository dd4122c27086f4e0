package androidx.emoji2.text;

import android.graphics.Paint;

/** Stands in for emoji2's default glyph checker (library internal): a the Paint it measures with, b a per-thread StringBuilder. */
public class d_2 {
    public static final ThreadLocal b = new ThreadLocal();
    public final Paint a = new Paint();
}
