/*
 * LayoutTransition listener that asks a ShadowLayout parent to lay out again once the transition
 * has finished. Kind 0 treats the group as a CadenceConstraintLayout and any other kind as a
 * CadenceLinearLayout. startTransition does nothing.
 */
package app.mapsheet;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;

import pl.looksoft.shadowlib.ShadowLayout;

public final class TransitionVisibilityListener implements LayoutTransition.TransitionListener {
    public final int kind;
    public final LayoutTransition transition;
    public final ViewGroup group;

    public TransitionVisibilityListener(ViewGroup group, LayoutTransition transition, int kind) {
        this.kind = kind;
        this.group = group;
        this.transition = transition;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        switch (kind) {
            case 0:
                CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) group;
                // Only a ShadowLayout parent is asked for layout; for any other parent the end of
                // the transition has no effect.
                if (constraintLayout.getParent() instanceof ShadowLayout) {
                    // endTransition is called for each child animation, and checking isRunning on
                    // the stored transition skips the request while any of its animations still
                    // runs, so the parent re-lays out after the last one.
                    if (!this.transition.isRunning()) {
                        constraintLayout.getParent().requestLayout();
                    }
                }
                break;
            default:
                // The group must be a CadenceLinearLayout for every kind other than 0, or this
                // cast fails with ClassCastException.
                CadenceLinearLayout linearLayout = (CadenceLinearLayout) group;
                if (linearLayout.getParent() instanceof ShadowLayout) {
                    if (!this.transition.isRunning()) {
                        linearLayout.getParent().requestLayout();
                    }
                }
                break;
        }
    }

    private void onRemoveTransition(LayoutTransition transition, final ViewGroup container, final View view, int transitionType) {

    }

    private void onAddTransition(LayoutTransition transition, final ViewGroup container, final View view, int transitionType) {

    }
}
