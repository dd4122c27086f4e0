/*
 * Holds the attribute resource IDs read for a View style, where each array index is the index used
 * for that attribute.
 */
package ui.attrs;

public abstract class ViewAttrs {
    public static final int[] View = {
        16843071,
        16843072,
        2130903216,
        2130903217,
        2130903218,
        2130903220,
        2130903221,
        2130903222,
        2130903398,
        2130903399,
        2130903401,
        2130903402,
        2130903404
    };
}
