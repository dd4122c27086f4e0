/*
 * Axes along which the sheet can be dragged: X, Y, both.
 */
package app.bottomsheet;

public enum DragMode {
    MODE_X,
    MODE_Y,
    MODE_XY
}
