package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Short name for FontLoader.getFont, used by the parking sheet views.
 */
public final class Fonts {

    private Fonts() {
    }

    public static Typeface get(Context context, int fontResId) {
        return FontLoader.getFont(context, fontResId);
    }
}
