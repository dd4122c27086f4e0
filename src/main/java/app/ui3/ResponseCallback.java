/*
 * Handles server replies for several flows, picking the handler by the kind given at construction
 * and treating target and payload as that handler needs. Most kinds act only when the reply code
 * is 400 and do nothing otherwise; kinds 3 to 6 just start the next request on success, while the
 * others build or update UI from the reply text. Kinds 0 and 1 form a pair: kind 0 opens an editor
 * filled with the reply text whose button submits through ClickHandler2 kind 0, and kind 1 closes
 * that editor when the submit succeeds. The default kind also resets the card's state for every
 * code.
 */
package app.ui3;

import app.admin.AdminApi;
import app.auth.EffectUtils;
import app.auth.ParkingType;
import app.auth.ResultListener;
import app.cadence.ResultDispatcher;
import app.camera.CameraUpdates;
import app.dimens.UiUtils;
import app.dispatch.EventDispatcher;
import app.fonts.FontLoader;
import app.model.CarTransporterCard;
import app.notify.DialogDismissListener;
import app.notify.ProfileFragment;
import app.ui.ClickDispatcher;
import app.ui2.ActionDialog;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import app.ui4.TrafficBanCountdownTimer;
import app.ui4.TrialClickListener;
import app.utils.ViewDragCallback;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.network.AsyncRequest;
import com.velvitor.paidversion.GoogleMapsOK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public final class ResponseCallback implements ResultListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResponseCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    @Override
    public final void onResult(short code, String data) {
        Object payload = this.payload;
        Object target = this.target;
        // kind selects which response handler runs; code 400 is treated as success
        switch (kind) {
            // Kind 0: target is the edit listener and payload the BottomSheetView whose root hosts
            // both the editor and its dialog; the reply text becomes the editor's starting text.
            case 0: {
                EmailEditClickListener editListener = (EmailEditClickListener) target;
                editListener.getClass();
                if ((int) code == 400) {
                    ActionDialog actionDialog = new ActionDialog(editListener.owner.activity.activity);
                    CadenceLinearLayout layout = new CadenceLinearLayout(editListener.owner.activity.activity);
                    layout.setBackgroundColorTint(AppColors.tintColor);
                    layout.setCornersRadius(UiUtils.dpToPx(8));
                    // Orientation 1 and show-divider mode 2 follow LinearLayout's VERTICAL and
                    // SHOW_DIVIDER_MIDDLE values, stacking the editor above the button with a
                    // divider only between them.
                    layout.setOrientation(1);
                    layout.setDividerSize(0, (int) UiUtils.dpToPx(8));
                    layout.setShowDividers(2);
                    layout.setPadding(
                            (int) UiUtils.dpToPx(8),
                            (int) UiUtils.dpToPx(8),
                            (int) UiUtils.dpToPx(8),
                            (int) UiUtils.dpToPx(8));
                    CadenceEditText2 editText = new CadenceEditText2(editListener.owner.activity.activity);
                    editText.setText(data);
                    editText.setHint("Реклама");
                    editText.setMultiLine(true);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setRootView(((BottomSheetView) payload).getBottomSheetRoot());
                    CadenceButton button = new CadenceButton(editListener.owner.activity.activity);
                    button.setText("Изменить");
                    button.setTypeface(FontLoader.getFont(editListener.owner.activity.activity, R.font.merriweather_regular));
                    button.setTextColor(AppColors.overlayColor);
                    button.setTextSize(16);
                    button.setBackgroundColorTint(AppColors.accentColor);
                    button.setCornersRadius(UiUtils.dpToPx(14));
                    // The button hands the editor and this dialog to ClickHandler2 kind 0, which
                    // reads the text at click time, so whatever the user typed last is what gets
                    // sent.
                    button.setOnClickListener(new ClickHandler2(editListener, editText, actionDialog, 0));
                    // Editor gets a fixed 200 dp height and the button 50 dp, both spanning the
                    // full width.
                    layout.addView(editText, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(200)));
                    layout.addView(button, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(50)));
                    actionDialog.setContentView(layout);
                    actionDialog.setRootView(((BottomSheetView) payload).getBottomSheetRoot());
                    actionDialog.buildLayout();
                    return;
                }
                return;
            }
            case 1: {
                EmailEditClickListener editListener = (EmailEditClickListener) target;
                editListener.getClass();
                if ((int) code == 400) {
                    ((ActionDialog) payload).dismiss();
                    Toast.makeText(editListener.owner.activity.activity,
                            "Изменено успешно", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 2: {
                // Kind 2: payload is the item view whose context drives both the sign-in call and
                // the fallback dialog.
                ProfileFragment profileFragment = (ProfileFragment) target;
                View item = (View) payload;
                if ((int) code == 400) {
                    try {
                        // a numeric reply goes on directly, any other reply opens the input dialog
                        Integer.parseInt(data);
                        // The catch covers this call too, so any exception thrown while starting
                        // sign-in also falls through to the input dialog.
                        CameraUpdates.signIn(item.getContext(), ProfileFragment.authType, ProfileFragment.email, null,
                                new ResultDispatcher(4, profileFragment, item), ProfileFragment.account);
                    } catch (Exception e) {
                        View dialogLayout = View.inflate(item.getContext(), R.layout.dialog_layout_1, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(item.getContext());
                        builder.setView(dialogLayout);
                        AlertDialog dialog = builder.show();
                        CadenceEditText2 editText = dialogLayout.findViewById(R.id.dl_1et);
                        View okButton = dialogLayout.findViewById(R.id.dl_1_agree);
                        // The agree button gets the reply text, the item and the edit field
                        // through ClickDispatcher kind 7; the disagree button only dismisses the
                        // dialog.
                        okButton.setOnClickListener(new ClickDispatcher(profileFragment, data, item, editText, 7));
                        dialogLayout.findViewById(R.id.dl_1_disagree)
                                .setOnClickListener(new DialogDismissListener(dialog, 0));
                    }
                    return;
                }
                return;
            }
            case 3:
                if ((int) code == 400) {
                    // Kinds 3, 4 and 5 chain the next load on success and pass on the listener
                    // from payload; a non-400 code ends the chain without that listener ever being
                    // called.
                    ViewDragCallback.loadEnabledPoints((Context) target, (ResultListener) payload);
                    return;
                }
                return;
            case 4:
                if ((int) code == 400) {
                    ParkingType.fetchParkingTypeCounts((Context) target, (ResultListener) payload);
                    return;
                }
                return;
            case 5:
                if ((int) code == 400) {
                    EffectUtils.fetchParkingTypeCounts((Context) target, (ResultListener) payload);
                    return;
                }
                return;
            case 6: {
                if ((int) code == 400) {
                    Context context = (Context) target;
                    // Kind 6: on success starts the trial subscription request, whose reply goes
                    // to EventDispatcher kind 4 together with the callback and context.
                    CallbackDispatcher callback = (CallbackDispatcher) payload;
                    new AsyncRequest(
                            "https://api.example/v3/user/trialSubscription.php",
                            new EventDispatcher(4, callback, context)).enqueue(context);
                    return;
                }
                return;
            }
            case 7: {
                com.google.ads.mediation.d_2 onClickListener = (com.google.ads.mediation.d_2) target;
                onClickListener.getClass();
                // This needs both code 400 and trial days left (any count but 0). The start time is written
                // before the timer starts and the activity opens.
                if ((int) code == 400 && MainActivityOK.config.trialDaysLeft != 0) {
                    TrialClickListener clickListener = (TrialClickListener) onClickListener.d;
                    // Saved as epoch milliseconds under the trialSubscriptionStart key; apply()
                    // writes the preference asynchronously.
                    clickListener.fragment.prefsEditor
                            .putLong("trialSubscriptionStart", System.currentTimeMillis()).apply();
                    new TrafficBanCountdownTimer((Context) payload).start();
                    TrialClickListener subscriptionDialog = clickListener;
                    subscriptionDialog.fragment.startActivity(
                            new Intent(subscriptionDialog.fragment.getActivity(), GoogleMapsOK.class));
                }
                return;
            }
            case 8: {
                // Kind 8: the reply must parse as a byte, since Byte.parseByte throws
                // NumberFormatException on text such as "300" or "abc".
                CarTransporterCard carCard = (CarTransporterCard) target;
                carCard.getClass();
                if ((int) code == 400) {
                    byte status = Byte.parseByte(data);
                    CadenceButton button = (CadenceButton) payload;
                    Context context = carCard.context;
                    // Status 1 shows request sent and 2 shows cancelled; any other byte, such as 0
                    // or 3, falls back to new request. The icon always goes to slot 2 and is then
                    // sized to 24 by 24 dp.
                    if (status == 1) {
                        button.setText(context.getString(R.string.request_sent));
                        button.setTextColor(AppColors.shadowColor);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.pending_24), 2);
                    } else if (status == 2) {
                        button.setText(context.getString(R.string.cancelled));
                        button.setTextColor(AppColors.surfaceColor);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.cancelled_24), 2);
                    } else {
                        button.setText(context.getString(R.string.new_request));
                        button.setTextColor(AppColors.successColor);
                        button.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.new_24), 2);
                    }
                    button.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                    return;
                }
                return;
            }
            default: {
                // The holder is read before the code check because its card is needed to clear
                // state either way.
                com.google.protobuf.I_2 holder = (com.google.protobuf.I_2) ((ResultDispatcher) target).first;
                // The card's state is cleared after this block for every code, so a failed
                // reply also ends the pending state.
                if ((int) code == 400) {
                    CarTransporterCard carCard = (CarTransporterCard) holder.r;
                    // The attention dialog is built from the card's context and shown before the
                    // comment rows are rebuilt.
                    OptionDialog optionDialog = new OptionDialog(carCard.context);
                    optionDialog.icon = AdminApi.loadDrawableResource(carCard.context, R.drawable.alarm_24);
                    optionDialog.title = carCard.context.getString(R.string.attention);
                    optionDialog.message = carCard.context.getString(R.string.long_form_1);
                    optionDialog.show();
                    int total = carCard.count;
                    CadenceLinearLayout layout = (CadenceLinearLayout) payload;
                    // drop the old comment rows before adding the rebuilt section
                    if (total > 0) {
                        // The removal takes the last 2 * count + 2 children: with count 3 and 10
                        // children it starts at 10 - 6 - 2 = 2 and removes 8 views, while count 0
                        // removes only the last child.
                        int childCount = layout.getChildCount();
                        int batchSize = carCard.count;
                        layout.removeViews(childCount - 2 * batchSize - 2, batchSize * 2 + 2);
                    } else {
                        layout.removeViewAt(layout.getChildCount() - 1);
                    }
                    // Only the first two views returned by buildCommentSection are appended, at
                    // the end of the layout.
                    View[] views = carCard.buildCommentSection(layout);
                    for (int j = 0; j < 2; ++j) layout.addView(views[j]);
                }
                ((CarTransporterCard) holder.r).state = 0;
                return;
            }
        }
    }
}
