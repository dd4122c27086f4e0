/*
 * Runs one-shot work chosen by kind once a view tree has been laid out, when sizes and positions
 * are known. Each branch first unregisters this listener so it fires only once. Kind 0 raises a
 * layout and an optional header above their siblings and records their vertical positions in the
 * scroll view. Kind 1 rounds corners when the scroll view has nothing to scroll. Kind 2 sets three
 * text fields to "0" and starts an asynchronous load whose callback wraps this listener.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

import app.ui4.RouteMapFragment;
import app.ui4.ResultCallback;
import app.dimens.UiUtils;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public final View view;
    public final Object extra;

    /**
     * Used for kinds 0 and 1. The caller must pass objects of the types the chosen branch casts
     * to, or onGlobalLayout throws ClassCastException.
     */
    public GlobalLayoutListener(View view, CadenceScrollView cadenceScrollView, View view2, int i) {
        this.kind = i;
        this.view = view;
        this.target = cadenceScrollView;
        this.extra = view2;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                CadenceConstraintLayout cadenceConstraintLayout = (CadenceConstraintLayout) this.view;
                // Unregistering before changing any view means a layout pass caused by the changes
                // below cannot run this branch again.
                cadenceConstraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cadenceConstraintLayout.setTranslationZ(Integer.MAX_VALUE);
                ((CadenceScrollView) this.target).saveViewY(cadenceConstraintLayout);
                // The header is found by tag and may be missing; in that case only the main layout
                // is raised and recorded.
                View findViewWithTag = ((CadenceLinearLayout) this.extra).findViewWithTag("commentariesHeaderContainer");
                if (findViewWithTag != null) {
                    findViewWithTag.setTranslationZ(Integer.MAX_VALUE);
                    ((CadenceScrollView) this.target).saveViewY(findViewWithTag);
                    return;
                }
                return;
            case 1:
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A scroll range of 0 means the content fits without scrolling. Only then does the
                // panel get 8 dp rounding on all corners and the button on its last two corners.
                if (((CadenceScrollView) this.target).getScrollRange() == 0) {
                    ((CadenceLinearLayout) this.view.findViewById(2131296733)).setCornersRadius(UiUtils.dpToPx(8.0f));
                    ((CadenceButton) this.extra).setIndividualCornerRadii(0.0f, 0.0f, UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                    return;
                }
                return;
            default:
                View view2 = this.view;
                view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((TextView) this.view.findViewById(2131296723)).setText(((RouteMapFragment) this.extra).getString(2131886365, "0"));
                ((TextView) this.view.findViewById(2131296725)).setText(((RouteMapFragment) this.extra).getString(2131886363, "0"));
                ((TextView) this.view.findViewById(2131296720)).setText(((RouteMapFragment) this.extra).getString(2131886348, "0"));
                // ResultCallback receives this listener with code 3, and the Context for the load
                // is the target set by the second constructor.
                com.bumptech.glide.c_2.loadCount(new ResultCallback(this, 3), (Context) this.target, "fuel_cards", new short[0]);
                return;
        }
    }

    /**
     * Fixes kind to 2, the default branch, which reads the fragment from extra and the Context
     * from target.
     */
    public GlobalLayoutListener(RouteMapFragment routeMapFragment, View view, Context context) {
        this.kind = 2;
        this.extra = routeMapFragment;
        this.view = view;
        this.target = context;
    }
}
