/*
 * Builds and shows a detail bottom sheet for a selected map marker, in one of two map activities
 * picked by the variant given at construction. Each call creates a new sheet and passes it, with
 * the activity's root layout, to MapActivity.collapseOtherSheets. It then fills the sheet with a
 * scroll view holding a handle strip, a title row with coordinates and distance from the user
 * marker, and a column of action rows, and attaches the sheet to the root. In landscape the sheet
 * is narrowed to a share of the root width. Last, it wires the sheet to the back dispatcher and a
 * state callback, fades in the shared fade view and points the shared toggle button at the new
 * sheet.
 */
package app.maps;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;

import app.admin.AdminApi;
import app.admin.MarkerSelectionFilter;
import app.markers.BanMarker;
import app.binder.BaseProxy;
import app.bottomsheet.SheetState;
import app.bottomsheet.ToggleClickListener;
import app.cadence.ButtonActionListener;
import app.callbacks.RuntimeRemoteException;
import app.layout.ConstraintHelper;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.format.DistanceFormatter;
import app.fonts.FontLoader;
import app.legacy.ObjectWrapper;
import app.mapsheet.MapActivity;
import app.remote.RemoteMapApi;
import app.ui.SheetBackCallback;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui4.ClickHandler;
import app.ui4.SheetStateCallback;
import com.google.android.gms.dynamic.IObjectWrapper;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * One instance keeps the host, fade view and toggle button that every selection reuses; every view
 * built inside onMarkerSelect is new on each call.
 */
public final class MenuClickListener implements MarkerSelectionFilter {
    /**
     * Picks the branch in onMarkerSelect: 0 builds the sheet for GoogleMapsCzechActivity, and any
     * other value builds it for GoogleMapsMytoActivity.
     */
    public final int variant;
    /**
     * Cast to the activity type the variant selects, so the two must agree; a variant of 0 with a
     * host of another type throws ClassCastException at the cast.
     */
    public final MapActivity host;
    /**
     * Animated to full alpha after each sheet is attached; nothing in this class lowers it again.
     */
    public final View fadeView;
    /**
     * Its click listener is replaced on every selection, so after a selection it acts on the sheet
     * built by that selection.
     */
    public final CadenceButton toggleButton;

    /**
     * Only stores the arguments; no view work happens until a marker is selected.
     */
    public MenuClickListener(MapActivity host, View fadeView, CadenceButton toggleButton, int variant) {
        this.variant = variant;
        this.host = host;
        this.fadeView = fadeView;
        this.toggleButton = toggleButton;
    }

    @Override
    public final boolean onMarkerSelect(BanMarker banMarker) {
        // Only 0 is matched explicitly; negative or larger values all fall to the default branch.
        switch (this.variant) {
            case 0:
                // Throws ClassCastException here if the host is not a GoogleMapsCzechActivity.
                GoogleMapsCzechActivity activity = (GoogleMapsCzechActivity) host;
                // A fresh sheet per selection; sheets from earlier selections are not reused by
                // this method.
                BottomSheetView bottomSheetView = new BottomSheetView(activity.activity);
                // Runs before the new sheet is added to the root, with both the root and the new
                // sheet passed in.
                MapActivity.collapseOtherSheets(activity.rootLayout, bottomSheetView);
                // A generated id is needed because the landscape block below constrains the sheet
                // by id; without it the view would keep View.NO_ID.
                bottomSheetView.setId(View.generateViewId());
                // Expanded position is y 0; the two boolean flags are passed through unchanged to
                // BottomSheetView.
                bottomSheetView.applyExpandedY(0, true, false);
                // Collapsed position is taken from the second element of the screen size array for
                // this activity.
                bottomSheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity(activity)[1], false);
                bottomSheetView.addDefaultListener();
                // The sheet is put in the collapsed state before setState marks it expanded, so it
                // has a collapsed starting point when the expanded state is set.
                bottomSheetView.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheetView.setState(SheetState.EXPANDED_Y);
                // This root tint is replaced further down, once the scroll view has been added.
                bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);

                // Scroll view and column share the same tint, so no gap between them shows a
                // different colour.
                CadenceScrollView scrollView = new CadenceScrollView(activity.activity);
                scrollView.setBackgroundColorTint(AppColors.buttonColor);

