/*
 * Static, stateless helpers. One group turns small 1-based int codes into labels, titles,
 * descriptions and icons, picking the branch for state values through DeviceTypes.ordinal. Another
 * converts between Android View visibility and those codes and applies a state to a view. The rest
 * build log and message strings, connect views in a ConstraintSetBuilder and enqueue a
 * parking-count request. There are no fields, so the methods can be called in any order.
 */
package app.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.admin.AdminApi;
import app.callbacks.MultiCallback;
import app.constraint.ConstraintSetBuilder;
import app.types.DeviceTypes;
import com.google.android.gms.internal.ads.JA;
import com.google.android.gms.internal.ads.Pz;
import com.google.android.gms.internal.ads.iA;
import com.google.android.gms.internal.measurement.P1_2;
import com.google.android.gms.internal.play_billing.A1_2;
import com.google.android.gms.internal.play_billing.U0_2;
import com.google.android.gms.internal.play_billing.h1_2;
import com.velvitor.Application;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.network.AsyncRequest;

import java.util.Arrays;
import java.util.HashMap;

public abstract class EffectUtils {

    /**
     * Returns silently only for null; any non-null argument throws ClassCastException, and the
     * other castCheck methods behave the same way.
     */
    public static void castCheckP1(P1_2 p1) {
        if(p1!= null)
            throw new ClassCastException();
    }

    public static void castCheckH1(h1_2 p1) {
        if(p1!= null)
            throw new ClassCastException();
    }

    public static void castCheckA1(A1_2 p1) {
        if(p1!= null)
            throw new ClassCastException();
    }

    /**
     * Logs prefix followed by value at INFO level; for example prefix "count=" and value 3 log
     * "count=3" under tag.
     */
    public static void logWithCode(String prefix, int value, String tag) {
        Log.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The logged text is prefix then suffix; String.valueOf turns a null suffix into the text
     * "null", but a null prefix throws NullPointerException from concat.
     */
    public static void logConcat(String suffix, String prefix, String tag) {
        Log.i(tag, prefix.concat(String.valueOf(suffix)));
    }

    /**
     * Adds both extras to what M returns for value; int addition wraps silently on overflow, as in
     * the two sibling sum methods.
     */
    public static int sumOfThree(int value, int extra1, int extra2) {
        return com.google.android.gms.internal.measurement.A1_2.M(value) + extra1 + extra2;
    }

    public static int sumOfFour(int value, int extra1, int extra2, int extra3) {
        return com.google.android.gms.internal.measurement.A1_2.M(value) + extra1 + extra2 + extra3;
    }

    public static int sumIndexed(int value, int extra1, int extra2) {
        return U0_2.i0(value) + extra1 + extra2;
    }

    /**
     * Codes start at 1; 0 and any unknown value fall through to the literal string "null", not a
     * null reference.
     */
    public static String describeOperation(int state) {
        switch(state) {
            case 0:
            default:
                return "null";
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
        }
    }

    /**
     * Numbering matches toVisibilityState: 2 is VISIBLE, 3 GONE, 4 INVISIBLE, and 1 REMOVED has no
     * View counterpart.
     */
    public static String describeVisibility(int state) {
        switch(state) {
            case 0:
            default:
                return "null";
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            case 4:
                return "INVISIBLE";
        }
    }

    /**
     * Same 1-based scheme as describeMediaKind, but unknown codes return "null" here instead of
     * throwing.
     */
    public static String describeMediaType(int state) {
        switch(state) {
            case 0:
            default:
                return "null";
            case 1:
                return "HTML_DISPLAY";
            case 2:
                return "NATIVE_DISPLAY";
            case 3:
                return "VIDEO";
        }
    }

    public static int[] allCodes() {
        return DeviceTypes.values(21);
    }

    /**
     * Branches on DeviceTypes.ordinal of the state, not the raw value: ordinal 0 detaches the view
     * from its parent, 1 to 3 set VISIBLE, GONE and INVISIBLE, and any other ordinal leaves the
     * view untouched.
     */
    public static final void applyVisibility(View view, int visibilityState) {
        switch(DeviceTypes.ordinal(visibilityState)) {
            case 0:
                // Removal happens only when the view is attached; a parentless view is skipped
                // without logging.
                ViewGroup parent = (ViewGroup)view.getParent();
                if (parent != null) {
                    // The message is built only when the FragmentManager tag is loggable at
                    // VERBOSE (level 2).
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parent);
                    }

                    parent.removeView(view);
                }
                break;
            case 1:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }

