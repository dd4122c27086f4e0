/*
 * Result listener with three modes that share four untyped slots. Mode 0 repeats a subscription
 * change on a 400 result. Mode 1 applies a 400 result to the token list UI and shows a toast for
 * any other code. Every other mode calls d_2.n on a 400 result.
 */
package app.auth;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import app.admin.AdminApi;
import app.cadence.ResultDispatcher;
import app.dimens.UiUtils;

import pl.looksoft.shadowlib.ShadowLayout;

public final class TokenActionCallback implements ResultListener {

    /**mode 0: установка подписки пользователя
     * mode 1: удаление токена*/
    public final int mode;
    /**
     * The slot types depend on the mode. In mode 0 they are MainActivityOK, String, String and
     * ResultDispatcher. In mode 1 they are CadenceButton, LinearLayout container, child View and
     * FragmentActivity. In other modes they are Context, String, String and ResultListener. The
     * constructor parameter names fit none of these exactly.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TokenActionCallback(Object pointId, Object trafficBanDays, Object callback, Object mainActivityOK, int mode) {
        this.mode=mode;
        first=pointId; second=trafficBanDays; third=callback; fourth=mainActivityOK;
    }

    @Override
    public void onResult(short responseOK, String message) {
        switch (mode){
            case 0:
                if(responseOK == 400) {
                    AdminApi.setUserSubscription(
                            (MainActivityOK) first,
                            (String) second,
                            (String) third,
                            (ResultDispatcher) fourth); }
                break;
            case 1:
                // The cast is made before the code check, so fourth must be a FragmentActivity for
                // every mode 1 result; the else branch needs it for its toast.
                FragmentActivity activity = (FragmentActivity) fourth;
                if(responseOK == 400) {
                    // The button is marked as clicked and recoloured. Its parent must be a
                    // ShadowLayout, whose shadow is recoloured and laid out again.
                    CadenceButton button = (CadenceButton)first;
                    button.setClicked(true);
                    button.setBackgroundColorTint(Color.parseColor("#5E76ED"));
                    ((ShadowLayout) button.getParent()).setShadowColor(Color.parseColor("#336232F3"));
                    ((ShadowLayout) button.getParent()).requestLayout();

                    LinearLayout tokensContainer = (LinearLayout) second;
                    // Only the container's first child decides whether margins need adjusting.
                    View view = tokensContainer.getChildAt(0);
                    View child = (View) third;

                    // After the first child is removed, the child at index 1 becomes first, so it
                    // gets a top margin of 0. With no second child, a placeholder text is
                    // appended, so the container is not left empty once the child is removed.
                    if (view.equals(child)) { // removing the first token: reset the next one's margin or show the placeholder
                        // Converting 0 dp always gives a 0 px margin, whatever the screen density.
                        float marginPx = UiUtils.dpToPx(0f);
                        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        containerParams.setMargins(0, (int) marginPx, 0, 0);

                        View secondChild = tokensContainer.getChildAt(1);
                        if(secondChild!=null) { secondChild.setLayoutParams(containerParams); }
                        else{
                            TextView phoneIsMissing = new TextView(activity);
                            phoneIsMissing.setText(activity.getString(R.string.Account_phone_is_missing));
                            tokensContainer.addView(phoneIsMissing);
                        }
                    }
                    // Removal happens after any placeholder is added, so a placeholder appended at
                    // the end remains as the only child.
                    tokensContainer.removeView(child);
                }
                else{
                    Toast.makeText(activity, "Can't remove token.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Any mode other than 0 or 1 lands here.
            default:
                if(responseOK == 400) {
                    com.bumptech.glide.d_2.n((ResultListener) fourth, (Context) first, (String) second, (String) third);
                }
                break;
        }
    }
}
