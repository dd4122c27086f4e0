/*
 * Builds a filter bottom sheet over the map and shows it each time the anchor button is clicked.
 * onClick flashes the anchor, posts a tagged runnable to run 250 ms later, and assembles a
 * scrolling column made of a handle strip, a Flow of chip buttons for parking types and device
 * states, and a price field with a confirm button. Two PointsRequestCallback requests fill in the
 * chip counts later. Chip clicks, long presses, price edits and sheet state changes go to helper
 * listeners that receive this instance. Finally the sheet is hooked into back handling, and the
 * compass and anchor buttons are rebound to toggle it.
 */
package app.map.listeners;

import app.admin.AdminApi;
import app.auth.CurrentUser;
import app.auth.EffectUtils;
import app.auth.ParkingType;
import app.bottomsheet.SheetState;
import app.bottomsheet.ToggleClickListener;
import app.callbacks.SheetDismissCallback;
import app.dimens.UiUtils;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.runner.TaggedRunnable;
import app.types.DeviceTypes;
import app.ui.ActionClickListener;
import app.ui.SheetBackCallback;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui4.SheetStateCallback;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import app.constraint.ConstraintSetBuilder;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.paidversion.GoogleMapsOK;
import com.velvitor.R;

import java.util.ArrayList;

import pl.looksoft.shadowlib.ShadowLayout;

public final class MapSheetClickListener implements View.OnClickListener {
	public final GoogleMapsOK map;
	public final CadenceButton anchorButton;
	public boolean enabled;
	public String label;
	/**
	 * These fields are public so that objects given this instance can read them. The constructor
	 * starts all three flags at false, and onClick clears only pendingUpdate.
	 */
	public boolean busy, pendingUpdate;

	public MapSheetClickListener(GoogleMapsOK map, CadenceButton anchorButton) {
		this.map = map;
		this.anchorButton = anchorButton;
		busy = pendingUpdate = enabled = false;
	}

