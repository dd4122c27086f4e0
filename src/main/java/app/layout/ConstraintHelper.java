package app.layout;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.constraint.ConstraintSetBuilder;
import app.legacy.ObjectWrapper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;

import com.velvitor.customviews.CadenceButton;

import units.Dimensions;

/**
 * Small steps the screens repeat when they build views in code, each under the several names the
 * screens call it by:
 * - add a child to a ConstraintLayout and take the layout's constraints (addViewAndClone ...);
 * - connect one side of a view and hand back its id, so the next connect can chain on it
 *   (connectAndGetId ...); sides are 3 top, 4 bottom, 6 start, 7 end, id 0 the parent;
 * - queue a menu entry and start the next one (addAndNext ...);
 * - append plain text to a kind-5 ObjectWrapper, whose target is an Editable (append ...);
 * - give a button its background color and corner radius in dp (applyTintAndCorners ...);
 * - a few string helpers.
 */
public final class ConstraintHelper {

    private ConstraintHelper() {
    }

    // ---- add a child, then clone the layout's constraints ----

    public static ConstraintSetBuilder addViewAndClone(ConstraintLayout parent, View child,
                                                       ViewGroup.LayoutParams params, ConstraintLayout layout) {
        // The child is added first so the cloned set already holds it.
        parent.addView(child, params);
        ConstraintSetBuilder builder = new ConstraintSetBuilder();
        builder.clone(layout);
        return builder;
    }

    // ---- connect one side, return the view's id ----

    public static int connectAndGetId(View view, ConstraintSet set, int side, int targetId, int targetSide) {
        int id = view.getId();
        set.connect(id, side, targetId, targetSide);
        return id;
    }

    // ---- menu entries: queue this one, hand back a fresh one for the next entry ----

    public static ButtonStyle addAndNext(DropdownMenu menu, ButtonStyle style) {
        menu.addItem(style);
        return new ButtonStyle();
    }

    // ---- plain text appended to a kind-5 ObjectWrapper (its target is an Editable) ----

    public static ObjectWrapper append(ObjectWrapper text, String value) {
        ((Editable) text.getTarget()).append(value);
        // The same wrapper comes back, so appends can chain.
        return text;
    }

    // ---- button background: color plus corner radius given in dp ----

    public static void applyTintAndCorners(CadenceButton button, int color, float radiusDp) {
        button.setBackgroundColorTint(color);
        button.setCornersRadius(Dimensions.dp(radiusDp));
    }

    // ---- strings and small checks ----

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The string resource followed by the error, e.g. for a toast. */
    public static String errorText(Context context, int resId, StringBuilder builder, Object error) {
        builder.append(context.getString(resId));
        builder.append(error);
        return builder.toString();
    }

    /**
     * Work states as the shrunk code passes them: 0 none, 1 enqueued, 2 running, 3 succeeded,
     * 4 failed, 5 blocked, 6 cancelled. Succeeded, failed and cancelled are finished.
     */
    public static boolean isFinished(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    /** Map renderer as a number (1 legacy, 2 latest; 0 none) to its name for the log. */
    public static String rendererName(int renderer) {
        switch (renderer) {
            case 1:
                return "LEGACY";
            case 2:
                return "LATEST";
            default:
                return "null";
        }
    }
}
