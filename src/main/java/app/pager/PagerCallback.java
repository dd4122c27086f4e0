package app.pager;

/**
 * Marks a handler that stands for a page fragment of the home pager (ActionHandler kind 11 holds
 * the PagerFragment and names it in toString); it adds no methods.
 */
public interface PagerCallback {
}
