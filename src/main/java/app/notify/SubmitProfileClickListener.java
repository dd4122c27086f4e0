/*
 * Collects the profile data when submit is tapped and sends it as one request of key=value
 * strings. The values come from ProfileFragment's static fields, which the other screens fill, and
 * from the four contact inputs read at click time. A request is made only when an ID token is
 * found in the stored account or the current session. Otherwise a toast asks the user to log in
 * with that account and nothing is sent. The response handling is an EventDispatcher built around
 * a ResponseCallback that holds the profile fragment and view.
 */
package app.notify;

import app.dispatch.EventDispatcher;
import app.login.SessionState;
import app.tasks.AsyncTasks;
import app.ui3.ResponseCallback;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.network.AsyncRequest;

import org.json.JSONArray;
import org.json.JSONException;

public final class SubmitProfileClickListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;
    public final CadenceEditText2 phoneInput;
    public final CadenceEditText2 viberInput;
    public final CadenceEditText2 whatsappInput;
    public final CadenceEditText2 telegramInput;
    public final View view;

    public SubmitProfileClickListener(
            ProfileFragment profileFragment,
            CadenceEditText2 phoneInput,
            CadenceEditText2 viberInput,
            CadenceEditText2 whatsappInput,
            CadenceEditText2 telegramInput,
            View view) {
        this.profileFragment = profileFragment;
        this.phoneInput = phoneInput;
        this.viberInput = viberInput;
        this.whatsappInput = whatsappInput;
        this.telegramInput = telegramInput;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ProfileFragment profileFragment = this.profileFragment;

        JSONArray languages;
        try {
            // toArray gives an Object array of Byte codes, which the JSONArray turns into a list
            // such as [3,7].
            languages = new JSONArray(ProfileFragment.selectedTypes.toArray());
        } catch (JSONException e) {
            e.printStackTrace();
            languages = null;
        }

        CharSequence phoneText = this.phoneInput.getText();
        CharSequence viberText = this.viberInput.getText();
        CharSequence whatsappText = this.whatsappInput.getText();
        CharSequence telegramText = this.telegramInput.getText();

        // Each field falls back to an empty string when getText returns null, so the request then
        // carries "phone=" with nothing after it.
        String phone = "";
        if (phoneText != null) phone = phoneText.toString();

        String viber = "";
        if (viberText != null) viber = viberText.toString();

        String whatsapp = "";
        if (whatsappText != null) whatsapp = whatsappText.toString();

        String telegram = "";
        if (telegramText != null) telegram = telegramText.toString();


        View view = this.view;
        Context context = view.getContext();
        String languagesJson = languages.toString();
        ResponseCallback callback = new ResponseCallback(2, profileFragment, view);

        // Token of the stored account, else of the current session
        String idToken = null;
        var current = AsyncTasks.currentToken();
        // Once an account is set, its idToken is used even when that token is null, and in that
        // case the flow ends at the toast below without trying the session.
        if (ProfileFragment.account != null) idToken = ProfileFragment.account.idToken;
        else if (current != null) {
            SessionState.getInstance();
            idToken = current.token;
        }

        // Returning here means no request is queued and the form stays as it is.
        if (idToken == null) {
            Toast.makeText(context, "Auth method is not supported. Please log in with Google account", Toast.LENGTH_SHORT).show();
            return;
        }

        // The request goes on a queue through enqueue, so onClick returns before any response
        // arrives. transport and country are passed to b_2.i with their prefix strings, while the
        // other fields are joined directly.
        new AsyncRequest("https://www.service.example/v3/auth", 1, idToken,
                new EventDispatcher(3, callback, context),
                new String[]{
                        "authType=".concat(ProfileFragment.authType),
                        "name=" + ProfileFragment.name,
                        "about=" + ProfileFragment.about,
                        com.google.android.libraries.places.internal.b_2.i(
                                ProfileFragment.transport, "transport="),
                        com.google.android.libraries.places.internal.b_2.i(
                                ProfileFragment.country, "country="),
                        "languages=" + languagesJson,
                        "email=" + ProfileFragment.email,
                        "phone=" + phone,
                        "viber=" + viber,
                        "whatsapp=" + whatsapp,
                        "telegram=" + telegram
                }).enqueue(context);
    }
}
