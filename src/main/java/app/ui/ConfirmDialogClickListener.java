/*
 * Asks the user to confirm before a review is deleted. A click builds an OptionDialog with a
 * cancel button and a confirm button. The confirm button gets a PointsDialogCallback carrying the
 * same controller, activity, place, index, container, view and menu, and that callback sends the
 * delete-review request.
 */
package app.ui;

import android.view.View;

import com.velvitor.customviews.CadenceLinearLayout;

import app.admin.AdminApi;
import app.anim.CameraAnimCallback;
import app.auth.PlaceDetails;
import app.host.HostActivity;
import app.mapsheet.DropdownMenu;
import app.ui2.OptionDialog;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final SubmitClickListener controller;
    public final PlaceDetails state;
    public final int index;
    public final CadenceLinearLayout container;
    public final View view;
    public final DropdownMenu repository;
    public final HostActivity activity;

    public ConfirmDialogClickListener(SubmitClickListener controller, HostActivity activity, PlaceDetails state, int index, CadenceLinearLayout container, View view, DropdownMenu repository) {
        this.controller = controller;
        this.activity = activity;
        this.state = state;
        this.index = index;
        this.container = container;
        this.view = view;
        this.repository = repository;
    }

    @Override
    public final void onClick(View view) {
        // Throws a NullPointerException here if no controller was given, before any dialog is
        // built.
        controller.getClass();
        HostActivity activity = this.activity;
        OptionDialog dialog = new OptionDialog(activity);
        dialog.icon = AdminApi.loadDrawableResource(activity, 2131165882);
        dialog.title = activity.getString(2131886794);
        dialog.message = activity.getString(2131886796);
        CameraAnimCallback cancelHandler = new CameraAnimCallback(3);
        dialog.setNegativeButton(activity.getString(2131886157), cancelHandler);
        // The title string is reused as the confirm button label.
        String confirmLabel = activity.getString(2131886794);
        CadenceLinearLayout container = this.container;
        DropdownMenu menu = this.repository;
        PlaceDetails state = this.state;
        int index = this.index;
        View view2 = this.view;
        // Every stored field is handed on unchanged, so the delete acts on the same place, index
        // and views that this listener was built with.
        PointsDialogCallback confirmHandler = new PointsDialogCallback(this.controller, activity, state, index, container, view2, menu);
        dialog.setPositiveButton(confirmLabel, confirmHandler);
        // Nothing is deleted by the click itself; the request goes out only through the confirm
        // handler.
        dialog.show();
    }
}
