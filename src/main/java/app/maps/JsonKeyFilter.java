/*
 * Tests whether a Short, turned into its decimal string, is a key of the held JSON object. Both
 * mode branches run the same code, and and, negate and or only delegate to the Predicate defaults.
 */
package app.maps;

import java.util.function.Predicate;

import org.json.JSONObject;

// Accepts short ids that are present as keys of the JSON object
public final class JsonKeyFilter implements Predicate {
    public final JSONObject json;
    public final int mode;

    public JsonKeyFilter(JSONObject json, int mode) {
        this.mode = mode;
        this.json = json;
    }

    public final Predicate and(Predicate predicate) { return switch(this.mode) {
        default -> Predicate.super.and(predicate);
    }; }

    public final Predicate negate() { return switch(this.mode) {
        default -> Predicate.super.negate();
        case 0 -> Predicate.super.negate();
    }; }

    public final Predicate or(Predicate predicate) { return switch(this.mode) {
        default -> Predicate.super.or(predicate);
    }; }

    public final boolean test(Object obj) {return switch(this.mode) {
        default -> {
            // Any input that is not a Short fails the cast with ClassCastException; a Short 42 is
            // looked up as the key "42".
            String iid = String.valueOf((Short)obj);
            yield json.has(iid);
        }
        case 0 -> {
            String iid = String.valueOf((Short)obj);
            yield json.has(iid);
        }
    }; }

}
