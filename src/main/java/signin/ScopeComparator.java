/*
 * Orders Scope objects by comparing their scope URI strings lexicographically.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator BY_SCOPE = new ScopeComparator(0);
    public final int kind;

    public ScopeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both kinds compare the same way, so BY_SCOPE and any other instance give one order.
        // Arguments that are not Scope objects throw ClassCastException, and a null argument
        // throws NullPointerException.
        switch (this.kind) {
            case 0:
                Scope scope1 = (Scope) obj;
                Scope scopeUri = (Scope) obj2;
                return scope1.getScopeUri().compareTo(scopeUri.getScopeUri());
            default:
                Scope scopeId = (Scope) obj;
                Scope scopeUri1 = (Scope) obj2;
                return scopeId.getScopeUri().compareTo(scopeUri1.getScopeUri());
        }
    }
}
