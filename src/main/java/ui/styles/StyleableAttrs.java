/*
 * Groups the attribute ID arrays used to read styled attributes for buttons, chips, tab layouts,
 * text-view badges and toolbars. Each array's order fixes the index at which its attributes are
 * read, so reordering entries shifts every lookup that relies on it.
 */
package ui.styles;

public abstract class StyleableAttrs {
    public static final int[] UiButton = {
        16842960,
        2130903464,
        2130903542,
        2130903553,
        2130903752,
        2130904033,
        2130904034,
        2130904035,
        2130904036,
        2130904037,
        2130904072
    };

    public static final int[] UiChip = {
        16842755,
        16843245,
        2130903105,
        2130903990
    };

    public static final int[] UiTabLayout = {
        16844014,
        2130903042,
        2130903920,
        2130904404
    };

    public static final int[] UiTextViewBadge = {
        2130904166
    };

    public static final int[] UiToolbar = {
        16842753,
        16842960,
        2130904079
    };
}
