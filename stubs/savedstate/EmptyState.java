package savedstate;

/**
 * The "no parent state" marker of SavedState (a view-state helper the app carries from a support
 * library): one shared instance, SavedState.EMPTY_STATE, stored as a null superState.
 */
public final class EmptyState extends SavedState {
    public EmptyState() {
        super();
    }
}
