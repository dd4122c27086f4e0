/*
 * Turns a sign-in answer into one of two things: a device-limit dialog, or, when the answer has no
 * "message" array, the ordinary mode-2 handling of AuthResponseHandler. The constructor's sign-in
 * data only goes to the delete listeners of the rows. onResponse fills answer and dialog on the
 * dialog path, and onClick reads them later, so the sign-in button relies on that path having run
 * first.
 */
package app.tokens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.auth.AuthResponseHandler;
import app.auth.ResultListener;
import app.auth.TokenDeleteClickListener;
import app.credentials.TokenCredential;
import app.dimens.UiUtils;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.network.JsonCallback;
import pl.looksoft.shadowlib.ShadowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the token request of a sign-in (kind 5): the account's devices (a "message" array of
 * {"id"}) are listed in a dialog, each with a delete button (TokenDeleteClickListener); its "Войти"
 * button closes the list and hands the answer's "response" (1) and message to callback, which signs
 * in again. Any other answer is judged as AuthResponseHandler mode 2 does. The sign-in's provider,
 * login, password and credential are kept with it.
 */
public final class TokenResponseHandler implements JsonCallback, View.OnClickListener {
    public final FragmentActivity activity;
    public final String provider;
    public final String password;
    public final String userName;
    /**
     * Reaches the delete listeners only when it is a GoogleIdTokenCredential; any other credential
     * type goes to them as null.
     */
    public final TokenCredential credential;
    public final ResultListener callback;
    public final int kind;

    public TokenResponseHandler(FragmentActivity activity, String provider, String password, String userName,
                                TokenCredential credential, ResultListener callback, int kind) {
        this.activity = activity;
        this.provider = provider;
        this.password = password;
        this.userName = userName;
        this.credential = credential;
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * Both stay null when onResponse hands the answer to AuthResponseHandler; they are set only
     * when the device list is shown.
     */
    public OptionDialog dialog;
    public JSONObject answer;

    @Override
    public void onResponse(JSONObject response, short status) {
        JSONArray devices = response.optJSONArray("message");
        // Without a device array this is not a device-limit answer, so a fresh mode-2
        // AuthResponseHandler with the same callback judges the whole response and no dialog is
        // built.
        if (devices == null) {
            new AuthResponseHandler(callback, activity, 2).onResponse(response, status);
            return;
        }
        // Kept so the sign-in button can later pass on this answer's response code and message.
        answer = response;
        CadenceLinearLayout layout = new CadenceLinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColorTint(AppColors.tintColor);
        layout.setCornersRadius(UiUtils.dpToPx(14f));
        layout.setPaddingHorizontal((int) UiUtils.dpToPx(27f));
        layout.setPaddingVertical((int) UiUtils.dpToPx(19f));
        CadenceTextView title = new CadenceTextView(activity);
        title.setText("Достигнут лимит устройств. Удалите одно из них, чтобы войти.");
        title.setTextColor(AppColors.titleColor);
        layout.addView(title);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Each array entry gets one row, labelled by position from 1, so three devices give rows
        // 1, 2 and 3; an empty array shows only the title and the sign-in button.
        for (int i = 0; i < devices.length(); i++) {
            LinearLayout row = new LinearLayout(activity);
            CadenceTextView name = new CadenceTextView(activity);
            name.setText("Устройство " + (i + 1));
            name.setTextColor(AppColors.titleColor);
            // A zero width with weight 1 lets the label take the row's free space, which leaves
            // the delete button at the end of the row.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ShadowLayout shadow = new ShadowLayout(activity);
            CadenceButton delete = new CadenceButton(activity);
            delete.setText("Удалить");
            delete.setTextColor(AppColors.warningColor);
            // Each delete listener gets the sign-in data, the entry's id (empty text when the
            // entry has none), and its own button, its row and the shared container.
            delete.setOnClickListener(new TokenDeleteClickListener(activity, provider, password, userName,
                    devices.optJSONObject(i).optString("id"), delete, container, row,
                    credential instanceof identity.GoogleIdTokenCredential ? (identity.GoogleIdTokenCredential) credential : null));
            shadow.addView(delete);
            row.addView(shadow);
            container.addView(row);
        }
        layout.addView(container);
        CadenceButton signIn = new CadenceButton(activity);
        signIn.setText("Войти");
        signIn.setTextColor(AppColors.tintColor);
        signIn.setBackgroundColorTint(AppColors.accentColor);
        signIn.setCornersRadius(UiUtils.dpToPx(10f));
        signIn.setOnClickListener(this);
        layout.addView(signIn);
        dialog = new OptionDialog(activity);
        dialog.customView = layout;
        dialog.show();
    }

    /** "Войти": the list closes and callback signs in again. */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A missing "response" reads as 0 before it is narrowed to short. The message passed on is
        // the device array's JSON text, because "message" holds that array on this path.
        callback.onResult((short) answer.optInt("response"), answer.optString("message"));
    }
}
