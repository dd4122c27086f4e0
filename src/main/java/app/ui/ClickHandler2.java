/*
 * Routes clicks from many unrelated views through one listener type, picking the behaviour by the
 * integer action code fixed at construction, while target and extra carry whatever objects that
 * action casts them to. The actions build dropdown menus (a place-rules header, a profile editor,
 * a language picker), share coordinates, copy an error log, toggle entries in lists and JSON
 * arrays, store a choice on a holder object, drive animations and scrolling, and open hidden
 * description editors. Many actions pass this handler, with a further code, into other listener or
 * callback objects. A caller must supply target and extra of exactly the types its action casts
 * to, or onClick throws ClassCastException.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.protobuf.I_2;
import com.velvitor.ErrorActivity;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cadence.ActionClickListener;
import app.cadence.ActionDispatcher;
import app.cadence.ButtonActionListener;
import app.cadence.support.MultiRoleHelper;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.LayoutReadyListener;
import app.mapsheet.MapActivity;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.network.response.DelayedCallback;
import app.dimens.UiUtils;
import app.admin.AdminApi;
import app.utils.ViewDragCallback;
import app.route.ui.ListenerBroadcaster;
import app.route.ui.RouteGroup;
import app.route.ui.TrafficBanSheet;
import app.auth.Country;
import app.auth.ParkingType;
import app.auth.PlaceDetails;
import app.auth.UserProfile;
import app.parking.sheet.ParkingSheetHelper;
import app.ui3.DateSetListener;
import app.ui3.DialogClickListener;
import app.ui3.EmailEditClickListener;
import app.ui3.OptionMenuClickListener;
import app.ui3.PermissionClickListener;
import app.ui3.PrefsDismissListener;
import app.ui3.ResultCallback;
import app.ui3.ProfileScreen;
import app.ui4.ActionMenuClickListener;
import app.ui4.BottomSheetClickListener;
import app.ui4.ItemLongClickListener;
import app.ui4.ItemMenuLongClickListener;
import app.ui4.MenuActionListener;
import app.ui4.RouteMapFragment;
import app.ui4.SectionClickListener;
import app.filter.CategoryFilter;
import app.ipc.MessengerIpcClient;
import app.runner.TaggedRunnable;
import app.cluster.ClusterItem;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.constraint.ConstraintSetBuilder;
import androidx.core.content.res.ResourcesCompat;

/**
 * Holds no state beyond its three final fields, so one instance per view and action is enough and
 * can be reused across clicks.
 */
