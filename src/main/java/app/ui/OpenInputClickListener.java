/*
 * Starts the add flow. A click shows the loading view and asks ViewDragCallback.loadEnabledPoints
 * for the enabled points, passing an AddInputCallback built from the same views. That callback
 * hides the loading view when the reply arrives and decides whether to open the input or show a
 * dialog. The loading view therefore stays up from the click until the reply.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.PlaceDetails;
import app.host.HostActivity;
import app.utils.ViewDragCallback;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

public final class OpenInputClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Branch 0 and every other value run the same steps, so
     * the result does not depend on this value.
     */
    public final int mode;
    public final PlaceDetails state;
    public final GradientDrawable background;
    public final CadenceLinearLayout container;
    public final CadenceScrollView scrollView;
    public final CadenceButton button;
    public final ConstraintLayout layout;
    public final View view;
    public final HostActivity activity;

    public OpenInputClickListener(HostActivity activity, PlaceDetails state, GradientDrawable background, CadenceLinearLayout container, CadenceScrollView scrollView, CadenceButton button, ConstraintLayout layout, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
        this.background = background;
        this.container = container;
        this.scrollView = scrollView;
        this.button = button;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                GradientDrawable background = this.background;
                CadenceLinearLayout container = this.container;
                CadenceScrollView scrollView = this.scrollView;
                CadenceButton button = this.button;
                View loadingView = this.view;
                // Shown before the request so it is visible while the reply is pending;
                // AddInputCallback hides it again.
                loadingView.setVisibility(View.VISIBLE);
                HostActivity activity = this.activity;
                PlaceDetails state = this.state;
                ConstraintLayout layout = this.layout;
                // The constructor takes its arguments in a different order from this class: state,
                // background, loading view, layout, button, container, scroll view, activity.
                AddInputCallback callback = new AddInputCallback(state, background, loadingView, layout, button, container, scrollView, activity);
                // The reply is delivered to AddInputCallback.onResult.
                ViewDragCallback.loadEnabledPoints(activity, callback);
                break;
            }
            default: {
                GradientDrawable background = this.background;
                CadenceLinearLayout container = this.container;
                CadenceScrollView scrollView = this.scrollView;
                CadenceButton button = this.button;
                View loadingView = this.view;
                loadingView.setVisibility(View.VISIBLE);
                HostActivity activity = this.activity;
                PlaceDetails state = this.state;
                ConstraintLayout layout = this.layout;
                AddInputCallback callback = new AddInputCallback(state, background, loadingView, layout, button, container, scrollView, activity);
                ViewDragCallback.loadEnabledPoints(activity, callback);
                break;
            }
        }
    }
}
