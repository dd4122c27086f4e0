package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource (R.font.*) as a Typeface. ResourcesCompat caches each loaded font, so
 * asking again for the same id is cheap. The five names are the ones the screens call it by.
 */
public final class FontLoader {

    private FontLoader() {
    }

    public static Typeface getFont(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