public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Selects the branch of onClick; 0 to 28 have their own cases and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int action;
    /**
     * The main object the action works on, cast per action to a listener, screen, layout or
     * Country.
     */
    public final Object target;
    /**
     * The secondary object for the action, such as a menu to dismiss, a LatLng, a JSON array or a
     * button.
     */
    public final Object extra;

    /**
     * Assigns the fields in the order action, target, extra; the second constructor takes extra
     * before target.
     */
    public ClickHandler2(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The clicked view v is read only by actions 7, 10, 11, 12 and 16; the other actions work only
     * on target and extra.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                MultiRoleHelper helper = (MultiRoleHelper) target;
                CadenceTextView header = (CadenceTextView) extra;
                // The helper's tertiary field is cast to MapActivity both for the menu's host and
                // for resources, so it must hold that activity.
                DropdownMenu dropdownMenu = new DropdownMenu((MapActivity) helper.tertiary, header);
                dropdownMenu.animated = true;
                dropdownMenu.fullWidthItems = true;
                ButtonStyle title = new ButtonStyle();
                Context context = (MapActivity) helper.tertiary;
                title.text = context.getString(R.string.place_rules);
                title.header = true;
                // The returned style is used as the second row, added after the header row that
                // this helper call receives.
                ButtonStyle style = ConstraintHelper.addAndNext(dropdownMenu, title);
                ObjectWrapper holder = new ObjectWrapper(5);
                String text = header.getText().toString();
                // The row's text is the header view's current text rendered at size 28, so the
                // menu repeats what the header shows.
                SpannableBuilder builder = new SpannableBuilder(holder, text);
                builder.textSize = 28;
                style.text = (Editable) builder.build().getTarget();
                style.icon = AdminApi.loadDrawableResource(context, R.drawable.left_chevron24);
                style.iconTint = ColorStateList.valueOf(AppColors.linkColor);
                style.activated = true;
                // Clicking this row runs a ButtonActionListener with code 1 that keeps a reference
                // to this handler.
                style.clickListener = new ButtonActionListener(this, 1);
                dropdownMenu.addItem(style);
                dropdownMenu.show();
            }
            case 1 -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Both coordinates are appended with Java's default double formatting, so 55.75
                // and 37.6 appear as "55.75, 37.6".
                LatLng latLng = (LatLng) extra;
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Посмотрите какое место я нашел в приложении Tochkiinteresa Cadence!\nЕго координаты: " +
                                latLng.latitude + ", " + latLng.longitude + ".\n" +
                                "Скачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.velvitor");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app receives the plain text instead of
                // sending it straight to a default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Отправить в другое приложение");
                // Reaches the activity through three hops: the listener's host, a ClickDispatcher;
                // its context, a MultiRoleHelper; and that helper's tertiary field.
                MultiRoleHelper helper = (MultiRoleHelper) ((ClickDispatcher) ((ActionClickListener) target).host).context;
                ((MapActivity) helper.tertiary).startActivity(shareIntent);
            }
            case 2 -> {
                DropdownMenu popupMenu2 = (DropdownMenu) extra;
                // The menu is closed before the owner button's click is replayed; cases 3 and 5
                // follow the same order.
                popupMenu2.dismiss();
                ActionClickListener listener = (ActionClickListener) target;
                ClickDispatcher clickDispatcher = (ClickDispatcher) listener.host;
                ((CadenceButton) clickDispatcher.owner).callOnClick();
            }
            case 3 -> {
                DropdownMenu popupMenu14 = (DropdownMenu) extra;
                popupMenu14.dismiss();
                ClickDispatcher listener = (ClickDispatcher) target;
                // Differs from case 2 only in the route to the dispatcher: the target's context
                // field holds it here, not a listener's host.
                ClickDispatcher clickDispatcher = (ClickDispatcher) listener.context;
                ((CadenceButton) clickDispatcher.owner).callOnClick();
            }
            case 4 -> {
                ClickDispatcher dispatcher = (ClickDispatcher) target;
                ((BottomSheetView) dispatcher.extra).collapseVertically();
                DropdownMenu popupMenu1 = (DropdownMenu) extra;
                popupMenu1.dismiss();
                MultiRoleHelper helper = (MultiRoleHelper) dispatcher.context;
                // Builds the parking sheet from the helper's activity, container layout and
                // position, with the PlaceDetails held in the dispatcher's target.
                ParkingSheetHelper.buildParkingSheet((MapActivity) helper.tertiary,
                        (ConstraintLayout) helper.secondary, (LatLng) helper.quaternary, (PlaceDetails) dispatcher.target);
            }
            case 5 -> {
                DropdownMenu popupMenu = (DropdownMenu) extra;
                popupMenu.dismiss();
                ActionDispatcher dispatcher = (ActionDispatcher) target;
                // The fully qualified name refers to the ActionClickListener in this package, not
                // the one imported from app.cadence.
                app.ui.ActionClickListener state = (app.ui.ActionClickListener) dispatcher.target;
                ((CadenceButton) state.selected).callOnClick();
            }
            case 6 -> {
                ClickDispatcher dispatcher1 = (ClickDispatcher) target;
                // The point id is converted to a string and the button's tag supplies the second
                // argument, so the button must carry a non-null tag; the result goes to an
                // ActionDispatcher with code 13.
                AdminApi.updatePointInPoints((MapActivity) dispatcher1.target,
                        String.valueOf(((PlaceDetails) dispatcher1.owner).id), ((CadenceButton) dispatcher1.extra)
                                .getTag().toString(), "0", new ActionDispatcher(this, 13));
            }
            case 7 -> {
                CadenceButton button = (CadenceButton) v;
                ParkingType parkingType = (ParkingType) extra;
                ClickDispatcher dispatcher1 = (ClickDispatcher) target;
                // A clicked button removes the type and an unclicked one adds it; remove drops
                // only the first equal entry, and add appends even when the type is already
                // present.
                if (button.clicked) {
                    ((ArrayList<ParkingType>) dispatcher1.context).remove(parkingType);
                } else {
                    ((ArrayList<ParkingType>) dispatcher1.context).add(parkingType);
                }
            }
            case 8 -> {
                app.ui.ActionClickListener state = (app.ui.ActionClickListener) target;
                // Only records the chosen Country on the holder; nothing is shown or saved here.
                state.selected = (Country) extra;
            }
            case 9 -> {
                ErrorActivity listener = (ErrorActivity) target;
                String log = (String) extra;
                ClipboardManager clipboard = (ClipboardManager) listener.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip text is the log string passed as extra, under a fixed label.
                ClipData clip = ClipData.newPlainText("Лог ошибки", log);
                clipboard.setPrimaryClip(clip);
            }
            case 10 -> {
                ProfileScreen listener = (ProfileScreen) target;
                // The menu is anchored to the clicked view and shown before it is filled, so
                // contentLayout exists by the time rows are added below.
                DropdownMenu dropdownMenu = new DropdownMenu(listener.activity.activity, v);
                dropdownMenu.fixedX = -1.0f;
                dropdownMenu.show();
                CadenceLinearLayout menuLayout = dropdownMenu.contentLayout;
                menuLayout.setBackgroundColorTint(AppColors.tintColor);
                menuLayout.setCornersRadius(UiUtils.dpToPx(8));
                menuLayout.setPadding(0, (int) UiUtils.dpToPx(8), 0, 0);
                MainActivityOK host = listener.activity;
                CadenceConstraintLayout personalInfoLayout = new CadenceConstraintLayout(host.activity);
                personalInfoLayout.setBackgroundColorTint(Color.TRANSPARENT);
                CadenceButton backButton = new CadenceButton(host.activity);
                backButton.setId(View.generateViewId());
                // The back and gallery buttons share the same styling steps; only the icon and the
                // PermissionClickListener code, 0 or 1, differ.
                backButton.setPadding((int) UiUtils.dpToPx(12));
                backButton.setBackgroundColorTint(AppColors.tintColor);
                backButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.activity, R.drawable.arrow_back), 0);
                backButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                backButton.setCompoundTintColor(0, AppColors.strokeColor);
                backButton.setOnClickListener(new PermissionClickListener(this, 0));
                // A new ImageView replaces any logo stored earlier on the host, so the host always
                // holds the one in the open menu.
                host.logo = new ImageView(host.activity);
                host.logo.setId(View.generateViewId());
                host.logo.setImageDrawable(AdminApi.loadDrawableResource(host.activity, R.drawable.profile_picture_placeholder));
                host.logo.setScaleType(ImageView.ScaleType.FIT_XY);
                // Loads the user's photo at 155 dp, matching the logo's 155 dp layout size, with
                // DrawableTarget code 3 receiving the result.
                UserProfile.loadResizedPhoto(host.activity, MainActivityOK.config, new DrawableTarget(this, 3),
                        (int) UiUtils.dpToPx(155), (int) UiUtils.dpToPx(8));
                CadenceButton galleryButton = new CadenceButton(host.activity);
                galleryButton.setId(View.generateViewId());
                galleryButton.setPadding((int) UiUtils.dpToPx(12));
                galleryButton.setBackgroundColorTint(AppColors.tintColor);
                galleryButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.activity, R.drawable.gallery_thumbnail), 0);
                galleryButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                galleryButton.setCompoundTintColor(0, AppColors.strokeColor);
                galleryButton.setOnClickListener(new PermissionClickListener(this, 1));
                personalInfoLayout.addView(backButton, new ViewGroup.LayoutParams(
                        (int) UiUtils.dpToPx(48), (int) UiUtils.dpToPx(48)));
                personalInfoLayout.addView(host.logo, new ViewGroup.LayoutParams(
                        (int) UiUtils.dpToPx(155), (int) UiUtils.dpToPx(155)));
                // Adds the gallery button and returns a builder cloned from the layout, so all
                // three views are present before the constraints are set.
                ConstraintSetBuilder constraintSet3 = ConstraintHelper.addViewAndClone(personalInfoLayout, galleryButton,
                        new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48), (int) UiUtils.dpToPx(48)), personalInfoLayout);
                // The logo is tied on the same two sides to parent id 0, while the back and
                // gallery buttons are tied to the parent and to the logo's opposite sides; the
                // side numbers follow the builder's own numbering.
                constraintSet3.connect(host.logo.getId(), 6, 0, 6);
                constraintSet3.connect(host.logo.getId(), 7, 0, 7);
                // connectAndGetId makes the first connection and returns the button's id, which
                // then receives the connection to the logo.
                constraintSet3.connect(ConstraintHelper.connectAndGetId(backButton, constraintSet3, 6, 0, 6), 7, host.logo.getId(), 6);
                constraintSet3.connect(backButton.getId(), 4, 0, 4);
                constraintSet3.connect(galleryButton.getId(), 6, host.logo.getId(), 7);
                constraintSet3.connect(ConstraintHelper.connectAndGetId(galleryButton, constraintSet3, 7, 0, 7), 4, 0, 4);
                // Applying the set commits every connection above; connections made after this
                // line would not affect the layout.
                constraintSet3.applyTo(personalInfoLayout);

                CadenceEditText2 titleInput = new CadenceEditText2(host.activity);
                // The name field starts with the stored profile name, and the description field
                // below starts with the stored about text.
                titleInput.setText(MainActivityOK.config.name);
                titleInput.setHint(host.getString(R.string.user_name));
                titleInput.setDrawableStart(R.drawable.account_circle);
                titleInput.setIconTint((int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                titleInput.setBackgroundColorTint(AppColors.tintColor);
                titleInput.setBackgroundColorTintE(AppColors.tintColor);
                titleInput.setBackgroundColorTintActiveE(AppColors.tintColor);
                titleInput.setStrokeColorTintE(AppColors.tintColor);
                titleInput.setStrokeColorTintActiveE(AppColors.tintColor);
                // The root is the view three parents above the content layout, so that ancestry
                // must exist when this runs.
                titleInput.setRootView((ViewGroup) menuLayout.getParent().getParent().getParent());

                CadenceEditText2 descriptionInput = new CadenceEditText2(host.activity);
                descriptionInput.setText(MainActivityOK.config.about);
                descriptionInput.setMultiLine(true);
                descriptionInput.setHint(host.getString(R.string.about_self));
                descriptionInput.setDrawableStart(R.drawable.article);
                descriptionInput.setIconTint((int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                descriptionInput.setBackgroundColorTint(AppColors.tintColor);
                descriptionInput.setBackgroundColorTintE(AppColors.tintColor);
                descriptionInput.setBackgroundColorTintActiveE(AppColors.tintColor);
                descriptionInput.setStrokeColorTintE(AppColors.tintColor);
                descriptionInput.setStrokeColorTintActiveE(AppColors.tintColor);
                descriptionInput.setRootView((ViewGroup) menuLayout.getParent().getParent().getParent());

                CadenceTextView oauthWarning = new CadenceTextView(host.activity);
                ObjectWrapper warningHolder = new ObjectWrapper(5);
                String warningStart = host.getString(R.string.oauth_warning1);
                SpannableBuilder oauthBuilder = new SpannableBuilder(warningHolder, warningStart);
                oauthBuilder.color = AppColors.linkColor;
                ObjectWrapper oauthText = oauthBuilder.build();
                String warningEnd = host.getString(R.string.oauth_warning2);
                // Starts the second builder from the first one's result, so the warning reads as
                // part one in link colour followed by part two in overlay colour.
                SpannableBuilder oauthEndBuilder = new SpannableBuilder(oauthText, warningEnd);
                oauthEndBuilder.color = AppColors.overlayColor;
                oauthWarning.setText((Editable) oauthEndBuilder.build().getTarget());
                oauthWarning.setTypeface(ResourcesCompat.getFont(host.activity, R.font.inter_regular));
                oauthWarning.setBackgroundColorTint(AppColors.errorColor);
                oauthWarning.setPaddingHorizontal((int) UiUtils.dpToPx(16));
                oauthWarning.setPaddingVertical((int) UiUtils.dpToPx(8));

                CadenceConstraintLayout buttonLayout = new CadenceConstraintLayout(host.activity);
                buttonLayout.setBackgroundColorTint(Color.TRANSPARENT);
                buttonLayout.setPadding((int) UiUtils.dpToPx(16));
                CadenceButton saveButton = new CadenceButton(host.activity);
                saveButton.setId(View.generateViewId());
                saveButton.setText(host.getString(R.string.save));
                saveButton.setTextSize(13);
                saveButton.setTextColor(Color.parseColor("#FFFFFF"));
                saveButton.setTypeface(ResourcesCompat.getFont(host.activity, R.font.inter_medium));
                saveButton.setPadding((int) UiUtils.dpToPx(8));
                saveButton.setBackgroundColorTint(AppColors.strokeColor);
                saveButton.setCornersRadius(UiUtils.dpToPx(8));
                saveButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.activity, R.drawable.done), 0);
                saveButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                saveButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                // Save and cancel pass the same menu to DialogClickListener, with codes 1 and 0.
                saveButton.setOnClickListener(new DialogClickListener(dropdownMenu, 1));
                CadenceButton cancelButton = new CadenceButton(host.activity);
                cancelButton.setId(View.generateViewId());
                cancelButton.setText(host.getString(R.string.cancel));
                cancelButton.setTextSize(13);
                cancelButton.setTextColor(Color.parseColor("#FFFFFF"));
                cancelButton.setTypeface(ResourcesCompat.getFont(host.activity, R.font.inter_medium));
                cancelButton.setPadding((int) UiUtils.dpToPx(8));
                cancelButton.setBackgroundColorTint(AppColors.strokeColor);
                cancelButton.setCornersRadius(UiUtils.dpToPx(8));
                cancelButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(host.activity, R.drawable.clear), 0);
                cancelButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                cancelButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                cancelButton.setOnClickListener(new DialogClickListener(dropdownMenu, 0));
                buttonLayout.addView(saveButton, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                buttonLayout.addView(cancelButton, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ConstraintSetBuilder constraintSet2 = new ConstraintSetBuilder();
                constraintSet2.clone(buttonLayout);
                // Only the cancel button gets a constraint, to parent id 0; the save button keeps
                // the layout's default position.
                constraintSet2.connect(cancelButton.getId(), 7, 0, 7);
                constraintSet2.applyTo(buttonLayout);

                // Rows are stacked in this order: photo row, name field at 59 dp, description
                // field at 92 dp, warning, buttons.
                menuLayout.addView(personalInfoLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                menuLayout.addView(titleInput, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(59)));
                menuLayout.addView(descriptionInput, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(92)));
                menuLayout.addView(oauthWarning, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                menuLayout.addView(buttonLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The dismiss listener receives both text fields along with this handler and code
                // 1.
                dropdownMenu.setOnDismissListener(new DialogDismissListener(this, titleInput, descriptionInput, 1));
            }
            case 11 -> {
                CadenceButton button = (CadenceButton) v;
                byte countryCode = ((Country) target).code;
                JSONArray jsonArray = (JSONArray) extra;
                if (button.clicked) {
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Removes every entry equal to the code when the button is clicked;
                            // for example [3, 7] with code 7 becomes [3].
                            boolean equal = jsonArray.getInt(i) == countryCode;
                            if (equal) jsonArray.remove(i);
                        }
                    } catch (JSONException e) {
                        // A non-integer entry ends the loop with JSONException, which is only
                        // printed, leaving earlier removals in place.
                        e.printStackTrace();
                    }
                } else {
                    // Appends the code without checking for an existing copy.
                    jsonArray.put(countryCode);
                }
            }
            case 12 -> {
                ProfileScreen listener = (ProfileScreen) target;
                try {
                    // Rows toggle entries in this shared languages array directly, through case
                    // 11, so changes apply before the menu is dismissed.
                    JSONArray userLanguages = MainActivityOK.config.languages;
                    DropdownMenu popupMenu = null;
                    int screenOrientation = listener.activity.getResources().getConfiguration().orientation;
                    MainActivityOK host = listener.activity;
                    // In portrait the menu is anchored to the clicked view; in any other
                    // orientation it uses the fixed position constructor with 1000 and 0.
                    if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        popupMenu = new DropdownMenu(host.activity, v);
                    } else {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        popupMenu = new DropdownMenu(host.activity, 1000, 0);
                    }
                    ButtonStyle header = new ButtonStyle();
                    header.text = host.getString(R.string.select_language);
                    header.icon = AdminApi.loadDrawableResource(host.activity, R.drawable.language);
                    header.header = true;
                    popupMenu.addItem(header);
                    // Adds one checkable row per country in Country.sortedCountries, in that
                    // order, after the header row.
                    for (Country country : (java.util.List<Country>) Country.sortedCountries) {
                        ButtonStyle item = new ButtonStyle();
                        item.text = Country.getName(host.activity, country);
                        item.checked = true;
                        // Uses the second constructor, so userLanguages becomes extra and the
                        // country becomes target, and a click on the row runs case 11.
                        item.clickListener = new ClickHandler2(userLanguages, country, 11, false);
                        for (int i = 0; i < userLanguages.length(); i++) {
                            // Marks the row selected when the country's code appears anywhere in
                            // the saved array.
                            boolean equal = userLanguages.getInt(i) == country.code;
                            if (equal) item.selected = true;
                        }
                        popupMenu.addItem(item);
                    }
                    // PrefsDismissListener gets code 0, this handler and the same array, so it
                    // sees every toggle made while the menu was open.
                    popupMenu.setOnDismissListener(new PrefsDismissListener(0, this, userLanguages));
                    // The menu is shown before its first two children are read, since the lines
                    // below change them in place.
                    popupMenu.show();
                    // Keep the header rows above the scrolled items
                    popupMenu.contentLayout.getChildAt(0).setTranslationZ(2.1474836E9f);
                    popupMenu.contentLayout.getChildAt(1).setTranslationZ(2.1474836E9f);
                    ((CadenceScrollView) popupMenu.contentLayout.getParent()).saveViewY(popupMenu.contentLayout.getChildAt(0));
                    ((CadenceScrollView) popupMenu.contentLayout.getParent()).saveViewY(popupMenu.contentLayout.getChildAt(1));
                } catch (JSONException e) {
                    // getInt throws JSONException for a non-integer entry, which aborts building
                    // the menu; the exception is only printed.
                    e.printStackTrace();
                }
            }
            case 13 -> {
                // Here ActionClickListener is the class imported from app.cadence, whose state
                // field takes the Country.
                ActionClickListener listener = (ActionClickListener) target;
                listener.state = (Country) extra;
            }
            case 14 -> {
                OptionMenuClickListener target1 = (OptionMenuClickListener) target;
                // extra must be a boxed Byte; a null extra throws NullPointerException when
                // unboxed.
                target1.selected = (byte) extra;
            }
            case 15 -> {
                EmailEditClickListener listener = (EmailEditClickListener) target;
                // The dialog's context is reached through the listener's owner and two activity
                // fields.
                DatePickerDialog dialog = new DatePickerDialog(listener.owner.activity.activity);
                // DateSetListener receives this handler and runs when the user confirms a date.
                dialog.setOnDateSetListener(new DateSetListener(this));
                dialog.show();
            }
            case 16 -> {
                ProfileScreen target1 = (ProfileScreen) target;
                // The toast appears before loading starts, and ResultCallback code 0 receives the
                // clicked view and the button passed as extra.
                Toast.makeText(target1.activity.activity, "Подождите получаем информацию с сервера...", Toast.LENGTH_SHORT).show();
                ViewDragCallback.loadEnabledPoints(target1.activity.activity, new ResultCallback(this, v, (CadenceButton) extra, 0));
            }
            case 17 -> {
                TrafficBanSheet listener = (TrafficBanSheet) target;
                RouteGroup target1 = (RouteGroup) extra;
                // The clusterer's broadcaster receives the clusterer itself and the group's first
                // point wrapped as a ClusterItem, so the group must hold at least one point.
                lp pC = listener.shapeClusterer;
                ((ListenerBroadcaster) pC.h).onResult(pC, new ClusterItem(target1.points.get(0)));
            }
            case 18 -> {
                CadenceConstraintLayout itemLayout = (CadenceConstraintLayout) target;
                // Scrolls so the item's bottom edge reaches the top; an item at y 300 with height
                // 120 gives a target of 420.
                int targetY = (int) (itemLayout.getY() + itemLayout.getHeight());
                ((CadenceScrollView) extra).smoothScrollTo(0, targetY);
            }
            // Fades the scroll view out over 200 ms, then runs DelayedCallback with code 23.
            case 19 -> ((CadenceScrollView) extra).animate()
                    .alpha(0f).setDuration(200).withEndAction(new DelayedCallback(this, 23));
            case 20 -> {
                TabStripView view1 = (TabStripView) target;
                SnapPagerView target1 = view1.pager;
                CadenceButton clickedTab = (CadenceButton) extra;
                // With a pager attached, the tab's position in tabRow picks the page; without one,
                // the strip selects the tab itself.
                if (target1 != null) {
                    target1.setSelectedItem(view1.tabRow.indexOfChild(clickedTab));
                } else {
                    TabStripView.selectTab(view1, clickedTab);
                }
            }
            case 21 -> {
                String copyright = ((RouteMapFragment) target).getString(R.string.copyright);
                Toast.makeText((MainActivityOK) extra, copyright + ((MainActivityOK) extra).getSharedPreferences("shared", 0).getString("user_email", ""), Toast.LENGTH_SHORT).show();
            }
            case 22 -> {
                // Inside an arrow case, break leaves the switch, so an empty list does nothing.
                if (((ArrayList<?>) extra).size() == 0) break;
                LayoutReadyListener target1 = (LayoutReadyListener) target;
                // A missing "trafficban_timerStatus" entry defaults to 3.
                int timerStatus1 = ((MenuActionListener) target1.target).owner.mapScreen.screen.prefs
                        .getInt("trafficban_timerStatus", 3);
                ActionMenuClickListener listener = ((MenuActionListener) target1.target).owner;
                listener.mapScreen.resetTimerButtons(listener.pager.getRootContainer(), timerStatus1);
                CadenceButton changeBanTimerButton2 = (CadenceButton) target1.view;
                ViewPropertyAnimator animator = changeBanTimerButton2.animate();
                float height = changeBanTimerButton2.getHeight();
                // Moves the button down by its own height plus 16 dp; a 40 px button with
                // dpToPx(16) giving 32 moves by 72 px, then TaggedRunnable code 15 runs.
                animator.yBy(UiUtils.dpToPx(16) + height)
                        .withEndAction(new TaggedRunnable(this, 15));
            }
            case 23 -> {
                try {
                    // Wraps the array in an object with type 2 and the array as content and stores
                    // it as a string; [1, 2] is saved with content [1, 2].
                    JSONObject object = new JSONObject();
                    object.put("type", 2);
                    object.put("content", (JSONArray) extra);
                    ((SectionClickListener) target).owner.rulesJson = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            case 24 -> {
                CadenceButton button = (CadenceButton) extra;
                ViewGroup itemLayout = (ViewGroup) target;
                // The clicked flag acts as a toggle: a set flag is cleared and the item rotates
                // back to 0 over 150 ms, otherwise the flag is set and it tilts to -2 degrees.
                if (button.clicked) {
                    button.setClicked(false);
                    // Clears any running animation on the item before starting the return
                    // rotation.
                    itemLayout.clearAnimation();
                    itemLayout.animate().setDuration(150).rotation(0f);
                    button.animateStrokeColor(AppColors.tintColor);
                } else {
                    button.setClicked(true);
                    button.animateStrokeColor(AppColors.shadowColor);
                    itemLayout.animate().setDuration(150).rotation(-2f)
                            .withEndAction(new TaggedRunnable(this, 19));
                }
            }
            case 25 -> {
                ItemLongClickListener listener = (ItemLongClickListener) target;
                String container1 = listener.container.getTag().toString();
                // The tag holds the country code between "cO" and "cI"
                String oGeoId = container1.substring(container1.indexOf("cO") + 2, container1.indexOf("cI"));
                // Byte.parseByte accepts only -128 to 127, so a larger code throws
                // NumberFormatException.
                Country country2 = Country.fromCode(Byte.parseByte(oGeoId));
                // The filter's menu is anchored to the view passed as extra and starts with just
                // this one country.
                CategoryFilter filter = new CategoryFilter(new DropdownMenu(listener.host.context, (View) extra), listener.host.screen.prefs);
                filter.items.add(country2);
                filter.iconsEnabled = true;
                filter.listener = new w_2(6, this, container1);
                filter.populate();
            }
            case 26 -> {
                ItemLongClickListener listener = (ItemLongClickListener) target;
                CadenceEditText2 editText = new CadenceEditText2(listener.host.context);
                String container = listener.container.getTag().toString();
                // Takes everything after the first "des" as the description, so a tag ending
                // "desNice view" gives "Nice view"; without "des", indexOf is -1 and the text
                // starts three characters into the tag.
                String description = container.substring(container.indexOf("des") + 3);
                editText.setHint("Описание");
                editText.setText(description);
                editText.setOnBottomSheetDismiss(new I_2(this, editText, container, 15, false));
                // The field stays hidden; its programmatic click opens its editor, and the dismiss
                // callback, built with this handler, the field, the tag and code 15, receives the
                // result.
                editText.setVisibility(View.GONE);
                editText.setRootView((ViewGroup) ((DropdownMenu) extra).contentLayout.getParent().getParent().getParent());
                editText.callOnClick();
            }
            case 27 -> {
                try {
                    JSONObject object = new JSONObject();
                    // Same wrapping as case 23, but the string is stored on the
                    // BottomSheetClickListener's owner.
                    object.put("type", 2);
                    object.put("content", (JSONArray) extra);
                    ((BottomSheetClickListener) target).owner.rulesJson = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            case 28 -> {
                ItemMenuLongClickListener listener = (ItemMenuLongClickListener) target;
                String container1 = listener.container.getTag().toString();
                // The tag holds the country code between "cO" and "cI"
                String oGeoId = container1.substring(container1.indexOf("cO") + 2, container1.indexOf("cI"));
                Country country2 = Country.fromCode(Byte.parseByte(oGeoId));
                CategoryFilter filter = new CategoryFilter(new DropdownMenu(listener.host.context, (View) extra), listener.host.screen.prefs);
                filter.items.add(country2);
                filter.iconsEnabled = true;
                filter.listener = new MessengerIpcClient(5, this, container1);
                filter.populate();
            }
            default -> {
                // Mirrors case 26 for ItemMenuLongClickListener, but passes code 16 to the dismiss
                // callback; it runs for action 29 and any other unlisted code.
                ItemMenuLongClickListener listener = (ItemMenuLongClickListener) target;
                CadenceEditText2 editText = new CadenceEditText2(listener.host.context);
                String container = listener.container.getTag().toString();
                String description = container.substring(container.indexOf("des") + 3);
                editText.setHint("Описание");
                editText.setText(description);
                editText.setOnBottomSheetDismiss(new I_2(this, editText, container, 16, false));
                editText.setVisibility(View.GONE);
                editText.setRootView((ViewGroup) ((DropdownMenu) extra).contentLayout.getParent().getParent().getParent());
                editText.callOnClick();
            }
        }
    }

    // Takes extra before target; the flag is not used
    public ClickHandler2(Object extra, Object target, int action, boolean unused) {
        // Case 12 builds language rows with this constructor, passing the languages array as extra
        // and a Country as target.
        this.action = action;
        this.extra = extra;
        this.target = target;
    }
}