	@Override
	public final void onClick(View v){
		pendingUpdate = false;
		anchorButton.animateBackgroundColor(AppColors.strokeColor);
		// The runnable tagged 21 receives this instance. Both it and the handler are later passed
		// to SheetCollapsedCallback, so the pending post can still be reached after the sheet is
		// built.
		TaggedRunnable delayedRunnable = new TaggedRunnable(this, 21);
		// A Handler built with no arguments posts to the current thread's Looper, which here is
		// the thread running onClick.
		Handler handler = new Handler();
		handler.postDelayed(delayedRunnable, 250);
		int defaultState = GoogleMapsOK.DEFAULT_STATE;

		ConstraintSetBuilder constraintSetBuilder;
		BottomSheetView bottomSheetView = new BottomSheetView(map.activity);
		bottomSheetView.setId(View.generateViewId());
		bottomSheetView.setYInWrapMode(true);
		bottomSheetView.applyExpandedY(0, true, false);
		// The sheet expands to y 0 and collapses to the second value returned by
		// getScreenSizeOfActivity.
		bottomSheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity(map.activity)[1], false);
		bottomSheetView.addDefaultListener();
		// The sheet is first jumped to the collapsed position with no animation, then set to the
		// expanded state, so it starts off screen and then opens.
		bottomSheetView.animateToState(SheetState.COLLAPSED_Y, false);
		bottomSheetView.setState(SheetState.EXPANDED_Y);
		bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);
		// Removing the outside view's background leaves the map behind the sheet undimmed.
		bottomSheetView.getOutsideView().setBackground(null);

		CadenceScrollView cadenceScrollView = new CadenceScrollView(map.activity);
		cadenceScrollView.setBackgroundColorTint(0);
		CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(map.activity);
		cadenceLinearLayout.setOrientation(LinearLayout.VERTICAL);
		cadenceLinearLayout.setBackgroundColorTint(AppColors.buttonColor);
		// A 20 dp bottom padding keeps the price row off the sheet's lower edge.
		cadenceLinearLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20));


		CadenceConstraintLayout cadenceConstraintLayout2 = new CadenceConstraintLayout(map.activity);
		cadenceConstraintLayout2.setBackgroundColorTint(Color.parseColor("#0E656A"));
		CadenceView cadenceView = new CadenceView(map.activity);
		cadenceView.setId(View.generateViewId());
		cadenceView.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
		cadenceView.setCornersRadius(UiUtils.dpToPx(36));
		// The handle bar is 83 dp wide, 3 dp tall and rounded by 36 dp, which fully rounds its
		// ends.
		cadenceConstraintLayout2.addView(cadenceView, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83F), (int) UiUtils.dpToPx(3F)));
		constraintSetBuilder = new ConstraintSetBuilder();
		constraintSetBuilder.clone(cadenceConstraintLayout2);
		// Side constants follow ConstraintSet: 3 is top, 4 is bottom, 6 is start and 7 is end. The
		// bar sits 6 dp below the strip's top and is tied to both its start and end, which centers
		// it.
		constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(cadenceView, constraintSetBuilder, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6F));
		constraintSetBuilder.connect(cadenceView.getId(), 7, 0, 7);
		constraintSetBuilder.applyTo(cadenceConstraintLayout2);
		LinearLayout.LayoutParams cadenceConstraintLayout2LayoutParams = new LinearLayout.LayoutParams(-1, -2);
		// These params carry a 4 dp top margin and are used for the chip area, not for the strip.
		// The strip itself is added later with a fixed 30 dp height.
		cadenceConstraintLayout2LayoutParams.topMargin = (int) UiUtils.dpToPx(4F);


		CadenceConstraintLayout cadenceConstraintLayout = new CadenceConstraintLayout(map.activity);
		cadenceConstraintLayout.setBackgroundColorTint(0);
		Flow flow = new Flow(map.activity);
		flow.setHorizontalBias(0F);
		flow.setVerticalGap((int) UiUtils.dpToPx(2F));
		// Wrap mode 1 is Flow.WRAP_CHAIN, so chips run onto new rows. Each row is packed and
		// biased to the start, with 2 dp between rows.
		flow.setWrapMode(1);
		flow.setHorizontalStyle(Flow.CHAIN_PACKED);


		CadenceEditText2 cadenceEditText2 = new CadenceEditText2(map.activity);
		// Only a point's index or coordinates can be typed, e.g. "12" or "55.75,-37.61".
		cadenceEditText2.setDigits("0123456789.,-");
		CadenceButton cadenceButton = new CadenceButton(map.activity);
		// Collects the id of each chip's ShadowLayout wrapper. The Flow can only reference them
		// after both loops have filled the list.
		ArrayList<Integer> list = new ArrayList();
		// Users without access still see every chip, but a tap opens the paywall instead of
		// ActionClickListener. A long press is wired the same for all users.
		boolean flag = CurrentUser.loadCurrentUser(map.activity).license;
		ParkingType[] parkingTypeArray = ParkingType.values();
		int length = parkingTypeArray.length;
		for(int index = 0; index < length; index++){
			ParkingType parkingType = parkingTypeArray[index];
			// Every ParkingType value except TANK_AND_RAST gets a chip, in enum order.
			if(parkingType == ParkingType.TANK_AND_RAST)
				continue;
			String name = ParkingType.getName(parkingType);
			Drawable drawable = ParkingType.getIcon(map.activity, parkingType);
			ShadowLayout shadowLayout = new ShadowLayout(map.activity);
			shadowLayout.setId(View.generateViewId());
			shadowLayout.setShadowDy(UiUtils.dpToPx(2));
			shadowLayout.setShadowBlur(UiUtils.dpToPx(4));
			shadowLayout.setShadowColor(AppColors.dividerColor);
			CadenceButton button = new CadenceButton(map.activity);
			// The label starts as the name followed by a zero count, for example "Name (0)", with
			// only the 0 colored strokeColor.
			SpannableBuilder countBuilder = new SpannableBuilder(ConstraintHelper.append(new ObjectWrapper(5), name.concat(" (")), "0");
			countBuilder.color = AppColors.strokeColor;
			button.setText((Editable) ConstraintHelper.append(countBuilder.build(), ")").getEditable());
			// Parking-type chips carry tag "0", while state chips below carry tag "1".
			button.setTag("0");
			button.setTextColor(AppColors.iconColor);
			button.setTextSize(14F);
			button.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(map.activity, R.drawable.background_chip, button, 4F));
			button.setPaddingVertical((int) UiUtils.dpToPx(4F));
			button.setPaddingHorizontal((int) UiUtils.dpToPx(8F));
			button.setBackgroundColorTint(AppColors.tintColor);
			button.setCornersRadius(UiUtils.dpToPx(4F));
			button.setStrokeWidthAndColor((int) UiUtils.dpToPx(2F), AppColors.buttonColor);
			// A color matrix with saturation 0 draws each 32 dp icon in grayscale.
			android.graphics.ColorMatrix colorMatrix = new android.graphics.ColorMatrix();
			colorMatrix.setSaturation(0F);
			button.setCompoundDrawableAt(drawable, 0);
			button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(32), (int) UiUtils.dpToPx(32));
			button.setCompoundDrawableColorFilter(0, new android.graphics.ColorMatrixColorFilter(colorMatrix));
			if (flag)
				button.setOnClickListener(new ActionClickListener(button, cadenceButton, cadenceEditText2, cadenceConstraintLayout, parkingType));
			else
				button.setOnClickListener(new MapMenuClickListener(map, 1));
			// The long-press listener gets this instance, the enum value and its display name.
			button.setOnLongClickListener(new RoadInfoLongClickListener(this, parkingType, name));
			shadowLayout.addView(button, new ViewGroup.LayoutParams(-2, -2));
			cadenceConstraintLayout.addView(shadowLayout, new LinearLayout.LayoutParams(-2, -2));
			list.add(shadowLayout.getId());
		}

		// Only codes outside 2, 3, 4, 6, 8, 9, 10 and 11 get a chip. If values(11) returned 1
		// through 11, only 1, 5 and 7 would appear.
		for(int effect : DeviceTypes.values(11)){

			if(effect != 2 && effect != 3 && effect != 4 && effect != 6 && effect != 8 && effect != 9 && effect != 10 && effect != 11) {
				String stateDescription = EffectUtils.getStateDescription(effect);
				Drawable drawable = EffectUtils.getIconForState(map.activity, effect);
				ShadowLayout shadowLayout = new ShadowLayout(map.activity);
				shadowLayout.setId(View.generateViewId());
				shadowLayout.setShadowDy(UiUtils.dpToPx(2));
				shadowLayout.setShadowBlur(UiUtils.dpToPx(4));
				shadowLayout.setShadowColor(AppColors.dividerColor);
				CadenceButton button = new CadenceButton(map.activity);
				SpannableBuilder countBuilder = new SpannableBuilder(ConstraintHelper.append(new ObjectWrapper(5), com.google.android.libraries.places.internal.b_2.k(stateDescription, " (")), "0");
				countBuilder.color = AppColors.strokeColor;
				button.setText((Editable) ConstraintHelper.append(countBuilder.build(), ")").getEditable());
				button.setTag("1");
				button.setTextColor(AppColors.iconColor);
				button.setTextSize(14F);
				button.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.a(map.activity, R.drawable.background_chip, button, 4F));
				button.setPaddingVertical((int) UiUtils.dpToPx(4F));
				button.setPaddingHorizontal((int) UiUtils.dpToPx(8F));
				button.setBackgroundColorTint(AppColors.tintColor);
				button.setCornersRadius(UiUtils.dpToPx(4F));
				button.setStrokeWidthAndColor((int) UiUtils.dpToPx(2F), AppColors.buttonColor);
				android.graphics.ColorMatrix colorMatrix = new android.graphics.ColorMatrix();
				colorMatrix.setSaturation(0F);
				button.setCompoundDrawableAt(drawable, 0);
				button.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(32), (int) UiUtils.dpToPx(32));
				button.setCompoundDrawableColorFilter(0, new android.graphics.ColorMatrixColorFilter(colorMatrix));
				// Unlike parking chips, state chips use the same click listener whether or not the
				// user has a license.
				button.setOnClickListener(new SelectionToggleClickListener(button, cadenceButton, cadenceEditText2, cadenceConstraintLayout, effect));
				button.setOnLongClickListener(new StationInfoLongClickListener(this, effect, stateDescription));
				shadowLayout.addView(button,new ViewGroup.LayoutParams(-2, -2));
				cadenceConstraintLayout.addView(shadowLayout, new LinearLayout.LayoutParams(-2, -2));
				list.add(shadowLayout.getId());
			}
		}
		// Both count requests get the chip layout and a kind, 0 for parking types and 1 for
		// states, matching the chip tags. They start only after all chips are in that layout.
		ParkingType.fetchParkingTypeCounts(map.activity, new PointsRequestCallback(this, cadenceConstraintLayout, 0));
		EffectUtils.fetchParkingTypeCounts(map.activity, new PointsRequestCallback(this, cadenceConstraintLayout, 1));

		int[] referencedIds = new int[list.size()];
		for(int index = 0; index < referencedIds.length; index++)
			referencedIds[index] = list.get(index);
		flow.setReferencedIds(referencedIds);
		// The Flow is added to the same layout as the chips, because a Flow positions only views
		// that share its ConstraintLayout parent.
		cadenceConstraintLayout.addView(flow, new LinearLayout.LayoutParams(-1, -2));
		// The price row gets the same 4 dp top margin as the chip area.
		LinearLayout.LayoutParams cadenceLinearLayout2LayoutParams = new LinearLayout.LayoutParams(-1, -2);
		cadenceLinearLayout2LayoutParams.topMargin = (int) UiUtils.dpToPx(4F);

		CadenceConstraintLayout cadenceConstraintLayout3 = new CadenceConstraintLayout(map.activity);
		cadenceConstraintLayout3.setBackgroundColorTint(0);
		cadenceEditText2.setId(View.generateViewId());
		cadenceEditText2.setHint(map.getString(R.string.price));
		cadenceEditText2.setDrawableStart(AdminApi.loadDrawableResource(map.activity, R.drawable.euro_active));
		cadenceEditText2.setCornersRadiusE(0F);
		cadenceEditText2.setBackgroundColorTintE(AppColors.tintColor);
		cadenceEditText2.setDisableSelection(true);
		// The text watcher, the open callback and the dismiss callback each receive this instance
		// and the field, so price edits and sheet opening and closing report back here. The
		// dismiss callback also gets the chip layout and the confirm button.
		cadenceEditText2.addTextWatcher(new PriceTextWatcher(this, cadenceEditText2));
		cadenceEditText2.setOnBottomSheetOpen(new com.google.android.gms.internal.measurement.w_2(9, this, cadenceEditText2));
		// setInputType is called after setDigits.
		cadenceEditText2.setInputType(InputType.TYPE_CLASS_PHONE);
		cadenceEditText2.setOnBottomSheetDismiss(new SheetDismissCallback(this, cadenceEditText2, cadenceConstraintLayout, cadenceButton, 20, false));
		cadenceButton.setId(View.generateViewId());
		cadenceButton.setPadding((int) UiUtils.dpToPx(8));
		cadenceButton.setBackgroundColorTint(AppColors.tintColor);
		cadenceButton.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(map.activity, R.drawable.done, cadenceButton, 0, 24F), (int) UiUtils.dpToPx(24));
		cadenceButton.setCompoundTintColor(0, AppColors.iconColor);
		// The confirm button's listener gets this instance twice, along with the price field, the
		// sheet and the button itself.
		cadenceButton.setOnClickListener(new ActionClickListener(this, cadenceEditText2, bottomSheetView, this, cadenceButton));
		cadenceConstraintLayout3.addView(cadenceEditText2, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(56)));
		constraintSetBuilder = ConstraintHelper.addViewAndClone(cadenceConstraintLayout3, cadenceButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(40), (int) UiUtils.dpToPx(40)), cadenceConstraintLayout3);
		// The 40 dp confirm button is tied to the top of the price row with a 6 dp margin and to
		// its end and bottom.
		constraintSetBuilder.connect(cadenceButton.getId(), 3, 0, 3, (int) UiUtils.dpToPx(6F));
		constraintSetBuilder.connect(ConstraintHelper.connectAndGetId(cadenceButton, constraintSetBuilder, 7, 0, 7), 4, 0, 4);
		constraintSetBuilder.applyTo(cadenceConstraintLayout3);
		// Column order is handle strip (30 dp tall), chip area, price row. The column scrolls, and
		// the sheet fills the root layout.
		cadenceLinearLayout.addView(cadenceConstraintLayout2, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30F)));
		cadenceLinearLayout.addView(cadenceConstraintLayout, cadenceConstraintLayout2LayoutParams);
		cadenceLinearLayout.addView(cadenceConstraintLayout3, cadenceLinearLayout2LayoutParams);
		cadenceScrollView.addView(cadenceLinearLayout, new ViewGroup.LayoutParams(-1, -2));
		bottomSheetView.addView(cadenceScrollView, new ViewGroup.LayoutParams(-1, -1));
		// This replaces the tintColor set on the sheet root earlier with buttonColor.
		bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
		map.rootLayout.addView(bottomSheetView, new ViewGroup.LayoutParams(-1, -1));
		if (map.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ViewGroup.LayoutParams rl = bottomSheetView.getLayoutParams();
			// A width of 0 makes the sheet follow its constraints, so the percent constraint below
			// sizes it to 40% of the root layout's width in landscape.
			rl.width = 0;
			bottomSheetView.setLayoutParams(rl);
			ConstraintSetBuilder cst = new ConstraintSetBuilder();
			cst.clone(map.rootLayout);
			cst.constrainPercentWidth(bottomSheetView.getId(), 0.4f);
			cst.applyTo(map.rootLayout);
			// In landscape only the second corner argument is 8 dp. In portrait both of the first
			// two are rounded.
			cadenceConstraintLayout2.setCornerRadii(0F, UiUtils.dpToPx(8F), 0, 0);
		} else
			cadenceConstraintLayout2.setCornerRadii(UiUtils.dpToPx(8F), UiUtils.dpToPx(8F), 0, 0);
		SheetBackCallback backCallback = new SheetBackCallback(bottomSheetView, 14);
		Window window = map.activity.getWindow();
		// Masking with UI_MODE_NIGHT_MASK keeps only the night-mode bits of uiMode.
		int uiMode = map.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		// The view with id compass in the root layout must be a CadenceButton, or the cast throws.
		// It gets a 27 dp location icon and, below, a listener that toggles this sheet.
		CadenceButton cadenceButton3 = (CadenceButton) map.rootLayout.findViewById(R.id.compass);
		cadenceButton3.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(map.activity, R.drawable.location, cadenceButton3, 0, 27F), (int) UiUtils.dpToPx(27));
		cadenceButton3.setCompoundTintColor(0, AppColors.titleColor);
		cadenceButton3.setOnClickListener(new ToggleClickListener(bottomSheetView, 5));
		bottomSheetView.addListener(new SheetStateCallback(6, this, bottomSheetView));
		// SheetCollapsedCallback gets this instance twice, the handler and its pending runnable,
		// the back callback, the night-mode bits, the window and the compass button, so that
		// listener holds all of them.
		bottomSheetView.addListener(new SheetCollapsedCallback(this, this, handler, delayedRunnable, backCallback, uiMode, window, cadenceButton3));
		UiUtils.addOnBackPressedCallback(map.activity, backCallback);
		// setOnClickListener replaces the anchor's previous listener, so later anchor clicks
		// toggle this sheet. onClick builds a new sheet only while it is still the anchor's
		// listener.
		anchorButton.setOnClickListener(new ToggleClickListener(bottomSheetView, 6));
	}
}
