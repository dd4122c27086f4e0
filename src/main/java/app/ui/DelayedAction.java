package app.ui;

import android.view.View;

import app.dimens.UiUtils;
import app.select.ItemSelector;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.velvitor.customviews.CadenceButton;

/**
 * Deferred work chosen by kind: 0 pads a button by its line count, 1 selects an item, 10 fades a
 * view out, any other kind acts on a SideSheetBehavior.
 */
public final class DelayedAction implements Runnable
{
    public final int index;
    public final Object view;
    public final int kind;

    public DelayedAction(Object view, int kind)
    {
        this(0, kind, view);
    }

    public DelayedAction(int index, int kind, Object view)
    {
        this.kind = kind;
        this.view = view;
        this.index = index;
    }

    /** Fields of kind 15 (cascading menu): the next shown level, the hovered item and its menu. */
    public Object next, item, menu;

    public DelayedAction(Object view, Object next, Object item, Object menu, int kind, boolean flag)
    {
        this(0, kind, view);
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final void run()
    {
        CadenceButton button;
        switch (kind) {
            case 0: {
                button = (CadenceButton)this.view;
                int lineCount = button.getLineCount();
                int i = this.index;
                // The top padding shrinks as the line count grows: 12.5 dp, then 7.5 dp, then 2.5
                // dp. The sides stay 13 dp and the bottom 2.5 dp. A line count of 0 matches no
                // branch and leaves the padding as it is.
                if (lineCount == 1) {
                    // Only index 0 gets these paddings; every other index gets padding 0.
                    if (i == 0) {
                        button.setPadding((int)UiUtils.dpToPx(13.0F), (int)UiUtils.dpToPx(12.5F), (int)UiUtils.dpToPx(13.0F), (int)UiUtils.dpToPx(2.5F));
                    } else {
                        button.setPadding(0);
                    }
                } else if (lineCount == 2) {
                    if (i == 0) {
                        button.setPadding((int)UiUtils.dpToPx(13.0F), (int)UiUtils.dpToPx(7.5F), (int)UiUtils.dpToPx(13.0F), (int)UiUtils.dpToPx(2.5F));
                    } else {
                        button.setPadding(0);
                    }
                } else if (lineCount >= 3) {
                    if (i == 0) {
                        button.setPadding((int)UiUtils.dpToPx(13.0F), (int)UiUtils.dpToPx(2.5F), (int)UiUtils.dpToPx(13.0F), (int)UiUtils.dpToPx(2.5F));
                    } else {
                        button.setPadding(0);
                    }
                }
                break;
            }
            case 1: {
                ItemSelector selector = (ItemSelector)this.view;
                selector.selectItem(index);
                break;
            }
            case 15: {
                // Hovering an item: the deeper level shown after it closes, then the item's
                // submenu (if it has one and is enabled) opens.
                if (next != null) {
                    ((app.menu.CascadingMenuItem) next).menu.close(false);
                }
                android.view.MenuItem menuItem = (android.view.MenuItem) item;
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menuItem, 4);
                }
                break;
            }
            case 10: {
                // Fades the view out (the map's edit shadow after a zoom button is released).
                ((View)this.view).animate().alpha(0f).setDuration(250);
                break;
            }
            default: {
                SideSheetBehavior b = (SideSheetBehavior)this.view;
                View sheet = (View)behavior.SheetViews.viewRef(b).get();
                // When get() returns null, nothing is done.
                if (sheet != null) {
                    b.setState(index);
                }
                break;
            }
        }
    }
}
