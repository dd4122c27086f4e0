/*
 * Shows a contact form with email and full name fields, a back button and a submit button.
 * ActionClickListener receives both fields along with the fragment.
 */
package app.notify;

import app.cadence.ActionClickListener;
import app.ui3.ClickHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;

public class ContactFormFragment extends Fragment {
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_form, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        var emailInput = (CadenceEditText2) view.findViewById(R.id.email_input);
        // Both inputs get the first child of the fragment's root as their root view, where the
        // other forms here use the root itself. The cast requires that child to be a ViewGroup.
        emailInput.setRootView((ViewGroup) ((ViewGroup) view).getChildAt(0));
        var nameInput = (CadenceEditText2) view.findViewById(R.id.full_name_input);
        nameInput.setRootView((ViewGroup) ((ViewGroup) view).getChildAt(0));
        // This ClickHandler comes from app.ui3, which takes the fragment first and the mode
        // second; it is a different class from the app.ui one.
        view.findViewById(R.id.contact_btn_back).setOnClickListener(new ClickHandler(this, 3));
        view.findViewById(R.id.contact_btn_submit).setOnClickListener(new ActionClickListener(this, emailInput, nameInput, 17));
    }
}
