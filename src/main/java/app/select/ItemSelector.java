package app.select;

/**
 * Something whose item can be selected by position later (app.ui.DelayedAction kind 1 calls it
 * after a delay).
 */
public interface ItemSelector {
    void selectItem(int index);
}
