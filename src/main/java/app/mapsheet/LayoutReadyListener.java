/*
 * Global-layout listener whose behavior is chosen by kind, with view and target cast to a
 * different type in each branch, so the constructor arguments must match the kind. Most branches
 * unregister first and then act on the finished layout. They record a position, select a tab, wire
 * a menu button, widen a sliding panel in landscape, restore a scroll position, click a button, or
 * load more reviews when a list cannot scroll. Kinds 3 and 8 stay registered and run on every
 * layout pass.
 */
package app.mapsheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.maps.AddPointFormClickListener;
import app.maps.MapInfoSheet;
import app.maps.ScrollToFieldRunnable;
import app.callbacks.ScrollRunnable;
import app.dimens.UiUtils;
import app.layout.LayoutChangeHandler;
import app.model.ReviewListLoader;
import app.ui.ClickHandler2;
import app.ui4.ActionMenuClickListener;
import app.ui4.MenuActionListener;
import app.ui4.ResultCallback;
import com.google.android.gms.internal.ads.rx;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View view;
    public final Object target;

    public LayoutReadyListener(ViewGroup view, Object target, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0:
                CadenceTextView cadenceTextView = (CadenceTextView) view;
                cadenceTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The text view's laid-out x becomes host.offset, the rest position that
                // LengthLimitFilter and AnimationEndAction shake around; filtering that runs
                // earlier uses whatever offset was set before.
                float xCoordinate = cadenceTextView.getX();
                EditSheetClickListener host = (EditSheetClickListener) target;
                host.offset = xCoordinate;
                CadenceEditText2 editor = host.editor;
                // The editor's input field must already exist here; the ScrollRunnable posted 500
                // ms later receives this listener and the host context.
                editor.inputField.requestFocus();
                View inputField = editor.inputField;
                Context context = host.ctx;
                inputField.postDelayed(new ScrollRunnable(15, this, context), 500);
                break;
            case 1:
                CadenceButton cadenceButton = (CadenceButton) view;
                cadenceButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Tab selection runs only once the button has been laid out.
                TabStripView.selectTab((TabStripView) target, cadenceButton);
                break;
            case 2:
                CadenceButton cadenceButton2 = (CadenceButton) view;
                cadenceButton2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ArrayList clickHandlerList = new ArrayList<>();
                MenuActionListener menuActionListener = (MenuActionListener) target;
                ActionMenuClickListener actionMenuClickListener = menuActionListener.owner;
                // The same list object goes to bindTimerSelection and to the ClickHandler2 built
                // next, so whatever the first adds, the click handler sees.
                actionMenuClickListener.mapScreen
                        .bindTimerSelection(actionMenuClickListener.pager.getRootContainer(), cadenceButton2, clickHandlerList);
                cadenceButton2.setOnClickListener(new ClickHandler2(22, this, clickHandlerList));
                break;
            case 3:
                AddPointFormClickListener formClickListener = (AddPointFormClickListener) target;
                // Only when a keyboard height above 0 is reported is scrolling to the
                // CadenceEditText2 posted 500 ms later; the listener is not removed, so this
                // repeats on each layout while the keyboard is up.
                if (UiUtils.getKeyboardHeight(((MapInfoSheet) formClickListener.host).activity) > 0) {
                    CadenceScrollView cadenceScrollView = formClickListener.scrollView;
                    ScrollToFieldRunnable scrollRunnable = new ScrollToFieldRunnable(cadenceScrollView, (CadenceEditText2) view, 0);
                    cadenceScrollView.postDelayed(scrollRunnable, 500L);
                }
                break;
            case 4:
                SlidingPanelLayout slidingPanelLayout = (SlidingPanelLayout) view;
                slidingPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                GoogleMapsCarTransporter googleMapsCarTransporter = (GoogleMapsCarTransporter) target;
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; there the panel takes the
                // full constraint width and a LayoutChangeHandler of kind 3 watches the root
                // container, while portrait leaves the panel as is.
                if (googleMapsCarTransporter.getResources().getConfiguration().orientation == 2) {
                    slidingPanelLayout.setConstraintPercentWidth(1.0f);
                    slidingPanelLayout.getRootContainer().addOnLayoutChangeListener(new LayoutChangeHandler(this, 3));
                }
                break;
            case 5:
                // The horizontal view scrolls to the target layout's x truncated to int, so 123.7
                // becomes 123; here the listener is removed after the scroll is set.
                int scrollX = (int) ((CadenceLinearLayout) target).getX();
                CadenceHorizontalScrollView horizontalScrollView = (CadenceHorizontalScrollView) view;
                horizontalScrollView.setScrollX(scrollX);
                horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            case 6:
                SlidingPanelLayout slidingPanelLayout2 = (SlidingPanelLayout) view;
                slidingPanelLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                GoogleMapsOK googleMapsOK = (GoogleMapsOK) target;
                // Same steps as kind 4 for a GoogleMapsOK target, adding a LayoutChangeHandler of
                // kind 4.
                if (googleMapsOK.getResources().getConfiguration().orientation == 2) {
                    slidingPanelLayout2.setConstraintPercentWidth(1.0f);
                    slidingPanelLayout2.getRootContainer().addOnLayoutChangeListener(new LayoutChangeHandler(this, 4));
                    break;
                } else {
                    break;
                }
            case 7:
                CadenceButton cadenceButton3 = (CadenceButton) view;
                cadenceButton3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rx mapsForSale = (rx) target;
                ((CadenceView) mapsForSale.s).setVisibility(0);
                cadenceButton3.performProgrammaticClick(false);
                break;
            case 8:
                AddPointFormClickListener formClickListener2 = (AddPointFormClickListener) target;
                // Kind 8 follows kind 3 for the other MapInfoSheet class, reading mapActivity and
                // passing 1 to ScrollToFieldRunnable.
                if (UiUtils.getKeyboardHeight(((app.map.listeners.MapInfoSheet) formClickListener2.host).mapActivity) > 0) {
                    CadenceScrollView scrollView = formClickListener2.scrollView;
                    ScrollToFieldRunnable scrollToField = new ScrollToFieldRunnable(scrollView, (CadenceEditText2) view, 1);
                    scrollView.postDelayed(scrollToField, 500);
                }
                break;
            case 9:
                SlidingPanelLayout panelLayout = (SlidingPanelLayout) view;
                panelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Kind 9 always calls animateExpanded(false, false) before the landscape check;
                // its target can be any Context and its handler kind is 5.
                panelLayout.animateExpanded(false, false);
                Context context2 = (Context) target;
                if (context2.getResources().getConfiguration().orientation == 2) {
                    panelLayout.setConstraintPercentWidth(1.0f);
                    panelLayout.getRootContainer().addOnLayoutChangeListener(new LayoutChangeHandler(this, 5));
                    break;
                } else {
                    break;
                }
            case 10:
                CadenceScrollView scrollView2 = (CadenceScrollView) view;
                scrollView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A scroll range of 0 means no scrolling is possible, so maybeLoadMore is called
                // here once, after the first layout.
                if (scrollView2.getScrollRange() == 0) {
                    ReviewListLoader.maybeLoadMore((ReviewListLoader) target);
                }
                break;
            default:
                CadenceScrollView scrollView3 = (CadenceScrollView) view;
                scrollView3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (scrollView3.getScrollRange() == 0) {
                    // Kind 11 and any other unlisted kind land here, and the loader is reached
                    // through the ResultCallback's owner.
                    ResultCallback resultCallback = (ResultCallback) target;
                    ReviewListLoader.maybeLoadMore((ReviewListLoader) resultCallback.owner);
                    break;
                } else {
                    break;
                }
        }
    }

    /**
     * This constructor takes target first and accepts any View, while the other requires a
     * ViewGroup; both set the same fields.
     */
    public LayoutReadyListener(Object target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }
}
