/*
 * A single global-layout listener class serves several owners: mode picks how target is cast and
 * what happens when the view tree finishes a layout pass. The one-shot modes unregister themselves
 * first and then do their work once. That work is to load more items when the list cannot scroll,
 * open a spinner popup, start a marquee, place a bottom sheet or fire a scroll event. Modes 5, 6
 * and 8 stay registered and keep popups in step with their anchor, dismissing them when the anchor
 * is detached or hidden. Mode 3 also stays registered and resizes pages on every pass.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.cadence.ActionDispatcher;
import app.dimens.UiUtils;
import app.mapsheet.SnapPagerView;
import app.menu.CascadingMenuItem;
import app.menu.CascadingMenuPopup;
import app.menu.PopupListWindow;
import app.popup.DropdownSpinner;
import app.popup.PopupMenuWindow;
import app.popup.SpinnerDropdownPopup;
import androidx.core.view.ViewCompat;
import views.ViewCompatHolder;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class LayoutObserverDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * mode must match the runtime type of target, or the cast fails with ClassCastException on the
     * first layout pass.
     */
    public final int mode;
    public final Object target;

    public LayoutObserverDispatcher(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        final Object target = this.target;
        // Loop counter, used only by mode 3.
        int i = 0;

        switch (this.mode) {

            case 8: {
                final SpinnerDropdownPopup dropdown = (SpinnerDropdownPopup) target;
                final View view = dropdown.anchorView;
                WeakHashMap tagMap = ViewCompatHolder.viewMap;
                // getGlobalVisibleRect also fills dropdown.visibleRect. It returns false when no
                // part of the anchor is visible, and in that case the dropdown is dismissed.
                if (!ViewCompat.isAttachedToWindow(view) || !view.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.dismiss();
                } else {
                    dropdown.updateSize();
                    dropdown.show();
                }
                return;
            }
            case 0: {
                final ItemsResponseHandler updaterResponse = (ItemsResponseHandler) target;
                // The listener is removed before the check, so this listener does not check again
                // after loading.
                updaterResponse.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A scroll range of 0 means the content fits on screen, so no scroll could come
                // near the end and trigger more loading.
                if (updaterResponse.scrollView.getScrollRange() == 0) {
                    ItemsResponseHandler.loadMorePoints(updaterResponse);
                }
                return;
            }
            case 7: {
                final DropdownSpinner spinner = (DropdownSpinner) target;
                // The popup is shown only when it is hidden, which avoids reopening one already on
                // screen. The spinner's text direction and alignment are passed along.
                if (!spinner.getInternalPopup().isShowing()) {
                    final int textDirection = spinner.getTextDirection();
                    final int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The listener unregisters after the first pass whether or not the popup was
                    // shown.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 1: {
                final ActionDispatcher dispatcher = (ActionDispatcher) target;
                ((ItemsResponseHandler) dispatcher.target).scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (((ItemsResponseHandler) dispatcher.target).scrollView.getScrollRange() == 0) {
                    ItemsResponseHandler.loadMorePoints((ItemsResponseHandler) dispatcher.target);
                }
                return;
            }
            case 2: {
                final CadenceButton button = (CadenceButton) target;
                button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Marquee scrolling needs single-line text, horizontal scrolling and the selected
                // state, and a repeat limit of -1 makes it repeat indefinitely.
                button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                button.setSingleLine(true);
                button.setHorizontallyScrolling(true);
                button.setMarqueeRepeatLimit(-1);
                button.setSelected(true);
                return;
            }
            case 3: {
                // Подгоняем ширину дочерних элементов под ширину контейнера без отступов
                final SnapPagerView pager = (SnapPagerView) target;
                while (i < pager.rootContainer.getChildCount()) {
                    final View child = pager.rootContainer.getChildAt(i);
                    final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    // Each page gets the pager's width minus its padding. For example, 1080px with
                    // 32px of padding on each side gives 1016px per page.
                    final int mDefaultWidth = pager.getWidth() - pager.getPaddingStart() - pager.getPaddingEnd();
                    // Only widths that differ are changed. setLayoutParams requests another
                    // layout, and on that later pass the widths already match, so nothing changes
                    // again.
                    if (layoutParams.width != mDefaultWidth) {
                        layoutParams.width = mDefaultWidth;
                        child.setLayoutParams(layoutParams);
                    }
                    ++i;
                }
                return;
            }
            case 5: {
                final CascadingMenuPopup menuPopup = (CascadingMenuPopup) target;
                if (menuPopup.isShowing()) {
                    final ArrayList items2 = menuPopup.items;
                    if (items2.size() > 0) {
                        // The first item's window decides for the whole cascade: modal menus are
                        // left alone, and only non-modal ones track the anchor.
                        if (!((CascadingMenuItem) items2.get(0)).popupWindow.modal) {
                            View anchor = menuPopup.anchorView;
                            // A null or hidden anchor dismisses the whole menu. Otherwise each
                            // cascade window is shown again so it follows the anchor after the
                            // layout change.
                            if (anchor == null || !anchor.isShown()) {
                                menuPopup.dismiss();
                            } else {
                                for (final CascadingMenuItem item : (ArrayList<CascadingMenuItem>) items2) {
                                    item.popupWindow.show();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                final BottomSheetView sheet = (BottomSheetView) target;
                sheet.bottomSheetRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The expanded Y is the second value of getScreenSize minus the sheet root's
                // height. With 2000 and 600, that gives 1400.
                sheet.applyExpandedY(UiUtils.getScreenSize(sheet.getContext())[1] - sheet.bottomSheetRoot.getHeight(), true, true);
                return;
            }
            case 6: {
                final PopupListWindow popupList = (PopupListWindow) target;
                if (popupList.isShowing()) {
                    final PopupMenuWindow menu = popupList.menu;
                    // Same rule as mode 5, applied to a single menu window.
                    if (!menu.modal) {
                        View anchor = popupList.anchorView;
                        if (anchor == null || !anchor.isShown()) {
                            popupList.dismiss();
                        } else {
                            menu.show();
                        }
                    }
                }
                return;
            }
            default: {
                final CadenceScrollView scrollView = (CadenceScrollView) target;
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Fires one synthetic scroll change with all offsets at 0 once the first layout is
                // done.
                scrollView.dispatchScrollChanged(0, 0, 0, 0);
                return;
            }
        }
    }
}
