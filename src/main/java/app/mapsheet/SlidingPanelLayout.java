/*
 * Builds a panel that slides in from the left: a full-size scrim, a scroll view that receives all
 * other children, and a SlideDismissView touch strip on top. Callers add content normally and
 * addView reroutes it into the scroll view. Open and closed states go through
 * SlideDismissView.setOpen, and the scroll view's width through a ConstraintSetBuilder.
 */
package app.mapsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceScrollView;

import java.util.ArrayList;

import app.constraint.ConstraintSetBuilder;
import app.ui4.ButtonStateBinder;
import app.ui4.ProgressHolder;
import app.dimens.UiUtils;

public final class SlidingPanelLayout extends CadenceConstraintLayout {
    public final View scrimView;
    public final CadenceScrollView scrollView;
    /**
     * Raw lists holding ButtonStateBinder and ProgressHolder objects, read by SlideDismissView
     * through stateListenersOf and getOnScrollOffsetChangeListeners.
     */
    public final ArrayList stateListeners;
    public final ArrayList scrollOffsetListeners;
    public final SlideDismissView touchDetector;

    public SlidingPanelLayout(Context context) {
        super(context);
        this.stateListeners = new ArrayList();
        this.scrollOffsetListeners = new ArrayList();
        setBackgroundColorTint(0);
        Context viewContext = getContext();
        View scrim = new View(viewContext);
        // Each field is assigned before its addView call because the override compares children
        // against these fields; the scrim added while scrimView was still null would be routed to
        // a null scrollView and throw NullPointerException.
        this.scrimView = scrim;
        scrim.setId(View.generateViewId());
        scrim.setBackground(new ColorDrawable(Color.parseColor("#2B000000")));
        // Starts transparent, matching the closed state.
        scrim.setAlpha(0.0f);
        addView(scrim, new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        CadenceScrollView scroll = new CadenceScrollView(viewContext);
        this.scrollView = scroll;
        scroll.setId(View.generateViewId());
        scroll.setBackgroundColorTint(0);
        // Width 0 lets the 0.8 percent-width constraint size it, e.g. 800 px in a 1000 px wide
        // layout.
        addView(scroll, new ViewGroup.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT));
        SlideDismissView touchDetector = new SlideDismissView(viewContext, this, scrollView, scrimView);
        this.touchDetector = touchDetector;
        touchDetector.setId(View.generateViewId());
        touchDetector.setTag("invisibleTouchDetector");
        // Added last, so it draws above the other two children and gets touches first; 40 dp wide
        // until setOpen resizes it.
        addView(touchDetector, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(40.0f), ConstraintLayout.LayoutParams.MATCH_PARENT));

        ConstraintSetBuilder cs = new ConstraintSetBuilder();
        cs.clone(this);
        cs.connect(scroll.getId(), 7, 0, 6);
        cs.connect(scroll.getId(), 3, 0, 3);
        cs.connect(scroll.getId(), 4, 0, 4);
        cs.constrainPercentWidth(scroll.getId(), (float) 0.8);
        cs.applyTo(this);
    }

    private ArrayList<ButtonStateBinder> getOnStateChangedListeners() {
        return stateListeners;
    }

    public static ArrayList stateListenersOf(SlidingPanelLayout layout) {
        return layout.getOnStateChangedListeners();
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the three built-in children are added to this layout directly; any other child ends
        // up inside scrollView.
        if (child.equals(this.scrollView) || child.equals(this.touchDetector) || child.equals(this.scrimView)) {
            super.addView(child, index, params);
        } else {
            this.scrollView.addView(child, index, params);
        }
    }

    public ArrayList<ProgressHolder> getOnScrollOffsetChangeListeners() {
        return this.scrollOffsetListeners;
    }

    public CadenceScrollView getRootContainer() {
        return this.scrollView;
    }

    public final void animateExpanded(boolean open, boolean animate) {
        touchDetector.setOpen(open, animate);
    }

    public void setConstraintPercentWidth(float percent) {
        CadenceScrollView sv = this.scrollView;
        ViewGroup.LayoutParams lp = sv.getLayoutParams();
        ConstraintSetBuilder cs = new ConstraintSetBuilder();
        cs.clone(this);
        // Exactly 1.0 sets MATCH_PARENT (-1) and drops the scroll view's entry from the constraint
        // set; any other value uses width 0 plus a percent width, such as 0.5 for half.
        if (percent == 1.0F) {
            lp.width = -1;
            sv.setLayoutParams(lp);
            cs.constraints.remove(Integer.valueOf(sv.getId()));
        } else {
            lp.width = 0;
            sv.setLayoutParams(lp);
            cs.constrainPercentWidth(sv.getId(), percent);
        }
        cs.applyTo(this);
    }

    /**
     * Always animates; animateExpanded can jump without animation.
     */
    public void setExpanded(boolean open) {
        this.animateExpanded(open, true);
    }
}
