package app.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * androidx ConstraintSet as the screens use it. The usual run: take the current
 * constraints of a layout (clone), connect sides (3 top, 4 bottom, 6 start, 7 end; id 0 is the
 * parent), set sizes, then write them back (applyTo).
 */
public class ConstraintSetBuilder extends ConstraintSet {

    /**
     * The set's constraints by view id, read through ConstraintSet's public API. Removing an id
     * clears its constraints, so applyTo leaves that view's layout params as they are.
     */
    public final Map<Integer, Constraint> constraints = new AbstractMap<Integer, Constraint>() {
        @Override
        public Set<Entry<Integer, Constraint>> entrySet() {
            LinkedHashMap<Integer, Constraint> copy = new LinkedHashMap<>();
            for (int id : getKnownIds()) {
                copy.put(id, getConstraint(id));
            }
            return copy.entrySet();
        }

        @Override
        public Constraint remove(Object key) {
            if (!(key instanceof Integer)) {
                return null;
            }
            Constraint removed = containsKey(key) ? getConstraint((Integer) key) : null;
            ConstraintSetBuilder.this.clear((Integer) key);
            return removed;
        }
    };
}
