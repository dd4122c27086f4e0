/*
 * One click listener serves many unrelated screens, and its integer mode picks which branch of
 * onClick runs. Each constructor fixes the mode and fills the five Object fields: owner, primary,
 * secondary, extra and selected. Every branch casts those fields back to the types that mode
 * expects, so a constructor has to be paired with a matching mode or the casts throw
 * ClassCastException. The branches build dropdowns, sheets or button rows, save entries to
 * preferences, or toggle button states. Several helper listeners are created with this instance,
 * so they can reach the same fields. Only selected can change after construction, and mode 1
 * rewrites it on every click.
 */
package app.ui;

import com.velvitor.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.velvitor.Application;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import pl.looksoft.shadowlib.ShadowLayout;

import app.admin.AdminApi;
import app.admin.LatLngConsumer;
import app.cadence.ActionDispatcher;
import app.cadence.DismissAction;
import app.cadence.ShortStringHandler;
import app.cadence.support.MultiRoleHelper;
import app.auth.ConfigFetchHandler;
import app.auth.Country;
import app.auth.EffectUtils;
import app.auth.ParkingType;
import app.auth.PlaceDetails;
import app.bottomsheet.SheetState;
import app.camera.CameraUpdates;
import app.constraint.ConstraintSetBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.host.HostActivity;
import app.layout.ConstraintHelper;
import app.map.listeners.ButtonSaturationListener;
import app.map.listeners.ItemSpec;
import app.map.listeners.MapInfoSheet;
import app.map.listeners.MapSheetClickListener;
import app.maps.LabelEntry;
import app.maps.SaturationUpdateListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.mapsheet.MapActivity;
import app.markers.BanMarker;
import app.markers.MarkerOptions;
import app.route.ui.ContentListener;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui3.ContactDismissListener;
import app.ui3.DialogClickListener;
import app.ui3.PhoneTextWatcher;
import app.ui3.ProfileScreen;
import app.ui4.ClickHandler;
import app.ui4.RouteMapFragment;
import app.ui4.ServiceClickListener;
import app.utils.ViewDragCallback;

