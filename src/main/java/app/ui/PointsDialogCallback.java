/*
 * Acts as the confirm-button handler of the dialog built in ConfirmDialogClickListener. When that
 * dialog is dismissed through it, the handler sends a delete-review request for the place at the
 * stored index.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.velvitor.customviews.CadenceLinearLayout;

import app.auth.PlaceDetails;
import app.host.HostActivity;
import app.mapsheet.DropdownMenu;
import app.ui2.DismissCallback;

public final class PointsDialogCallback implements DismissCallback {
    public final SubmitClickListener controller;
    public final PlaceDetails state;
    public final int index;
    public final CadenceLinearLayout container;
    public final View view;
    public final DropdownMenu repository;
    public final HostActivity activity;

    public PointsDialogCallback(SubmitClickListener controller, HostActivity activity, PlaceDetails state, int index, CadenceLinearLayout container, View view, DropdownMenu repository) {
        this.controller = controller;
        this.activity = activity;
        this.state = state;
        this.index = index;
        this.container = container;
        this.view = view;
        this.repository = repository;
    }

    @Override
    public final void onDismissed(Dialog dialog) {
        // Throws a NullPointerException here if no controller was given.
        controller.getClass();
        // The place id is sent as its decimal string form.
        String id = String.valueOf(this.state.id);
        CadenceLinearLayout container = this.container;
        DropdownMenu menu = this.repository;
        View view = this.view;
        // The dismissed dialog is passed on, together with the container, view and menu, to the
        // result callback, which is built with mode 0.
        ResultDialogCallback dismissCallback = new ResultDialogCallback(container, view, dialog, menu, 0);
        // The request is tagged "points", the same literal that the change request in
        // PointsInputActionListener uses.
        android.support.v4.media.session.PointsApi.deleteReview(this.activity, this.index, id, "points", dismissCallback);
    }
}
