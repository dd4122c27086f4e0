/*
 * Holds the profile data shared across these screens in static fields, and shows a form for a
 * phone number and three messaging contacts. The grid screens write country, transport and
 * selectedTypes through their click listeners. SubmitProfileClickListener reads all of the static
 * fields plus the four inputs and sends them in one request. Because the fields are static, their
 * values outlive any single fragment instance and stay set until something reassigns them.
 */
package app.notify;

import app.ui3.PhoneTextWatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {
    /**
     * Starts as "login" and is sent unchanged as the authType field.
     */
    public static String authType;
    public static String email;
    public static String name;
    public static String about;
    /**
     * When this account is set, its idToken is used for the submit request in place of the current
     * session's token.
     */
    public static identity.GoogleIdTokenCredential account;
    public static String token;
    /**
     * transport and country start at 0 by the language default, and releasing a choice sets them
     * back to 0.
     */
    public static byte transport;
    public static byte country;
    /**
     * Holds the codes of the countries toggled on in OptionGridFragment, in the order they were
     * picked. It is sent as a JSON array in the languages field.
     */
    public static final ArrayList<Byte> selectedTypes;

    static {
        authType = "login";
        selectedTypes = new ArrayList<>();
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_information, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        var phoneInput = (CadenceEditText2) view.findViewById(R.id.phone_number_input);
        // Each of the four inputs gets the fragment's root view as its root view.
        phoneInput.setRootView((ViewGroup) view);
        var viberInput = (CadenceEditText2) view.findViewById(R.id.viber_number_input);
        viberInput.setRootView((ViewGroup) view);
        var whatsappInput = (CadenceEditText2) view.findViewById(R.id.whatsapp_number_input);
        whatsappInput.setRootView((ViewGroup) view);
        var telegramInput = (CadenceEditText2) view.findViewById(R.id.telegram_nickname_input);
        telegramInput.setRootView((ViewGroup) view);

        // The three number fields each get a PhoneTextWatcher with its own mode number; the
        // nickname field gets none.
        phoneInput.addTextWatcher(new PhoneTextWatcher(phoneInput, 3));
        viberInput.addTextWatcher(new PhoneTextWatcher(viberInput, 4));
        whatsappInput.addTextWatcher(new PhoneTextWatcher(whatsappInput, 5));

        CadenceButton button = (CadenceButton) view.findViewById(R.id.profile_btn_submit);
        // The listener holds the inputs and reads their text on each click, so the request carries
        // whatever is typed at the moment of submit.
        button.setOnClickListener(new SubmitProfileClickListener(this, phoneInput, viberInput, whatsappInput, telegramInput, view));
    }
}
