/*
 * Collapsed, expanded and dragging states, kept separately per axis mode.
 */
package app.bottomsheet;

public enum SheetState {
    COLLAPSED_X,
    EXPANDED_X,
    DRAGGING_X,
    COLLAPSED_Y,
    EXPANDED_Y,
    DRAGGING_Y,
    COLLAPSED_XY,
    EXPANDED_XY,
    DRAGGING_XY
}
