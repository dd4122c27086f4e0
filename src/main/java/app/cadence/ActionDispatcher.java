/*
 * Turns one result callback, a short code plus a message string, into one of many UI updates,
 * chosen by the kind fixed at construction. Each instance carries a target object whose runtime
 * type must match what the chosen branch casts it to; a mismatch throws ClassCastException only
 * when the result arrives. Most branches act only on code 1 or code 400; they relabel buttons and
 * text views, dismiss dropdown menus, show dialogs or toasts, or build new menus and list rows.
 * Kinds 4 and 6 build menus whose buttons get new listeners holding this same dispatcher, so later
 * results can reach the same target. Kinds 22 and 24 to 28 hand off to private helpers, and any
 * other unlisted kind ends in the default branch.
 */
package app.cadence;

import app.ui.SubmitClickListener;
import app.ui.LayoutObserverDispatcher;
import app.ui.ItemsResponseHandler;
import app.ui.FieldEditClickListener;
import app.ui.MenuClickListener;
import app.ui.MenuActionListener;
import app.ui.DialogDismissListener;
import app.ui.PopupMenuClickListener;
import app.ui.EditTextClickListener;
import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.ClickDispatcher;
import app.ui.BottomSheetClickListener;
import app.ui.TagClickListener;
import app.ui.TagEditorActionListener;
import app.ui.RunnableTask;
import app.ui.TextLongClickListener;

import app.ui3.PrefsDismissListener;
import app.ui3.OptionMenuClickListener;
import app.ui3.ProfileScreen;
import app.ui3.StatusListener;
import app.ui3.EmailEditClickListener;

import app.cadence.support.MultiRoleHelper;

import app.auth.UserProfile;
import app.auth.Country;
import app.auth.ParkingType;
import app.auth.PlaceDetails;
import app.auth.ResultListener;

import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;

import app.dimens.UiUtils;
import app.admin.AdminApi;
import app.legacy.ObjectWrapper;
import app.ui2.SpannableBuilder;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import app.dispatch3.TaskDispatcher;

import app.layout.ConstraintHelper;
import app.text.StringJoiner;
import app.constraint.ConstraintSetBuilder;
import app.fonts.FontLoader;
import app.labels.StringResolver;
import app.host.HostActivity;
import app.parking.sheet.ViewHelpers;

import com.google.android.gms.internal.ads.Hi;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.internal.measurement.h1_2;
import com.velvitor.Application;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the single ResultListener callback. Its behaviour is fixed entirely by the two final
 * fields, so one class serves many unrelated screens, each with its own kind number.
 */
public final class ActionDispatcher implements ResultListener {
    /**
     * Selects the branch in onResult. Kinds 0 to 28 have their own cases. Every other value,
     * including negatives, runs the default branch.
     */
    public final int kind;
    /**
     * Shared context for the chosen branch. Each kind casts it to a different type, and the cast
     * is never checked ahead of time, so the caller must pair kind and target correctly.
     */
    public final Object target;

