package widget;

/** Stands in for an AppCompat menu/toolbar listener type (internal in the served library); its callbacks go through the implementer's other methods. */
public interface ToolbarListener {
}
