/*
 * Routes the outcomes of unrelated network and sign-in requests through one ResultListener: the
 * integer kind fixed at construction picks a branch, and first and second are untyped slots that
 * the branch casts to what it needs. Most branches test for code 400, while kinds 0, 7 and 8 test
 * for code 1. Some branches start a follow-up request and hand on this dispatcher inside a helper,
 * or create a new dispatcher, as kind 7 creates kind 8. Kinds 5 and 7 unwrap such helpers to reach
 * an earlier dispatcher's first. Each kind needs its own slot types, and a mismatch throws
 * ClassCastException inside onResult.
 */
package app.cadence;

import app.admin.AdminApi;
import app.auth.AuthTokens;
import app.auth.PlaceDetails;
import app.auth.ResultListener;
import app.callbacks.MultiCallback;
import app.context.CallbackAdapter;
import identity.GoogleIdTokenCredential;
import app.dimens.UiUtils;
import app.host.HostActivity;
import app.legacy.ObjectWrapper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.maps.AddPointFormClickListener;
import app.maps.MapInfoSheet;
import app.model.CarTransporterCard;
import app.notify.LoginFragment;
import app.notify.ProfileFragment;
import app.notify.FeedbackFragment;
import app.camera.CameraUpdates;
import app.parking.sheet.ViewHelpers;
import app.ui.AddInputCallback;
import app.ui.RemoveRowsCallback;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import app.ui2.OutlinedSpan;
import app.ui2.SpannableBuilder;
import app.ui3.CallbackDispatcher;
import app.ui3.DateSetListener;
import app.ui3.DialogCancelListener;
import app.ui3.EmailEditClickListener;
import app.ui3.MainActivityResultCallback;
import app.ui3.ResponseCallback;
import app.ui4.ClickHandler;
import app.ui4.RouteMapFragment;
import app.ui4.TrafficBanScreen;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.yb;
import com.google.protobuf.I_2;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.network.AsyncRequest;
import com.velvitor.paidversion.GoogleMapsOK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultDispatcher implements ResultListener {
    /**
     * Untyped payloads whose runtime types depend on kind. Each branch casts them; for example,
     * kind 2 expects a HostActivity in first and a CadenceButton in second.
     */
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in onResult. Any value outside 0 to 14 runs the default branch.
     */
    public final int kind;

    /**
     * Kind 7 uses this form to build the kind 8 dispatcher that keeps the fragment and the token.
     */
    public ResultDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes second before first and the kind third, so callers switching between the two
     * constructors must not swap the payloads.
     */
    public ResultDispatcher(Object second, Object first, int kind, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    // Each kind handles the response of a different request.
    @Override
    public final void onResult(short code, String response) {
        Object second = this.second;
        Object first = this.first;
        // Java matches case labels by value, so the default label written first still only catches
        // kinds that have no case.
        switch (this.kind) {
            default: {
                I_2 message = (I_2) first;
                // parseBoolean is true only for "true" in any letter case. A 400 with body "1", or
                // with a null body, therefore takes the failure dialog.
                if (code == 400 && Boolean.parseBoolean(response)) {
                    CarTransporterCard card = (CarTransporterCard) message.r;
                    Context context = card.context;
                    // The card's state byte is sent as the pending flag; the failure path below
                    // resets it to 0.
                    byte pendingFlag = card.state;
                    CadenceLinearLayout layout = (CadenceLinearLayout) message.q;
                    // Wraps this dispatcher and the layout taken from message.q as the callback
                    // handed to sendReview.
                    ResponseCallback callback = new ResponseCallback(9, this, layout);
                    String id = (String) second;
                    // Submits with the card's context, share text and type, together with the id
                    // held in second.
                    android.support.v4.media.session.PointsApi.sendReview(pendingFlag, callback, context, card.shareText, id, card.type);
                } else {
                    Context context = ((CarTransporterCard) message.r).context;
                    // Failure path: a dialog built from fixed drawable and string resources, after
                    // which card.state is zeroed.
                    OptionDialog dialog = new OptionDialog(context);
                    CarTransporterCard card = (CarTransporterCard) message.r;
                    dialog.icon = AdminApi.loadDrawableResource(card.context, 2131165929);
                    dialog.title = card.context.getString(2131886797);
                    dialog.message = card.context.getString(2131886798);
                    dialog.show();
                    card.state = 0;
                }
                return;
            }
            case 14: {
                // Kinds 14 and 13 differ only in whether the listener's host is an app.map.listeners.MapInfoSheet
                // or a MapInfoSheet. The banner is added only for a 400 response whose body does
                // not parse as true.
                if (code == 400 && !Boolean.parseBoolean(response)) {
                    AddPointFormClickListener listener = (AddPointFormClickListener) first;
                    MapActivity mapActivity = ((app.map.listeners.MapInfoSheet) listener.host).mapActivity;
                    int state = GoogleMapsOK.DEFAULT_STATE;
                    MapActivity activity = mapActivity.activity;
                    // The notice is a button built in code on the map activity, with subtitle text
                    // color, a tinted background, 10dp corners and a 24dp drawable in slot 2.
                    CadenceButton button = new CadenceButton(activity);
                    button.setText("Воспроизводятся технические работы. Ваша точка не будет добавлен");
                    button.setTextColor(AppColors.subtitleColor);
                    button.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(((app.map.listeners.MapInfoSheet) listener.host).mapActivity.activity,
                            2131230725, button, 16.0f));
                    // parseColor reads an eight-digit string as ARGB, so the leading two hex
                    // digits set the alpha of the tint.
                    button.setBackgroundColorTint(Color.parseColor("#26E30613"));
                    button.setCornersRadius(UiUtils.dpToPx(10.0f));
                    button.setCompoundDrawableBounds(2,
                            (int) com.google.android.libraries.places.internal.b_2.b(((app.map.listeners.MapInfoSheet) listener.host).mapActivity.activity, 2131165930,
                            button, 2, 24.0f), (int) UiUtils.dpToPx(24.0f));
                    button.setCompoundDrawablePadding((int) UiUtils.dpToPx(4.0f));
                    button.enableMarquee(true);
                    ViewGroup contentLayout = listener.contentLayout;
                    // The notice goes directly after the button in second. If that button is not a
                    // child, indexOfChild returns -1 and the notice lands at index 0.
                    int index = contentLayout.indexOfChild((CadenceButton) second) + 1;
                    int height = (int) UiUtils.dpToPx(50.0f);
                    // Width -1 is LayoutParams.MATCH_PARENT, so the notice spans the layout at a
                    // fixed 50dp height.
                    contentLayout.addView(button, index, new LinearLayout.LayoutParams(-1, height));
                }
                return;
            }
            case 13: {
                if (code == 400 && !Boolean.parseBoolean(response)) {
                    AddPointFormClickListener listener = (AddPointFormClickListener) first;
                    MapActivity mapActivity = ((MapInfoSheet) listener.host).activity;
                    int state = GoogleMapsCarTransporter.INITIAL_VALUE;
                    MapActivity activity = mapActivity.activity;
                    CadenceButton button = new CadenceButton(activity);
                    button.setText("Воспроизводятся технические работы. Ваша точка не будет добавлен");
                    button.setTextColor(AppColors.subtitleColor);
                    button.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(((MapInfoSheet) listener.host).activity.activity,
                            2131230725, button, 16.0f));
                    button.setBackgroundColorTint(Color.parseColor("#26E30613"));
                    button.setCornersRadius(UiUtils.dpToPx(10.0f));
                    button.setCompoundDrawableBounds(2,
                            (int) com.google.android.libraries.places.internal.b_2.b(((MapInfoSheet) listener.host).activity.activity, 2131165930,
                            button, 2, 24.0f), (int) UiUtils.dpToPx(24.0f));
                    button.setCompoundDrawablePadding((int) UiUtils.dpToPx(4.0f));
                    button.enableMarquee(true);
                    ViewGroup contentLayout = listener.contentLayout;
                    // As in kind 14, a second that is not a child of contentLayout puts the notice
                    // first.
                    int index = contentLayout.indexOfChild((CadenceButton) second) + 1;
                    int height = (int) UiUtils.dpToPx(50.0f);
                    contentLayout.addView(button, index, new LinearLayout.LayoutParams(-1, height));
                }
                return;
            }
            case 12: {
                if (code == 400) {
                    try {
                        // Expects a JSON array whose first element is an object. An empty array,
                        // or a first element that is not an object, yields null and leaves the
                        // label unchanged.
                        JSONObject object = new JSONArray(response).optJSONObject(0);
                        if (object != null && object.length() != 0) {
                            // Missing counts default to 0, so {"free":3} shows 3 and
                            // {"free":3,"premium":2} shows 5, formatted through a string resource
                            // of the fragment.
                            int total = object.optInt("free", 0) + object.optInt("premium", 0);
                            ((TextView) ((View) second).findViewById(2131296720))
                                    .setText(((RouteMapFragment) first).getString(2131886348, Integer.valueOf(total)));
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON array only logs the stack trace; the label
                        // keeps its old text.
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 11: {
                // The listener's target must be a TrafficBanScreen, which supplies both the
                // context and the screen used for strings.
                ButtonActionListener listener = (ButtonActionListener) first;
                if (code == 400) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String text;
                        String youtube = null;
                        // Both keys are optional, and a present value is read as a string.
                        if (object.has("text")) {
                            text = object.getString("text");
                        } else {
                            text = null;
                        }
                        if (object.has("youtube")) {
                            youtube = object.getString("youtube");
                        }
                        // With neither key, the user gets a toast and no menu is built.
                        if (text == null && youtube == null) {
                            TrafficBanScreen banScreen = (TrafficBanScreen) listener.target;
                            Toast.makeText(banScreen.context, banScreen.screen.getString(2131886415), 0).show();
                            return;
                        }
                        // The header item always comes first. When the config role is 1 it also
                        // gets a secondary icon, whose click goes to a ButtonActionListener of
                        // kind 22 wrapping this dispatcher.
                        ButtonStyle headerStyle = new ButtonStyle();
                        TrafficBanScreen banScreen = (TrafficBanScreen) listener.target;
                        headerStyle.text = banScreen.screen.getString(2131886416);
                        headerStyle.icon = AdminApi.loadDrawableResource(banScreen.context, 2131165913);
                        headerStyle.pressed = true;
                        if (MainActivityOK.config.role == 1) {
                            headerStyle.iconBackground = AdminApi.loadDrawableResource(banScreen.context, 2131166061);
                            headerStyle.secondaryClickListener = new ButtonActionListener(this, 22);
                        }
                        // The menu is anchored to the view in second and lists the header, then
                        // the text item and the video item, each added only when its key was
                        // present.
                        DropdownMenu menu = new DropdownMenu(banScreen.context, (View) second);
                        menu.addItem(headerStyle);
                        if (text != null) {
                            ButtonStyle textStyle = new ButtonStyle();
                            textStyle.text = text;
                            textStyle.pressed = true;
                            menu.addItem(textStyle);
                        }
                        if (youtube != null) {
                            ButtonStyle youtubeStyle = new ButtonStyle();
                            youtubeStyle.text = banScreen.screen.getString(2131886417);
                            youtubeStyle.icon = AdminApi.loadDrawableResource(banScreen.context, 2131165492);
                            youtubeStyle.backgroundTint = ColorStateList.valueOf(AppColors.strokeColor);
                            // The video value is handed to ClickHandler kind 1 together with this
                            // dispatcher.
                            youtubeStyle.clickListener = new ClickHandler(1, this, youtube);
                            menu.addItem(youtubeStyle);
                        }
                        menu.show();
                        return;
                    } catch (JSONException e) {
                        TrafficBanScreen banScreen = (TrafficBanScreen) listener.target;
                        // Any JSONException, including a body that is not a JSON object, shows a
                        // toast with a resource string followed by the exception text.
                        Toast.makeText(banScreen.context, banScreen.screen.getString(2131886309) + e, 0).show();
                    }
                }
                return;
            }
            case 10: {
                if (code == 400) {
                    // On 400, a follow-up request asks the server whether this app version is
                    // supported. It reports through MultiCallback kind 7, built from the callback
                    // in first and the activity in second.
                    MainActivityResultCallback callback = (MainActivityResultCallback) first;
                    Object executor = AsyncRequest.EXECUTOR;
                    MainActivityOK activity = (MainActivityOK) second;
                    MultiCallback multiCallback = new MultiCallback(7, callback, activity);
                    // Fixed version name and version code sent as the request parameters.
                    String[] params = {"version=4.18.06", "versionCode=54"};
                    new AsyncRequest("https://www.app-backend.example/v3/other/isVersionSupported",
                            0, multiCallback, params).enqueue(activity);
                }
                return;
            }
            case 9: {
                if (code == 400) {
                    // first is passed as the listener, so for this kind it must itself be a
                    // ResultListener; second must be a Context.
                    com.bumptech.glide.c_2.loadNotice((Context) second, (ResultListener) first);
                }
                return;
            }
            case 8: {
                // Code 1 leads to the main screen. Any other code is handled by matching the exact
                // response text, so response must not be null on that path.
                LoginFragment fragment = (LoginFragment) first;
                if (code == 1) {
                    Context context = fragment.getRootView().getContext();
                    // Opens the main activity and finishes the host so that back does not return
                    // to login. It then applies a fixed enter and exit animation pair.
                    fragment.startActivity(new Intent(context, MainActivityOK.class));
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(2130771997, 2130771996);
                } else if (response.equals("Auth: facebook account is not connected")) {
                    Context context = fragment.getFragmentContext();
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.title = "Такой аккаунт уже существует";
                    dialog.message = "При попытке входа с помощью аккаунта Google мы обнаружили что аккаунт с таким адрессом электронной почты существует. Желаете связать этот аккаунт Google?";
                    dialog.setPositiveButton("Связать", new yb(this));
                    dialog.setNegativeButton("Отмена", new DialogCancelListener(dialog, 2));
                    dialog.show();
                } else if (response.equals("Token: Tokens have reached the limit")) {
                    FragmentActivity activity = fragment.getActivity();
                    CallbackDispatcher dispatcher = new CallbackDispatcher(this, 4);
                    // On the token-limit message, tokens are requested again for the same provider
                    // with the token kept in second, reporting to CallbackDispatcher kind 4.
                    AuthTokens.requestTokens(activity, "facebook", (String) second, null, dispatcher, null);
                } else {
                    response.equals("Auth: User does not exists");
                }
                return;
            }
            case 7: {
                if (code == 1) {
                    // Reaches the login fragment through two casts: first must be a yb whose q is
                    // a ResultDispatcher whose own first is a LoginFragment.
                    LoginFragment fragment = (LoginFragment) ((ResultDispatcher) ((yb) first).q).first;
                    Context context = fragment.getFragmentContext();
                    String token = (String) second;
                    // Authenticates with the token in second and hands the result to a new kind 8
                    // dispatcher carrying the same fragment and token. A token-limit reply there
                    // can then reuse that token.
                    CameraUpdates.authenticate(context, "facebook", token, null, new ResultDispatcher(8, fragment, token), null);
                }
                return;
            }
            case 6: {
                LoginFragment fragment = (LoginFragment) first;
                if (code == 400) {
                    // Navigates only while the fragment is attached, because a detached fragment
                    // has no activity to start from or to finish.
                    if (fragment.isAdded()) {
                        Context context = fragment.getFragmentContext();
                        fragment.startActivity(new Intent(context, MainActivityOK.class));
                        fragment.getActivity().finish();
                        fragment.getActivity().overridePendingTransition(2130771997, 2130771996);
                    }
                } else if (response.equals("Auth: google account is not connected")) {
                    Context context = fragment.getFragmentContext();
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.title = fragment.getString(2131886125);
                    dialog.message = fragment.getString(2131886123);
                    // The positive button gets CallbackAdapter kind 3 around this dispatcher. Kind
                    // 5 expects this same shape: a CallbackAdapter whose target is a dispatcher
                    // holding the fragment.
                    dialog.setPositiveButton(fragment.getString(2131886124), new CallbackAdapter(this, 3));
                    dialog.setNegativeButton(fragment.getString(2131886157), new DialogCancelListener(dialog, 1));
                    dialog.show();
                } else {
                    boolean limitReached = response.equals("Token: Tokens have reached the limit");
                    GoogleIdTokenCredential account = (GoogleIdTokenCredential) second;
                    if (limitReached) {
                        FragmentActivity activity = fragment.getActivity();
                        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 3);
                        // Retries the token request with the credential's ID token and also passes
                        // the whole credential, reporting to CallbackDispatcher kind 3.
                        AuthTokens.requestTokens(activity, "google", account.idToken, null, dispatcher, account);
                    } else if (response.equals("Auth: User does not exists")) {
                        // Page index 2 must hold a FeedbackFragment, and the pager switches to that same
                        // index below.
                        FeedbackFragment page = (FeedbackFragment) fragment.getAdapter().items.get(2);
                        // A null email leaves the input untouched and shows a toast. The page
                        // still switches, and the static fields below are still set.
                        String email = account.email;
                        if (email != null) {
                            page.messageInput.setText(email);
                        } else {
                            Toast.makeText(page.getContext(),
                                    "Произошла ошибка при аунтефикации. Возможно вы отключились от интернета",
                                    0).show();
                        }
                        fragment.getViewPager().setCurrentItem(2);
                        // These static ProfileFragment fields carry the provider, email, token and
                        // credential past the page switch; email may be null here.
                        ProfileFragment.authType = "google";
                        ProfileFragment.email = email;
                        ProfileFragment.token = account.idToken;
                        ProfileFragment.account = account;
                    }
                }
                // Runs for every outcome of kind 6, including the 400 path after navigation. The
                // value 8 is View.GONE.
                fragment.getBtnBack().setVisibility(8);
                return;
            }
            case 5: {
                if (code == 400) {
                    // Signs in with the credential in second, through the fragment recovered from
                    // first: a CallbackAdapter whose target is a dispatcher holding a
                    // LoginFragment.
                    LoginFragment.loginWithGoogle((LoginFragment) ((ResultDispatcher) ((CallbackAdapter) first).target).first,
                            (GoogleIdTokenCredential) second);
                }
                return;
            }
            case 4: {
                if (code == 400) {
                    // The intent's context comes from the view in second. The ProfileFragment in
                    // first starts it and finishes its activity with the same animation pair as
                    // the login paths.
                    Context context = ((View) second).getContext();
                    Intent intent = new Intent(context, MainActivityOK.class);
                    Fragment fragment = (ProfileFragment) first;
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(2130771997, 2130771996);
                }
                return;
            }
            case 3: {
                if (code == 400) {
                    // The toast's activity is reached through the listener's handler target, which
                    // must be an EmailEditClickListener. second is the date text appended to the
                    // message.
                    Toast.makeText(((EmailEditClickListener) ((DateSetListener) first).handler.target).owner.mainActivity.activity,
                            "Подписка изменена на дату: " + (String) second, 0).show();
                }
                return;
            }
            case 2: {
                if (code == 400) {
                    // The body must be an integer. Integer.parseInt throws NumberFormatException
                    // for anything else, and this branch does not catch it.
                    int status = Integer.parseInt(response);
                    Context context = (HostActivity) first;
                    CadenceButton button = (CadenceButton) second;
                    // Status 1 and status 2 each have their own text, color and icon. Every other
                    // value, such as 0 or 3, gets the third set.
                    if (status == 1) {
                        button.setText(context.getString(2131886810));
                        button.setTextColor(AppColors.shadowColor);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166084), 2);
                    } else if (status == 2) {
                        button.setText(context.getString(2131886812));
                        button.setTextColor(AppColors.surfaceColor);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166086), 2);
                    } else {
                        button.setText(context.getString(2131886811));
                        button.setTextColor(AppColors.successColor);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166085), 2);
                    }
                    // Applied after whichever branch ran, so the slot-2 icon is 24 by 24dp in all
                    // three states.
                    button.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                }
                return;
            }
            case 1: {
                yb callbackHolder = (yb) first;
                // This follows the same rule as the default kind, but the pending flag comes from
                // the static ViewHelpers.stateByte rather than from a card.
                if (code == 400 && Boolean.parseBoolean(response)) {
                    // Everything the RemoveRowsCallback needs comes from the AddInputCallback held
                    // in callbackHolder.q.
                    AddInputCallback input = (AddInputCallback) callbackHolder.q;
                    HostActivity activity = input.activity;
                    PlaceDetails place = input.state;
                    // The place id is sent as its decimal string, so 42 becomes "42". The other
                    // arguments are second and the literal "points".
                    String placeId = String.valueOf(place.id);
                    byte pendingFlag = ViewHelpers.stateByte;
                    CadenceLinearLayout rowsLayout = input.container;
                    GradientDrawable background = input.background;
                    CadenceScrollView scrollView = input.scrollView;
                    CadenceButton addButton = input.button;
                    ConstraintLayout container = input.layout;
                    View rootView = input.view;
                    android.support.v4.media.session.PointsApi.sendReview(pendingFlag,
                            new RemoveRowsCallback(place, background, rootView, container, addButton, rowsLayout, scrollView, activity),
                            activity, placeId, (String) second, "points");
                } else {
                    HostActivity activity = ((AddInputCallback) callbackHolder.q).activity;
                    OptionDialog dialog = new OptionDialog(activity);
                    AddInputCallback input = (AddInputCallback) callbackHolder.q;
                    dialog.icon = AdminApi.loadDrawableResource(input.activity, 2131165929);
                    dialog.title = input.activity.getString(2131886797);
                    dialog.message = input.activity.getString(2131886798);
                    dialog.show();
                    // Clears the static flag shared through ViewHelpers, so the next reader of
                    // stateByte sees 0.
                    ViewHelpers.stateByte = 0;
                }
                return;
            }
            case 0: {
                if (code == 1) {
                    // second must be a TextView. first must be an ActionClickListener whose host
                    // is a ButtonActionListener targeting a SheetItem.
                    TextView textView = (TextView) (View) second;
                    ObjectWrapper wrapper = new ObjectWrapper(5);
                    ActionClickListener binding = (ActionClickListener) first;
                    // The item's code is turned into a category name, which becomes the text of
                    // the SpannableBuilder.
                    String formatted = android.support.v4.media.session.PointsApi.categoryName(((SheetItem) ((ButtonActionListener) binding.host).target).code);
                    SpannableBuilder builder = new SpannableBuilder(wrapper, formatted);
                    int color = Color.parseColor("#17171C");
                    // The span gets a fixed dark color parsed from a hex string.
                    builder.spanRef = new OutlinedSpan(color);
                    // The cast requires build().getTarget() to be an Editable. Once the text is
                    // set, the bottom sheet held in payload collapses.
                    textView.setText((Editable) builder.build().getTarget());
                    ((BottomSheetView) binding.payload).collapseVertically();
                }
                return;
            }
        }
    }
}