    /**
     * Stores both values as given with no validation, so an unmatched pair only fails when
     * onResult runs. Note the argument order is target first, then kind.
     */
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used by kind 22. Acts only on code 1. It relabels the MenuClickListener's button from the
     * ClickAction's selected index, sets a matching left drawable, sizes it and closes the
     * dropdown.
     */
    private final void updateFuelField(short code, String message) {
        if (code == 1) {
            ClickAction action = (ClickAction) this.target;
            // A place whose text1 is exactly "0" gets the fixed caption and the drawable with
            // resource 2131165885 instead of a looked-up title. Kinds 9, 12 and 21 use the same
            // drawable for their unset state.
            if (((MenuClickListener) action.source).place.text1.equals("0")) {
                ((MenuClickListener) action.source).button
                        .setText("\u0417\u0430\u043f\u0440\u0430\u0432\u043a\u0430 \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u0430");
                MenuClickListener source = (MenuClickListener) action.source;
                source.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(source.activity, 2131165885), 0);
            } else {
                // selectedIndex is turned into text through StringJoiner with an empty suffix.
                // That text then drives both the caption and the drawable lookup below.
                String value = StringJoiner.join(new StringBuilder(), action.selectedIndex, "");
                // All-digit text is parsed and passed to StringResolver.getTitle. Any other text
                // is shown as it is.
                if (TextUtils.isDigitsOnly(value)) {
                    ((MenuClickListener) action.source).button.setText(StringResolver.getTitle(Integer.parseInt(value)));
                } else {
                    ((MenuClickListener) action.source).button.setText(value);
                }
                MenuClickListener source = (MenuClickListener) action.source;
                // The drawable is resolved from the same value that was used for the label, so the
                // label and the icon stay matched.
                source.button.setCompoundDrawableAt(StringResolver.resolve(source.activity, value), 0);
            }
            ((MenuClickListener) action.source).button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
            ((DropdownMenu) action.anchor).dismiss();
        }
    }

    /**
     * Used by kind 24. It mirrors updateFuelField, but it reads the value that was typed into an
     * edit text instead of a menu index. It reaches the edit text through the target's p field and
     * the EditTextClickListener through its q field.
     */
    private final void updateTextFromInput(short code, String message) {
        if (code == 1) {
            h1_2 input = (h1_2) this.target;
            ((EditTextClickListener) input.q).dropdownMenu.dismiss();
            String value = ((CadenceEditText2) input.p).getText().toString();
            // A typed "0" counts as unset, just like a place whose text1 is "0", and gets the same
            // caption and drawable.
            if (value.equals("0")) {
                ((EditTextClickListener) input.q).menuListener.button
                        .setText("\u0417\u0430\u043f\u0440\u0430\u0432\u043a\u0430 \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u0430");
                MenuClickListener holder = ((EditTextClickListener) input.q).menuListener;
                holder.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.activity, 2131165885), 0);
            } else {
                // isEmpty comes first because TextUtils.isDigitsOnly returns true for an empty
                // string, and Integer.parseInt("") would throw. The length limit keeps input to at
                // most nine digits. Nine digits top out at 999999999, which fits in an int, while
                // a ten-digit value such as 9999999999 would make parseInt throw.
                if (!value.isEmpty() && value.length() < 10 && TextUtils.isDigitsOnly(value)) {
                    ((EditTextClickListener) input.q).menuListener.button.setText(StringResolver.getTitle(Integer.parseInt(value)));
                } else {
                    ((EditTextClickListener) input.q).menuListener.button.setText(value);
                }
                MenuClickListener holder = ((EditTextClickListener) input.q).menuListener;
                // Unlike kind 12, the drawable here is looked up from the typed value, not from
                // place.text1.
                holder.button.setCompoundDrawableAt(StringResolver.resolve(holder.activity, value), 0);
            }
            ((EditTextClickListener) input.q).menuListener.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
            ((EditTextClickListener) input.q).dropdownMenu.dismiss();
        }
    }

    /**
     * Used by kind 25. The target is a subscription id string. It is the only branch that reacts
     * to every code: 400 reports true to Application.notifier, and any other code reports false.
     */
    private final void applySubscriptionExpiry(short code, String message) {
        String subscriptionId = (String) this.target;
        if (code == 400) {
            // Nothing happens when no notifier is registered. That includes the preference write
            // below, so the flag is set only while a listener exists.
            StatusListener statusListener = Application.notifier;
            if (statusListener != null) {
                statusListener.onStatus(subscriptionId, true);
                // Stores the flag in the "shared" preferences with MODE_PRIVATE (0). apply()
                // writes it asynchronously, so the call does not wait for the write.
                Application.instance.getSharedPreferences("shared", 0).edit().putBoolean("shouldShowExpiredSubscription", true)
                        .apply();
            }
        } else {
            StatusListener statusListener2 = Application.notifier;
            if (statusListener2 != null) {
                statusListener2.onStatus(subscriptionId, false);
            }
        }
    }

    /**
     * Used by kind 26. The target is a PrefsDismissListener whose target is a ClickHandler2. The
     * ClickHandler2's target is the ProfileScreen, and its extra is the button to update.
     */
    private final void updateSubmitButton(short code, String message) {
        PrefsDismissListener listener = (PrefsDismissListener) this.target;
        ((ProfileScreen) ((ClickHandler2) listener.target).target).activity.findViewById(2131296336).setVisibility(8);
        if (code == 400) {
            ClickHandler2 handler = (ClickHandler2) listener.target;
            ((CadenceButton) handler.extra).setText(((ProfileScreen) handler.target).activity.getString(2131886393));
            ObjectWrapper wrapper = new ObjectWrapper(5);
            // The leading newline puts the formatted language list on its own line under the
            // title.
            String formattedLanguages = "\n" + UserProfile.formatLanguages(((ProfileScreen) handler.target).activity.mainActivity, MainActivityOK.config.languages);
            SpannableBuilder spannable = new SpannableBuilder(wrapper, formattedLanguages);
            // Chained assignment: the builder's colour and the local color both become
            // AppColors.strokeColor, and that value is reused for the tint below.
            int color = spannable.color = AppColors.strokeColor;
            spannable.textSize = 12;
            spannable.build();
            ((CadenceButton) handler.extra).append((Editable) wrapper.getTarget());
            // The compound tint shows whether any languages are set. A non-empty list gets
            // strokeColor; an empty one falls back to iconColor.
            if (MainActivityOK.config.languages.length() > 0) {
                ((CadenceButton) handler.extra).setCompoundTintColor(0, color);
            } else {
                ((CadenceButton) handler.extra).setCompoundTintColor(0, AppColors.iconColor);
            }
        }
    }

    /**
     * Used by kind 27. It follows the same pattern as updateSubmitButton, reached through a
     * DismissAction wrapping an ActionClickListener. It appends the configured country name and
     * changes no drawable or tint.
     */
    private final void updateCancelButton(short code, String message) {
        DismissAction action = (DismissAction) this.target;
        ((ProfileScreen) ((ActionClickListener) action.data).host).activity.findViewById(2131296336).setVisibility(8);
        if (code == 400) {
            ActionClickListener listener = (ActionClickListener) action.data;
            ((CadenceButton) listener.payload).setText(((ProfileScreen) listener.host).activity.getString(2131886392));
            ObjectWrapper wrapper = new ObjectWrapper(5);
            String countryName = "\n" + Country.getName(((ProfileScreen) listener.host).activity.mainActivity, MainActivityOK.config.country);
            SpannableBuilder spannable = new SpannableBuilder(wrapper, countryName);
            spannable.color = AppColors.strokeColor;
            spannable.textSize = 12;
            spannable.build();
            ((CadenceButton) listener.payload).append((Editable) wrapper.getTarget());
        }
    }

    /**
     * Used by kind 28. The target is a DismissAction wrapping an OptionMenuClickListener. On 400
     * the button gets a title, a second line with the role name for menu.selected, and the
     * transport icon from the current config.
     */
    private final void updateSuggestButton(short code, String message) {
        DismissAction action = (DismissAction) this.target;
        ((OptionMenuClickListener) action.data).owner.activity.findViewById(2131296336).setVisibility(8);
        if (code == 400) {
            OptionMenuClickListener menu = (OptionMenuClickListener) action.data;
            menu.button.setText(menu.owner.activity.getString(2131886394));
            ObjectWrapper wrapper = new ObjectWrapper(5);
            // The role text comes from menu.selected, but the icon comes from
            // MainActivityOK.config.transport. These are two separate sources.
            String roleName = "\n" + UserProfile.getRoleName(menu.owner.activity.mainActivity, menu.selected);
            SpannableBuilder spannable = new SpannableBuilder(wrapper, roleName);
            int color = spannable.color = AppColors.strokeColor;
            spannable.textSize = 12;
            spannable.build();
            menu.button.append((Editable) wrapper.getTarget());
            menu.button.setCompoundDrawableAt(UserProfile.getTransportIcon(menu.owner.activity.mainActivity, MainActivityOK.config.transport), 0);
            // The icon is sized to 24dp and then tinted with the same strokeColor as the appended
            // line.
            menu.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
            menu.button.setCompoundTintColor(0, color);
        }
    }

    /**
     * Only entry point. It does nothing except run the single branch for this.kind. Every case
     * returns, so no branch runs into the next.
     */
    @Override
    public final void onResult(short code, String message) {
        // Kinds 0, 1 and 16 each copy an edit text into a different label type.
        switch (this.kind) {
            case 0:
                // Kind 0: the target is a TaskDispatcher. Its primary is the edit text, and its
                // secondary is an ActionClickListener whose payload is a CadenceTextView.
                if (code == 1) {
                    TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                    // getText() is checked for null before toString(), so a missing Editable and
                    // an empty one both fall through to the fixed caption.
                    if (((CadenceEditText2) dispatcher.primary).getText() != null
                            && !((CadenceEditText2) dispatcher.primary).getText().toString().equals("")) {
                        ((CadenceTextView) ((ActionClickListener) dispatcher.secondary).payload).setText("" + ((CadenceEditText2) dispatcher.primary).getText());
                    } else {
                        ((CadenceTextView) ((ActionClickListener) dispatcher.secondary).payload)
                                .setText("\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442");
                    }
                }
                return;
            case 1:
                // Kind 1 matches kind 0, except the payload is cast to TextView. Any TextView
                // subclass is accepted there.
                if (code == 1) {
                    TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                    if (((CadenceEditText2) dispatcher.primary).getText() != null
                            && !((CadenceEditText2) dispatcher.primary).getText().toString().equals("")) {
                        ((TextView) ((ActionClickListener) dispatcher.secondary).payload).setText("" + ((CadenceEditText2) dispatcher.primary).getText());
                    } else {
                        ((TextView) ((ActionClickListener) dispatcher.secondary).payload)
                                .setText("\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442");
                    }
                }
                return;
            case 2:
                // Kind 2: the target is a DismissAction whose data is a ClickAction. Its
                // selectedIndex picks the status text, and its anchor is the button to relabel.
                if (code == 1) {
                    ClickAction action = (ClickAction) ((DismissAction) this.target).data;
                    int index = action.selectedIndex;
                    // Indices 0 to 3 each map to a fixed caption. Any other index, for example 4
                    // or -1, appends the literal four-character text "null" after the prefix.
                    String status = index == 0 ? "\u0410\u043a\u0442\u0438\u0432\u043d\u0430\u044f"
                            : index == 1
                            ? "\u041f\u043e\u0434 \u043c\u043e\u0434\u0435\u0440\u0430\u0446\u0438\u0435\u0439"
                            : index == 2
                            ? "\u0417\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435"
                            : index == 3 ? "\u0423\u0434\u0430\u043b\u0435\u043d\u043d\u0430\u044f" : "null";
                    ((CadenceButton) action.anchor)
                            .setText("\u0421\u0442\u0430\u0442\u0443\u0441 \u043f\u0430\u0440\u043a\u0438\u043d\u0433\u0430: "
                            .concat(status));
                }
                return;
            case 3:
                // Kind 3 acts only on 400. The ActionClickListener's payload is the open
                // DropdownMenu, and its host leads back to the report whose owner holds the
                // MapActivity.
                if (code == 400) {
                    ActionClickListener listener = (ActionClickListener) this.target;
                    // listener.host must be a dispatcher whose target is an app.ui.ActionClickListener, the
                    // same shape kind 4 casts its own target to.
                    app.ui.ActionClickListener report = (app.ui.ActionClickListener) ((ActionDispatcher) listener.host).target;
                    MapActivity activity = (MapActivity) ((MultiRoleHelper) report.owner).tertiary;
                    // Shows a confirmation dialog with icon 2131166093 and title and message
                    // strings 2131886789 and 2131886790.
                    OptionDialog optionDialog = new OptionDialog(activity);
                    optionDialog.icon = AdminApi.loadDrawableResource(activity, 2131166093);
                    optionDialog.title = activity.getString(2131886789);
                    optionDialog.message = activity.getString(2131886790);
                    optionDialog.show();
                    ((DropdownMenu) listener.payload).dismiss();
                    ((BottomSheetView) report.extra).collapseVertically();
                }
                return;
            case 4:
                {
                    app.ui.ActionClickListener report = (app.ui.ActionClickListener) this.target;
                    // Boolean.parseBoolean is true only for "true" in any case. Any other message,
                    // including null, takes the failure dialog even when code is 400.
                    if (code == 400 && Boolean.parseBoolean(message)) {
                        // MATCH_PARENT width and WRAP_CONTENT height, with 16dp margins at start,
                        // top and end, for the row of buttons added to the menu later.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.setMarginStart((int) UiUtils.dpToPx(16.0F));
                        params.topMargin = (int) UiUtils.dpToPx(16.0F);
                        params.setMarginEnd((int) UiUtils.dpToPx(16.0F));
                        // A transparent constraint layout (tint 0) that will hold the back and
                        // send buttons side by side.
                        CadenceConstraintLayout layout = new CadenceConstraintLayout((MapActivity) ((MultiRoleHelper) report.owner).tertiary);
                        layout.setBackgroundColorTint(0);
                        MultiRoleHelper owner = (MultiRoleHelper) report.owner;
                        MapActivity activity = (MapActivity) owner.tertiary;
                        CadenceButton backButton = new CadenceButton(activity);
                        // generateViewId gives each button a unique id. The constraint below needs
                        // sendButton to have one.
                        backButton.setId(View.generateViewId());
                        backButton.setText(activity.getString(2131886147));
                        backButton.setTextSize(13.0F);
                        backButton.setTextColor(Color.parseColor("#FFFFFF"));
                        backButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(activity,
                                2131230734, backButton, 8.0F));
                        backButton.setPaddingVertical(0);
                        // Both buttons get 4dp corners. Back uses strokeColor and send uses
                        // iconColor, so the two actions look different.
                        ConstraintHelper.applyTintAndCorners(backButton, AppColors.strokeColor, 4.0F);
                        backButton.setCompoundDrawableBounds(0,
                                (int) com.google.android.libraries.places.internal.b_2.b(activity, 2131165490, backButton,
                                0, 24.0F), (int) UiUtils.dpToPx(24.0F));
                        backButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                        CadenceButton sendButton = new CadenceButton(activity);
                        sendButton.setId(View.generateViewId());
                        sendButton.setText(activity.getString(2131886931));
                        sendButton.setTextSize(13.0F);
                        sendButton.setTextColor(Color.parseColor("#FFFFFF"));
                        sendButton.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(activity,
                                2131230734, sendButton, 8.0F));
                        sendButton.setPaddingVertical(0);
                        ConstraintHelper.applyTintAndCorners(sendButton, AppColors.iconColor, 4.0F);
                        sendButton.setCompoundDrawableBounds(0,
                                (int) com.google.android.libraries.places.internal.b_2.b(activity, 2131165783, sendButton,
                                0, 24.0F), (int) UiUtils.dpToPx(24.0F));
                        sendButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                        // backButton is added with plain layout params. Only sendButton is then
                        // given an explicit constraint, through the builder returned by
                        // addViewAndClone.
                        layout.addView(backButton, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0F)));
                        ConstraintSetBuilder constraints = ConstraintHelper.addViewAndClone(layout, sendButton,
                                new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0F)), layout);
                        constraints.connect(sendButton.getId(), 7, 0, 7);
                        // applyTo must come after connect, or the send button's constraint never
                        // reaches the layout.
                        constraints.applyTo(layout);
                        // Free-text reason field, limited to 300 characters. Its dismiss hook gets
                        // both the button row and the field itself.
                        CadenceEditText2 customReason = new CadenceEditText2(activity);
                        customReason.setHint(activity.getString(2131886305));
                        customReason.setMaxLength(300);
                        customReason.setOnBottomSheetDismiss(new h1_2(2, layout, customReason));
                        // The menu is anchored to the report's primary button, not to the view
                        // that started the request.
                        DropdownMenu menu = new DropdownMenu(activity, (CadenceButton) report.primary);
                        menu.useLightIcons = true;
                        ButtonStyle header = new ButtonStyle();
                        header.text = activity.getString(2131886784);
                        header.icon = AdminApi.loadDrawableResource(activity, 2131165724);
                        header.pressed = true;
                        // Each addAndNext call receives the previous item and returns the next one
                        // to fill. The last item, customItem, is passed to addItem directly.
                        ButtonStyle firstReason = ConstraintHelper.addAndNext(menu, header);
                        firstReason.text = activity.getString(2131886786);
                        firstReason.checked = true;
                        // Kind 4 uses tags 0 and 1, and kind 6 uses 2 to 5. Each preset reason
                        // marks sendButton with its own tag number.
                        firstReason.clickListener = new TagClickListener(sendButton, 0);
                        ButtonStyle secondReason = ConstraintHelper.addAndNext(menu, firstReason);
                        secondReason.text = activity.getString(2131886788);
                        secondReason.checked = true;
                        secondReason.clickListener = new TagClickListener(sendButton, 1);
                        ButtonStyle customItem = ConstraintHelper.addAndNext(menu, secondReason);
                        customItem.text = activity.getString(2131886791);
                        customItem.checked = true;
                        // The custom-reason item gets a BottomSheetClickListener holding
                        // sendButton and the edit text, while kind 6 uses an ActionClickListener
                        // with kind 7 here.
                        customItem.clickListener = new BottomSheetClickListener(sendButton, customReason, 0);
                        menu.addItem(customItem);
                        menu.show();
                        // Runs after menu.show(). The edit text's root view is taken three parents
                        // above contentLayout.
                        customReason.setRootView((ViewGroup) menu.contentLayout.getParent().getParent().getParent());
                        CadenceLinearLayout content = menu.contentLayout;
                        // 16dp bottom padding leaves room under the button row, which is added
                        // last so it sits below every menu item.
                        content.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0F));
                        content.addView(layout, params);
                        // Both listeners receive this dispatcher, so their handlers can reach the
                        // report through this.target. The send button's listener carries kind 6.
                        backButton.setOnClickListener(new ClickHandler2(5, this, menu));
                        sendButton.setOnClickListener(new ActionClickListener(this, sendButton, menu, 6));
                    } else {
                        // Any other code or message shows the dialog with icon 2131165929 and
                        // strings 2131886797 and 2131886798. Kind 6 shows the same dialog.
                        OptionDialog optionDialog = new OptionDialog((MapActivity) ((MultiRoleHelper) report.owner).tertiary);
                        MultiRoleHelper owner = (MultiRoleHelper) report.owner;
                        optionDialog.icon = AdminApi.loadDrawableResource((MapActivity) owner.tertiary, 2131165929);
                        optionDialog.title = ((MapActivity) owner.tertiary).getString(2131886797);
                        optionDialog.message = ((MapActivity) owner.tertiary).getString(2131886798);
                        optionDialog.show();
                        // The failure path resets the static ViewHelpers.stateByte. Kind 6
                        // instead resets the field on its SubmitClickListener.
                        ViewHelpers.stateByte = 0;
                    }
                    return;
                }
            case 5:
                // Kind 5 acts only on 400. The chain is: listener.host is a parent
                // ActionDispatcher, whose target is an ActionClickListener, whose host is the
                // SubmitClickListener holding the screen.
                if (code == 400) {
                    ActionClickListener listener = (ActionClickListener) this.target;
                    HostActivity context = ((SubmitClickListener) ((ActionClickListener) ((ActionDispatcher) listener.host).target).host).screen.context;
                    CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(context);
                    // Vertical orientation (1), tinted, with 14dp corners and 27dp padding on
                    // every side except the top, where the icon's own 19dp margin gives the
                    // spacing.
                    cadenceLinearLayout.setOrientation(1);
                    cadenceLinearLayout.setBackgroundColorTint(AppColors.tintColor);
                    cadenceLinearLayout.setCornersRadius(UiUtils.dpToPx(14.0F));
                    cadenceLinearLayout.setPadding((int) UiUtils.dpToPx(27.0F), 0, (int) UiUtils.dpToPx(27.0F), (int) UiUtils.dpToPx(27.0F));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) UiUtils.dpToPx(72.0F),
                            (int) UiUtils.dpToPx(72.0F));
                    layoutParams.topMargin = (int) UiUtils.dpToPx(19.0F);
                    // Gravity 17 is CENTER, so the 72dp icon and both text views sit centred in
                    // the column.
                    layoutParams.gravity = 17;
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(2131165882);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams2.topMargin = (int) UiUtils.dpToPx(14.0F);
                    layoutParams2.gravity = 17;
                    TextView textView = new TextView(context);
                    textView.setText("\u0412\u043d\u0438\u043c\u0430\u043d\u0438\u0435");
                    textView.setTextSize(17.0F);
                    textView.setTextColor(AppColors.titleColor);
                    // Text alignment 4 is TEXT_ALIGNMENT_CENTER, so wrapped lines are centred as
                    // well as the view itself.
                    textView.setTextAlignment(4);
                    textView.setTypeface(FontLoader.getFont(context, 2131230729));
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams3.topMargin = (int) UiUtils.dpToPx(1.0F);
                    layoutParams3.gravity = 17;
                    TextView textView2 = new TextView(context);
                    textView2.setText("\u0412\u0430\u0448\u0430 \u0436\u0430\u043b\u043e\u0431\u0430 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0430 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443, \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0432\u0441\u0442\u0443\u043f\u044f\u0442 \u0432 \u0441\u0438\u043b\u0443 \u043f\u043e\u0441\u043b\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u043c\u043e\u0434\u0435\u0440\u0430\u0442\u043e\u0440\u043e\u043c");
                    textView2.setTextColor(AppColors.subtitleColor);
                    textView2.setTextAlignment(4);
                    textView2.setTypeface(FontLoader.getFont(context, 2131230736));
                    cadenceLinearLayout.addView(imageView, layoutParams);
                    cadenceLinearLayout.addView(textView, layoutParams2);
                    cadenceLinearLayout.addView(textView2, layoutParams3);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(cadenceLinearLayout);
                    Dialog create = builder.create();
                    // A transparent ColorDrawable (0) removes the dialog's default window
                    // background, so only the rounded, tinted layout shows.
                    create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    create.show();
                    ((DropdownMenu) listener.payload).dismiss();
                    ActionDispatcher parent = (ActionDispatcher) listener.host;
                    // remove the rendered review rows before the section is rebuilt
                    ViewGroup viewGroup = ((SubmitClickListener) ((ActionClickListener) parent.target).host).screen.listLayout;
                    int childCount = viewGroup.getChildCount();
                    // Each review takes two child views, and two more views belong to the section.
                    // With place.count 3 and 20 children, reviewViews is 6 and removeViews(12, 8)
                    // drops the last eight.
                    int reviewViews = ((SubmitClickListener) ((ActionClickListener) parent.target).host).screen.place.count * 2;
                    viewGroup.removeViews(childCount - reviewViews - 2, reviewViews + 2);
                    ItemsResponseHandler screen = ((SubmitClickListener) ((ActionClickListener) parent.target).host).screen;
                    PlaceDetails state = screen.place;
                    // place.count is only read here, not lowered. remaining only chooses which
                    // section to rebuild.
                    int remaining = state.count - 1;
                    CadenceButton footerButton = screen.actionButton;
                    CadenceScrollView scrollView = screen.scrollView;
                    CadenceLinearLayout listLayout = screen.listLayout;
                    GradientDrawable background = screen.value;
                    // If at least one review is left (count above 1), the points section is
                    // rebuilt. Otherwise the comment prompt takes its place.
                    if (remaining > 0) {
                        ConstraintLayout headerLayout = screen.container;
                        ViewHelpers.addPointsSection(state, background, screen.divider, headerLayout, footerButton, listLayout, scrollView, screen.context);
                    } else {
                        ConstraintLayout headerLayout = screen.container;
                        ViewHelpers.addCommentPrompt(state, background, screen.divider, headerLayout, footerButton, listLayout, scrollView, screen.context);
                    }
                }
                return;
            case 6:
                {
                    // Kind 6 is set as the send button's kind in kind 4. Here listener.host is the
                    // SubmitClickListener itself, and payload is the view the menu anchors to.
                    ActionClickListener listener = (ActionClickListener) this.target;
                    // Same rule as kind 4: only code 400 with a message of "true" builds the menu.
                    if (code == 400 && Boolean.parseBoolean(message)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.setMarginStart((int) UiUtils.dpToPx(16.0F));
                        params.topMargin = (int) UiUtils.dpToPx(16.0F);
                        params.setMarginEnd((int) UiUtils.dpToPx(16.0F));
                        CadenceConstraintLayout layout = new CadenceConstraintLayout(((SubmitClickListener) listener.host).screen.context);
                        layout.setBackgroundColorTint(0);
                        SubmitClickListener submit = (SubmitClickListener) listener.host;
                        HostActivity context = submit.screen.context;
                        CadenceButton backButton = new CadenceButton(context);
                        backButton.setId(View.generateViewId());
                        backButton.setText("\u041d\u0430\u0437\u0430\u0434");
                        backButton.setTextSize(13.0F);
                        backButton.setTextColor(Color.parseColor("#FFFFFF"));
                        // Unlike kind 4, the captions are fixed text and the font and drawables
                        // are loaded directly, but the sizes and tints are the same.
                        backButton.setTypeface(FontLoader.getFont(context, 2131230734));
                        backButton.setPaddingHorizontal((int) UiUtils.dpToPx(8.0F));
                        backButton.setPaddingVertical(0);
                        ConstraintHelper.applyTintAndCorners(backButton, AppColors.strokeColor, 4.0F);
                        backButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165490), 0);
                        backButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                        backButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                        CadenceButton sendButton = new CadenceButton(context);
                        sendButton.setId(View.generateViewId());
                        sendButton.setText("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c");
                        sendButton.setTextSize(13.0F);
                        sendButton.setTextColor(Color.parseColor("#FFFFFF"));
                        sendButton.setTypeface(FontLoader.getFont(context, 2131230734));
                        sendButton.setPaddingHorizontal((int) UiUtils.dpToPx(8.0F));
                        sendButton.setPaddingVertical(0);
                        ConstraintHelper.applyTintAndCorners(sendButton, AppColors.iconColor, 4.0F);
                        sendButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165783), 0);
                        sendButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                        sendButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                        layout.addView(backButton, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0F)));
                        ConstraintSetBuilder constraints = ConstraintHelper.addViewAndClone(layout, sendButton,
                                new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(39.0F)), layout);
                        // As in kind 4, only sendButton is constrained, and applyTo has to follow
                        // connect.
                        constraints.connect(sendButton.getId(), 7, 0, 7);
                        constraints.applyTo(layout);
                        CadenceEditText2 customReason = new CadenceEditText2(context);
                        customReason.setHint("\u0421\u0432\u043e\u0439 \u0432\u0430\u0440\u0438\u0430\u043d\u0442");
                        customReason.setMaxLength(300);
                        // The edit text's dismiss hook here is a TagEditorActionListener over the
                        // button row and the field, with argument 0.
                        customReason.setOnBottomSheetDismiss(new TagEditorActionListener(layout, customReason, 0));
                        View anchor = (View) listener.payload;
                        // The menu anchors to listener.payload, and the back button below gets
                        // that same anchor.
                        DropdownMenu menu = new DropdownMenu(context, anchor);
                        menu.useLightIcons = true;
                        ButtonStyle header = new ButtonStyle();
                        header.text = "\u041f\u0440\u0435\u0434\u043b\u043e\u0436\u0438\u0442\u044c \u0438\u0441\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435";
                        header.icon = AdminApi.loadDrawableResource(context, 2131165726);
                        header.pressed = true;
                        ButtonStyle hostileItem = ConstraintHelper.addAndNext(menu, header);
                        hostileItem.text = "\u0412\u0440\u0430\u0436\u0434\u0435\u0431\u043d\u044b\u0435 \u0432\u044b\u0441\u043a\u0430\u0437\u044b\u0432\u0430\u043d\u0438\u044f";
                        hostileItem.checked = true;
                        // Preset reasons tag sendButton with 2, 3, 4 and 5, which do not overlap
                        // with kind 4's 0 and 1.
                        hostileItem.clickListener = new TagClickListener(sendButton, 2);
                        ButtonStyle conflictItem = ConstraintHelper.addAndNext(menu, hostileItem);
                        conflictItem.text = "\u041a\u043e\u043d\u0444\u043b\u0438\u043a\u0442 \u0441\u0440\u0435\u0434\u0438 \u0443\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u043e\u0432";
                        conflictItem.checked = true;
                        conflictItem.clickListener = new TagClickListener(sendButton, 3);
                        ButtonStyle offTopicItem = ConstraintHelper.addAndNext(menu, conflictItem);
                        offTopicItem.text = "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435 \u043d\u0435 \u043f\u043e \u0442\u0435\u043c\u0435";
                        offTopicItem.checked = true;
                        offTopicItem.clickListener = new TagClickListener(sendButton, 4);
                        ButtonStyle insultItem = ConstraintHelper.addAndNext(menu, offTopicItem);
                        insultItem.text = "\u041e\u0441\u043a\u043e\u0440\u0431\u043b\u0435\u043d\u0438\u0435";
                        insultItem.checked = true;
                        insultItem.clickListener = new TagClickListener(sendButton, 5);
                        ButtonStyle customItem = ConstraintHelper.addAndNext(menu, insultItem);
                        customItem.text = "\u0421\u0432\u043e\u0439 \u0432\u0430\u0440\u0438\u0430\u043d\u0442";
                        customItem.checked = true;
                        // The custom item's listener holds this dispatcher, the send button and
                        // the edit text, with kind 7.
                        customItem.clickListener = new ActionClickListener(this, sendButton, customReason, 7);
                        menu.addItem(customItem);
                        menu.show();
                        customReason.setRootView((ViewGroup) menu.contentLayout.getParent().getParent().getParent());
                        CadenceLinearLayout content = menu.contentLayout;
                        content.setPadding(0, 0, 0, (int) UiUtils.dpToPx(16.0F));
                        content.addView(layout, params);
                        // ClickHandler with mode 1 gets the menu and its anchor. Kind 4's back
                        // button uses ClickHandler2 instead.
                        backButton.setOnClickListener(new ClickHandler(1, menu, anchor));
                        // The send button's listener carries kind 8, so a second round goes
                        // through a different branch than kind 4's kind 6.
                        sendButton.setOnClickListener(new ActionClickListener(this, sendButton, menu, 8));
                    } else {
                        OptionDialog optionDialog = new OptionDialog(((SubmitClickListener) listener.host).screen.context);
                        SubmitClickListener submit = (SubmitClickListener) listener.host;
                        optionDialog.icon = AdminApi.loadDrawableResource(submit.screen.context, 2131165929);
                        optionDialog.title = submit.screen.context.getString(2131886797);
                        optionDialog.message = submit.screen.context.getString(2131886798);
                        optionDialog.show();
                        // Here the reset goes to the SubmitClickListener's own field (state), not to
                        // ViewHelpers.stateByte as in kind 4.
                        submit.state = 0;
                    }
                    return;
                }
            case 7:
                // Kind 7 adds one page of review cards on 400. The target is the
                // ItemsResponseHandler that owns the list, the scroll view and the paging state.
                if (code == 400) {
                    ItemsResponseHandler screen = (ItemsResponseHandler) this.target;
                    int page = screen.page;
                    HostActivity context = screen.context;
                    // The page number advances before parsing, so it moves forward even if the
                    // JSON turns out to be invalid.
                    screen.page = page + 1;
                    try {
                        // The message must be a JSON array. A single object or any other text
                        // throws, and the catch below handles it.
                        JSONArray array = new JSONArray(message);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // name, rating, description and dataOfCreation are all required. One
                            // missing key throws partway through the loop, and the cards added
                            // before it stay in the list.
                            String name = jsonObject.getString("name");
                            int rating = jsonObject.getInt("rating");
                            String description = jsonObject.getString("description");
                            String createdAt = jsonObject.getString("dataOfCreation");
                            ViewGroup listLayout = screen.listLayout;
                            // Each review adds two views, a header card and then the description
                            // button. This is the two-per-review count kind 5 relies on when it
                            // removes rows.
                            listLayout.addView(ViewHelpers.createCommentCard(screen.context, name, createdAt, true, (int) UiUtils.dpToPx(12.0F), null, null));
                            CadenceButton button = new CadenceButton(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.setMarginStart((int) UiUtils.dpToPx(4.0F));
                            // The -6dp top margin pulls the description button up under the card,
                            // so the pair reads as one block.
                            params.topMargin = (int) UiUtils.dpToPx(-6.0F);
                            params.setMarginEnd((int) UiUtils.dpToPx(4.0F));
                            button.setText(description);
                            // The RunnableTask (mode 2) is posted to run after the button is
                            // attached and laid out. It receives the button, the context and the
                            // description.
                            button.post(new RunnableTask(this, button, context, description, 2));
                            button.setTextSize(15.0F);
                            button.setTextColor(AppColors.warningColor);
                            button.setTypeface(FontLoader.getFont(context, 2131230736));
                            // Gravity 8388627 is START combined with CENTER_VERTICAL.
                            button.setGravity(8388627);
                            button.setPaddingVertical((int) UiUtils.dpToPx(8.0F));
                            button.setPaddingHorizontal((int) UiUtils.dpToPx(12.0F));
                            // Only ratings 1 and 2 get their own tint. Every other value,
                            // including 0 and anything above 2, uses disabledColor.
                            if (rating == 1) {
                                button.setBackgroundColorTint(AppColors.dialogColor);
                            } else if (rating == 2) {
                                button.setBackgroundColorTint(AppColors.errorColor);
                            } else {
                                button.setBackgroundColorTint(AppColors.disabledColor);
                            }
                            // 0 is passed for two corners and 8dp for the other two, which matches
                            // the flat top edge that joins the card above.
                            button.setIndividualCornerRadii(0.0F, 0.0F, UiUtils.dpToPx(8.0F), UiUtils.dpToPx(8.0F));
                            listLayout.addView(button, params);
                        }
                        // The listener runs on the next layout pass, once the new rows have sizes.
                        // It holds this dispatcher with mode 1.
                        screen.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutObserverDispatcher(this, 1));
                        // loading is cleared only after the whole page parses. If parsing fails it
                        // keeps its earlier value.
                        screen.loading = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 8:
                // An admin edit's success comes back as 400 (UpdateCallback hands on the status).
                if (code == 400) {
                    // Kind 8 is the send button's kind from kind 6. On 400 the first label turns
                    // white (-1) and the second takes backgroundColor. Kind 17 does exactly the
                    // same.
                    TextLongClickListener toggle = (TextLongClickListener) this.target;
                    toggle.firstLabel.setTextColor(-1);
                    toggle.secondLabel.setTextColor(AppColors.backgroundColor);
                }
                return;
            case 9:
                // Kind 9 resets a MenuActionListener's field to the unset state: it shows the same
                // caption as kinds 10 and 12 and the 2131165885 drawable, then closes the menu.
                if (code == 1) {
                    MenuActionListener field = (MenuActionListener) this.target;
                    field.menu.dismiss();
                    field.parent.button.setText("\u0420\u0435\u0441\u0442\u043e\u0440\u0430\u043d \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d");
                    MenuClickListener holder = field.parent;
                    holder.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.activity, 2131165885), 0);
                    field.parent.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                    field.menu.dismiss();
                }
                return;
            case 10:
                // Kind 10 acts like updateFuelField, but it checks place.text5 and shares its
                // unset caption with kinds 9 and 12.
                if (code == 1) {
                    ClickAction action = (ClickAction) this.target;
                    ((DropdownMenu) action.anchor).dismiss();
                    if (((MenuClickListener) action.source).place.text5.equals("0")) {
                        ((MenuClickListener) action.source).button
                                .setText("\u0420\u0435\u0441\u0442\u043e\u0440\u0430\u043d \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d");
                        MenuClickListener source = (MenuClickListener) action.source;
                        source.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(source.activity, 2131165885), 0);
                    } else {
                        String value = StringJoiner.join(new StringBuilder(), action.selectedIndex, "");
                        // Same digit check as updateFuelField: all-digit text goes through
                        // StringResolver.getTitle, and any other text is shown as is.
                        if (TextUtils.isDigitsOnly(value)) {
                            ((MenuClickListener) action.source).button.setText(StringResolver.getTitle(Integer.parseInt(value)));
                        } else {
                            ((MenuClickListener) action.source).button.setText(value);
                        }
                        MenuClickListener source = (MenuClickListener) action.source;
                        // The icon is resolved from place.text1, not from the computed value, so
                        // the label and the icon can come from different fields.
                        source.button.setCompoundDrawableAt(StringResolver.resolve(source.activity, source.place.text1), 0);
                    }
                    ((MenuClickListener) action.source).button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                    ((DropdownMenu) action.anchor).dismiss();
                }
                return;
            case 11:
                // Kind 11 works like kind 9, but it sets the caption kind 23 uses and closes the
                // menu only once.
                if (code == 1) {
                    MenuActionListener field = (MenuActionListener) this.target;
                    field.parent.button.setText("\u0411\u0435\u0437 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u044f");
                    MenuClickListener holder = field.parent;
                    holder.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.activity, 2131165885), 0);
                    field.parent.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                    field.menu.dismiss();
                }
                return;
            case 12:
                // Kind 12 is the typed-input form of kind 10. The target's p is the edit text and
                // q is the MenuActionListener.
                if (code == 1) {
                    yb input = (yb) this.target;
                    String value = ((CadenceEditText2) input.p).getText().toString();
                    if (value.equals("0")) {
                        ((MenuActionListener) input.q).parent.button
                                .setText("\u0420\u0435\u0441\u0442\u043e\u0440\u0430\u043d \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d");
                        MenuClickListener holder = ((MenuActionListener) input.q).parent;
                        holder.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.activity, 2131165885), 0);
                    } else {
                        // As in updateTextFromInput, empty text and text of ten or more digits
                        // skip parseInt, so "" and "12345678901" are both shown as typed.
                        if (!value.isEmpty() && value.length() < 10 && TextUtils.isDigitsOnly(value)) {
                            ((MenuActionListener) input.q).parent.button.setText(StringResolver.getTitle(Integer.parseInt(value)));
                        } else {
                            ((MenuActionListener) input.q).parent.button.setText(value);
                        }
                        MenuClickListener holder = ((MenuActionListener) input.q).parent;
                        // The icon comes from place.text1, as in kind 10, whatever was typed.
                        holder.button.setCompoundDrawableAt(StringResolver.resolve(holder.activity, holder.place.text1), 0);
                    }
                    ((MenuActionListener) input.q).parent.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                    ((MenuActionListener) input.q).menu.dismiss();
                }
                return;
            case 13:
                // Kind 13 clears the additional values. The ClickHandler2's extra is the dropdown,
                // and its target's extra is the button to relabel.
                if (code == 1) {
                    ClickHandler2 handler = (ClickHandler2) this.target;
                    ((DropdownMenu) handler.extra).dismiss();
                    ((CadenceButton) ((ClickDispatcher) handler.target).extra)
                            .setText("\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u044b");
                    ((DropdownMenu) handler.extra).dismiss();
                }
                return;
            case 14:
                // Kind 14 lists the chosen parking types. The ClickDispatcher's context field is
                // used as an ArrayList of ParkingType.
                if (code == 1) {
                    DismissAction action = (DismissAction) this.target;
                    int size = ((ArrayList) ((ClickDispatcher) action.data).context).size();
                    ClickDispatcher dispatcher = (ClickDispatcher) action.data;
                    // An empty list shows the same caption as kind 13. Otherwise the button shows
                    // the joined type names.
                    if (size == 0) {
                        ((CadenceButton) dispatcher.extra)
                                .setText("\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u044b");
                    } else {
                        StringBuilder sb = new StringBuilder();
                        for (ParkingType parkingType : (ArrayList<ParkingType>) dispatcher.context) {
                            sb.append(ParkingType.getName(parkingType));
                            sb.append(", ");
                        }
                        ((CadenceButton) dispatcher.extra).setText(sb.toString());
                    }
                }
                return;
            case 15:
                // Kind 15 shows a short toast (0 is LENGTH_SHORT) on the MapActivity kept in the
                // inner ActionClickListener's state, then closes the dropdown.
                if (code == 1) {
                    DialogDismissListener listener = (DialogDismissListener) this.target;
                    Toast.makeText((MapActivity) ((ActionClickListener) listener.listener).state,
                            "\u0418\u0437\u043c\u0435\u043d\u0435\u043d\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u043e",
                            0).show();
                    ((DropdownMenu) listener.source).dismiss();
                }
                return;
            case 16:
                if (code == 1) {
                    TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                    // Same null-then-empty rule as kinds 0 and 1, but the result goes to the
                    // FieldEditClickListener's label.
                    if (((CadenceEditText2) dispatcher.primary).getText() != null
                            && !((CadenceEditText2) dispatcher.primary).getText().toString().equals("")) {
                        ((FieldEditClickListener) dispatcher.secondary).label.setText("" + ((CadenceEditText2) dispatcher.primary).getText());
                    } else {
                        ((FieldEditClickListener) dispatcher.secondary).label
                                .setText("\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442");
                    }
                }
                return;
            case 17:
                if (code == 400) {
                    TextLongClickListener toggle = (TextLongClickListener) this.target;
                    toggle.firstLabel.setTextColor(-1);
                    toggle.secondLabel.setTextColor(AppColors.backgroundColor);
                }
                return;
            case 18:
                // Kind 18 copies the edit text into the FieldEditClickListener's label on 400,
                // with no empty or null check. The target's p field supplies the edit text, and
                // its q field the listener.
                if (code == 400) {
                    Hi input = (Hi) this.target;
                    ((FieldEditClickListener) input.q).label.setText("" + ((CadenceEditText2) input.p).getText());
                }
                return;
            case 19:
                // Kind 19 uses the DismissAction's PopupMenuClickListener. selected equal to 1
                // gives one caption, and any other value gives the fallback.
                if (code == 1) {
                    PopupMenuClickListener info = (PopupMenuClickListener) ((DismissAction) this.target).data;
                    String type = info.selected == 1
                            ? "\u041f\u0430\u0440\u043a\u0438\u043d\u0433\u0438 \u043d\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0433\u0438\u0441\u0442\u0440\u0430\u043b\u044f\u0445"
                            : "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e";
                    info.anchor.setText("\u0422\u0438\u043f \u043f\u0430\u0440\u043a\u0438\u043d\u0433\u0430: ".concat(type));
                }
                return;
            case 20:
                // Kind 20 has the same shape as kind 2 but reads PopupMenuClickListener.selected.
                // Its index 1 caption is the one kind 19 uses for selected 1.
                if (code == 1) {
                    PopupMenuClickListener info = (PopupMenuClickListener) ((DismissAction) this.target).data;
                    int index = info.selected;
                    // As in kind 2, any index outside 0 to 3 adds the literal text "null" after
                    // the prefix.
                    String status = index == 0 ? "\u0410\u043a\u0442\u0438\u0432\u043d\u0430\u044f"
                            : index == 1
                            ? "\u041f\u0430\u0440\u043a\u0438\u043d\u0433\u0438 \u043d\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0433\u0438\u0441\u0442\u0440\u0430\u043b\u044f\u0445"
                            : index == 2
                            ? "\u0417\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435"
                            : index == 3 ? "\u0423\u0434\u0430\u043b\u0435\u043d\u043d\u0430\u044f" : "null";
                    info.anchor.setText("\u0421\u0442\u0430\u0442\u0443\u0441 \u043f\u0430\u0440\u043a\u0438\u043d\u0433\u0430: "
                            .concat(status));
                }
                return;
            case 21:
                // Kind 21 resets the EditTextClickListener's button to the caption shared with
                // updateFuelField and the 2131165885 drawable, then closes its dropdown.
                if (code == 1) {
                    EditTextClickListener field = (EditTextClickListener) this.target;
                    field.menuListener.button.setText("\u0417\u0430\u043f\u0440\u0430\u0432\u043a\u0430 \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u0430");
                    MenuClickListener holder = field.menuListener;
                    holder.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.activity, 2131165885), 0);
                    field.menuListener.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                    field.dropdownMenu.dismiss();
                }
                return;
            case 22:
                // The helper checks the code itself, so this case passes both values through
                // without checking them.
                updateFuelField(code, message);
                return;
            case 23:
                // Kind 23 matches kind 21 but uses the caption shared with kind 11.
                if (code == 1) {
                    EditTextClickListener field = (EditTextClickListener) this.target;
                    field.menuListener.button.setText("\u0411\u0435\u0437 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u044f");
                    MenuClickListener holder = field.menuListener;
                    holder.button.setCompoundDrawableAt(AdminApi.loadDrawableResource(holder.activity, 2131165885), 0);
                    field.menuListener.button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
                    field.dropdownMenu.dismiss();
                }
                return;
            case 24:
                // The helper acts on code 1 and reads the typed value through the target's p and q
                // fields.
                updateTextFromInput(code, message);
                return;
            case 25:
                // This is the only delegated kind that acts on every code: the helper reports both
                // outcomes.
                applySubscriptionExpiry(code, message);
                return;
            case 26:
                // The helper hides its view on any code and rebuilds the button only on 400.
                updateSubmitButton(code, message);
                return;
            case 27:
                // Same shape as kind 26, but it appends the country and sets no tint.
                updateCancelButton(code, message);
                return;
            case 28:
                // Adds the role line, transport icon and tint on 400, after hiding the same view.
                updateSuggestButton(code, message);
                return;
            // Every kind not listed above lands here, including negative values and anything above
            // 28. target must then be a DismissAction wrapping a ClickAction whose source is an
            // EmailEditClickListener.
            default:
                // On 400, shows a short toast on the activity of the EmailEditClickListener's
                // owner. Any other code does nothing.
                if (code == 400) {
                    Toast.makeText(((EmailEditClickListener) ((ClickAction) ((DismissAction) this.target).data).source).owner.activity,
                            "\u0420\u043e\u043b\u044c \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0430", 0).show();
                }
                return;
        }
    }
}
