/*
 * Sends each request result to one of the reactions chosen by kind (cases 0 to 28 plus a default),
 * and casts data to the type that kind expects. Most network kinds follow one pattern: when the
 * code matches a trigger value (400 in some kinds, 1 in others), the stored context and arguments
 * go to the next call; otherwise the code and response go straight to the wrapped callback. The UI
 * kinds mostly act only when the code is 1, and update views, listeners or route data held by the
 * payload. If a kind is paired with the wrong payload type, the first cast fails with
 * ClassCastException.
 */
package app.ui3;

import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui.DrawableTarget;
import app.ui.LongClickHandler;
import app.ui2.AppColors;
import app.ui4.AdRequestHandler;
import app.ui4.EditTextClickListener;
import app.ui4.ItemLongClickListener;
import app.ui4.ItemLongClickListener2;
import app.ui4.ItemMenuLongClickListener;
import app.ui4.LongClickMenuListener;
import app.ui4.MenuClickListener;
import app.ui4.MenuSheetOpener;
import app.ui4.PointTagClickListener;
import app.ui4.RetryTimer;
import app.ui4.RouteItemLongClickListener;
import app.ui4.SettingsClickListener;
import app.ui4.TimeDismissListener;
import app.ui4.TrafficBanDialogCallback;
import app.ui4.TrialClickListener;
import app.auth.ConfigFetchHandler;
import app.auth.CurrentUser;
import app.auth.ErrorCallback2;
import app.auth.ParkingType;
import app.auth.ResponseHandler;
import app.auth.ResultListener;
import app.auth.TrafficBanCallback;
import app.auth.UserProfile;
import app.cadence.ButtonActionListener;
import app.cadence.DismissAction;
import app.cadence.ResultDispatcher;
import app.dimens.UiUtils;
import app.dispatch.EventDispatcher;
import app.dispatch3.AppSetIdStore;
import app.ipc.PointsPageCallback;
import app.camera.CameraUpdates;
import app.notify.LoginFragment;
import app.notify.ProfileFragment;
import app.requests.RequestArgs;
import app.route.ui.ReportListener;
import app.route.ui.UploadRequest;
import app.mapsheet.DropdownMenu;
import app.support.MultiTaskHandler;
import app.tasks.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.Lc;
import com.google.android.gms.internal.measurement.h1_2;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.freeversion.activities.TrafficBanGoogleMaps;
import com.velvitor.network.AsyncRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher implements ResultListener {
    /**
     * The payload's concrete type depends on kind. Each branch casts it and reads the fields it
     * needs.
     */
    public final Object data;
    /**
     * Selects the branch in onResult. Any value above 28 falls to the default branch.
     */
    public final int kind;

    public CallbackDispatcher(Object data, int kind) {
        super();
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onResult(short code, String response) {
        int index = 0;
        Object payload = this.data;
        switch(this.kind) {
            case 0: {
                // Kinds 0 and 1 refresh the user photo in three places after a code of 400: the
                // logo, the action button and the ImageView carried by the payload. The logo and
                // the button are skipped when the activity has none.
                if(code == 400) {
                    h1_2 colors = (h1_2)payload;
                    MainActivityOK mainActivityOK = (MainActivityOK)colors.q;
                    if(mainActivityOK.logo != null) {
                        CurrentUser currentUser = MainActivityOK.config;
                        // Sizes are converted from dp, so the logo stays 156 by 14 dp on any
                        // screen density.
                        int width = (int)UiUtils.dpToPx(156f);
                        int height = (int)UiUtils.dpToPx(14f);
                        UserProfile.showResizedPhoto(mainActivityOK.activity, currentUser, mainActivityOK.logo, width, height);
                    }

                    mainActivityOK = (MainActivityOK)colors.q;
                    if(mainActivityOK.actionButton != null) {
                        CurrentUser currentUser = MainActivityOK.config;
                        // The button image goes to a DrawableTarget built with this dispatcher and
                        // 4, not straight onto a view.
                        DrawableTarget target = new DrawableTarget(this, 4);
                        int width = (int)UiUtils.dpToPx(156f);
                        int height = (int)UiUtils.dpToPx(14f);
                        UserProfile.loadResizedPhoto(mainActivityOK.activity, currentUser, target, width, height);
                    }

                    mainActivityOK = (MainActivityOK)colors.q;
                    UserProfile.showPhoto(mainActivityOK.activity, MainActivityOK.config, (ImageView)colors.p, ((int)UiUtils.dpToPx(60f)));
                }

                return;
            }
            case 1: {
                if(code == 400) {
                    // Does the same three refreshes as kind 0. Here the payload is an
                    // EventDispatcher: its secondary field is the activity and its primary field
                    // is the ImageView.
                    EventDispatcher dispatcher = (EventDispatcher)payload;
                    MainActivityOK mainActivityOK2 = (MainActivityOK)dispatcher.secondary;
                    if(mainActivityOK2.logo != null) {
                        CurrentUser currentUser2 = MainActivityOK.config;
                        int width = (int)UiUtils.dpToPx(156f);
                        int height = (int)UiUtils.dpToPx(14f);
                        UserProfile.showResizedPhoto(mainActivityOK2.activity, currentUser2, mainActivityOK2.logo, width, height);
                    }

                    mainActivityOK2 = (MainActivityOK)dispatcher.secondary;
                    if(mainActivityOK2.actionButton != null) {
                        CurrentUser currentUser3 = MainActivityOK.config;
                        DrawableTarget target = new DrawableTarget(this, 5);
                        int width = (int)UiUtils.dpToPx(156f);
                        // Unlike the 14 dp in kind 0, this branch passes a height of -1 to
                        // loadResizedPhoto for the action button.
                        int height = -1;
                        UserProfile.loadResizedPhoto(mainActivityOK2.activity, currentUser3, target, width, height);
                    }

                    mainActivityOK2 = (MainActivityOK)dispatcher.secondary;
                    UserProfile.showPhoto(mainActivityOK2.activity, MainActivityOK.config, (ImageView)dispatcher.primary, ((int)UiUtils.dpToPx(60f)));
                }

                return;
            }
            case 2: {
                // Kind 2 ignores the code. It starts the main activity from the profile fragment,
                // finishes the host activity and then applies a custom transition, in that order.
                ClickDispatcher dispatcher2 = (ClickDispatcher)payload;
                ((ProfileFragment)dispatcher2.context).startActivity(new Intent(((View)dispatcher2.owner).getContext(), MainActivityOK.class));
                ((ProfileFragment)dispatcher2.context).getActivity().finish();
                ((ProfileFragment)dispatcher2.context).getActivity().overridePendingTransition(0x7F01001D, 0x7F01001C);
                return;
            }
            case 3: {
                // Kind 3 runs only on code 1. It makes the back button visible again (0 is
                // View.VISIBLE), then continues the sign-in with the Google credential held in the
                // payload.
                if(code == 1) {
                    ResultDispatcher dispatcher3 = (ResultDispatcher)payload;
                    ((LoginFragment)dispatcher3.first).getBtnBack().setVisibility(0);
                    LoginFragment.loginWithGoogle(((LoginFragment)dispatcher3.first), ((identity.GoogleIdTokenCredential)dispatcher3.second));
                }

                return;
            }
            case 4: {
                // Kind 4 continues a Facebook sign-in. It sends the stored token to
                // CameraUpdates.authenticate, and the result returns through a ResultDispatcher of
                // kind 8 that also keeps the fragment and the token.
                if(code == 1) {
                    ResultDispatcher dispatcher4 = (ResultDispatcher)payload;
                    LoginFragment loginFragment = (LoginFragment)dispatcher4.first;
                    Context context = loginFragment.getFragmentContext();
                    String token = (String)dispatcher4.second;
                    CameraUpdates.authenticate(context, "facebook", token, null, new ResultDispatcher(8, loginFragment, token), null);
                }

                return;
            }
            case 5: {
                RequestArgs requestArgs = (RequestArgs)payload;
                // Kinds 5 to 10 and 13 pass the stored arguments to the matching loader on 400,
                // and otherwise report to the stored callback. Kind 12 uses 400 the same way, but
                // reports failure as a null result. Kinds 11, 14 and 15 use 1 as the trigger
                // instead.
                if(code == 400) {
                    Context context2 = (Context)requestArgs.context;
                    ErrorCallback2 errorCallback2 = (ErrorCallback2)requestArgs.callback;
                    Object[] args = (Object[])requestArgs.args;
                    android.support.v4.media.session.PointsApi.loadPointsOfCategories(errorCallback2, context2, requestArgs.tag, requestArgs.extra, args);
                    return;
                }

                ((ErrorCallback2)requestArgs.callback).onError(code, response);
                return;
            }
            case 6: {
                AppSetIdStore store = (AppSetIdStore)payload;
                if(code == 400) {
                    // Works like kind 5 but stores fewer values: only the context, the callback
                    // and the argument array.
                    android.support.v4.media.session.PointsApi.loadPointsOfCategories((Context)store.p, (ErrorCallback2)store.q, (Object[])store.r);
                    return;
                }

                ((ErrorCallback2)store.q).onError(code, response);
                return;
            }
            case 7: {
                Lc lc = (Lc)payload;
                if(code == 400) {
                    Context context3 = (Context)lc.p;
                    String name = (String)lc.q;
                    String value = (String)lc.r;
                    // On 400, the review status is requested with the stored name and value
                    // strings. Other codes go to the wrapped ResultListener.
                    android.support.v4.media.session.PointsApi.loadReviewStatus(((ResultListener)lc.o_2), context3, name, value);
                    return;
                }

                ((ResultListener)lc.o_2).onResult(code, response);
                return;
            }
            case 8: {
                PointsPageCallback pointsPageCallback = (PointsPageCallback)payload;
                if(code == 400) {
                    // Reviews are loaded for the "points" section using the stored source and key.
                    android.support.v4.media.session.PointsApi.loadReviews(((Context)pointsPageCallback.context), pointsPageCallback.source, ((String)pointsPageCallback.key), "points", ((ResultListener)pointsPageCallback.listener));
                    return;
                }

                ((ResultListener)pointsPageCallback.listener).onResult(code, response);
                return;
            }
            case 9: {
                ResponseHandler responseHandler = (ResponseHandler)payload;
                if(code == 400) {
                    Context context4 = (Context)responseHandler.owner;
                    ConfigFetchHandler configFetchHandler = (ConfigFetchHandler)responseHandler.callback;
                    // Kind 9 passes the stored code and flag to ParkingType.fetchCategories. Other
                    // codes reach ConfigFetchHandler.onStatus.
                    ParkingType.fetchCategories(responseHandler.code, configFetchHandler, context4, responseHandler.flag);
                    return;
                }

                ((ConfigFetchHandler)responseHandler.callback).onStatus(code, response);
                return;
            }
            case 10: {
                ResponseHandler responseHandler2 = (ResponseHandler)payload;
                if(code == 400) {
                    Context context5 = (Context)responseHandler2.owner;
                    ReportListener reportListener = (ReportListener)responseHandler2.callback;
                    // Reports are requested again with the last argument set to false. For any
                    // other code, the listener is told through onReport with two nulls and the
                    // code.
                    AsyncTasks.requestReports(responseHandler2.code, reportListener, context5, false);
                    return;
                }

                ((ReportListener)responseHandler2.callback).onReport(null, null, code);
                return;
            }
            case 11: {
                AppSetIdStore store2 = (AppSetIdStore)payload;
                if(code == 1) {
                    // Kind 11 triggers on 1, not 400. It requests a single report with the stored
                    // context, key string and listener.
                    AsyncTasks.requestReport((Context)store2.p, (String)store2.r, (ReportListener)store2.q);
                    return;
                }

                ((ReportListener)store2.q).onReport(null, null, code);
                return;
            }
            case 12: {
                AppSetIdStore store3 = (AppSetIdStore)payload;
                // Kind 12 reverses the check: any code except 400 ends the load with
                // onLoaded(null), so a failed request still reaches the callback, with no data.
                if(code != 400) {
                    ((TrafficBanCallback)store3.p).onLoaded(null);
                    return;
                }

                AsyncTasks.loadTrafficBans((TrafficBanGoogleMaps)store3.q, (ArrayList)store3.r, (TrafficBanCallback)store3.p);
                return;
            }
            case 13: {
                h1_2 gradientColors = (h1_2)payload;
                if(code == 400) {
                    Context context6 = (Context)gradientColors.p;
                    ResultDispatcher dispatcher6 = (ResultDispatcher)gradientColors.q;
                    // On 400, a new AsyncRequest is queued whose payload is a new h1_2 of kind 13
                    // that carries the same dispatcher and context.
                    new AsyncRequest("https://www.server.example/v3/trafficban/instructions", 0,
                            new h1_2(dispatcher6, context6, 13, false)).enqueue(context6);
                    return;
                }

                ((ResultDispatcher)gradientColors.q).onResult(code, response);
                return;
            }
            case 14: {
                EventDispatcher dispatcher5 = (EventDispatcher)payload;
                if(code == 1) {
                    // Kind 14 calls sendRequest with the stored context and listener on code 1.
                    // Other codes go to the listener unchanged.
                    AsyncTasks.sendRequest(((Context)dispatcher5.secondary), (ResultListener)dispatcher5.primary);
                    return;
                }

                ((ResultListener)dispatcher5.primary).onResult(code, response);
                return;
            }
            case 15: {
                UploadRequest uploadRequest = (UploadRequest)payload;
                if(code == 1) {
                    // Kind 15 uploads the stored file on code 1, passing every stored field
                    // through, including the int array of ids.
                    AsyncTasks.uploadFile(((Context)uploadRequest.context), uploadRequest.owner, ((String)uploadRequest.key), (File)uploadRequest.file, ((String)uploadRequest.value), ((ResultListener)uploadRequest.listener), ((int[])uploadRequest.ids));
                    return;
                }

                ((ResultListener)uploadRequest.listener).onResult(code, response);
                return;
            }
            case 16: {
                TrafficBanDialogCallback trafficBanDialogCallback = (TrafficBanDialogCallback)payload;
                // Kind 16 handles only 400 and ignores every other code without any notice.
                if(code != 400) {
                    return;
                }

                try {
                    // The response must be a JSON array, and only its first element is read. An
                    // empty array, or a first element that is not an object, gives null and leaves
                    // the text unchanged.
                    JSONObject json = new JSONArray(response).optJSONObject(0);
                    if(json != null && json.length() != 0) {
                        int free = json.optInt("free", 0);
                        // Example: free 3 and premium 5 give 8 for licensed users and 3 for
                        // others. Missing keys count as 0.
                        int count = json.optInt("premium", 0) + free;
                        TextView textView = trafficBanDialogCallback.rootView.findViewById(0x7F0901D3);
                        int textId = 0x7F12011D;
                        // Unlicensed users only see the free count
                        if(!MainActivityOK.config.license) {
                            count = free;
                        }

                        // The count fills the placeholder of the string resource, and the result
                        // is shown in the text view found in the dialog's root view.
                        textView.setText(trafficBanDialogCallback.fragment.getString(textId, new Object[]{Integer.valueOf(count)}));
                    }
                }
                catch(JSONException e) {
                    e.printStackTrace();
                }

                return;
            }
            case 17: {
                // Kind 17 acts only on code 1. It calls d_2.h with a callback of kind 6, saves the
                // current time as the trial start in preferences, then starts a RetryTimer bound
                // to this dispatcher.
                if(code == 1) {
                    com.google.ads.mediation.d_2 adHandler = (com.google.ads.mediation.d_2)payload;
                    Context context7 = ((TrialClickListener)(((AdRequestHandler)adHandler.d).listener)).context;
                    int userId = MainActivityOK.config.id;
                    com.bumptech.glide.d_2.h(new ResultActionCallback(this, 6), context7, userId);
                    ((TrialClickListener)(((AdRequestHandler)adHandler.d).listener)).fragment.prefsEditor.putLong("trialSubscriptionStart", System.currentTimeMillis()).apply();
                    new RetryTimer(this, 1).start();
                }

                return;
            }
            case 18: {
                RouteItemLongClickListener routeItemLongClickListener = (RouteItemLongClickListener)payload;
                // Kind 18 on code 1 appends the pending route data to the items array, then adds a
                // button for that data.
                if(code == 1) {
                    try {
                        Toast.makeText(routeItemLongClickListener.owner.parentListener.mapScreen.activity, "Элемент добавлен", 0).show();
                        routeItemLongClickListener.items.put(routeItemLongClickListener.owner.parentListener.mapScreen.screen.routeData);
                        MenuSheetOpener menuSheetOpener = routeItemLongClickListener.owner;
                        JSONArray jSONArray = routeItemLongClickListener.items;
                        JSONObject jSONObject = routeItemLongClickListener.owner.parentListener.mapScreen.screen.routeData;
                        CadenceLinearLayout layout = routeItemLongClickListener.layout;
                        int color = AppColors.tintColor;
                        // Passing getChildCount as the position puts the new button after every
                        // existing child.
                        menuSheetOpener.addItemButton(jSONArray, jSONObject, layout, color, layout.getChildCount());
                    }
                    catch(JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The pending route data, file and title are cleared for every code, so a failed
                // save also drops them. They must be cleared after the put above, because the put
                // reads routeData.
                routeItemLongClickListener.owner.parentListener.mapScreen.screen.routeData = null;
                routeItemLongClickListener.owner.parentListener.mapScreen.screen.file = null;
                routeItemLongClickListener.owner.parentListener.mapScreen.screen.title = null;
                return;
            }
            case 19: {
                LongClickMenuListener longClickMenuListener = (LongClickMenuListener)payload;
                if(code == 1) {
                    try {
                        Toast.makeText(longClickMenuListener.holder.parentListener.mapScreen.activity, "Элемент добавлен", 0).show();
                        longClickMenuListener.treeArray.put(longClickMenuListener.holder.parentListener.mapScreen.screen.routeData);
                        // Unlike kind 18, the button is added only when the item button is marked
                        // clicked. The data is appended to the tree array either way.
                        if(longClickMenuListener.itemButton.clicked) {
                            MenuSheetOpener holder = longClickMenuListener.holder;
                            JSONArray jSONArray2 = longClickMenuListener.treeArray;
                            JSONObject jSONObject2 = longClickMenuListener.holder.parentListener.mapScreen.screen.routeData;
                            CadenceLinearLayout container = longClickMenuListener.container;
                            int color = AppColors.highlightColor;
                            // Example: an item button at child index 2 and countVisibleItems
                            // returning 3 give an insert position of 3 + 3 = 6.
                            int position = container.indexOfChild(longClickMenuListener.itemButton) + 1;
                            holder.addItemButton(jSONArray2, jSONObject2, container, color, position + MenuSheetOpener.countVisibleItems(longClickMenuListener.treeArray, container));
                        }
                    }
                    catch(JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Cleared for every code, as in kind 18.
                longClickMenuListener.holder.parentListener.mapScreen.screen.routeData = null;
                longClickMenuListener.holder.parentListener.mapScreen.screen.file = null;
                longClickMenuListener.holder.parentListener.mapScreen.screen.title = null;
                return;
            }
            case 20: {
                if(code != 1) {
                    return;
                }

                // Kind 20, on code 1, resets the menu listener's form state to empty values, so
                // the next entry starts blank.
                MenuClickListener menuClickListener = (MenuClickListener)((DismissAction)payload).data;
                menuClickListener.item = null;
                menuClickListener.startSeconds = 0;
                menuClickListener.endSeconds = 0;
                menuClickListener.description = "";
                menuClickListener.rulesJson = "";
                menuClickListener.selected = false;
                Toast.makeText(menuClickListener.host.activity, "Успешно добавлено", 0).show();
                return;
            }
            case 21: {
                if(code != 1) {
                    return;
                }

                // Kind 21 gives the item button a new click listener of kind 16, then retags its
                // container from the key held in the payload.
                com.google.protobuf.I_2 tagRequest = (com.google.protobuf.I_2)payload;
                CharSequence text = ((ItemLongClickListener)((ClickHandler2)tagRequest.r).target).button.getText();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                int position = 0;
                while(position < builder.length() && builder.charAt(position) != 45) {
                    ++position;
                }

                String key = (String)tagRequest.q;
                if(key.startsWith("timerActive")) {
                    int color = AppColors.accentColor;
                }
                else {
                    int color = AppColors.accentColor;
                }

                ItemLongClickListener itemLongClickListener = (ItemLongClickListener)((ClickHandler2)tagRequest.r).target;
                itemLongClickListener.button.setOnClickListener(new ButtonActionListener(this, 16));
                ClickHandler2 handler = (ClickHandler2)tagRequest.r;
                // Everything after the first "des" is swapped for the listener's tag. Example: key
                // "xdesAB" with tag "Q" gives "xdesQ". Only the trailing part is cut off, so the
                // same text earlier in the key is kept.
                String suffix = key.substring(key.indexOf("des") + 3);
                String tag = ((ItemLongClickListener)handler.target).tag;
                String newTag = key.substring(0, key.length() - suffix.length()) + tag;
                ((ItemLongClickListener)((ClickHandler2)tagRequest.r).target).container.setTag(newTag);
                return;
            }
            case 22: {
                if(code != 1) {
                    return;
                }

                // Kind 22 removes the item's container from its parent view on code 1.
                ItemLongClickListener2 itemLongClickListener2 = (ItemLongClickListener2)payload;
                ((ViewGroup)((ItemLongClickListener)itemLongClickListener2.listener).container.getParent()).removeView(((ItemLongClickListener)itemLongClickListener2.listener).container);
                return;
            }
            case 23: {
                if(code != 1) {
                    return;
                }

                // Does the same reset as kind 20, and also sets the key to "-1".
                MenuClickListener menuClickListener2 = (MenuClickListener)((DismissAction)payload).data;
                menuClickListener2.item = null;
                menuClickListener2.startSeconds = 0;
                menuClickListener2.endSeconds = 0;
                menuClickListener2.description = "";
                menuClickListener2.rulesJson = "";
                menuClickListener2.selected = false;
                menuClickListener2.key = "-1";
                Toast.makeText(menuClickListener2.host.activity, "Успешно добавлено", 0).show();
                return;
            }
            case 24: {
                if(code != 1) {
                    return;
                }

                // Retags the container the same way as kind 21, with three differences: the target
                // is an ItemMenuLongClickListener, the new click listener has kind 17, and the
                // description replaces the tail after "des".
                com.google.protobuf.I_2 tagRequest2 = (com.google.protobuf.I_2)payload;
                CharSequence text2 = ((ItemMenuLongClickListener)((ClickHandler2)tagRequest2.r).target).button.getText();
                SpannableStringBuilder builder2 = new SpannableStringBuilder(text2);
                int position = 0;
                while(position < builder2.length() && builder2.charAt(position) != 45) {
                    ++position;
                }

                String key = (String)tagRequest2.q;
                if(key.startsWith("timerActive")) {
                    int color = AppColors.accentColor;
                }
                else {
                    int color = AppColors.accentColor;
                }

                ItemMenuLongClickListener itemMenuLongClickListener = (ItemMenuLongClickListener)((ClickHandler2)tagRequest2.r).target;
                itemMenuLongClickListener.button.setOnClickListener(new ButtonActionListener(this, 17));
                ClickHandler2 handler = (ClickHandler2)tagRequest2.r;
                // If the key contains no "des", indexOf returns -1 and the suffix starts at index
                // 2, so only the first two characters are kept before the description. In that
                // case a key shorter than two characters throws.
                String suffix = key.substring(key.indexOf("des") + 3);
                String description = ((ItemMenuLongClickListener)handler.target).description;
                String newTag = key.substring(0, key.length() - suffix.length()) + description;
                ((ItemMenuLongClickListener)((ClickHandler2)tagRequest2.r).target).container.setTag(newTag);
                return;
            }
            case 25: {
                if(code != 1) {
                    return;
                }

                // Kind 25 removes the menu item's container from its parent on code 1, like kind
                // 22.
                ItemLongClickListener2 itemLongClickListener22 = (ItemLongClickListener2)payload;
                ((ViewGroup)((ItemMenuLongClickListener)itemLongClickListener22.listener).container.getParent()).removeView(((ItemMenuLongClickListener)itemLongClickListener22.listener).container);
                return;
            }
            case 26: {
                if(code != 1) {
                    return;
                }

                // Kind 26 confirms the deletion with a toast, then dismisses the dropdown menu
                // held in the payload.
                LongClickHandler longClickHandler = (LongClickHandler)payload;
                Toast.makeText(((PointTagClickListener)longClickHandler.target).holder.activity, "Удалено успешно", 0).show();
                ((DropdownMenu)longClickHandler.payload).dismiss();
                return;
            }
            case 27: {
                if(code != 1) {
                    return;
                }

                CharSequence text3 = ((SettingsClickListener)(((TimeDismissListener)payload).listener)).state.button.getText();
                SpannableStringBuilder builder3 = new SpannableStringBuilder(text3);
                for(; index < builder3.length(); index++) {
                    builder3.charAt(index);
                    if(builder3.charAt(index) == 45) {
                        return;
                    }
                }

                return;
            }
            case 28: {
                if(code != 1) {
                    return;
                }

                CharSequence text4 = ((SettingsClickListener)(((TimeDismissListener)payload).listener)).state.button.getText();
                SpannableStringBuilder builder4 = new SpannableStringBuilder(text4);
                for(; index < builder4.length() && builder4.charAt(index) != 45; index++) {
                }

                return;
            }
            default: {
                if(code != 1) {
                    return;
                }

                // Any kind above 28 expects a MultiTaskHandler. On code 1 it gives that handler's
                // edit-text button a click listener of kind 19.
                MultiTaskHandler multiTaskHandler = (MultiTaskHandler)payload;
                ((EditTextClickListener)multiTaskHandler.source).state.button.setOnClickListener(new ButtonActionListener(this, 19));
                return;
            }
        }
    }
}
