/*
 * Shows the message form, with a name field, a message field capped at 120 characters and a submit
 * button. The button is handled by the app.ui ClickHandler in mode 3, which also receives the
 * fragment's root view.
 */
package app.notify;

import app.ui.ClickHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;

public class FeedbackFragment extends Fragment {
    public CadenceEditText2 messageInput;

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.thanks_message, container, false);
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        Button button = (Button) view.findViewById(R.id.feedback_btn_submit);

        // Unlike the name input, the message input is kept in a public field, so it can still be
        // reached after onViewCreated returns.
        messageInput = (CadenceEditText2) view.findViewById(R.id.message_input);
        messageInput.setMaxLength(120);
        // Both inputs use the whole fragment view as their root view.
        messageInput.setRootView((ViewGroup) view);

        ((CadenceEditText2) view.findViewById(R.id.feedback_name_input)).setRootView((ViewGroup) view);
        button.setOnClickListener(new ClickHandler(3, this, view));
    }
}
