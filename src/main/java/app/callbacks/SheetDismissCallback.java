package app.callbacks;

import android.view.View;

import app.mapsheet.IndexPredicate;

/**
 * The input sheet of a field closes (test gets how: 2 = committed), by kind:
 * 20 - the price field of the map's filter sheet (owner the MapSheetClickListener, field the
 *      CadenceEditText2, container the chip layout, button the field's done button): a committed
 *      price is applied as the done button would.
 */
public final class SheetDismissCallback implements IndexPredicate {
    public final Object owner;
    public final Object field;
    public final Object container;
    public final Object button;
    public final int kind;

    public SheetDismissCallback(Object owner, Object field, Object container, Object button, int kind, boolean flag) {
        this.owner = owner;
        this.field = field;
        this.container = container;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public boolean test(int how) {
        if (kind == 20 && how == 2) {
            ((View) button).callOnClick();
        }
        return true;
    }
}
