/*
 * Builds a scrollable list of fuel-type cards inside the bottom sheet once the map ad callback
 * arrives. Each entry in the code array becomes a card made of three buttons: a labelled main
 * button that opens RefuelClickListener, a count label that starts at "0", and a hidden end
 * button. The main button and the end button share PressTintListener handlers. After the cards are
 * built, the list and the code array go to one c_2.loadCount call keyed "fuel_cards". Finally the
 * list is constrained under a view in the sheet, and the sheet is expanded.
 */
package com.velvitor.freeversion.activities;

import app.ui2.AppColors;

import app.fonts.FontLoader;

import app.dimens.UiUtils;

import app.route.ui.TileManager;

import app.mapsheet.MapActivity;
import app.mapsheet.PressTintListener;

import app.ui4.ResultCallback;

import app.maps.RefuelClickListener;

import app.bottomsheet.SheetState;

import app.fuel.FuelLabels;

import app.layout.ConstraintHelper;

import app.constraint.ConstraintSetBuilder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.google.android.libraries.places.internal.b_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.R;

public class GoogleMapsRefuelingActivity extends MapActivity {

	@Override
	public final void onNativeAdLoaded(final com.google.android.gms.internal.ads.yb map) {
		super.onNativeAdLoaded(map);
		final com.google.android.gms.internal.ads.yb currentMap = googleMap;

		// sheetHelper wraps the googleMap field as it stands after super.onNativeAdLoaded.
		sheetHelper = new TileManager(currentMap);

		BottomSheetView bottomSheet = (BottomSheetView) findViewById(R.id.sliding_layout);
		final BottomSheetView bs = bottomSheet;
		// title, the settings button and the sheet root are all looked up inside the bottom sheet,
		// not the whole activity.
		TextView title = (TextView) bottomSheet.findViewById(R.id.title);
		title.setText(getString(2131886364));

		CadenceButton myLocationButton = (CadenceButton) bottomSheet.findViewById(R.id.additional_settings);
		myLocationButton.setVisibility(View.GONE);

		CadenceScrollView scrollView = new CadenceScrollView(activity);
		// The generated id is needed because the ConstraintSetBuilder calls at the end refer to
		// the scroll view by id.
		scrollView.setId(View.generateViewId());
		scrollView.setPadding(0, 0, 0, (int) UiUtils.dpToPx(8f));
		scrollView.setBackgroundColorTint(AppColors.tintColor);
		CadenceLinearLayout cardList = new CadenceLinearLayout(activity);
		cardList.setOrientation(LinearLayout.VERTICAL);
		cardList.setPaddingHorizontal((int) UiUtils.dpToPx(4f));
		cardList.setBackgroundColorTint(AppColors.buttonColor);


		// Background colours are matched by index with arrFuelColor1. The loop runs over this
		// array's length, so the code array must hold at least as many entries; a shorter one
		// would throw ArrayIndexOutOfBoundsException.
		int[] arrFuelColor = new int[]{
				Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
				, Color.parseColor("#D9DCE3")
		};
		// The fuel codes (1 to 12, then 30) set each card's icon and label, become the click
		// listener's argument, and are passed whole to loadCount.
		final short[] arrFuelColor1 = new short[]{
				1
				, 2
				, 3
				, 4
				, 5
				, 6
				, 7
				, 8
				, 9
				, 10
				, 11
				, 12
				, 30
		};
		for (int i = 0; i < arrFuelColor.length; i++) {
			LayerDrawable as;
			Drawable[] array = new Drawable[2];
			// Layer 0 (the colour) is drawn under layer 1 (the icon), so each icon sits on the
			// shared grey background.
			array[0] = new ColorDrawable(arrFuelColor[i]);
			array[1] = FuelLabels.iconFor(activity, arrFuelColor1[i]);
			as = new LayerDrawable(array);

			CadenceConstraintLayout card = new CadenceConstraintLayout(activity);
			card.setBackgroundColorTint(0);
			LinearLayout.LayoutParams lp;

			// Each card is 71 dp high with an 8 dp top margin, so 13 cards need about 13 × 79 =
			// 1027 dp, which is why the list sits in a scroll view.
			lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(71));

			lp.topMargin = (int) UiUtils.dpToPx(8f);
			CadenceButton point = new CadenceButton(activity);
			point.setId(View.generateViewId());
			point.setText(FuelLabels.labelFor(arrFuelColor1[i]));
			point.setTextSize(16);
			point.setTextColor(AppColors.overlayColor);
			point.setCompoundDrawablePadding((int) b_2.u(activity, 2131230734, point, Gravity.TOP | Gravity.START, 12f));
			point.setPadding((int) UiUtils.dpToPx(12f));
			point.setBackgroundColorTint(AppColors.tintColor);
			point.setCornersRadius(UiUtils.dpToPx(4f));
			point.setCompoundDrawableAt(as, 0);
			point.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(40f), (int) UiUtils.dpToPx(40f));
			// The code is copied to a final local so each listener keeps its own card's value.
			final short current = arrFuelColor1[i];
			point.setOnClickListener(new RefuelClickListener(this, current, bs));
			CadenceButton point1 = new CadenceButton(activity);

