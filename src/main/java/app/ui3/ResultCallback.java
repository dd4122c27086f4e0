/*
 * Handles replies for the commentaries menu, social sign-in and a few chained requests, choosing
 * the handler by the kind given at construction. Kind 0 turns a boolean reply into a two-option
 * dropdown whose options call ToggleClickListener kinds 0 and 1, and recolours a button. Kinds 1
 * and 2 treat code 1 as success, save the returned tokens and open the main activity, request
 * tokens again on a token-limit message, and cancel the dialog in extra on every path. The
 * remaining kinds start the next request only on code 400.
 */
package app.ui3;

import app.auth.AuthTokens;
import app.auth.ResultListener;
import app.cadence.ActionDispatcher;
import app.cadence.ResultDispatcher;
import app.context.CallbackAdapter;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.layout.ConstraintHelper;
import app.notify.LoginFragment;
import identity.GoogleIdTokenCredential;
import app.ui.ClickHandler2;
import app.admin.AdminApi;
import app.ui2.AppColors;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.Application;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

public final class ResultCallback implements ResultListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ResultCallback(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
    @Override
    public final void onResult(short code, String data) {
        switch (kind) {
            case 0: {
                ClickHandler2 clickHandler = (ClickHandler2) target;
                // enabled becomes true only for code 400 with a reply other than "true" in any
                // letter case, since Boolean.parseBoolean accepts just that word; for example 400
                // with "false" gives true, and any other code leaves it false.
                boolean enabled = false;
                if ((int) code == 400 && !Boolean.parseBoolean(data)) {
                    enabled = true;
                }
                ProfileScreen listener = (ProfileScreen) clickHandler.target;
                MainActivityOK activity = listener.activity.activity;
                DropdownMenu menu = new DropdownMenu(activity, (View) payload);

                menu.useLightIcons = true;
                ButtonStyle accessibility = new ButtonStyle();
                accessibility.text = "Действия";
                accessibility.icon = AdminApi.
                        loadDrawableResource(listener.activity.activity, R.drawable.ic_accessibility_2);
                accessibility.pressed = true;
                // Each addAndNext call receives the filled style and returns the style to fill
                // next; the last one is added with addItem before show.
                ButtonStyle enableOption = ConstraintHelper.addAndNext(menu, accessibility);
                enableOption.text = "Включить";
                enableOption.checked = true;
                // Exactly one option is selected: "Включить" when enabled is false, "Отключить"
                // when it is true; both hand the clicked handler to ToggleClickListener.
                enableOption.selected = !(enabled);
                enableOption.clickListener = new ToggleClickListener(clickHandler, 0);
                ButtonStyle disableOption = ConstraintHelper.addAndNext(menu, enableOption);
                disableOption.text = "Отключить";
                disableOption.checked = true;
                disableOption.selected = enabled;
                disableOption.clickListener = new ToggleClickListener(clickHandler, 1);
                menu.addItem(disableOption);
                menu.show();

                // extra is a CadenceButton whose text color follows enabled: titleColor when true,
                // shadowColor otherwise.
                CadenceButton button = (CadenceButton) extra;
                if (enabled) {
                    button.setTextColor(AppColors.titleColor);
                } else {
                    button.setTextColor(AppColors.shadowColor);
                }
                return;
            }
            case 1: {
                CallbackAdapter adapter = (CallbackAdapter) target;
                ResultDispatcher dispatcher = (ResultDispatcher) adapter.target;
                // Code 1 counts as success here, unlike the 400 used by kinds 3 to 5; whichever
                // branch runs, the dialog in extra is cancelled afterwards.
                if ((int) code == 1) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // Tokens go to the "shared" preferences file under at and rt, and userId
                        // must be a numeric string, since Integer.parseInt throws
                        // NumberFormatException, which this catch does not cover.
                        SharedPreferences.Editor editor = ((LoginFragment) dispatcher.first).getFragmentContext()
                                .getSharedPreferences("shared", 0).edit();
                        editor.putString("at", json.getString("accessToken"));
                        editor.putString("rt", json.getString("refreshToken"));
                        editor.putInt("user_id", Integer.parseInt(json.getString("userId")));
                        editor.apply();
                    } catch (JSONException e) {
                        Toast.makeText(((LoginFragment) dispatcher.first).getFragmentContext(), ((LoginFragment) dispatcher.first).
                                getString(R.string.error_occured)+e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    // This launch sits outside the try, so the main activity opens even after a
                    // JSON error toast; kind 2 below launches only when parsing succeeds.
                    Intent intent = new Intent(((LoginFragment) dispatcher.first).getRootView().getContext(), MainActivityOK.class);
                    ((LoginFragment) dispatcher.first).startActivity(intent);
                    ((LoginFragment) dispatcher.first).getActivity().finish();
                    ((LoginFragment) dispatcher.first).getActivity().overridePendingTransition(R.anim.anim_fl_up, R.anim.anim_nt_bt_down);

                } else if (data.equals("Token: Tokens have reached the limit")) {
                    GoogleIdTokenCredential credential = (GoogleIdTokenCredential) payload;
                    // On the token-limit reply the tokens are requested again with the same Google
                    // ID token, and ResultDispatcher kind 5 receives the new reply.
                    AuthTokens.requestTokens(((LoginFragment) dispatcher.first).getActivity(),
                            "google", credential.idToken, null,
                            new ResultDispatcher(5, adapter, credential), credential);
                } else if (data.equals("Auth: User does not exists")) {
                }
                ((Dialog) extra).cancel();
                return;
            }
            case 2: {
                yb loginCallback = (yb) target;
                ResultDispatcher dispatcher1 = (ResultDispatcher) loginCallback.q;
                if ((int) code == 1) {
                    try {
                        JSONObject json = new JSONObject(data);
                        SharedPreferences.Editor editor = ((LoginFragment) dispatcher1.first).getFragmentContext()
                                .getSharedPreferences("shared", 0).edit();
                        editor.putString("at", json.getString("accessToken"));
                        editor.putString("rt", json.getString("refreshToken"));
                        editor.putInt("user_id", Integer.parseInt(json.getString("userId")));
                        editor.apply();
                        Intent intent = new Intent(((LoginFragment) dispatcher1.first).getRootView().getContext(),
                                MainActivityOK.class);
                        ((LoginFragment) dispatcher1.first).startActivity(intent);
                        ((LoginFragment) dispatcher1.first).getActivity().finish();
                        ((LoginFragment) dispatcher1.first).getActivity().overridePendingTransition(R.anim.anim_fl_up, R.anim.anim_nt_bt_down);

                    } catch (JSONException e) {
                        Toast.makeText(((LoginFragment) dispatcher1.first).getFragmentContext(), "Произошла неизвестная ошибка.\nЛог ошибки: " + e, Toast.LENGTH_SHORT).show();
                    }
                } else if (data.equals("Token: Tokens have reached the limit")) {
                    // Same retry as kind 1, but with provider "facebook", the token string from
                    // payload and ResultDispatcher kind 7.
                    AuthTokens.requestTokens(((LoginFragment) dispatcher1.first).getActivity(), "facebook", (String) payload, null, new ResultDispatcher(7, loginCallback, (String) payload), null);
                } else if (data.equals("Auth: User does not exists")) {
                }
                ((Dialog) extra).cancel();
                return;
            }
            case 3:
                if ((int) code == 400) {
                    // Kind 3 submits the ad text in payload for the activity in target and reuses
                    // the ResponseCallback from extra for the reply.
                    AdminApi.setAdText((ResponseCallback) extra, (MainActivityOK) target, (String) payload);
                    return;
                }
                return;
            case 4:
                // Kind 4 forwards payload and extra only on 400; any other code drops them without
                // a call.
                if ((int) code == 400) {
                    android.support.v4.media.session.PointsApi.sendFeedback((Context) target, (String) payload, (ResultListener) extra);
                    return;
                }
                return;
            default:
                // Default kind, like kind 4, forwards the application, payload and extra only on
                // 400.
                if ((int) code == 400) {
                    com.bumptech.glide.d_2.a((Application) target, (String) payload, (ActionDispatcher) extra);
                    return;
                }
                return;

        }
    }
}
