/*
 * Acts as a predicate whose test is picked by the integer kind given at construction, with the
 * context object cast to a different type for each kind. Kind 0 compares a Short with a code
 * reached through the context, and kind 1 checks whether a cluster entry or its key is in the
 * context's points. Every other kind judges a TrafficBan against the context's button state and
 * fields. and, or and negate fall back to the Predicate defaults whatever the kind.
 */
package app.cadence;

import app.map.ClusterEntry;
import app.map.listeners.CategoryTabListener;
import app.route.ui.RouteGroup;
import app.route.ui.TrafficBan;
import com.velvitor.customviews.CadenceButton;
import java.util.function.Predicate;
import org.json.JSONObject;

public final class KindFilter implements Predicate {
    public final int kind;
    public final Object context;

    public KindFilter(Object obj, int i) {
        this.kind = i;
        this.context = obj;
    }

    @Override // j$.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.and(predicate);
    }

    @Override // j$.util.function.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 2:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // j$.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        int i = this.kind;
        return Predicate.super.or(predicate);
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs context to be a ButtonActionListener whose target is a SheetItem,
                // or the casts throw ClassCastException.
                return ((Short) obj).shortValue() == ((SheetItem) ((ButtonActionListener) this.context).target).code;
            case 1:
                ClusterEntry clusterEntry = (ClusterEntry) obj;
                // Matches when either the entry itself or its key is in points, so points may hold
                // entries or bare keys.
                return ((RouteGroup) this.context).points.contains(clusterEntry) || ((RouteGroup) this.context).points.contains(clusterEntry.key);
            default:
                TrafficBan trafficBan = (TrafficBan) obj;
                // This is true whenever blocked and the button's clicked flag disagree: blocked
                // with the button not clicked passes, and so does not blocked with the button
                // clicked.
                if ((trafficBan.blocked && !((CadenceButton) ((CategoryTabListener) this.context).map.q).clicked) || (!trafficBan.blocked && ((CadenceButton) ((CategoryTabListener) this.context).map.q).clicked)) {
                    return true;
                }
                // When the flags agree, the ban still passes if its reason is absent in any form
                // (Java null, the literal text "null", or JSONObject.NULL). It also passes when
                // animate is set and index is above priority, for example index 3 against priority
                // 2.
                return trafficBan.reason == null || trafficBan.reason.equals("null") || trafficBan.reason == JSONObject.NULL || (((CategoryTabListener) this.context).animate && ((CategoryTabListener) this.context).index > trafficBan.priority);
        }
    }
}
