/*
 * Callback receiving offset and flag arrays plus the current sheet state.
 */
package app.bottomsheet;

public interface OffsetListener {
    void onOffsetChanged(float[] offsets, boolean[] scrolledTo, SheetState state);
}