                CadenceLinearLayout scrollContent = new CadenceLinearLayout(activity.activity);
                // Vertical, so the rows added at the end stack in the order they are added.
                scrollContent.setOrientation(CadenceLinearLayout.VERTICAL);
                scrollContent.setBackgroundColorTint(AppColors.buttonColor);
                scrollContent.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20));// bottom, ostatní 0
                // ====== HANDLE ======
                CadenceConstraintLayout handleLayout = new CadenceConstraintLayout(activity.activity);
                // The handle strip uses a fixed colour string instead of an AppColors value, so
                // theme changes do not reach it.
                handleLayout.setBackgroundColorTint(Color.parseColor("#0E656A"));
                CadenceView handleView = new CadenceView(activity.activity);
                // The id must exist before the constraint set is built, because every connect
                // below names the view by id.
                handleView.setId(View.generateViewId());
                handleView.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                // A 36 dp radius on a bar only 3 dp tall makes its ends fully rounded.
                handleView.setCornersRadius(UiUtils.dpToPx(36));

                // 83 by 3 dp bar; with the 6 dp margin set below it occupies about dp 6 to 9 of
                // the 30 dp strip the column gives it.
                handleLayout.addView(handleView, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83), (int) UiUtils.dpToPx(3)));

                ConstraintSetBuilder constraintHandleView = new ConstraintSetBuilder();
                // Cloned after addView, so the set already contains the handle view.
                constraintHandleView.clone(handleLayout);
                // connectAndGetId returns the id that this connect then uses, so two anchors are
                // set in one line, the second with a 6 dp margin.
                constraintHandleView.connect(ConstraintHelper.connectAndGetId(handleView, constraintHandleView, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6));
                // No sibling ids are involved, so the bar's placement depends only on the strip
                // itself.
                constraintHandleView.connect(handleView.getId(), 7, 0, 7);
                // applyTo runs after all connects; a connect made later would not reach the layout
                // unless applied again.
                constraintHandleView.applyTo(handleLayout);

                // ====== TITLE ROW ======
                CadenceConstraintLayout titleLayout = new CadenceConstraintLayout(activity.activity);
                // Same strokeColor as the close button, so the button's background blends into the
                // row.
                titleLayout.setBackgroundColorTint(AppColors.strokeColor);
                titleLayout.setPaddingVertical((int) UiUtils.dpToPx(4));
                // Title
                CadenceTextView title = new CadenceTextView(activity.activity);
                // Generated id, used below as the anchor for the coordinates, dot and distance
                // views.
                title.setId(View.generateViewId());
                // Reads the object held by the marker's remote delegate
                Object markerObject;
                // Sends transaction 30 on the marker's delegate proxy and turns the strong binder
                // in the reply into a local object. The delegate must be a RemoteMapApi or the
                // cast throws ClassCastException.
                try {
                    BaseProxy proxy = (RemoteMapApi) banMarker.delegate;
                    Parcel data = proxy.obtainData();
                    Parcel reply = proxy.transact(data, 30);
                    // The binder is read from the reply before the parcel is recycled; reading
                    // after recycle would use a released parcel.
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                    reply.recycle();
                    // unwrap hands back the object held inside the wrapper, and its string form
                    // becomes the title.
                    markerObject = com.google.android.gms.dynamic.ObjectWrapper.unwrap(wrapper);
                } catch (RemoteException e) {
                    // The checked RemoteException is rethrown unchecked, which stops the method
                    // before the sheet is attached to the root, although collapseOtherSheets has
                    // already run.
                    throw new RuntimeRemoteException(e);
                }
                // The unwrapped object must be non-null, because toString is called on it
                // directly.
                title.setText(markerObject.toString());
                title.setTextColor(Color.parseColor("#BA9154"));
                title.setTextSize(20);
                // The title uses one font resource and the coordinates and distance another, each
                // loaded by id through FontLoader.
                title.setTypeface(FontLoader.getFont(activity.activity, 2131230734));
                title.setPadding((int) UiUtils.dpToPx(4));
                // The leading 66 in the ARGB string is alpha, 102 of 255, so the title's backing
                // is about 40 percent opaque.
                title.setBackgroundColorTint(Color.parseColor("#662F2F2F"));
                title.setCornersRadius(UiUtils.dpToPx(4));
                // Coordinates
                CadenceTextView coordinates = new CadenceTextView(activity.activity);
                coordinates.setId(View.generateViewId());
                // Plain concatenation of two doubles with no rounding; latitude 12.5 and longitude
                // 3.25 give the text 12.5, 3.25.
                coordinates.setText(banMarker.getPosition().latitude + ", " + banMarker.getPosition().longitude);
                coordinates.setTextSize(13);
                coordinates.setTextColor(Color.parseColor("#FFFFFF"));
                coordinates.setTypeface(FontLoader.getFont(activity.activity, 2131230736));
                coordinates.setBackgroundColorTint(Color.TRANSPARENT);
                // Dot
                GradientDrawable divider = new GradientDrawable();
                // Oval shape drawn at the 6 by 6 dp size given when it is added, so the dot is a
                // circle.
                divider.setShape(GradientDrawable.OVAL);
                divider.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                divider.setColor(Color.parseColor("#FFFFFF"));
                ImageView dot = new ImageView(activity.activity);
                dot.setId(View.generateViewId());
                dot.setImageDrawable(divider);
                //Distance
                CadenceTextView tvDistance = new CadenceTextView(activity.activity);
                tvDistance.setId(View.generateViewId());
                // distanceBetween writes the distance in metres to index 0; with room for two
                // entries, index 1 receives the initial bearing.
                float[] userToMarkerDistance = new float[2];
                // activity.userMarker must be set, since its position is read directly; a null
                // user marker throws NullPointerException here.
                Location.distanceBetween(activity.userMarker.getPosition().latitude, activity.userMarker.getPosition().longitude, banMarker.getPosition().latitude, banMarker.getPosition().longitude, userToMarkerDistance);
                // For a result of 1523.7 metres, DistanceFormatter.format gets 1523.7f and the
                // text is a tilde, that output, then the suffix string resource.
                tvDistance.setText("~" + DistanceFormatter.format(userToMarkerDistance[0]) + activity.getString(2131886825));
                tvDistance.setTextSize(13);
                tvDistance.setTextColor(Color.parseColor("#FFFFFF"));
                tvDistance.setTypeface(FontLoader.getFont(activity.activity, 2131230736));
                tvDistance.setBackgroundColorTint(Color.TRANSPARENT);
                // Close button
                CadenceButton closeButton = new CadenceButton(activity.activity);
                closeButton.setId(View.generateViewId());
                closeButton.setBackgroundColorTint(AppColors.strokeColor);
                // 12 dp padding on each side plus the 24 dp icon set below adds up to the 48 dp
                // button size: 12 + 24 + 12 = 48.
                closeButton.setPadding((int) UiUtils.dpToPx(12));
                closeButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity.activity, 2131165828), 0);
                // The icon is tinted white whatever colour the drawable resource has.
                closeButton.setCompoundTintColor(0, Color.WHITE);
                closeButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                // ClickHandler receives tag 7, this listener and the selected marker; the other
                // branch passes 9.
                closeButton.setOnClickListener(new ClickHandler(7, this, banMarker));
                // The text views and the dot are added before addViewAndClone, so the set it
                // returns already holds their ids.
                titleLayout.addView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleLayout.addView(coordinates, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleLayout.addView(dot, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(6), (int) UiUtils.dpToPx(6)));
                titleLayout.addView(tvDistance, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Adds the close button at 48 by 48 dp and returns a set cloned from the row with
                // all five children in it.
                ConstraintSetBuilder constraintClose = ConstraintHelper.addViewAndClone(titleLayout, closeButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48), (int) UiUtils.dpToPx(48)), titleLayout);
                // The title is tied to the row with margins of 16 and 6 dp; the coordinates share
                // its 16 dp inset on the next line.
                constraintClose.connect(title.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16));
                constraintClose.connect(title.getId(), 3, 0, 3, (int) UiUtils.dpToPx(6));
                constraintClose.connect(coordinates.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16));
                // Coordinates, dot and distance take the title's id as one anchor, with margins of
                // 8, 12.5 and 8 dp, and chain to each other with 12 dp gaps.
                constraintClose.connect(coordinates.getId(), 3, title.getId(), 4, (int) UiUtils.dpToPx(8));
                constraintClose.connect(dot.getId(), 6, coordinates.getId(), 7, (int) UiUtils.dpToPx(12));
                // Fractional dp; the int cast truncates, so a pixel result of 37.5 becomes 37.
                constraintClose.connect(dot.getId(), 3, title.getId(), 4, (int) UiUtils.dpToPx(12.5F));
                constraintClose.connect(tvDistance.getId(), 6, dot.getId(), 7, (int) UiUtils.dpToPx(12));
                constraintClose.connect(tvDistance.getId(), 3, title.getId(), 4, (int) UiUtils.dpToPx(8));
                // The id returned by connectAndGetId is the close button's own, and with the next
                // line the button is tied only to the row, 4 dp in from one side, not to the text
                // chain.
                constraintClose.connect(ConstraintHelper.connectAndGetId(closeButton, constraintClose, 3, 0, 3), 7, 0, 7, (int) UiUtils.dpToPx(4));
                constraintClose.connect(closeButton.getId(), 4, 0, 4);

                // Applied only after all ten connects, so the row lays out in one pass.
                constraintClose.applyTo(titleLayout);

                //Delete button
                CadenceButton deleteBtn = new CadenceButton(activity.activity);
                // Fixed 48 dp height with an 8 dp top margin.
                LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(48));
                deleteParams.topMargin = (int) UiUtils.dpToPx(8);
                deleteBtn.setText(activity.getString(2131886305));
                deleteBtn.setTextSize(17);
                deleteBtn.setTextColor(AppColors.iconColor);
                deleteBtn.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(activity.activity, 2131230734, deleteBtn, 16.0F));
                // With vertical padding at 0, the start and vertical-centre gravity on the next
                // line places the text inside the fixed 48 dp height.
                deleteBtn.setPaddingVertical(0);
                deleteBtn.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                deleteBtn.setBackgroundColorTint(Color.TRANSPARENT);

                // Wraps the report button so its shadow is drawn outside the button, offset 2 dp
                // with a 4 dp blur.
                ShadowLayout deleteShadow = new ShadowLayout(activity.activity);
                deleteShadow.setShadowDy(UiUtils.dpToPx(2));  // ← aplikuje px na komponentu
                deleteShadow.setShadowBlur(UiUtils.dpToPx(4));
                deleteShadow.setShadowColor(AppColors.dividerColor);

                // These parameters go to the shadow wrapper, not to the report button inside it.
                LinearLayout.LayoutParams reportParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                reportParams.topMargin = (int) UiUtils.dpToPx(6);
                // Report
                CadenceButton reportButton = new CadenceButton(activity.activity);
                // The button text is the marker's own title, so it changes with each selected
                // marker.
                reportButton.setText(banMarker.getTitle());
                reportButton.setTextSize(15);
                reportButton.setTextColor(AppColors.warningColor);
                reportButton.setPadding((int) com.google.android.libraries.places.internal.b_2.u(activity.activity, 2131230736, reportButton, 8388627, 12.0F));
                reportButton.setBackgroundColorTint(AppColors.tintColor);
                // 8 dp corners on the report button.
                reportButton.setCornersRadius(UiUtils.dpToPx(8));
                deleteShadow.addView(reportButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Start and end margins of 8 dp with no top margin, so this row follows the shadow
                // wrapper with no gap.
                ViewGroup.MarginLayoutParams warningRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                warningRowParams.setMarginStart((int) UiUtils.dpToPx(8));
                warningRowParams.setMarginEnd((int) UiUtils.dpToPx(8));

                CadenceButton warningRow = new CadenceButton(activity.activity);
                // Two string resources make up the row text: the first is styled, the second is
                // appended as it is.
                String aboutExtensionTitle = activity.getString(2131886559);
                String marker = activity.getString(2131886560);
                // The builder gets size 12 and the link colour before build, so only the first
                // string carries that styling.
                SpannableBuilder welcomeBuilder = new SpannableBuilder(new ObjectWrapper(5), aboutExtensionTitle);
                welcomeBuilder.textSize = 12;
                welcomeBuilder.color = AppColors.linkColor;
                // The result is cast to Editable, so append must return an object whose
                // getEditable holds an Editable, or the cast throws ClassCastException.
                Editable welcome = (Editable) ConstraintHelper.append(welcomeBuilder.build(), marker).getEditable();
                warningRow.setText(welcome);
                warningRow.setTextSize(15);
                warningRow.setTextColor(AppColors.warningColor);
                warningRow.setPaddingVertical((int) com.google.android.libraries.places.internal.b_2.u(activity.activity, 2131230736, warningRow, 8388627, 8.0F));
                warningRow.setPaddingHorizontal((int) UiUtils.dpToPx(12));
                // The alpha byte 4D is 77 of 255, so the background is about 30 percent opaque.
                warningRow.setBackgroundColorTint(Color.parseColor("#4DF3C04B"));
                // Only the last two corners are rounded, 8 dp each; the first two stay square.
                warningRow.setIndividualCornerRadii(0, 0, UiUtils.dpToPx(8), UiUtils.dpToPx(8));

                // 4 dp above and 8 dp at each side for the change-type row.
                LinearLayout.LayoutParams paramsReportChangeType = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsReportChangeType.topMargin = (int) UiUtils.dpToPx(4);
                paramsReportChangeType.setMarginStart((int) UiUtils.dpToPx(8));
                paramsReportChangeType.setMarginEnd((int) UiUtils.dpToPx(8));
                CadenceButton reportChangeType = new CadenceButton(activity.activity);
                reportChangeType.setText(activity.getString(2131886561));
                reportChangeType.setTextSize(15);
                reportChangeType.setTextColor(AppColors.titleColor);
                reportChangeType.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.u(activity.activity, 2131230736, reportChangeType, 8388627, 24.0F));
                reportChangeType.setPadding((int) UiUtils.dpToPx(12));
                reportChangeType.setBackgroundColorTint(AppColors.highlightColor);
                // Drawable slot 0 holds the resource loaded here; the next two calls set drawable
                // bounds for slots 0 and 2.
                reportChangeType.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity.activity, 2131165466), 0);
                reportChangeType.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(activity.activity, 2131165492, reportChangeType, 2, 24.0F), (int) UiUtils.dpToPx(24));
                reportChangeType.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                // ButtonActionListener gets tag 26 here and 27 in the other branch.
                reportChangeType.setOnClickListener(new ButtonActionListener(this, 26));



                // Add order is the top-to-bottom order in the vertical column; only the handle
                // strip has a fixed 30 dp height.
                scrollContent.addView(handleLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(30)));
                scrollContent.addView(titleLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                scrollContent.addView(deleteBtn, deleteParams);
                scrollContent.addView(deleteShadow, reportParams);
                scrollContent.addView(warningRow, warningRowParams);
                scrollContent.addView(reportChangeType, paramsReportChangeType);
                // Wrap-content height inside the scroll view lets the column grow taller than the
                // sheet and scroll.
                scrollView.addView(scrollContent, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                // The scroll view fills the sheet, so scrolling happens inside the sheet's full
                // area.
                bottomSheetView.addView(scrollView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // Re-tints the root once the scroll view is inside, matching the buttonColor used
                // by the scroll view and column.
                bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);

                // Attached only after the sheet is fully built; the landscape block needs the
                // sheet to be a child of the root when the root's constraints are cloned.
                activity.rootLayout.addView(bottomSheetView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));


                //region landscape mode
                if (activity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params = bottomSheetView.getLayoutParams();
                    // Zero width leaves the size to the percent constraint set below; at 0.4, a
                    // root 2000 px wide gives an 800 px sheet.
                    params.width = 0;
                    bottomSheetView.setLayoutParams(params);

                    ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
                    // Cloned after the sheet was added, so the set already holds the sheet's
                    // generated id.
                    constraintSet.clone(activity.rootLayout);
                    constraintSet.constrainPercentWidth(bottomSheetView.getId(), 0.4f);
                    // A view in the root known only by a fixed resource id is linked to the sheet
                    // with an 8 dp margin, so that view must already be in the root.
                    constraintSet.connect(2131296613, 6, bottomSheetView.getId(), 7, (int) UiUtils.dpToPx(8));
                    constraintSet.applyTo(activity.rootLayout);
                }
                //endregion

                SheetBackCallback callback = new SheetBackCallback(bottomSheetView, 10);
                // Registered with the activity's back dispatcher, so back presses reach the
                // callback while it is enabled.
                activity.getOnBackPressedDispatcher().addCallback(callback);
                // The same callback object goes to the sheet state listener, so the listener can
                // reach the registered back callback.
                bottomSheetView.addListener(new SheetStateCallback(2, this, callback));

                // animate() starts with the default duration; the fade view is not hidden again in
                // this class.
                fadeView.animate().alpha(1f);
                ToggleClickListener toggle = new ToggleClickListener(bottomSheetView, 2);

                // setOnClickListener replaces the previous listener, so an earlier sheet is no
                // longer reached through this button.
                toggleButton.setOnClickListener(toggle);
                break;
            default:
                // Throws ClassCastException here if the host is not a GoogleMapsMytoActivity.
                GoogleMapsMytoActivity activity1 = (GoogleMapsMytoActivity) host;
                BottomSheetView bottomSheetView1 = new BottomSheetView(activity1.activity);
                // Same setup as the first branch: a new sheet, handed to collapseOtherSheets
                // before it is attached.
                MapActivity.collapseOtherSheets(activity1.rootLayout, bottomSheetView1);
                bottomSheetView1.setId(View.generateViewId());
                bottomSheetView1.applyExpandedY(0, true, false);
                bottomSheetView1.applyCollapsedY(UiUtils.getScreenSizeOfActivity(activity1)[1], false);
                bottomSheetView1.addDefaultListener();
                bottomSheetView1.animateToState(SheetState.COLLAPSED_Y, false);
                // Collapsed first, then marked expanded, in the same order as the first branch.
                bottomSheetView1.setState(SheetState.EXPANDED_Y);
                bottomSheetView1.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);

                CadenceScrollView scrollView1 = new CadenceScrollView(activity1.activity);
                scrollView1.setBackgroundColorTint(AppColors.buttonColor);

                CadenceLinearLayout scrollContent1 = new CadenceLinearLayout(activity1.activity);
                scrollContent1.setOrientation(CadenceLinearLayout.VERTICAL);
                scrollContent1.setBackgroundColorTint(AppColors.buttonColor);
                // Same 20 dp bottom padding as the first branch's column.
                scrollContent1.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20));// bottom, ostatní 0
                // ====== HANDLE ======
                CadenceConstraintLayout handleLayout1 = new CadenceConstraintLayout(activity1.activity);
                handleLayout1.setBackgroundColorTint(Color.parseColor("#0E656A"));
                CadenceView handleView1 = new CadenceView(activity1.activity);
                handleView1.setId(View.generateViewId());
                handleView1.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                handleView1.setCornersRadius(UiUtils.dpToPx(36));

                handleLayout1.addView(handleView1, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83), (int) UiUtils.dpToPx(3)));

                ConstraintSetBuilder constraintHandleView1 = new ConstraintSetBuilder();
                constraintHandleView1.clone(handleLayout1);
                // The handle bar is anchored the same way as in the first branch, through the id
                // returned by connectAndGetId.
                constraintHandleView1.connect(ConstraintHelper.connectAndGetId(handleView1, constraintHandleView1, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6));
                constraintHandleView1.connect(handleView1.getId(), 7, 0, 7);
                constraintHandleView1.applyTo(handleLayout1);

                // ====== TITLE ROW ======
                CadenceConstraintLayout titleLayout1 = new CadenceConstraintLayout(activity1.activity);
                titleLayout1.setBackgroundColorTint(AppColors.strokeColor);
                titleLayout1.setPaddingVertical((int) UiUtils.dpToPx(4));
                // Title
                CadenceTextView title1 = new CadenceTextView(activity1.activity);
                title1.setId(View.generateViewId());
                // The title text comes from a string resource, not from the marker's delegate, so
                // this branch makes no remote call and never throws RuntimeRemoteException.
                title1.setText(activity1.getString(2131886566));
                title1.setTextColor(Color.parseColor("#BA9154"));
                title1.setTextSize(20);
                title1.setTypeface(FontLoader.getFont(activity1.activity, 2131230734));
                title1.setPadding((int) UiUtils.dpToPx(4));
                title1.setBackgroundColorTint(Color.parseColor("#662F2F2F"));
                title1.setCornersRadius(UiUtils.dpToPx(4));
                // Coordinates
                CadenceTextView coordinates1 = new CadenceTextView(activity1.activity);
                coordinates1.setId(View.generateViewId());
                // Same plain concatenation of latitude and longitude as the first branch.
                coordinates1.setText(banMarker.getPosition().latitude + ", " + banMarker.getPosition().longitude);
                coordinates1.setTextSize(13);
                coordinates1.setTextColor(Color.parseColor("#FFFFFF"));
                coordinates1.setTypeface(FontLoader.getFont(activity1.activity, 2131230736));
                coordinates1.setBackgroundColorTint(Color.TRANSPARENT);
                // Dot
                GradientDrawable divider1 = new GradientDrawable();
                divider1.setShape(GradientDrawable.OVAL);
                divider1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                divider1.setColor(Color.parseColor("#FFFFFF"));
                ImageView dot1 = new ImageView(activity1.activity);
                dot1.setId(View.generateViewId());
                dot1.setImageDrawable(divider1);
                //Distance
                CadenceTextView tvDistance1 = new CadenceTextView(activity1.activity);
                tvDistance1.setId(View.generateViewId());
                float[] userToMarkerDistance1 = new float[2];
                // activity1.userMarker must be set here too, since its position is read without a
                // check.
                Location.distanceBetween(activity1.userMarker.getPosition().latitude, activity1.userMarker.getPosition().longitude, banMarker.getPosition().latitude, banMarker.getPosition().longitude, userToMarkerDistance1);
                // Same tilde, formatter and suffix resource as the first branch.
                tvDistance1.setText("~" + DistanceFormatter.format(userToMarkerDistance1[0]) + activity1.getString(2131886825));
                tvDistance1.setTextSize(13);
                tvDistance1.setTextColor(Color.parseColor("#FFFFFF"));
                tvDistance1.setTypeface(FontLoader.getFont(activity1.activity, 2131230736));
                tvDistance1.setBackgroundColorTint(Color.TRANSPARENT);
                // Close button
                CadenceButton closeButton1 = new CadenceButton(activity1.activity);
                closeButton1.setId(View.generateViewId());
                closeButton1.setBackgroundColorTint(AppColors.strokeColor);
                closeButton1.setPadding((int) UiUtils.dpToPx(12));
                closeButton1.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity1.activity, 2131165828), 0);
                closeButton1.setCompoundTintColor(0, Color.WHITE);
                closeButton1.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                // ClickHandler gets tag 9 here, with this listener and the selected marker.
                closeButton1.setOnClickListener(new ClickHandler(9, this, banMarker));
                titleLayout1.addView(title1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleLayout1.addView(coordinates1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleLayout1.addView(dot1, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(6), (int) UiUtils.dpToPx(6)));
                titleLayout1.addView(tvDistance1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The close button is added through addViewAndClone after the four other children,
                // as in the first branch.
                ConstraintSetBuilder constraintClose1 = ConstraintHelper.addViewAndClone(titleLayout1, closeButton1, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48), (int) UiUtils.dpToPx(48)), titleLayout1);
                constraintClose1.connect(title1.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16));
                constraintClose1.connect(title1.getId(), 3, 0, 3, (int) UiUtils.dpToPx(6));
                constraintClose1.connect(coordinates1.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16));
                constraintClose1.connect(coordinates1.getId(), 3, title1.getId(), 4, (int) UiUtils.dpToPx(8));
                constraintClose1.connect(dot1.getId(), 6, coordinates1.getId(), 7, (int) UiUtils.dpToPx(12));
                constraintClose1.connect(dot1.getId(), 3, title1.getId(), 4, (int) UiUtils.dpToPx(12.5F));
                constraintClose1.connect(tvDistance1.getId(), 6, dot1.getId(), 7, (int) UiUtils.dpToPx(12));
                constraintClose1.connect(tvDistance1.getId(), 3, title1.getId(), 4, (int) UiUtils.dpToPx(8));
                // Anchors the close button the same way as in the first branch.
                constraintClose1.connect(ConstraintHelper.connectAndGetId(closeButton1, constraintClose1, 3, 0, 3), 7, 0, 7, (int) UiUtils.dpToPx(4));
                constraintClose1.connect(closeButton1.getId(), 4, 0, 4);

                // Applied after all connects, so the chain takes effect in one pass.
                constraintClose1.applyTo(titleLayout1);

                //Delete button
                CadenceButton deleteBtn1 = new CadenceButton(activity1.activity);
                LinearLayout.LayoutParams deleteParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(48));
                deleteParams2.topMargin = (int) UiUtils.dpToPx(8);
                deleteBtn1.setText(activity1.getString(2131886305));
                deleteBtn1.setTextSize(17);
                deleteBtn1.setTextColor(AppColors.iconColor);
                deleteBtn1.setPaddingHorizontal((int) com.google.android.libraries.places.internal.b_2.a(activity1.activity, 2131230734, deleteBtn1, 16.0F));
                deleteBtn1.setPaddingVertical(0);
                deleteBtn1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                deleteBtn1.setBackgroundColorTint(Color.TRANSPARENT);

                ShadowLayout deleteShadow1 = new ShadowLayout(activity1.activity);
                deleteShadow1.setShadowDy(UiUtils.dpToPx(2));  // ← aplikuje px na komponentu
                deleteShadow1.setShadowBlur(UiUtils.dpToPx(4));
                deleteShadow1.setShadowColor(AppColors.dividerColor);

                LinearLayout.LayoutParams reportParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                reportParams1.topMargin = (int) UiUtils.dpToPx(6);
                // Report
                CadenceButton reportButton1 = new CadenceButton(activity1.activity);
                // The report text is the marker's title in this branch too.
                reportButton1.setText(banMarker.getTitle());
                reportButton1.setTextSize(15);
                reportButton1.setTextColor(AppColors.warningColor);
                reportButton1.setPadding((int) com.google.android.libraries.places.internal.b_2.u(activity1.activity, 2131230736, reportButton1, 8388627, 12.0F));
                reportButton1.setBackgroundColorTint(AppColors.tintColor);
                reportButton1.setCornersRadius(UiUtils.dpToPx(8));
                deleteShadow1.addView(reportButton1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 8 dp start and end margins and no top margin, as for the first branch's warning
                // row.
                ViewGroup.MarginLayoutParams reportLayoutBtn1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                reportLayoutBtn1.setMarginStart((int) UiUtils.dpToPx(8));
                reportLayoutBtn1.setMarginEnd((int) UiUtils.dpToPx(8));

                CadenceButton warningRowReport = new CadenceButton(activity1.activity);
                // Different string resources from the first branch, joined the same way.
                String aboutExtensionTitle2 = activity1.getString(2131886567);
                String marker2 = activity1.getString(2131886568);
                SpannableBuilder welcomeBuilder2 = new SpannableBuilder(new ObjectWrapper(5), aboutExtensionTitle2);
                welcomeBuilder2.textSize = 12;
                welcomeBuilder2.color = AppColors.linkColor;
                // The same Editable cast rule applies to what append returns.
                Editable welcome2 = (Editable) ConstraintHelper.append(welcomeBuilder2.build(), marker2).getEditable();
                warningRowReport.setText(welcome2);
                warningRowReport.setTextSize(15);
                warningRowReport.setTextColor(AppColors.warningColor);
                warningRowReport.setPaddingVertical((int) com.google.android.libraries.places.internal.b_2.u(activity1.activity, 2131230736, warningRowReport, 8388627, 8.0F));
                warningRowReport.setPaddingHorizontal((int) UiUtils.dpToPx(12));
                warningRowReport.setBackgroundColorTint(Color.parseColor("#4DF3C04B"));
                warningRowReport.setIndividualCornerRadii(0, 0, UiUtils.dpToPx(8), UiUtils.dpToPx(8));

                LinearLayout.LayoutParams paramsReportChangeType1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsReportChangeType1.topMargin = (int) UiUtils.dpToPx(4);
                paramsReportChangeType1.setMarginStart((int) UiUtils.dpToPx(8));
                paramsReportChangeType1.setMarginEnd((int) UiUtils.dpToPx(8));
                CadenceButton reportChangeType1 = new CadenceButton(activity1.activity);
                reportChangeType1.setText(activity1.getString(2131886569));
                reportChangeType1.setTextSize(15);
                reportChangeType1.setTextColor(AppColors.titleColor);
                reportChangeType1.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.u(activity1.activity, 2131230736, reportChangeType1, 8388627, 24.0F));
                reportChangeType1.setPadding((int) UiUtils.dpToPx(12));
                reportChangeType1.setBackgroundColorTint(AppColors.highlightColor);
                reportChangeType1.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity1.activity, 2131165466), 0);
                reportChangeType1.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(activity1.activity, 2131165492, reportChangeType1, 2, 24.0F), (int) UiUtils.dpToPx(24));
                reportChangeType1.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
                // ButtonActionListener gets tag 27 here.
                reportChangeType1.setOnClickListener(new ButtonActionListener(this, 27));



                // Same add order, and so the same top-to-bottom order, as the first branch.
                scrollContent1.addView(handleLayout1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(30)));
                scrollContent1.addView(titleLayout1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                scrollContent1.addView(deleteBtn1, deleteParams2);
                scrollContent1.addView(deleteShadow1, reportParams1);
                scrollContent1.addView(warningRowReport, reportLayoutBtn1);
                scrollContent1.addView(reportChangeType1, paramsReportChangeType1);
                scrollView1.addView(scrollContent1, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                bottomSheetView1.addView(scrollView1, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // Root re-tinted to buttonColor once the scroll view is inside.
                bottomSheetView1.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);

                // Must come before the landscape block clones the root's constraints.
                activity1.rootLayout.addView(bottomSheetView1, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));


                //region landscape mode
                if (activity1.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params = bottomSheetView1.getLayoutParams();
                    // Zero width so the 0.4 percent width set below decides the size.
                    params.width = 0;
                    bottomSheetView1.setLayoutParams(params);

                    ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
                    constraintSet.clone(activity1.rootLayout);
                    constraintSet.constrainPercentWidth(bottomSheetView1.getId(), 0.4f);
                    // Links the same fixed-id view to this sheet's id with an 8 dp margin.
                    constraintSet.connect(2131296613, 6, bottomSheetView1.getId(), 7, (int) UiUtils.dpToPx(8));
                    constraintSet.applyTo(activity1.rootLayout);
                }
                //endregion

                SheetBackCallback callback1 = new SheetBackCallback(bottomSheetView1, 11);
                activity1.getOnBackPressedDispatcher().addCallback(callback1);
                // SheetStateCallback gets tag 3, this listener and the same back callback.
                bottomSheetView1.addListener(new SheetStateCallback(3, this, callback1));

                fadeView.animate().alpha(1f);
                // ToggleClickListener gets tag 3 here, against 2 in the first branch.
                ToggleClickListener toggle1 = new ToggleClickListener(bottomSheetView1, 3);

                toggleButton.setOnClickListener(toggle1);
                break;
        }
        // Reached after either branch; nothing in this method returns false.
        return true;
    }
}
