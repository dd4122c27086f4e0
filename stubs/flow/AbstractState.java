package flow;

/**
 * Stands in for a coroutines library's internal base of state holders (no public counterpart):
 * NONE is the value a null state is stored as.
 */
public abstract class AbstractState {
    public static final Object NONE = new Object();

    public AbstractState() {
    }
}
