package app.builders;

import app.mapsheet.CadenceMenuItem;
import app.mapsheet.CadencePopupMenu;

/** Small builders for the popup menus. */
public final class Builders {
    private Builders() {
    }

    /** Adds the filled item to the menu and hands back a fresh item to fill next. */
    public static CadenceMenuItem addItem(CadencePopupMenu menu, CadenceMenuItem filled) {
        menu.addItem(filled);
        return new CadenceMenuItem();
    }
}
