/*
 * Decides what happens when the editor's bottom sheet closes. Code 2 submits the text after
 * checks; any other code discards the editor and clears the controller's state. A submit removes
 * the editor, shows the loading view and sends a change-review request whose reply goes to
 * ErrorRowCallback with the same views and strings. Rejected input leaves the editor in place,
 * shows a toast and returns false; every other path returns true.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.PlaceDetails;
import app.host.HostActivity;
import app.mapsheet.IndexPredicate;

import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;

public final class PointsInputActionListener implements IndexPredicate {
    public final SubmitClickListener controller;
    public final CadenceEditText2 editText;
    public final CadenceLinearLayout container;
    public final View view;
    public final PlaceDetails state;
    /**
     * This value is sent as the index argument of changeReview; the length checks do not use it.
     */
    public final int maxLength;
    public final View view2;
    public final ConstraintLayout layout;
    public final String name;
    public final String phone;
    public final String code;
    public final HostActivity activity;

    public PointsInputActionListener(SubmitClickListener controller, CadenceEditText2 editText, HostActivity activity, CadenceLinearLayout container, View view, PlaceDetails state, int maxLength, View view2, ConstraintLayout layout, String name, String phone, String code) {
        this.controller = controller;
        this.editText = editText;
        this.activity = activity;
        this.container = container;
        this.view = view;
        this.state = state;
        this.maxLength = maxLength;
        this.view2 = view2;
        this.layout = layout;
        this.name = name;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final boolean test(int i) {
        // Throws a NullPointerException here if no controller was given.
        controller.getClass();
        CadenceEditText2 editText = this.editText;
        CadenceLinearLayout container = this.container;
        if (i == 2) {
            CharSequence text = editText.getText();
            HostActivity activity = this.activity;
            if (text == null) {
                Toast.makeText(activity, activity.getString(2131886799), Toast.LENGTH_SHORT).show();
                return false;
            }

            String s = editText.getText().toString();
            // The text must be 11 to 300 characters long. "hello world" (11) passes and
            // "0123456789" (10) is rejected; the upper check matches the editor's 300-character
            // limit.
            if (s.length() <= 10) {
                Toast.makeText(activity, activity.getString(2131886801), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (s.length() > 300) {
                Toast.makeText(activity, activity.getString(2131886800), Toast.LENGTH_SHORT).show();
                return false;
            }

            // A zero controller state blocks the submit; a nonzero value is sent as the request
            // mode.
            if (controller.state == 0) {
                Toast.makeText(activity, activity.getString(2131886806), Toast.LENGTH_SHORT).show();
                return false;
            }

            // The editor is removed only after all checks pass, so rejected text stays editable.
            container.removeView(editText);
            View view = this.view;
            view.setVisibility(View.VISIBLE);
            String text_s = editText.getText().toString();
            byte mode = controller.state;
            String id = String.valueOf(this.state.id);
            String phone = this.phone;
            String code = this.code;
            View view2 = this.view2;
            ConstraintLayout layout = this.layout;
            String name = this.name;
            ErrorRowCallback requestCallback = new ErrorRowCallback(controller, container, view2, activity, layout, view, name, phone, editText, code);
            android.support.v4.media.session.PointsApi.changeReview(activity, text_s, mode, id, this.maxLength, "points", requestCallback);
        } else {
            // Any code other than 2 drops the editor and resets the controller state to 0, so a
            // later submit is blocked until the state is set again.
            container.removeView(editText);
            controller.state = 0;
        }
        return true;
    }
}
