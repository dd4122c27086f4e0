/*
 * Plain holder for a sheet's drag mode, its X and Y bound positions and its current state.
 */
package app.bottomsheet;

public final class BottomSheetState {
    public DragMode dragMode;
    public float collapsedX;
    public float expandedX;
    public float collapsedY;
    public float expandedY;
    public SheetState state;

    public BottomSheetState() {
    }
}