			point1.setId(View.generateViewId());
			// Starts at "0" until the loadCount result, delivered through ResultCallback, can
			// update the labels.
			point1.setText("0");
			point1.setTextColor(AppColors.overlayColor);
			point1.setTypeface(FontLoader.getFont(activity, 2131230734));
			point1.setGravity(Gravity.CENTER_VERTICAL);
			point1.setPadding(0);
			point1.setBackgroundColorTint(0);
			point1.setCompoundDrawablePadding((int) UiUtils.dpToPx(4f));
			point1.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165916, point1, 0, 18f), (int) UiUtils.dpToPx(18f));
			point1.setCompoundTintColor(0, AppColors.linkColor);
			point1.setClickable(false);

			CadenceButton point2 = new CadenceButton(activity);

			point2.setId(View.generateViewId());
			point2.setPadding((int) UiUtils.dpToPx(12f));
			point2.setBackgroundColorTint(AppColors.tintColor);
			point2.setCompoundDrawableBounds(0, (int) b_2.b(activity, 2131165944, point2, 0, 24f), (int) UiUtils.dpToPx(24f));
			point2.setCompoundTintColor(0, AppColors.strokeColor);
			// point2 starts hidden. Both touch listeners below target point2, with modes 3 and 4.
			point2.setVisibility(View.GONE);
			point.setOnTouchListener(new PressTintListener(point2, 3));
			point2.setOnTouchListener(new PressTintListener(point2, 4));

			card.addView(point, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			card.addView(point1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Constraint sides: 3 top, 4 bottom, 6 start, 7 end
			ConstraintSetBuilder constraints = ConstraintHelper.addViewAndClone(card, point2, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48f), (int) UiUtils.dpToPx(48f)), card);
			// connectAndGetId links point2's top to the parent (id 0) and returns point2's id,
			// which is then used to link its end to the parent's end. With the bottom link below,
			// point2 is centred vertically at the end of the card.
			constraints.connect(ConstraintHelper.connectAndGetId(point2, constraints, 3, 0, 3), 7, 0, 7);
			constraints.connect(point2.getId(), 4, 0, 4);
			// The count label sits 64 dp from the card's start and 12 dp above its bottom, so it
			// clears the 40 dp icon and its padding.
			constraints.connect(point1.getId(), 6, 0, 6, (int) UiUtils.dpToPx(64f));
			constraints.connect(point1.getId(), 4, 0, 4, (int) UiUtils.dpToPx(12f));
			// Constraints only take effect once applyTo is called, after all the connections are
			// made.
			constraints.applyTo(card);
			cardList.addView(card, lp);
		}

		// Called once all 13 cards are in cardList, so ResultCallback can reach every card by its
		// position.
		c_2.loadCount(new ResultCallback(cardList,6),activity,"fuel_cards", arrFuelColor1);

		scrollView.addView(cardList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// A height of 0 leaves the scroll view's height to the constraints added below.
		bottomSheet.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

		ConstraintSetBuilder lps = new ConstraintSetBuilder();
		lps.clone(bottomSheet.getBottomSheetRoot());
		// The top is pinned to the bottom of the view with that resource id and the bottom to the
		// parent's bottom, so the list fills the space between them.
		lps.connect(scrollView.getId(), 3, 2131296566, 4);
		lps.connect(scrollView.getId(), 4, 0, 4);
		lps.applyTo(bottomSheet.getBottomSheetRoot());
		bottomSheet.setState(SheetState.EXPANDED_Y);
	}

	public static final int DEFAULT_VALUE = 0;
	public TileManager sheetHelper;
}
