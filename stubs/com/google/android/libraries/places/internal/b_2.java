package com.google.android.libraries.places.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for a shrunk library's internal map helpers that ProtobufWriter calls: o makes a
 * one-entry map, p freezes a copy of it.
 */
public final class b_2 {
    private b_2() {
    }

    public static HashMap o(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map p(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    // Outlined helpers the app's screens call (one shared class of the shrinker's outlines):
    // a/u set a font (u also a gravity) on a button and hand back dp in pixels; b/c set a
    // drawable in one compound slot and hand back dp in pixels; g/i/k/l/s join text.
    public static float a(android.content.Context context, int fontRes, android.widget.TextView view, float dp) {
        view.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, fontRes));
        return px(context, dp);
    }

    public static float u(android.content.Context context, int fontRes, android.widget.TextView view, int gravity,
            float dp) {
        view.setGravity(gravity);
        return a(context, fontRes, view, dp);
    }

    public static float b(android.content.Context context, int drawableRes, android.widget.TextView button,
            int position, float dp) {
        return c(context, drawableRes, button, position, dp);
    }

    public static float c(android.content.Context context, int drawableRes, android.widget.TextView button,
            int position, float dp) {
        // The app's button (CadenceButton) keeps its own icon slots: hand on to its setCompoundDrawableAt,
        // looked up by name so that this stand-in does not depend on the app's view classes.
        try {
            button.getClass().getMethod("setCompoundDrawableAt", android.graphics.drawable.Drawable.class, int.class)
                    .invoke(button, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes),
                            position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return px(context, dp);
    }

    private static float px(android.content.Context context, float dp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static android.net.Uri g(StringBuilder builder, double value) {
        return android.net.Uri.parse(builder.append(value).toString());
    }

    public static String i(Object value, String prefix) {
        return prefix + value;
    }

    public static String k(Object value, String suffix) {
        return value + suffix;
    }

    public static String l(Object first, String middle, Object last) {
        return first + middle + last;
    }

    public static Object h(int fromEnd, java.util.List list) {
        return list.get(list.size() - fromEnd);
    }

    public static void s(StringBuilder builder, Object first, String firstKey, Object second, String secondKey) {
        builder.append(first).append(firstKey).append(second).append(secondKey);
    }
}
