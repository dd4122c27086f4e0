/*
 * Opens an editor for an existing review's text from the dropdown menu. It closes the menu, builds
 * a hidden CadenceEditText2 prefilled with the current text, and clicks it so its bottom sheet
 * opens. Closing or submitting that sheet goes to PointsInputActionListener, which validates the
 * text and sends the change.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.PlaceDetails;
import app.dispatch3.TaskDispatcher;
import app.host.HostActivity;
import app.mapsheet.DropdownMenu;

import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

public final class EditTextClickListener2 implements View.OnClickListener {
    public final SubmitClickListener controller;
    public final DropdownMenu repository;
    public final String text;
    public final CadenceLinearLayout container;
    public final View view;
    public final PlaceDetails state;
    public final int index;
    public final View view2;
    public final ConstraintLayout layout;
    public final String name;
    public final String phone;
    public final HostActivity activity;

    public EditTextClickListener2(SubmitClickListener controller, DropdownMenu repository, HostActivity activity, String text, CadenceLinearLayout container, View view, PlaceDetails state, int index, View view2, ConstraintLayout layout, String name, String phone) {
        this.controller = controller;
        this.repository = repository;
        this.activity = activity;
        this.text = text;
        this.container = container;
        this.view = view;
        this.state = state;
        this.index = index;
        this.view2 = view2;
        this.layout = layout;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        // Throws a NullPointerException here if no controller was given.
        controller.getClass();
        // The menu is closed before the editor is created and opened.
        repository.dismiss();
        HostActivity activity = this.activity;
        CadenceEditText2 editText = new CadenceEditText2(activity);
        editText.setMaxLength(300);
        String text = this.text;
        // The current text is shown for editing and is also passed as the last argument of the
        // dismiss handler, where it is stored as code.
        editText.setText(text);
        editText.setHint(activity.getString(2131886793));
        editText.setVisibility(View.GONE);
        SubmitClickListener controller = this.controller;
        TaskDispatcher openHandler = new TaskDispatcher(6, controller, activity);
        editText.setOnBottomSheetOpen(openHandler);
        CadenceLinearLayout container = this.container;
        String name = this.name;
        String phone = this.phone;
        // Field view goes in as the dismiss handler's loading view and field view2 as its second
        // view; the swapped local names do not change which is which.
        View view2 = this.view;
        PlaceDetails state = this.state;
        int index = this.index;
        View view3 = this.view2;
        ConstraintLayout layout = this.layout;
        PointsInputActionListener dismissHandler = new PointsInputActionListener(controller, editText, activity, container, view2, state, index, view3, layout, name, phone, text);
        editText.setOnBottomSheetDismiss(dismissHandler);
        container.addView(editText);
        // Clicking the hidden field opens its bottom sheet, after both the open and the dismiss
        // handlers have been attached.
        editText.callOnClick();
    }
}
