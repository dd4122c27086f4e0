package app.cadence.support;

/**
 * Holds what a point's detail sheet works with while the point's data is loaded and the sheet is
 * built, in the order given: primary the sheet view, secondary the root layout, tertiary the map
 * activity, quaternary the user's position (LatLng, Double.MAX_VALUE on both axes without a
 * user marker), quinary the point; kind says which sheet (1 is the map point sheet). The sheet's
 * listeners and callbacks read these back.
 */
public final class MultiRoleHelper {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;

    public MultiRoleHelper(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }
}