                // Android View constants: 0 is VISIBLE, 8 is GONE, 4 is INVISIBLE.
                view.setVisibility(0);
                break;
            case 2:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }

                view.setVisibility(8);
                break;
            case 3:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }

                view.setVisibility(4);
        }

    }

    /**
     * Requests counts for categories 1, 5 and 7 with payments enabled; Arrays.toString renders the
     * parameter as "categories=[1, 5, 7]", and the reply reaches parkingCounts through a
     * MultiCallback built with 6.
     */
    public static void fetchParkingTypeCounts(Context context, ResultListener parkingCounts) {
        new AsyncRequest("https://www.mapservice.example/v3/other/parkingTypesCount", 0,
                new MultiCallback(6, parkingCounts, context),
                "categories=" + Arrays.toString(new int[]{1, 5, 7}), "isPayments=true").enqueue(context);
    }

    /**
     * Linear search over DeviceTypes.values(21) for the first value equal to code after
     * normalizeCode; returns 0 when none matches, a value normalizeCode never produces.
     * normalizeCode throws for values outside 1..21, so the list must hold only those.
     */
    public static int findVisibilityCode(short code) {
        for (int value : DeviceTypes.values(21)) {
            if (normalizeCode(value) == code) {
                return value;
            }
        }

        return 0;
    }

    /**
     * Same search over DeviceTypes.values(11) using normalizeSmallCode, so values must lie in
     * 1..11; 0 means no match.
     */
    public static int findEffectCode(short code) {
        for (int value : DeviceTypes.values(11)) {
            if (normalizeSmallCode(value) == code) {
                return value;
            }
        }

        return 0;
    }

    /**
     * Maps a View visibility to this class's state codes: VISIBLE 0 gives 2, INVISIBLE 4 gives 4,
     * GONE 8 gives 3; any other int throws IllegalArgumentException carrying the value.
     */
    public static int toVisibilityState(int visibility) {
        switch(visibility) {
            case 0:
                return 2;
            case 4:
                return 4;
            case 8:
                return 3;
            default:
                throw new IllegalArgumentException(com.google.android.libraries.places.internal.b_2.i(visibility, "Unknown visibility "));
        }
    }

    public static int computeFinalState(View view) {
        // A view that is VISIBLE but has alpha exactly 0 counts as INVISIBLE (4); for example
        // alpha 0 with visibility 0 returns 4, while alpha 0.5 with visibility 8 returns 3.
        return view.getAlpha() == 0.0F && view.getVisibility() == 0 ? 4 : toVisibilityState(view.getVisibility());
    }

    /**
     * Only ordinals 0, 4 and 6 have a label; every other state returns a null reference, unlike
     * getStateTitle's "null" text.
     */
    public static String getVisibilityLabel(int visibilityState) {
        switch(DeviceTypes.ordinal(visibilityState)) {
            case 0:
                return Application.instance.getString(2131886905);
            case 4:
                return Application.instance.getString(2131886904);
            case 6:
                return Application.instance.getString(2131886903);
            default:
                return null;
        }
    }

    /**
     * Ordinals 0, 3, 4 and 6 load their own drawables; ordinals 1, 2, 5 and 7 to 10 and the
     * default all load one shared fallback drawable.
     */
    public static Drawable getIconForState(Context context, int state) {
        switch(DeviceTypes.ordinal(state)) {
            case 0:
                return AdminApi.loadDrawableResource(context, 2131165636);
            case 1:
                return AdminApi.loadDrawableResource(context, 2131166032);
            case 2:
                return AdminApi.loadDrawableResource(context, 2131166032);
            case 3:
                return AdminApi.loadDrawableResource(context, 2131165637);
            case 4:
                return AdminApi.loadDrawableResource(context, 2131165604);
            case 5:
                return AdminApi.loadDrawableResource(context, 2131166032);
            case 6:
                return AdminApi.loadDrawableResource(context, 2131165635);
            case 7:
                return AdminApi.loadDrawableResource(context, 2131166032);
            case 8:
                return AdminApi.loadDrawableResource(context, 2131166032);
            case 9:
                return AdminApi.loadDrawableResource(context, 2131166032);
            case 10:
                return AdminApi.loadDrawableResource(context, 2131166032);
            default:
                return AdminApi.loadDrawableResource(context, 2131166032);
        }
    }


    /**
     * Covers ordinals 0 to 20, one string each from the application instance; any other ordinal
     * yields the literal text "null".
     */
    public static String getStateTitle(int state) {
        switch(DeviceTypes.ordinal(state)) {
            case 0:
                return Application.instance.getString(2131886650);
            case 1:
                return Application.instance.getString(2131886649);
            case 2:
                return Application.instance.getString(2131886646);
            case 3:
                return Application.instance.getString(2131886652);
            case 4:
                return Application.instance.getString(2131886645);
            case 5:
                return Application.instance.getString(2131886644);
            case 6:
                return Application.instance.getString(2131886635);
            case 7:
                return Application.instance.getString(2131886640);
            case 8:
                return Application.instance.getString(2131886641);
            case 9:
                return Application.instance.getString(2131886634);
            case 10:
                return Application.instance.getString(2131886651);
            case 11:
                return Application.instance.getString(2131886637);
            case 12:
                return Application.instance.getString(2131886642);
            case 13:
                return Application.instance.getString(2131886632);
            case 14:
                return Application.instance.getString(2131886638);
            case 15:
                return Application.instance.getString(2131886639);
            case 16:
                return Application.instance.getString(2131886648);
            case 17:
                return Application.instance.getString(2131886647);
            case 18:
                return Application.instance.getString(2131886643);
            case 19:
                return Application.instance.getString(2131886636);
            case 20:
                return Application.instance.getString(2131886633);
            default:
                return "null";
        }
    }

    /**
     * Covers ordinals 0 to 10 only; higher ordinals get the text "null", so a state with a title
     * from getStateTitle may have no description.
     */
    public static String getStateDescription(int state) {
        switch(DeviceTypes.ordinal(state)) {
            case 0:
                return Application.instance.getString(2131886910);
            case 1:
                return Application.instance.getString(2131886901);
            case 2:
                return Application.instance.getString(2131886900);
            case 3:
                return Application.instance.getString(2131886899);
            case 4:
                return Application.instance.getString(2131886909);
            case 5:
                return Application.instance.getString(2131886902);
            case 6:
                return Application.instance.getString(2131886906);
            case 7:
                return Application.instance.getString(2131886907);
            case 8:
                return Application.instance.getString(2131886912);
            case 9:
                return Application.instance.getString(2131886911);
            case 10:
                return Application.instance.getString(2131886908);
            default:
                return "null";
        }
    }

    /**
     * Identity for 1 to 21; any other value runs throw null, which raises NullPointerException.
     */
    public static int normalizeCode(int code) {
        switch(code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            default:
                throw null;
        }
    }

    /**
     * Identity for 1 to 11 and NullPointerException for everything else, which bounds the values
     * findEffectCode can accept.
     */
    public static int normalizeSmallCode(int code) {
        switch(code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            default:
                throw null;
        }
    }

    /**
     * Lower-case counterpart of describeMediaType for codes 1 to 3, but 0 or an unknown code
     * throws NullPointerException instead of returning "null".
     */
    public static String describeMediaKind(int kind) {
        switch(kind) {
            case 1:
                return "htmlDisplay";
            case 2:
                return "nativeDisplay";
            case 3:
                return "video";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 4 only; anything else throws NullPointerException.
     */
    public static String describeRenderEvent(int event) {
        switch(event) {
            case 1:
                return "beginToRender";
            case 2:
                return "definedByJavascript";
            case 3:
                return "onePixel";
            case 4:
                return "unspecified";
            default:
                throw null;
        }
    }

    public static int addThree(int value, int extra1, int extra2) {
        return Pz.e0(value) + extra1 + extra2;
    }

    /**
     * Multiplies before dividing so integer division keeps precision: widthOverlap 10, cardHeight
     * 30, nextCardHeight 4 and bottomOverlap 2 give 300 / 4 + 2 = 77. A nextCardHeight of 0 throws
     * ArithmeticException.
     */
    public static int scaleAndOffset(int widthOverlap, int cardHeight, int nextCardHeight, int bottomOverlap) {
        return (cardHeight * widthOverlap / nextCardHeight + bottomOverlap);
    }

    /**
     * Returns the same id it passed to constraints.connect, so calls can chain off it.
     */
    public static int layoutImageView(ImageView imageView, ConstraintSetBuilder constraints, int left, int position, int margin) {
        constraints.connect(imageView.getId(), left, position, margin);
        return imageView.getId();
    }

    /**
     * Text-view twin of layoutImageView; a view without an assigned id passes View.NO_ID (-1) to
     * connect and also returns it.
     */
    public static int layoutTextView(CadenceTextView textView, ConstraintSetBuilder constraints, int left, int position, int margin) {
        constraints.connect(textView.getId(), left, position, margin);
        return textView.getId();
    }

    /**
     * Concatenates prefix, the fragment's toString form and extra; a null fragment or extra
     * appends "null".
     */
    public static String buildFragmentMessage(String prefix, Fragment fragment, String extra) {
        return new StringBuilder(prefix).append(fragment).append(extra).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the returned
     * snapshot.
     */
    public static String appendLongAndString(StringBuilder sb, long value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static String appendFourStrings(StringBuilder sb, String str1, String str2, String str3, String str4) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Interleaves two ints between three strings: a 2 and b 5 with "(", "/", ")" give "(2/5)".
     */
    public static StringBuilder buildIndexedBuilder(int a, int b, String str1, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str1);
        sb.append(a);
        sb.append(str2);
        sb.append(b);
        sb.append(str3);
        return sb;
    }

    public static StringBuilder buildTwoStrings(String prefix, String s1, String s2) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(s1);
        sb.append(s2);
        return sb;
    }

    /**
     * Values are autoboxed to Integer; if key2 equals key1, value2 replaces value1.
     */
    public static void putIntPair(int value1, HashMap target, String key1, int value2, String key2) {
        target.put(key1, value1);
        target.put(key2, value2);
    }

    public static void castCheckIA(iA value) {
        if(value!= null)
            throw new ClassCastException();
    }

    public static void castCheckJA(JA value) {
        if(value!= null)
            throw new ClassCastException();
    }
}