/**
 * A final class whose behaviour comes entirely from mode. Modes 0 to 9 each have a case, and any
 * other value, such as the 10 set by the parking-type constructor, takes the default branch.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction and read once per click to choose the branch.
     */
    public final int mode;
    /**
     * Holds the object a branch works through: a MultiRoleHelper (0), MapActivity (1),
     * ProfileScreen (2), RouteMapFragment (3, 4), info sheet (5, 8), ClickHandler (6, 7),
     * MapSheetClickListener (9) or ParkingType (default).
     */
    public final Object owner;
    /**
     * Holds a Context in mode 4, the name field in mode 3 and a CadenceButton in modes 5 to 9 and
     * default. Mode 1 stores a button here but never reads it.
     */
    public final Object primary;
    /**
     * Holds the link field (3), the apps layout (5, 8), a SeekBar (6, 7), a second
     * MapSheetClickListener (9) or the edit text that receives the chosen label (default).
     */
    public final Object secondary;
    /**
     * Holds the current Country (1), the dialog to dismiss (3), a layout used to reach the window
     * content (4), a LatLng (5, 8), a text view (6, 7), a BottomSheetView (9) or the button
     * container (default).
     */
    public final Object extra;
    /**
     * The only non-final field. It holds a Context (3), a button clicked programmatically (5, 8),
     * a LabelEntry (6), an ItemSpec (7), the query field (9) or a second button whose tint and tag
     * change (default). Mode 1 overwrites it with the current country on each click.
     */
    public Object selected;

    /**
     * Mode 1 form. selected stays null until the first click copies the country into it.
     */
    public ActionClickListener(Country country, MapActivity mapActivity, PlaceDetails placeDetails, CadenceButton cadenceButton) {
        mode = 1;
        this.extra = country;
        this.owner = mapActivity;
        this.secondary = placeDetails;
        this.primary = cadenceButton;
    }

    /**
     * General form that takes the mode as its last argument. Any View or Dialog implements
     * KeyEvent.Callback, so extra can be the dialog of mode 3 or the layout of mode 4.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, KeyEvent.Callback callback, int i) {
        mode = i;
        owner = obj;
        primary = obj2;
        selected = obj3;
        secondary = obj4;
        extra = callback;
    }

    /**
     * Used by modes 5 and 8. The consumer must also be a app.maps.MapInfoSheet (mode 5) or a
     * MapInfoSheet (mode 8). cadenceButton2 is clicked programmatically when the toggle expands,
     * and latLng is handed to every app button.
     */
    public ActionClickListener(app.admin.LatLngConsumer adminMapsHandler, com.velvitor.customviews.CadenceButton cadenceButton, com.velvitor.customviews.CadenceLinearLayout cadenceLinearLayout, com.velvitor.customviews.CadenceButton cadenceButton2, com.google.android.gms.maps.model.LatLng latLng, int i) {
        // Both modes 5 and 8 read the same four fields; only the cast applied to owner differs
        // between them.
        mode = i;
        owner = adminMapsHandler;
        primary = cadenceButton;
        secondary = cadenceLinearLayout;
        selected = cadenceButton2;
        extra = latLng;
    }

    /**
     * Form for modes 6 and 7. onClick casts owner to ClickHandler, so the listener passed in must
     * be one, and selected must be the LabelEntry or ItemSpec whose value is shown.
     */
    public ActionClickListener(android.view.View.OnClickListener onClickListener, Object obj, com.velvitor.customviews.CadenceButton cadenceButton, android.widget.SeekBar seekBar, com.velvitor.customviews.CadenceTextView cadenceTextView, int i) {
        mode = i;
        owner = onClickListener;
        selected = obj;
        primary = cadenceButton;
        secondary = seekBar;
        extra = cadenceTextView;
    }

    /**
     * Sets mode 10, which onClick sends to its default branch. The ParkingType in owner supplies
     * the code written into the tag of the second button.
     */
    public ActionClickListener(com.velvitor.customviews.CadenceButton cadenceButton, com.velvitor.customviews.CadenceButton cadenceButton2, com.velvitor.customviews.CadenceEditText2 cadenceEditText2, com.velvitor.customviews.CadenceConstraintLayout cadenceConstraintLayout, app.auth.ParkingType parkingType) {
        mode = 10;
        primary = cadenceButton;
        selected = cadenceButton2;
        secondary = cadenceEditText2;
        extra = cadenceConstraintLayout;
        owner = parkingType;
    }

    /**
     * Mode 9 form. The first listener supplies the flags, the map and the anchor button, and the
     * second is only passed on to ConfigFetchHandler.
     */
    public ActionClickListener(app.map.listeners.MapSheetClickListener mapSheetClickListener, com.velvitor.customviews.CadenceEditText2 cadenceEditText2, com.velvitor.customviews.bottomsheet.BottomSheetView bottomSheetView, app.map.listeners.MapSheetClickListener mapSheetClickListener2, com.velvitor.customviews.CadenceButton cadenceButton) {
        mode = 9;
        owner = mapSheetClickListener;
        selected = cadenceEditText2;
        extra = bottomSheetView;
        secondary = mapSheetClickListener2;
        primary = cadenceButton;
    }

    /**
     * Handles a typed query in one of three ways. With enabled set it looks up a point by index.
     * With text starting with a digit it treats the text as coordinates. Otherwise it starts a
     * category fetch from the tag of primary. The busy and enabled flags are cleared afterwards on
     * every path except the early return.
     */
    private final void submitQuery(View view) {
        CadenceEditText2 queryField = (CadenceEditText2) this.selected;
        // Returning here also skips the flag reset at the end, so busy and enabled keep their
        // current values.
        if (queryField.getText() == null) {
            return;
        }
        String str = queryField.getText().toString();
        MapSheetClickListener mapSheetClickListener = (MapSheetClickListener) this.owner;
        // enabled and busy belong to the shared MapSheetClickListener, so another listener working
        // on that object can set them for the next submit.
        boolean enabled = mapSheetClickListener.enabled;
        MapActivity googleMapsCarTransporter = mapSheetClickListener.map;
        // With enabled set, the whole text must parse as an int; a non-numeric or empty entry
        // shows a short message instead.
        if (enabled) {
            int state = GoogleMapsOK.DEFAULT_STATE;
            try {
                // For example, "12" looks up point 12 and "12a" shows the toast. The result goes
                // to a ShortStringHandler created with 27.
                AdminApi.findPointByIndex(googleMapsCarTransporter.activity, Integer.parseInt(queryField.getText().toString()), new ShortStringHandler(27));
            } catch (NumberFormatException e) {
                Toast.makeText(googleMapsCarTransporter, "error", Toast.LENGTH_SHORT).show();
            }
        } else if (!str.isEmpty() && TextUtils.isDigitsOnly(Character.toString(queryField.getText().toString().charAt(0)))) {
            // Reached only when the text is non-empty and its first character is a digit.
            // Example for the parse below:
            // "55.75,-37.61" gives latitude 55.75 and longitude 37.61, or -37.61 when busy is set;
            // "55.75,37.61" gives the same.
            BottomSheetView bottomSheetView = (BottomSheetView) this.extra;
            // Lowers the sheet before the camera moves to the parsed point. For "55.75,37.61" with
            // busy clear, the longitude substring starts at max(-1, 5) + 1 = 6 and gives 37.61.
            bottomSheetView.setState(SheetState.COLLAPSED_Y);
            // Coordinates are typed as "lat,...-lng"; the busy flag keeps the minus sign of the longitude
            LatLng latLng = new LatLng(Double.valueOf(str.substring(0, str.indexOf(","))), Double.valueOf(mapSheetClickListener.busy ? str.substring(str.indexOf("-")) : str.substring(Math.max(str.indexOf("-"), str.indexOf(",")) + 1)));
            int state = GoogleMapsOK.DEFAULT_STATE;
            // The camera moves first and a marker is then added at the same point. The returned
            // marker is kept for the anchor button's new handler.
            googleMapsCarTransporter.googleMap.j(CameraUpdates.newLatLng(latLng));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position = latLng;
            BanMarker marker = googleMapsCarTransporter.googleMap.h(markerOptions);
            // If the locate button is in its clicked state, its first icon, tint and flag are
            // reset, so it no longer shows the active look.
            if (googleMapsCarTransporter.locateButton.clicked) {
                googleMapsCarTransporter.locateButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(googleMapsCarTransporter.activity, 2131165798), 0);
                googleMapsCarTransporter.locateButton.setCompoundTintColor(0, AppColors.warningColor);
                googleMapsCarTransporter.locateButton.setClicked(false);
            }
            // Raises pendingUpdate on the shared listener and recolours the anchor button. Its
            // click handler is replaced with a ClickHandler in mode 16 that holds this instance
            // and the new marker.
            mapSheetClickListener.pendingUpdate = true;
            CadenceButton anchorButton = mapSheetClickListener.anchorButton;
            anchorButton.animateBackgroundColor(AppColors.strokeColor);
            anchorButton.setOnClickListener(new ClickHandler(16, this, marker));
        } else {
            CadenceButton cadenceButton = (CadenceButton) this.primary;
            // The tag is read as one flag character followed by a short number. For "1042" the
            // flag is true and the code is 42; for "042" the flag is false and the code is also
            // 42. The default branch writes tags in this form ("0" plus the code). A tag with
            // nothing after the flag character, or a number out of short range, makes parseShort
            // throw an exception that is not caught here.
            if (cadenceButton.getTag() != null) {
                int state = GoogleMapsOK.DEFAULT_STATE;
                // 0 is View.VISIBLE. The map's sheet view is shown before the fetch starts, and
                // the fetch reports to a ConfigFetchHandler in mode 2 holding this instance, the
                // sheet, the anchor button and the second listener.
                googleMapsCarTransporter.sheetView.setVisibility(0);
                ParkingType.fetchCategories(Short.parseShort(cadenceButton.getTag().toString().substring(1)), new ConfigFetchHandler(this, (BottomSheetView) this.extra, mapSheetClickListener.anchorButton, (MapSheetClickListener) this.secondary, 2), googleMapsCarTransporter.activity, cadenceButton.getTag().toString().charAt(0) == '1');
            } else {
                Toast.makeText(googleMapsCarTransporter, "error", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every branch above, so the next submit starts with both flags clear unless
        // something sets them again.
        mapSheetClickListener.busy = false;
        mapSheetClickListener.enabled = false;
    }

    /**
     * Copies the fields into locals and dispatches on mode; each case returns on its own. A field
     * that does not match the cast its case expects throws ClassCastException.
     */
    @Override
    public final void onClick(android.view.View view) {
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object extra = this.extra;
        Object owner = this.owner;
        // The cases cover modes 0 to 9; any other mode, including the 10 from the parking-type
        // constructor, goes to default.
        switch (mode) {
            case 0:
                // Mode 0 takes the MapActivity from the helper's tertiary field and loads the
                // enabled points. The results go to an ActionDispatcher in mode 4 that holds this
                // instance.
                ViewDragCallback.loadEnabledPoints((MapActivity) ((MultiRoleHelper) owner).tertiary, new ActionDispatcher(this, 4));
                return;
            case 1: {
                Country current = (Country) extra;
                // Because extra is final, each click restores selected to the constructor's
                // country before the menu opens. Item handlers and the dismiss action, which hold
                // this instance, can then change or read it.
                this.selected = current;
                MapActivity mapActivity = (MapActivity) owner;
                // The menu is anchored at the clicked view's x position with a y of 0, and its
                // icons are set to the light variant.
                DropdownMenu dropdownMenu = new DropdownMenu(mapActivity, view.getX(), 0.0f);
                dropdownMenu.useLightIcons = true;
                for (Country country : Country.values()) {
                    ButtonStyle button = new ButtonStyle();
                    button.text = Country.getName(mapActivity, country);
                    // Every item is marked checked, but only the country equal to the current one
                    // is marked selected. Each item's handler is a ClickHandler2 in mode 8
                    // carrying its own country.
                    button.checked = true;
                    button.selected = country == current;
                    button.clickListener = new ClickHandler2(8, this, country);
                    dropdownMenu.addItem(button);
                }
                // A DismissAction in mode 2 holding this instance runs when the menu closes.
                dropdownMenu.setOnDismissListener(new DismissAction(this, 2));
                dropdownMenu.show();
                return;
            }
            case 2: {
                // Mode 2 builds a contact editor inside a one-item dropdown. The fields are
                // prefilled from the phone, Telegram, Viber and WhatsApp values in
                // MainActivityOK.config.
                ProfileScreen mapsActivityOk = (ProfileScreen) owner;
                DropdownMenu dropdownMenu2 = new DropdownMenu(mapsActivityOk.activity.activity, view);
                ButtonStyle button2 = new ButtonStyle();
                MainActivityOK mainActivityOk = mapsActivityOk.activity;
                button2.text = mainActivityOk.getString(2131886387);
                button2.icon = AdminApi.loadDrawableResource(mainActivityOk.activity, 2131166011);
                button2.pressed = true;
                dropdownMenu2.addItem(button2);
                dropdownMenu2.show();
                // The content layout is taken after show() has run, and every field and note below
                // is appended to it.
                CadenceLinearLayout cadenceLinearLayout = dropdownMenu2.contentLayout;
                CadenceEditText2 cadenceEditText22 = new CadenceEditText2(mainActivityOk.activity);
                // Phone field. Each field's root view is the layout three parents above the
                // content layout.
                cadenceEditText22.setText(MainActivityOK.config.phone);
                cadenceEditText22.setHint(mainActivityOk.getString(2131886389));
                cadenceEditText22.setDrawableStart(2131166011);
                cadenceEditText22.setIconTint((int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                int tintColor = AppColors.tintColor;
                cadenceEditText22.setBackgroundColorTint(tintColor);
                cadenceEditText22.setBackgroundColorTintE(tintColor);
                cadenceEditText22.setBackgroundColorTintActiveE(tintColor);
                cadenceEditText22.setStrokeColorTintE(tintColor);
                cadenceEditText22.setStrokeColorTintActiveE(tintColor);
                cadenceEditText22.setRootView((ViewGroup) cadenceLinearLayout.getParent().getParent().getParent());
                // 2 is InputType.TYPE_CLASS_NUMBER. The phone, Viber and WhatsApp fields use it
                // and get a PhoneTextWatcher with their own index (0, 1, 2), while the Telegram
                // field gets neither.
                cadenceEditText22.setInputType(2);
                cadenceEditText22.addTextWatcher(new PhoneTextWatcher(cadenceEditText22, 0));
                CadenceTextView cadenceTextView = new CadenceTextView(mainActivityOk.activity);
                String string = mainActivityOk.getString(2131886576);
                // Each note chains two builders. The first adds the shared lead string in
                // linkColor, and the second appends the field's own string in overlayColor. The
                // built target is cast to Editable for the text view.
                SpannableBuilder noteBuilder = new SpannableBuilder(new ObjectWrapper(5), string);
                int linkColor = AppColors.linkColor;
                noteBuilder.color = linkColor;
                SpannableBuilder noteBuilder2 = new SpannableBuilder(noteBuilder.build(), mainActivityOk.getString(2131886390));
                int overlayColor = AppColors.overlayColor;
                noteBuilder2.color = overlayColor;
                cadenceTextView.setText((Editable) noteBuilder2.build().getTarget());
                cadenceTextView.setTypeface(FontLoader.getFont(mainActivityOk.activity, 2131230736));
                int errorColor = AppColors.errorColor;
                cadenceTextView.setBackgroundColorTint(errorColor);
                cadenceTextView.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceTextView.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                // Telegram field, followed by its own note.
                CadenceEditText2 phoneActivity2 = new CadenceEditText2(mainActivityOk.activity);
                phoneActivity2.setText(MainActivityOK.config.telegram);
                phoneActivity2.setHint("Telegram");
                phoneActivity2.setDrawableStart(2131166067);
                phoneActivity2.setIconTint((int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                phoneActivity2.setBackgroundColorTint(tintColor);
                phoneActivity2.setBackgroundColorTintE(tintColor);
                phoneActivity2.setBackgroundColorTintActiveE(tintColor);
                phoneActivity2.setStrokeColorTintE(tintColor);
                phoneActivity2.setStrokeColorTintActiveE(tintColor);
                phoneActivity2.setRootView((ViewGroup) cadenceLinearLayout.getParent().getParent().getParent());
                CadenceTextView cadenceTextView2 = new CadenceTextView(mainActivityOk.activity);
                String string2 = mainActivityOk.getString(2131886576);
                SpannableBuilder noteBuilder3 = new SpannableBuilder(new ObjectWrapper(5), string2);
                noteBuilder3.color = linkColor;
                SpannableBuilder noteBuilder4 = new SpannableBuilder(noteBuilder3.build(), mainActivityOk.getString(2131886391));
                noteBuilder4.color = overlayColor;
                cadenceTextView2.setText((Editable) noteBuilder4.build().getTarget());
                cadenceTextView2.setTypeface(FontLoader.getFont(mainActivityOk.activity, 2131230736));
                cadenceTextView2.setBackgroundColorTint(errorColor);
                cadenceTextView2.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceTextView2.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                // Viber field. No note is added after it; the next note follows the WhatsApp
                // field.
                CadenceEditText2 phoneActivity3 = new CadenceEditText2(mainActivityOk.activity);
                phoneActivity3.setText(MainActivityOK.config.viber);
                phoneActivity3.setHint("Viber");
                phoneActivity3.setDrawableStart(2131166092);
                phoneActivity3.setIconTint((int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                phoneActivity3.setBackgroundColorTint(tintColor);
                phoneActivity3.setBackgroundColorTintE(tintColor);
                phoneActivity3.setBackgroundColorTintActiveE(tintColor);
                phoneActivity3.setStrokeColorTintE(tintColor);
                phoneActivity3.setStrokeColorTintActiveE(tintColor);
                phoneActivity3.setRootView((ViewGroup) cadenceLinearLayout.getParent().getParent().getParent());
                phoneActivity3.setInputType(2);
                phoneActivity3.addTextWatcher(new PhoneTextWatcher(phoneActivity3, 1));
                CadenceEditText2 phoneActivity4 = new CadenceEditText2(mainActivityOk.activity);
                phoneActivity4.setText(MainActivityOK.config.whatsapp);
                phoneActivity4.setHint("Whatsapp");
                phoneActivity4.setDrawableStart(2131166095);
                phoneActivity4.setIconTint((int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                phoneActivity4.setBackgroundColorTint(tintColor);
                phoneActivity4.setBackgroundColorTintE(tintColor);
                phoneActivity4.setBackgroundColorTintActiveE(tintColor);
                phoneActivity4.setStrokeColorTintE(tintColor);
                phoneActivity4.setStrokeColorTintActiveE(tintColor);
                phoneActivity4.setRootView((ViewGroup) cadenceLinearLayout.getParent().getParent().getParent());
                phoneActivity4.setInputType(2);
                phoneActivity4.addTextWatcher(new PhoneTextWatcher(phoneActivity4, 2));
                CadenceTextView cadenceTextView3 = new CadenceTextView(mainActivityOk.activity);
                String string3 = mainActivityOk.getString(2131886576);
                SpannableBuilder noteBuilder5 = new SpannableBuilder(new ObjectWrapper(5), string3);
                noteBuilder5.color = linkColor;
                SpannableBuilder noteBuilder6 = new SpannableBuilder(noteBuilder5.build(), mainActivityOk.getString(2131886388));
                noteBuilder6.color = overlayColor;
                cadenceTextView3.setText((Editable) noteBuilder6.build().getTarget());
                cadenceTextView3.setTypeface(FontLoader.getFont(mainActivityOk.activity, 2131230736));
                cadenceTextView3.setBackgroundColorTint(errorColor);
                cadenceTextView3.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceTextView3.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                // Transparent row holding the two action buttons. The buttons are wired to
                // DialogClickListener in modes 2 and 3 around the same dropdown.
                CadenceConstraintLayout cadenceConstraintLayout = new CadenceConstraintLayout(mainActivityOk.activity);
                cadenceConstraintLayout.setBackgroundColorTint(0);
                cadenceConstraintLayout.setPadding((int) UiUtils.dpToPx(16.0f));
                CadenceButton cadenceButton = new CadenceButton(mainActivityOk.activity);
                cadenceButton.setId(View.generateViewId());
                cadenceButton.setText(mainActivityOk.getString(2131886147));
                cadenceButton.setTextSize(13.0f);
                cadenceButton.setTextColor(Color.parseColor("#FFFFFF"));
                cadenceButton.setTypeface(FontLoader.getFont(mainActivityOk.activity, 2131230734));
                cadenceButton.setPadding((int) UiUtils.dpToPx(8.0f));
                int strokeColor = AppColors.strokeColor;
                ConstraintHelper.applyTintAndCorners(cadenceButton, strokeColor, 8.0f);
                cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(mainActivityOk.activity, 2131165490), 0);
                cadenceButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                // The first button closes or acts on the dropdown through mode 2 of
                // DialogClickListener.
                cadenceButton.setOnClickListener(new DialogClickListener(dropdownMenu2, 2));
                CadenceButton cadenceButton2 = new CadenceButton(mainActivityOk.activity);
                cadenceButton2.setId(View.generateViewId());
                cadenceButton2.setText(mainActivityOk.getString(2131886931));
                cadenceButton2.setTextSize(13.0f);
                cadenceButton2.setTextColor(Color.parseColor("#FFFFFF"));
                cadenceButton2.setTypeface(FontLoader.getFont(mainActivityOk.activity, 2131230734));
                cadenceButton2.setPadding((int) UiUtils.dpToPx(8.0f));
                cadenceButton2.setBackgroundColorTint(strokeColor);
                cadenceButton2.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton2.setCompoundDrawableAt(AdminApi.loadDrawableResource(mainActivityOk.activity, 2131165783), 0);
                cadenceButton2.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton2.setCompoundTintColor(0, Color.parseColor("#FFFFFF"));
                cadenceButton2.setOnClickListener(new DialogClickListener(dropdownMenu2, 3));
                cadenceConstraintLayout.addView(cadenceButton, new ViewGroup.LayoutParams(-2, -2));
                cadenceConstraintLayout.addView(cadenceButton2, new ViewGroup.LayoutParams(-2, -2));
                // In ConstraintSet numbering, side 7 is END and 0 is the parent. Only the second
                // button is pinned to the parent's end; the first has no constraint and stays at
                // the start.
                ConstraintSetBuilder constraints = new ConstraintSetBuilder();
                constraints.clone(cadenceConstraintLayout);
                constraints.connect(cadenceButton2.getId(), 7, 0, 7);
                constraints.applyTo(cadenceConstraintLayout);
                // Each of the four fields is 59dp high and full width (-1 is MATCH_PARENT). The
                // notes and the button row wrap their content (-2).
                int fieldHeight = (int) UiUtils.dpToPx(59.0f);
                // Final order: phone, note, Telegram, note, Viber, WhatsApp, note, button row.
                cadenceLinearLayout.addView(cadenceEditText22, new ViewGroup.LayoutParams(-1, fieldHeight));
                cadenceLinearLayout.addView(cadenceTextView, new ViewGroup.LayoutParams(-1, -2));
                fieldHeight = (int) UiUtils.dpToPx(59.0f);
                cadenceLinearLayout.addView(phoneActivity2, new ViewGroup.LayoutParams(-1, fieldHeight));
                cadenceLinearLayout.addView(cadenceTextView2, new ViewGroup.LayoutParams(-1, -2));
                fieldHeight = (int) UiUtils.dpToPx(59.0f);
                cadenceLinearLayout.addView(phoneActivity3, new ViewGroup.LayoutParams(-1, fieldHeight));
                fieldHeight = (int) UiUtils.dpToPx(59.0f);
                cadenceLinearLayout.addView(phoneActivity4, new ViewGroup.LayoutParams(-1, fieldHeight));
                cadenceLinearLayout.addView(cadenceTextView3, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout.addView(cadenceConstraintLayout, new ViewGroup.LayoutParams(-1, -2));
                // The dismiss listener gets all four fields, so their text is read when the
                // dropdown closes rather than on each edit.
                dropdownMenu2.setOnDismissListener(new ContactDismissListener(this, cadenceEditText22, phoneActivity2, phoneActivity3, phoneActivity4));
                return;
            }
            case 3: {
                // Mode 3 saves a named map link. selected is the Context for toasts, primary the
                // name field, secondary the link field and extra the dialog. requireNonNull throws
                // if either field returns null text.
                Context context = (Context) this.selected;
                RouteMapFragment homeFragment = (RouteMapFragment) owner;
                // An empty name shows a message and leaves the dialog open.
                if (Objects.requireNonNull(((CadenceEditText2) primary).getText()).toString().equals("")) {
                    Toast.makeText(context, homeFragment.getString(2131886360), Toast.LENGTH_SHORT).show();
                } else {
                    CharSequence link = Objects.requireNonNull(((CadenceEditText2) secondary).getText());
                    // The link must start with one of the two accepted prefixes. Any other link
                    // shows a message and returns without dismissing the dialog.
                    if (!link.toString().startsWith("https://www.google.com/maps/d/viewer?")) {
                        CharSequence link2 = Objects.requireNonNull(((CadenceEditText2) secondary).getText());
                        if (!link2.toString().startsWith("https://goo.gl/maps/")) {
                            Toast.makeText(context, homeFragment.getString(2131886359), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Saved maps live under "mymaps" as a JSON array of [name, link] pairs. A
                    // missing or unparsable value starts a fresh empty array, so a corrupt value
                    // is replaced by the next save.
                    String string4 = homeFragment.prefs.getString("mymaps", null);
                    JSONArray savedMaps;
                    if (string4 != null) {
                        try {
                            savedMaps = new JSONArray(string4);
                        } catch (JSONException e) {
                            savedMaps = new JSONArray();
                        }
                    } else {
                        savedMaps = new JSONArray();
                    }
                    // Up to 3 entries may be saved, or up to 6 when config.license is set. With 3
                    // saved and no license, 3 < 3 fails and the message shows; with a license, 3 <
                    // 6 passes and the new entry becomes the fourth. The dialog is dismissed in
                    // both cases.
                    if (savedMaps.length() < 3 || (MainActivityOK.config.license && savedMaps.length() < 6)) {
                        JSONArray entry = new JSONArray();
                        CharSequence name = Objects.requireNonNull(((CadenceEditText2) primary).getText());
                        entry.put(name.toString());
                        CharSequence url = Objects.requireNonNull(((CadenceEditText2) secondary).getText());
                        entry.put(url.toString());
                        savedMaps.put(entry);
                        // The whole array is written back as one string, so the new pair is
                        // appended after the earlier entries.
                        homeFragment.prefsEditor.putString("mymaps", savedMaps.toString());
                        homeFragment.prefsEditor.apply();
                    } else {
                        Toast.makeText(context, homeFragment.getString(2131886359), Toast.LENGTH_SHORT).show();
                    }
                    ((BottomSheetDialog) extra).dismiss();
                }
                return;
            }
            case 4: {
                // Mode 4 builds a full-screen sheet in code. primary must be a Context that is
                // also a HostActivity, because it is cast to one for the screen size.
                Context localPlacesSearchActivity = (Context) primary;
                BottomSheetView bottomSheetView = new BottomSheetView(localPlacesSearchActivity);
                bottomSheetView.setId(View.generateViewId());
                // The expanded position is y 0 and the collapsed position is the second element of
                // the screen size. The sheet is placed at the collapsed position without
                // animation, then its state is set to expanded.
                bottomSheetView.applyExpandedY(0.0f, true, false);
                bottomSheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity((HostActivity) localPlacesSearchActivity)[1], false);
                bottomSheetView.addDefaultListener();
                bottomSheetView.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheetView.setState(SheetState.EXPANDED_Y);
                CadenceConstraintLayout cadenceConstraintLayout2 = bottomSheetView.getBottomSheetRoot();
                int tintColor = AppColors.tintColor;
                cadenceConstraintLayout2.setBackgroundColorTint(tintColor);
                bottomSheetView.getOutsideView().setBackground(null);
                CadenceScrollView cadenceScrollView = new CadenceScrollView(localPlacesSearchActivity);
                int buttonColor = AppColors.buttonColor;
                cadenceScrollView.setBackgroundColorTint(buttonColor);
                CadenceLinearLayout cadenceLinearLayout2 = new CadenceLinearLayout(localPlacesSearchActivity);
                cadenceLinearLayout2.setOrientation(1);
                cadenceLinearLayout2.setBackgroundColorTint(buttonColor);
                cadenceLinearLayout2.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.0f));
                // Handle bar: an 83 by 3 dp white rounded view, joined to the parent's start (6)
                // and end (7) and 6dp below its top (3), which centres it horizontally.
                CadenceConstraintLayout cadenceConstraintLayout3 = new CadenceConstraintLayout(localPlacesSearchActivity);
                cadenceConstraintLayout3.setBackgroundColorTint(Color.parseColor("#0E656A"));
                CadenceView cadenceView = new CadenceView(localPlacesSearchActivity);
                cadenceView.setId(View.generateViewId());
                cadenceView.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                cadenceView.setCornersRadius(UiUtils.dpToPx(36.0f));
                cadenceConstraintLayout3.addView(cadenceView, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0f), (int) UiUtils.dpToPx(3.0f)));
                ConstraintSetBuilder handleConstraints = new ConstraintSetBuilder();
                handleConstraints.clone(cadenceConstraintLayout3);
                handleConstraints.connect(ConstraintHelper.connectAndGetId(cadenceView, handleConstraints, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6.0f));
                handleConstraints.connect(cadenceView.getId(), 7, 0, 7);
                handleConstraints.applyTo(cadenceConstraintLayout3);
                CadenceConstraintLayout cadenceConstraintLayout4 = new CadenceConstraintLayout(localPlacesSearchActivity);
                cadenceConstraintLayout4.setBackgroundColorTint(AppColors.strokeColor);
                CadenceTextView cadenceTextView4 = new CadenceTextView(localPlacesSearchActivity);
                cadenceTextView4.setId(View.generateViewId());
                Fragment homeFragment2 = (RouteMapFragment) owner;
                cadenceTextView4.setText(homeFragment2.getString(2131886366));
                cadenceTextView4.setTextSize(20.0f);
                cadenceTextView4.setTextColor(Color.parseColor("#FFFFFF"));
                cadenceTextView4.setTypeface(FontLoader.getFont(localPlacesSearchActivity, 2131230734));
                cadenceTextView4.setBackgroundColorTint(0);
                cadenceConstraintLayout4.addView(cadenceTextView4, new ViewGroup.LayoutParams(-2, -2));
                // Title bar. The title is 16dp from the start and joined to both top and bottom of
                // its 48dp bar.
                ConstraintSetBuilder titleConstraints = new ConstraintSetBuilder();
                titleConstraints.clone(cadenceConstraintLayout4);
                titleConstraints.connect(cadenceTextView4.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16.0f));
                titleConstraints.connect(EffectUtils.layoutTextView(cadenceTextView4, titleConstraints, 3, 0, 3), 4, 0, 4);
                titleConstraints.applyTo(cadenceConstraintLayout4);
                LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(-1, -2);
                topParams.setMarginStart((int) UiUtils.dpToPx(4.0f));
                topParams.topMargin = (int) UiUtils.dpToPx(16.0f);
                topParams.setMarginEnd((int) UiUtils.dpToPx(4.0f));
                // Margins for the card list: 4dp on each side and 8dp on top.
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                cardParams.setMarginStart((int) UiUtils.dpToPx(4.0f));
                cardParams.topMargin = (int) UiUtils.dpToPx(8.0f);
                cardParams.setMarginEnd((int) UiUtils.dpToPx(4.0f));
                CadenceLinearLayout cadenceLinearLayout3 = new CadenceLinearLayout(localPlacesSearchActivity);
                cadenceLinearLayout3.setOrientation(1);
                cadenceLinearLayout3.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceLinearLayout3.setBackgroundColorTint(0);
                cadenceLinearLayout3.setDividerSize(0, (int) UiUtils.dpToPx(8.0f));
                // The card list holds one wide service button followed by a grid of four cards.
                cadenceLinearLayout3.setShowDividers(2);
                CadenceButton cadenceButton4 = new CadenceButton(localPlacesSearchActivity);
                cadenceButton4.setId(View.generateViewId());
                String string5 = homeFragment2.getString(2131886377);
                // Button text is a title followed by a second string at text size 13 in iconColor.
                // The four cards below use the same scheme with their own strings.
                SpannableBuilder textBuilder = new SpannableBuilder(ConstraintHelper.append(new ObjectWrapper(5), string5), homeFragment2.getString(2131886376));
                textBuilder.textSize = 13;
                int iconColor = AppColors.iconColor;
                textBuilder.color = iconColor;
                cadenceButton4.setText((Editable) textBuilder.build().getTarget());
                cadenceButton4.setTextSize(16.0f);
                int overlayColor = AppColors.overlayColor;
                cadenceButton4.setTextColor(overlayColor);
                cadenceButton4.setTypeface(FontLoader.getFont(localPlacesSearchActivity, 2131230734));
                // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL, so the wide button's text
                // sits at the left middle.
                cadenceButton4.setGravity(8388627);
                cadenceButton4.setCompoundDrawablePadding((int) UiUtils.dpToPx(40.0f));
                cadenceButton4.setPadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton4.setBackgroundColorTint(tintColor);
                cadenceButton4.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton4.setCompoundDrawableAt(AdminApi.loadDrawableResource(localPlacesSearchActivity, 2131165728), 0);
                // Each service button gets a ServiceClickListener holding this instance and its
                // own index: 0 for the wide button and 1 to 4 for the cards.
                cadenceButton4.setOnClickListener(new ServiceClickListener(this, 0));
                // A two-column grid. Each card is a ShadowLayout (4dp blur, 2dp drop) around a
                // rounded 130dp layout that a single button fills.
                GridLayout gridLayout = new GridLayout(localPlacesSearchActivity);
                gridLayout.setColumnCount(2);
                // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the row is left for the grid to
                // assign. FILL with weight 1 makes the two columns share the width equally.
                GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE), GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1.0f));
                ShadowLayout shadowLayout = new ShadowLayout(localPlacesSearchActivity);
                shadowLayout.setShadowBlur(UiUtils.dpToPx(4.0f));
                shadowLayout.setShadowDy(UiUtils.dpToPx(2.0f));
                int shadowColor = AppColors.dividerColor;
                shadowLayout.setShadowColor(shadowColor);
                CadenceConstraintLayout cadenceConstraintLayout5 = new CadenceConstraintLayout(localPlacesSearchActivity);
                cadenceConstraintLayout5.setBackgroundColorTint(tintColor);
                cadenceConstraintLayout5.setCornersRadius(UiUtils.dpToPx(8.0f));
                CadenceButton cadenceButton5 = new CadenceButton(localPlacesSearchActivity);
                ObjectWrapper styledText = new SpannableBuilder(new ObjectWrapper(5), Application.instance.getString(2131886368)).build();
                SpannableBuilder textBuilder2 = new SpannableBuilder(styledText, Application.instance.getString(2131886367));
                textBuilder2.textSize = 13;
                textBuilder2.color = iconColor;
                cadenceButton5.setText((Editable) textBuilder2.build().getTarget());
                cadenceButton5.setTextSize(16.0f);
                cadenceButton5.setTextColor(overlayColor);
                cadenceButton5.setTypeface(FontLoader.getFont(localPlacesSearchActivity, 2131230734));
                cadenceButton5.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0f));
                cadenceButton5.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceButton5.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                cadenceButton5.setBackgroundColorTint(tintColor);
                cadenceButton5.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton5.setCompoundDrawableAt(AdminApi.loadDrawableResource(localPlacesSearchActivity, 2131165987), 1);
                cadenceButton5.setOnClickListener(new ServiceClickListener(this, 1));
                cadenceConstraintLayout5.addView(cadenceButton5, new ViewGroup.LayoutParams(-1, -1));
                shadowLayout.addView(cadenceConstraintLayout5, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(130.0f)));
                ShadowLayout shadowLayout2 = new ShadowLayout(localPlacesSearchActivity);
                shadowLayout2.setShadowBlur(UiUtils.dpToPx(4.0f));
                shadowLayout2.setShadowDy(UiUtils.dpToPx(2.0f));
                shadowLayout2.setShadowColor(shadowColor);
                CadenceConstraintLayout cadenceConstraintLayout6 = new CadenceConstraintLayout(localPlacesSearchActivity);
                cadenceConstraintLayout6.setBackgroundColorTint(tintColor);
                cadenceConstraintLayout6.setCornersRadius(UiUtils.dpToPx(8.0f));
                CadenceButton cadenceButton6 = new CadenceButton(localPlacesSearchActivity);
                String string6 = homeFragment2.getString(2131886373);
                ObjectWrapper styledText2 = new SpannableBuilder(new ObjectWrapper(5), string6).build();
                SpannableBuilder textBuilder3 = new SpannableBuilder(styledText2, homeFragment2.getString(2131886372));
                textBuilder3.textSize = 13;
                textBuilder3.color = iconColor;
                cadenceButton6.setText((Editable) textBuilder3.build().getTarget());
                cadenceButton6.setTextSize(16.0f);
                cadenceButton6.setTextColor(overlayColor);
                cadenceButton6.setTypeface(FontLoader.getFont(localPlacesSearchActivity, 2131230734));
                cadenceButton6.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0f));
                cadenceButton6.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceButton6.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                cadenceButton6.setBackgroundColorTint(tintColor);
                cadenceButton6.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton6.setCompoundDrawableAt(AdminApi.loadDrawableResource(localPlacesSearchActivity, 2131165985), 1);
                cadenceButton6.setOnClickListener(new ServiceClickListener(this, 2));
                cadenceConstraintLayout6.addView(cadenceButton6, new ViewGroup.LayoutParams(-1, -1));
                shadowLayout2.addView(cadenceConstraintLayout6, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(130.0f)));
                ShadowLayout shadowLayout3 = new ShadowLayout(localPlacesSearchActivity);
                shadowLayout3.setShadowBlur(UiUtils.dpToPx(4.0f));
                shadowLayout3.setShadowDy(UiUtils.dpToPx(2.0f));
                shadowLayout3.setShadowColor(shadowColor);
                CadenceConstraintLayout cadenceConstraintLayout7 = new CadenceConstraintLayout(localPlacesSearchActivity);
                cadenceConstraintLayout7.setBackgroundColorTint(tintColor);
                cadenceConstraintLayout7.setCornersRadius(UiUtils.dpToPx(8.0f));
                CadenceButton cadenceButton7 = new CadenceButton(localPlacesSearchActivity);
                ObjectWrapper styledText3 = ConstraintHelper.append(new ObjectWrapper(5), homeFragment2.getString(2131886371));
                SpannableBuilder textBuilder4 = new SpannableBuilder(styledText3, homeFragment2.getString(2131886370));
                textBuilder4.textSize = 13;
                textBuilder4.color = iconColor;
                cadenceButton7.setText((Editable) textBuilder4.build().getTarget());
                cadenceButton7.setTextSize(16.0f);
                cadenceButton7.setTextColor(overlayColor);
                cadenceButton7.setTypeface(FontLoader.getFont(localPlacesSearchActivity, 2131230734));
                cadenceButton7.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0f));
                cadenceButton7.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceButton7.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                cadenceButton7.setBackgroundColorTint(tintColor);
                cadenceButton7.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton7.setCompoundDrawableAt(AdminApi.loadDrawableResource(localPlacesSearchActivity, 2131166029), 1);
                cadenceButton7.setOnClickListener(new ServiceClickListener(this, 3));
                cadenceConstraintLayout7.addView(cadenceButton7, new ViewGroup.LayoutParams(-1, -1));
                shadowLayout3.addView(cadenceConstraintLayout7, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(130.0f)));
                ShadowLayout shadowLayout4 = new ShadowLayout(localPlacesSearchActivity);
                shadowLayout4.setShadowBlur(UiUtils.dpToPx(4.0f));
                shadowLayout4.setShadowDy(UiUtils.dpToPx(2.0f));
                shadowLayout4.setShadowColor(shadowColor);
                CadenceConstraintLayout cadenceConstraintLayout8 = new CadenceConstraintLayout(localPlacesSearchActivity);
                cadenceConstraintLayout8.setBackgroundColorTint(tintColor);
                cadenceConstraintLayout8.setCornersRadius(UiUtils.dpToPx(8.0f));
                CadenceButton cadenceButton8 = new CadenceButton(localPlacesSearchActivity);
                String string7 = homeFragment2.getString(2131886375);
                ObjectWrapper styledText4 = new SpannableBuilder(new ObjectWrapper(5), string7).build();
                SpannableBuilder textBuilder5 = new SpannableBuilder(styledText4, homeFragment2.getString(2131886374));
                textBuilder5.textSize = 13;
                textBuilder5.color = iconColor;
                cadenceButton8.setText((Editable) textBuilder5.build().getTarget());
                cadenceButton8.setTextSize(16.0f);
                cadenceButton8.setTextColor(overlayColor);
                cadenceButton8.setTypeface(FontLoader.getFont(localPlacesSearchActivity, 2131230734));
                cadenceButton8.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0f));
                cadenceButton8.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceButton8.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                cadenceButton8.setBackgroundColorTint(tintColor);
                cadenceButton8.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton8.setCompoundDrawableBounds(1, (int) com.google.android.libraries.places.internal.b_2.c(localPlacesSearchActivity, 2131165749, cadenceButton8, 1, 92.0f), (int) UiUtils.dpToPx(64.0f));
                cadenceButton8.setOnClickListener(new ServiceClickListener(this, 4));
                cadenceConstraintLayout8.addView(cadenceButton8, new ViewGroup.LayoutParams(-1, -1));
                shadowLayout4.addView(cadenceConstraintLayout8, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(130.0f)));
                // The first card uses gridParams itself and the other three get copies, so no two
                // children share one params object.
                gridLayout.addView(shadowLayout, gridParams);
                gridLayout.addView(shadowLayout2, new GridLayout.LayoutParams(gridParams));
                gridLayout.addView(shadowLayout3, new GridLayout.LayoutParams(gridParams));
                gridLayout.addView(shadowLayout4, new GridLayout.LayoutParams(gridParams));
                // Heights: 106dp for the wide button, 30dp for the handle bar and 48dp for the
                // title bar. The title bar is added after the handle and before the card list.
                int height = (int) UiUtils.dpToPx(106.0f);
                cadenceLinearLayout3.addView(cadenceButton4, new ViewGroup.LayoutParams(-1, height));
                cadenceLinearLayout3.addView(gridLayout, new ViewGroup.LayoutParams(-1, -2));
                height = (int) UiUtils.dpToPx(30.0f);
                cadenceLinearLayout2.addView(cadenceConstraintLayout3, new ViewGroup.LayoutParams(-1, height));
                height = (int) UiUtils.dpToPx(48.0f);
                cadenceLinearLayout2.addView(cadenceConstraintLayout4, new ViewGroup.LayoutParams(-1, height));
                cadenceLinearLayout2.addView(cadenceLinearLayout3, cardParams);
                cadenceScrollView.addView(cadenceLinearLayout2, new ViewGroup.LayoutParams(-1, -2));
                bottomSheetView.addView(cadenceScrollView, new ViewGroup.LayoutParams(-1, -1));
                bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(buttonColor);
                ((ViewGroup) ((CadenceConstraintLayout) extra).getRootView().findViewById(android.R.id.content)).addView(bottomSheetView, new ViewGroup.LayoutParams(-1, -1));
                // The back callback is registered with the fragment's activity and also handed to
                // a ContentListener in mode 3 on the sheet, so both refer to the same callback for
                // this sheet.
                SheetBackCallback backPressedCallback = new SheetBackCallback(bottomSheetView, 8);
                UiUtils.addOnBackPressedCallback(homeFragment2.getActivity(), backPressedCallback);
                bottomSheetView.addListener(new ContentListener(backPressedCallback, 3));
                return;
            }
            case 5: {
                // Mode 5 toggles a row of map-app buttons below primary. The row is added to
                // secondary with extra as the target LatLng.
                CadenceButton adminSelectedButton = (CadenceButton) primary;
                CadenceLinearLayout appsLayout = (CadenceLinearLayout) secondary;
                // Collapse path. It clears the clicked state and colours and removes every child
                // of the apps layout after the first, which is what the expand path appended. With
                // 3 children, removeViews(1, 2) leaves only index 0; with 1 child it removes
                // nothing.
                if (adminSelectedButton.clicked) {
                    adminSelectedButton.setClicked(false);
                    int buttonColor = AppColors.buttonColor;
                    adminSelectedButton.animateBackgroundColor(buttonColor);
                    adminSelectedButton.setStrokeWidthAndColor(0, buttonColor);
                    appsLayout.removeViews(1, appsLayout.getChildCount() - 1);
                    return;
                }
                ((CadenceButton) this.selected).performProgrammaticClick(true);
                // The selected button is clicked programmatically before the toggle is restyled as
                // active, with a tint background, accent stroke and 2dp stroke width.
                adminSelectedButton.setClicked(true);
                adminSelectedButton.animateBackgroundColor(AppColors.tintColor);
                adminSelectedButton.animateStrokeColor(AppColors.accentColor);
                adminSelectedButton.setStrokeWidth((int) UiUtils.dpToPx(2.0f));
                // In mode 5 owner must be an app.maps.MapInfoSheet. Its activity's activity
                // supplies the context and the installed-app query.
                app.maps.MapInfoSheet infoSheet = (app.maps.MapInfoSheet) owner;
                MapActivity sheetActivity = infoSheet.activity;
                int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
                CadenceView cadenceView2 = new CadenceView(sheetActivity.activity);
                cadenceView2.setBackgroundColorTint(AppColors.borderColor);
                MapActivity hostActivity = infoSheet.activity.activity;
                CadenceLinearLayout cadenceLinearLayout4 = new CadenceLinearLayout(hostActivity);
                cadenceLinearLayout4.setBackgroundColorTint(0);
                cadenceLinearLayout4.setDividerSize((int) UiUtils.dpToPx(4.0f), 1);
                cadenceLinearLayout4.setShowDividers(2);
                // One button per activity found by queryMapsActivities. createAppButton can return
                // null, and those entries are skipped.
                for (ResolveInfo resolveInfo : UiUtils.queryMapsActivities(infoSheet.activity.activity)) {
                    CadenceButton appButton = app.maps.MapInfoSheet.createAppButton(infoSheet, infoSheet.activity.activity, resolveInfo, (LatLng) extra);
                    if (appButton != null) {
                        cadenceLinearLayout4.addView(appButton);
                    }
                }
                // The trailing button is made with a null ResolveInfo, labelled "Больше", given a
                // 48dp second drawable and rotated 90 degrees.
                CadenceButton cadenceButton10 = app.maps.MapInfoSheet.createAppButton(infoSheet, infoSheet.activity.activity, null, (LatLng) extra);
                cadenceButton10.setText("Больше");
                cadenceButton10.setPrimaryDrawables(null, AdminApi.loadDrawableResource(infoSheet.activity.activity, 2131165945));
                cadenceButton10.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f));
                cadenceButton10.setDrawableDegrees(1, 90);
                cadenceLinearLayout4.addView(cadenceButton10);
                int dividerHeight = (int) UiUtils.dpToPx(2.0f);
                // A 2dp divider in borderColor goes first, then the button row, both after the
                // layout's first child.
                appsLayout.addView(cadenceView2, new ViewGroup.LayoutParams(-1, dividerHeight));
                appsLayout.addView(cadenceLinearLayout4, new ViewGroup.LayoutParams(-1, -2));
                return;
            }
            case 6: {
                // Mode 6 stores the entry's ratio as a float under its subtitle key, then updates
                // the button icon, the seek bar and the label. The ClickHandler's target must be a
                // GoogleMapsCarTransporter.
                ClickHandler clickHandler = (ClickHandler) owner;
                int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
                LabelEntry labelEntry = (LabelEntry) this.selected;
                ((GoogleMapsCarTransporter) clickHandler.target).prefsEditor.putFloat(labelEntry.subtitle, labelEntry.ratio).apply();
                Drawable drawable = AdminApi.loadDrawableResource(((GoogleMapsCarTransporter) clickHandler.target).activity, 2131166028);
                ((CadenceButton) primary).setCompoundDrawableAt(drawable, 0);
                ((CadenceButton) primary).setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(25.0f), (int) UiUtils.dpToPx(25.0f));
                ((SeekBar) secondary).setProgress((int) (labelEntry.ratio * 5.0f));
                ((CadenceTextView) extra).setText("" + (int) labelEntry.ratio);
                // Progress is the ratio times 5 and the label is its integer part. A ratio of 1.5
                // gives progress 7 and label "1".
                return;
            }
            case 7: {
                // Mode 7 does the same as mode 6 for an ItemSpec's scale on a GoogleMapsOK target.
                // A scale of 2.0 gives progress 10 and label "2".
                ClickHandler clickHandler2 = (ClickHandler) owner;
                int defaultState = GoogleMapsOK.DEFAULT_STATE;
                ItemSpec itemSpec = (ItemSpec) this.selected;
                ((GoogleMapsOK) clickHandler2.target).prefsEditor.putFloat(itemSpec.subtitle, itemSpec.scale).apply();
                Drawable drawable2 = AdminApi.loadDrawableResource(((GoogleMapsOK) clickHandler2.target).activity, 2131166028);
                ((CadenceButton) primary).setCompoundDrawableAt(drawable2, 0);
                ((CadenceButton) primary).setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(25.0f), (int) UiUtils.dpToPx(25.0f));
                ((SeekBar) secondary).setProgress((int) (itemSpec.scale * 5.0f));
                ((CadenceTextView) extra).setText("" + (int) itemSpec.scale);
                return;
            }
            case 8: {
                // Mode 8 repeats mode 5, but casts owner to app.map.listeners.MapInfoSheet and
                // goes through its mapActivity field.
                CadenceButton cadenceButton = (CadenceButton) primary;
                CadenceLinearLayout appsLayout = (CadenceLinearLayout) secondary;
                if (cadenceButton.clicked) {
                    cadenceButton.setClicked(false);
                    int buttonColor = AppColors.buttonColor;
                    cadenceButton.animateBackgroundColor(buttonColor);
                    cadenceButton.setStrokeWidthAndColor(0, buttonColor);
                    appsLayout.removeViews(1, appsLayout.getChildCount() - 1);
                    return;
                }
                ((CadenceButton) this.selected).performProgrammaticClick(true);
                // Reached only after the selected button has been clicked programmatically, as in
                // mode 5.
                cadenceButton.setClicked(true);
                cadenceButton.animateBackgroundColor(AppColors.tintColor);
                cadenceButton.animateStrokeColor(AppColors.accentColor);
                cadenceButton.setStrokeWidth((int) UiUtils.dpToPx(2.0f));
                // App buttons and the trailing button are built the same way as in mode 5, with
                // extra as the LatLng.
                MapInfoSheet mapInfoSheet2 = (MapInfoSheet) owner;
                MapActivity mapActivity3 = mapInfoSheet2.mapActivity;
                int defaultState = GoogleMapsOK.DEFAULT_STATE;
                CadenceView cadenceView3 = new CadenceView(mapActivity3.activity);
                cadenceView3.setBackgroundColorTint(AppColors.borderColor);
                MapActivity mapActivity4 = mapInfoSheet2.mapActivity.activity;
                CadenceLinearLayout cadenceLinearLayout5 = new CadenceLinearLayout(mapActivity4);
                cadenceLinearLayout5.setBackgroundColorTint(0);
                cadenceLinearLayout5.setDividerSize((int) UiUtils.dpToPx(4.0f), 1);
                cadenceLinearLayout5.setShowDividers(2);
                for (ResolveInfo resolveInfo : UiUtils.queryMapsActivities(mapInfoSheet2.mapActivity.activity)) {
                    CadenceButton appButton = MapInfoSheet.createAppButton(mapInfoSheet2, mapInfoSheet2.mapActivity.activity, resolveInfo, (LatLng) extra);
                    if (appButton != null) {
                        cadenceLinearLayout5.addView(appButton);
                    }
                }
                CadenceButton cadenceButton11 = MapInfoSheet.createAppButton(mapInfoSheet2, mapInfoSheet2.mapActivity.activity, null, (LatLng) extra);
                cadenceButton11.setText("Больше");
                cadenceButton11.setPrimaryDrawables(null, AdminApi.loadDrawableResource(mapInfoSheet2.mapActivity.activity, 2131165945));
                cadenceButton11.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f));
                cadenceButton11.setDrawableDegrees(1, 90);
                cadenceLinearLayout5.addView(cadenceButton11);
                int dividerHeight = (int) UiUtils.dpToPx(2.0f);
                appsLayout.addView(cadenceView3, new ViewGroup.LayoutParams(-1, dividerHeight));
                appsLayout.addView(cadenceLinearLayout5, new ViewGroup.LayoutParams(-1, -2));
                return;
            }
            // Mode 9 hands the whole job to submitQuery.
            case 9:
                submitQuery(view);
                return;
            // Default (mode 10) makes primary one choice in a group of buttons inside extra.
            // Clicking the chosen button again clears it.
            default: {
                CadenceButton selectedButton = (CadenceButton) primary;
                // Clearing path: the selection is removed, the button and its icon return to
                // iconColor, and the edit text is emptied.
                if (selectedButton.clicked) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation runs from 1 to 0 over 250ms with no repeat.
                    // ButtonSaturationListener in mode 0 applies each frame's matrix through this
                    // instance.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(colorMatrix, "saturation", new float[]{1.0f, 0.0f});
                    animator.setDuration(250L);
                    animator.setRepeatCount(0);
                    animator.addUpdateListener(new ButtonSaturationListener(this, colorMatrix, 0));
                    animator.start();
                    selectedButton.setClicked(false);
                    int iconColor = AppColors.iconColor;
                    selectedButton.animateTextColor(iconColor);
                    selectedButton.animateStrokeColor(AppColors.buttonColor);
                    ((CadenceButton) this.selected).setCompoundTintColor(0, iconColor);
                    ((CadenceEditText2) secondary).setText("");
                    return;
                }
                // Selecting path. Every other button in the container is deselected first, then
                // primary is highlighted.
                CadenceConstraintLayout container = (CadenceConstraintLayout) extra;
                // Only ShadowLayout children count, and each one's first child must be a
                // CadenceButton or the cast throws.
                for (int index = 0; index < container.getChildCount(); index++) {
                    View child = container.getChildAt(index);
                    if (child instanceof ShadowLayout) {
                        CadenceButton otherButton = (CadenceButton) ((ViewGroup) child).getChildAt(0);
                        // Only buttons other than primary are deselected. Those still clicked also
                        // get a 250ms fade to grey through SaturationUpdateListener in mode 5.
                        if (!otherButton.equals(selectedButton)) {
                            if (otherButton.clicked) {
                                ColorMatrix fadeMatrix = new ColorMatrix();
                                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fadeMatrix, "saturation", new float[]{1.0f, 0.0f});
                                if (fadeAnimator != null) {
                                    fadeAnimator.setDuration(250L);
                                    fadeAnimator.setRepeatCount(0);
                                    fadeAnimator.addUpdateListener(new SaturationUpdateListener(otherButton, fadeMatrix, 5));
                                    fadeAnimator.start();
                                }
                            }
                            // Any other button is unclicked and restyled, whether or not it was
                            // clicked, so the group always ends with one active button.
                            otherButton.setClicked(false);
                            otherButton.animateTextColor(AppColors.iconColor);
                            otherButton.animateStrokeColor(AppColors.buttonColor);
                        }
                    }
                }
                // The highlight runs saturation from 0 to 1 over 250ms, through
                // ButtonSaturationListener in mode 1.
                ColorMatrix highlightMatrix = new ColorMatrix();
                ObjectAnimator highlightAnimator = ObjectAnimator.ofFloat(highlightMatrix, "saturation", new float[]{0.0f, 1.0f});
                if (highlightAnimator != null) {
                    highlightAnimator.setDuration(250L);
                    highlightAnimator.setRepeatCount(0);
                    highlightAnimator.addUpdateListener(new ButtonSaturationListener(this, highlightMatrix, 1));
                    highlightAnimator.start();
                }
                int strokeColor = AppColors.strokeColor;
                ((CadenceButton) this.selected).setCompoundTintColor(0, strokeColor);
                // The second button takes the strokeColor tint and a tag of "0" plus the parking
                // code, so code 7 gives "07". submitQuery reads tags in this form.
                selectedButton.setClicked(true);
                selectedButton.animateTextColor(AppColors.titleColor);
                selectedButton.animateBackgroundColor(AppColors.tintColor);
                selectedButton.animateStrokeColor(strokeColor);
                ((CadenceButton) this.selected).setTag("0" + (int) ((ParkingType) owner).code);
                // The label keeps the text up to one character before the first "(", so "Covered
                // (12)" becomes "Covered". A label with no "(" makes substring throw.
                String label = selectedButton.getText().toString();
                ((CadenceEditText2) secondary).setText(label.substring(0, label.indexOf("(") - 1));
                return;
            }
        }
    }
}
