package app.image.loader;

import androidx.core.util.Pair;

/**
 * Plain pair of two values, with all behavior inherited from androidx Pair.
 */
public final class DualKeyPair extends Pair {
    public DualKeyPair(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
