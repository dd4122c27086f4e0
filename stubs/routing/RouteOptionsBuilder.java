package routing;

/**
 * Stands in for a navigation library's options builder (the library isn't served): the values a
 * caller's block sets before RouteOptions is made from them. -1 means "not set".
 */
public final class RouteOptionsBuilder {
    public boolean singleTop;
    public int targetId = -1;
    public boolean saveState;
    public final Animations animations = new Animations();

    /** Enter and exit animation resources. */
    public static final class Animations {
        public int enter = -1;
        public int exit = -1;
    }
}
