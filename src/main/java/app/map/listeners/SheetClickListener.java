/*
 * Handles the clicks that SheetResultCallback wires up. Kind 0 dismisses the owner's dropdown,
 * collapses any open bottom sheets and builds a full-screen bottom sheet in code, holding a
 * two-page pager. Every other kind shows a single OptionDialog. The first page holds a tab strip
 * of category groups over a nested pager filled by GoogleMapsOK.addCategoryTab, and the second
 * page holds a description field with hints. Two floating buttons outside the pager are given the
 * pages, the pager and the sheet through SelectionClickListener and ClickDispatcher, and the sheet
 * is added to the back-press and state-listener chains before the method returns.
 */
package app.map.listeners;

import app.bottomsheet.SheetState;
import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.admin.AdminApi;
import app.mapsheet.MapActivity;
import app.ui.ClickDispatcher;
import app.ui.SheetBackCallback;
import app.ui.SheetStateHandler;
import app.ui2.AppColors;
import app.ui2.ItemAdapter;
import app.ui2.OptionDialog;
import app.ui2.SpannableBuilder;
import app.ui4.SelectionClickListener;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.paidversion.GoogleMapsOK;

import java.util.ArrayList;

import app.fonts.FontLoader;

import app.layout.ConstraintHelper;

import app.constraint.ConstraintSetBuilder;

import pl.looksoft.shadowlib.ShadowLayout;

public final class SheetClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 builds the sheet and anything else shows the dialog.
     * SheetResultCallback passes 0 or 1.
     */
    public final int kind;
    /**
     * Supplies the dropdown to dismiss (mapState) and the MapInfoSheet whose mapActivity provides
     * every context and the root layout used below.
     */
    public final SheetResultCallback owner;

    public SheetClickListener(SheetResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override
    public final void onClick(View v) {
        int state = kind;
        SheetResultCallback owner = this.owner;
        switch (state) {
            case 0:
                // The dropdown is dismissed and the sheets already in rootLayout are collapsed
                // before the new sheet is added to that same rootLayout at the end of this branch.
                owner.mapState.dismiss();
                MapInfoSheet sheet = owner.host;
                GoogleMapsOK.collapseBottomSheets(sheet.mapActivity.rootLayout);
                MapActivity context = sheet.mapActivity.activity;
                BottomSheetView bottomSheet = new BottomSheetView(context);
                // A generated id is needed because the landscape block below addresses the sheet
                // by its id in rootLayout's constraint set.
                bottomSheet.setId(View.generateViewId());
                // The expanded position is y 0. The collapsed position is element 1 of the array
                // from UiUtils.getScreenSizeOfActivity, which is the height if that array is
                // ordered width, height.
                bottomSheet.applyExpandedY(0.0f, true, false);
                bottomSheet.applyCollapsedY(UiUtils.getScreenSizeOfActivity(sheet.mapActivity)[1], false);
                bottomSheet.addDefaultListener();
                // Order matters here. The sheet is first placed at its collapsed position without
                // animation, and only then given the expanded state, so the expanded state is set
                // on a sheet already sitting at the collapsed y.
                bottomSheet.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheet.setState(SheetState.EXPANDED_Y);
                bottomSheet.getBottomSheetRoot().setBackgroundColorTint(AppColors.tintColor);
                bottomSheet.getOutsideView().setBackground(null);
                GoogleMapsOK googleMapsOK = sheet.mapActivity;
                MapActivity context2 = googleMapsOK.activity;
                // This outer pager holds the two pages collected in arrayList.
                ViewPager2 pager = new ViewPager2(context2);
                int buttonColor = AppColors.buttonColor;
                pager.setId(View.generateViewId());
                // Swiping is disabled, so the outer pager changes page only from code, such as the
                // button listeners set further down that receive it.
                pager.setUserInputEnabled(false);
                pager.setBackground(new ColorDrawable(buttonColor));
                MapActivity context3 = googleMapsOK.activity;
                CadenceScrollView scrollView = new CadenceScrollView(context3);
                scrollView.setId(View.generateViewId());
                scrollView.setBackgroundColorTint(buttonColor);
                MapActivity context4 = googleMapsOK.activity;
                CadenceLinearLayout contentLayout = new CadenceLinearLayout(context4);
                contentLayout.setId(View.generateViewId());
                // 1 is LinearLayout.VERTICAL, which stacks the handle strip above the pager.
                contentLayout.setOrientation(1);
                contentLayout.setBackgroundColorTint(buttonColor);
                contentLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.0f));
                // The handle strip is an 83x3dp bar with 36dp corners inside a constraint layout
                // that becomes 30dp tall when it is added below.
                CadenceConstraintLayout handleLayout = new CadenceConstraintLayout(googleMapsOK.activity);
                handleLayout.setBackgroundColorTint(Color.parseColor("#0E656A"));
                GoogleMapsOK googleMapsOK2 = sheet.mapActivity;
                CadenceView handleView = new CadenceView(googleMapsOK2.activity);
                handleView.setId(View.generateViewId());
                handleView.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                handleView.setCornersRadius(UiUtils.dpToPx(36.0f));
                handleLayout.addView(handleView, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0f), (int) UiUtils.dpToPx(3.0f)));
                ConstraintSetBuilder builder = new ConstraintSetBuilder();
                builder.clone(handleLayout);
                // The id returned by ConstraintHelper.connectAndGetId is reused by the next calls.
                // Read as ConstraintSet side codes (3 top, 6 start, 7 end, 0 parent), the bar is
                // tied to both horizontal edges of the strip and sits 6dp below its top.
                builder.connect(ConstraintHelper.connectAndGetId(handleView, builder, 6, 0, 6), 3, 0, 3, (int) UiUtils.dpToPx(6.0f));
                builder.connect(handleView.getId(), 7, 0, 7);
                builder.applyTo(handleLayout);
                GoogleMapsOK googleMapsOK3 = sheet.mapActivity;
                // The floating back button sits in a ShadowLayout with a 4dp blur and a 2dp
                // offset. Its compound drawable is at index 2 and rotated 180 degrees, while the
                // proceed button below uses the same drawable resource at index 0, unrotated.
                ShadowLayout shadowLayout = new ShadowLayout(googleMapsOK3.activity);
                shadowLayout.setId(View.generateViewId());
                shadowLayout.setShadowBlur(UiUtils.dpToPx(4.0f));
                shadowLayout.setShadowDy(UiUtils.dpToPx(2.0f));
                shadowLayout.setShadowColor(AppColors.dividerColor);
                GoogleMapsOK googleMapsOK4 = sheet.mapActivity;
                CadenceButton backButton = new CadenceButton(googleMapsOK4.activity);
                backButton.setText(sheet.mapActivity.getString(2131886658));
                backButton.setTextSize(17.0f);
                backButton.setTextColor(Color.parseColor("#ffffff"));
                backButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.u(sheet.mapActivity.activity, 2131230734, backButton, 16, 8.0f));
                backButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                backButton.setPaddingVertical(0);
                ConstraintHelper.applyTintAndCorners(backButton, AppColors.strokeColor, 80.0f);
                backButton.setCompoundDrawableBounds(2, (int) com.google.android.libraries.places.internal.b_2.b(sheet.mapActivity.activity, 2131165490, backButton, 2, 27.0f), (int) UiUtils.dpToPx(27.0f));
                backButton.setCompoundTintColor(2, Color.parseColor("#ffffff"));
                backButton.setDrawableDegrees(2, 180);
                // Width -2 is WRAP_CONTENT and height is fixed at 51dp. Both shadow layouts are
                // later added straight to the bottom sheet, not to the pager, so they do not move
                // with page changes.
                shadowLayout.addView(backButton, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(51.0f)));
                GoogleMapsOK googleMapsOK5 = sheet.mapActivity;
                ShadowLayout shadowLayout2 = new ShadowLayout(googleMapsOK5.activity);
                shadowLayout2.setId(View.generateViewId());
                shadowLayout2.setShadowBlur(UiUtils.dpToPx(4.0f));
                shadowLayout2.setShadowDy(UiUtils.dpToPx(2.0f));
                shadowLayout2.setShadowColor(AppColors.dividerColor);
                GoogleMapsOK googleMapsOK6 = sheet.mapActivity;
                CadenceButton proceedButton = new CadenceButton(googleMapsOK6.activity);
                proceedButton.setText(sheet.mapActivity.getString(2131886655));
                proceedButton.setTextSize(17.0f);
                proceedButton.setTextColor(Color.parseColor("#ffffff"));
                proceedButton.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.u(sheet.mapActivity.activity, 2131230734, proceedButton, 16, 8.0f));
                proceedButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                proceedButton.setPaddingVertical(0);
                proceedButton.setBackgroundColorTint(AppColors.strokeColor);
                proceedButton.setCornersRadius(UiUtils.dpToPx(80.0f));
                proceedButton.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(sheet.mapActivity.activity, 2131165490, proceedButton, 0, 27.0f), (int) UiUtils.dpToPx(27.0f));
                proceedButton.setCompoundTintColor(0, Color.parseColor("#ffffff"));
                shadowLayout2.addView(proceedButton, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(51.0f)));
                // Collects the outer pager's pages in order: index 0 is the category page built
                // next and index 1 is the description page. The same list is also passed to the
                // back button's listener.
                ArrayList arrayList = new ArrayList();
                GoogleMapsOK googleMapsOK7 = sheet.mapActivity;
                CadenceScrollView subScrollView = new CadenceScrollView(googleMapsOK7.activity);
                subScrollView.setBackgroundColorTint(0);
                CadenceLinearLayout innerLayout = new CadenceLinearLayout(googleMapsOK7.activity);
                innerLayout.setOrientation(1);
                innerLayout.setBackgroundColorTint(0);
                innerLayout.setLayoutTransition(null);
                GoogleMapsOK googleMapsOK8 = sheet.mapActivity;
                CadenceTextView infoTextView = new CadenceTextView(googleMapsOK8.activity);
                // The text is two resource strings. The first is coloured linkColor through
                // SpannableBuilder, the second is appended by ConstraintHelper.append, and the
                // result is read back as an Editable.
                ObjectWrapper spanWrapper = new ObjectWrapper(5);
                String termsText = googleMapsOK8.getString(2131886660);
                SpannableBuilder termsBuilder = new SpannableBuilder(spanWrapper, termsText);
                termsBuilder.color = AppColors.linkColor;
                infoTextView.setText((Editable) ConstraintHelper.append(termsBuilder.build(), googleMapsOK8.getString(2131886659)).getEditable());
                infoTextView.setTextColor(AppColors.overlayColor);
                infoTextView.setTextSize(12.0f);
                infoTextView.setTypeface(FontLoader.getFont(googleMapsOK8.activity, 2131230736));
                infoTextView.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                infoTextView.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                infoTextView.setBackgroundColorTint(AppColors.errorColor);
                GoogleMapsOK googleMapsOK9 = sheet.mapActivity;
                // The tab indicator is a 61x4dp bar with rounded top corners. It is handed to
                // every addCategoryTab call together with the tab strip, the tab row and the
                // nested pager.
                CadenceView indicatorView = new CadenceView(googleMapsOK9.activity);
                indicatorView.setId(View.generateViewId());
                indicatorView.setBackgroundColorTint(AppColors.overlayColor);
                indicatorView.setTopCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                GoogleMapsOK googleMapsOK10 = sheet.mapActivity;
                // This nested pager holds the category pages. Unlike the outer pager, it keeps
                // swiping enabled.
                ViewPager2 mainPager = new ViewPager2(googleMapsOK10.activity);
                mainPager.setId(View.generateViewId());
                mainPager.setBackground(new ColorDrawable(AppColors.buttonColor));
                GoogleMapsOK googleMapsOK11 = sheet.mapActivity;
                // A horizontal tab strip with 8dp side padding and no scrollbar. It wraps
                // constraintLayout, which holds the tab row and the indicator at a fixed height of
                // 41dp.
                CadenceHorizontalScrollView topScrollView = new CadenceHorizontalScrollView(googleMapsOK11.activity);
                topScrollView.setPadding((int) UiUtils.dpToPx(8.0f), 0, (int) UiUtils.dpToPx(8.0f), 0);
                topScrollView.setBackgroundColor(AppColors.hintColor);
                topScrollView.setHorizontalScrollBarEnabled(false);
                GoogleMapsOK googleMapsOK12 = sheet.mapActivity;
                CadenceConstraintLayout constraintLayout = new CadenceConstraintLayout(googleMapsOK12.activity);
                constraintLayout.setBackgroundColorTint(0);
                GoogleMapsOK googleMapsOK13 = sheet.mapActivity;
                CadenceLinearLayout innerLinearLayout = new CadenceLinearLayout(googleMapsOK13.activity);
                innerLinearLayout.setId(View.generateViewId());
                // 0 is LinearLayout.HORIZONTAL, so the tabs added by addCategoryTab line up in one
                // row. Layout transitions are off, so adding tabs is not animated.
                innerLinearLayout.setOrientation(0);
                innerLinearLayout.setBackgroundColorTint(0);
                innerLinearLayout.setLayoutTransition(null);
                ArrayList arrayList2 = new ArrayList();
                // Role 1 adds ids 0, 250, 251, 253 and 254 to the first tab on top of 1–7. The
                // category tabs are added in call order, and each call gets the same arrayList2.
                if (MainActivityOK.config.role == 1) {
                    short[] categoryIds = {1, 2, 3, 4, 5, 6, 7, 0, 250, 251, 253, 254};
                    GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886769), categoryIds);
                } else {
                    short[] categoryIds2 = {1, 2, 3, 4, 5, 6, 7};
                    GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886769), categoryIds2);
                }
                // The remaining seven groups are the same for every role. Each call passes a tab
                // title resource and that tab's ids; for example, this second tab gets the five
                // ids 10 to 14.
                short[] categoryIds3 = {10, 11, 12, 13, 14};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886772), categoryIds3);
                short[] categoryIds4 = {31, 32, 33, 34, 35};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886770), categoryIds4);
                short[] categoryIds5 = {41, 42, 43};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886771), categoryIds5);
                short[] categoryIds6 = {21, 22, 23, 24};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886758), categoryIds6);
                short[] categoryIds7 = {51, 52, 53, 54, 55, 56, 80, 81};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886759), categoryIds7);
                short[] categoryIds8 = {61, 63};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886760), categoryIds8);
                // Ids are passed in the order written, so this last tab lists 72 before 71.
                short[] categoryIds9 = {72, 71, 73, 74};
                GoogleMapsOK.addCategoryTab(googleMapsOK13, mainPager, topScrollView, innerLinearLayout, indicatorView, arrayList2, infoTextView, shadowLayout, googleMapsOK13.getString(2131886774), categoryIds9);
                // The adapter is created only after all eight addCategoryTab calls, so it receives
                // arrayList2 with every page already in place.
                mainPager.setAdapter(new ItemAdapter(googleMapsOK13.activity, arrayList2));
                constraintLayout.addView(innerLinearLayout, new ViewGroup.LayoutParams(-2, -1));
                constraintLayout.addView(indicatorView, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(61.0f), (int) UiUtils.dpToPx(4.0f)));
                ConstraintSetBuilder constraintBuilder = new ConstraintSetBuilder();
                constraintBuilder.clone(constraintLayout);
                // Read as ConstraintSet codes, this ties the indicator's bottom to the parent's
                // bottom. No horizontal constraint is set here.
                constraintBuilder.connect(indicatorView.getId(), 4, 0, 4);
                constraintBuilder.applyTo(constraintLayout);
                // Page 0 is assembled as the hint text, then the tab strip, then the nested pager,
                // in a vertical layout wrapped by a scroll view; -1 is MATCH_PARENT.
                topScrollView.addView(constraintLayout, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(41.0f)));
                innerLayout.addView(infoTextView, new ViewGroup.LayoutParams(-2, -2));
                innerLayout.addView(topScrollView, new ViewGroup.LayoutParams(-1, -2));
                innerLayout.addView(mainPager, new ViewGroup.LayoutParams(-1, -1));
                subScrollView.addView(innerLayout, new ViewGroup.LayoutParams(-1, -2));
                arrayList.add(subScrollView);
                GoogleMapsOK googleMapsOK14 = sheet.mapActivity;
                CadenceScrollView cadenceScrollView2 = new CadenceScrollView(googleMapsOK14.activity);
                cadenceScrollView2.setBackgroundColorTint(0);
                GoogleMapsOK googleMapsOK15 = sheet.mapActivity;
                CadenceLinearLayout innerLayout2 = new CadenceLinearLayout(googleMapsOK15.activity);
                innerLayout2.setOrientation(1);
                innerLayout2.setBackgroundColorTint(AppColors.tintColor);
                GoogleMapsOK googleMapsOK16 = sheet.mapActivity;
                // Page 1 starts with a full-width button whose text and start drawable (tinted
                // linkColor) come from resources. No click listener is set on it here.
                CadenceButton cadenceButton3 = new CadenceButton(googleMapsOK16.activity);
                cadenceButton3.setText(googleMapsOK16.getString(2131886305));
                cadenceButton3.setTextSize(15.0f);
                cadenceButton3.setTextColor(AppColors.overlayColor);
                cadenceButton3.setCompoundDrawablePadding((int) com.google.android.libraries.places.internal.b_2.u(googleMapsOK16.activity, 2131230734, cadenceButton3, 8388627, 15.0f));
                cadenceButton3.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                cadenceButton3.setPaddingVertical((int) UiUtils.dpToPx(10.0f));
                cadenceButton3.setBackgroundColorTint(AppColors.buttonColor);
                cadenceButton3.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.b(googleMapsOK16.activity, 2131165818, cadenceButton3, 0, 25.0f), (int) UiUtils.dpToPx(25.0f));
                cadenceButton3.setCompoundTintColor(0, AppColors.linkColor);
                GoogleMapsOK googleMapsOK17 = sheet.mapActivity;
                // A 1dp divider between the button and the description field; it is sized when
                // added below.
                View divider = new View(googleMapsOK17.activity);
                divider.setBackground(new ColorDrawable(AppColors.overlayColor));
                GoogleMapsOK googleMapsOK18 = sheet.mapActivity;
                // This field and the hint below get tags but no generated id, so the tag strings
                // are the handle for finding them in the view tree.
                CadenceEditText2 freeAddEditText = new CadenceEditText2(googleMapsOK18.activity);
                freeAddEditText.setTag("descriptionEditText");
                freeAddEditText.setHint(googleMapsOK18.getString(2131886969));
                // Input is capped at 300 characters. Background and stroke use buttonColor for
                // both the normal and the active state, so focusing the field changes neither.
                freeAddEditText.setMaxLength(300);
                freeAddEditText.setDrawableStart(2131165724);
                freeAddEditText.setBackgroundColorTint(AppColors.buttonColor);
                freeAddEditText.setBackgroundColorTintE(ColorStateList.valueOf(AppColors.buttonColor));
                freeAddEditText.setBackgroundColorTintActiveE(ColorStateList.valueOf(AppColors.buttonColor));
                freeAddEditText.setStrokeColorTintE(ColorStateList.valueOf(AppColors.buttonColor));
                freeAddEditText.setStrokeColorTintActiveE(ColorStateList.valueOf(AppColors.buttonColor));
                GoogleMapsOK googleMapsOK19 = sheet.mapActivity;
                CadenceTextView freeAddHint = new CadenceTextView(googleMapsOK19.activity);
                freeAddHint.setTag("HintTextView");
                // The hint chains two resource strings: the first builder's result is the base for
                // the second, with linkColor on the first part and overlayColor on the second.
                ObjectWrapper buttonWrapper = new ObjectWrapper(5);
                String freeAddText = googleMapsOK19.getString(2131886663);
                SpannableBuilder freeAddBuilder = new SpannableBuilder(buttonWrapper, freeAddText);
                freeAddBuilder.color = AppColors.linkColor;
                ObjectWrapper wrapped2 = freeAddBuilder.build();
                String spaceText = googleMapsOK19.getString(2131886662);
                SpannableBuilder spaceBuilder = new SpannableBuilder(wrapped2, spaceText);
                spaceBuilder.color = AppColors.overlayColor;
                freeAddHint.setText((Editable) spaceBuilder.build().getEditable());
                freeAddHint.setTextSize(12.0f);
                freeAddHint.setTypeface(FontLoader.getFont(googleMapsOK19.activity, 2131230736));
                freeAddHint.setPaddingHorizontal((int) UiUtils.dpToPx(16.0f));
                freeAddHint.setPaddingVertical((int) UiUtils.dpToPx(8.0f));
                freeAddHint.setBackgroundColorTint(AppColors.errorColor);
                innerLayout2.addView(cadenceButton3, new ViewGroup.LayoutParams(-1, -2));
                innerLayout2.addView(divider, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0f)));
                innerLayout2.addView(freeAddEditText, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(45.0f)));
                innerLayout2.addView(freeAddHint, new ViewGroup.LayoutParams(-1, -2));
                cadenceScrollView2.addView(innerLayout2, new ViewGroup.LayoutParams(-1, -2));
                arrayList.add(cadenceScrollView2);
                // The outer pager gets both pages. Because swiping is off, the listeners attached
                // next, which receive this pager, are what change its page.
                pager.setAdapter(new ItemAdapter(sheet.mapActivity.activity, arrayList));
                // The back button's listener receives this listener, the page list, the button
                // itself, the sheet, the proceed button's shadow layout and the outer pager. The
                // proceed button's ClickDispatcher gets kind 17, along with that shadow layout,
                // the back button and the pager.
                backButton.setOnClickListener(new SelectionClickListener(this, arrayList, backButton, bottomSheet, shadowLayout2, pager));
                proceedButton.setOnClickListener(new ClickDispatcher(this, shadowLayout2, backButton, pager, 17));
                // The content stack is the 30dp handle strip above the wrap-height pager, and the
                // stack fills the sheet.
                contentLayout.addView(handleLayout, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30.0f)));
                contentLayout.addView(pager, new ViewGroup.LayoutParams(-1, -2));
                bottomSheet.addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));
                // Both button layouts are direct children of the sheet root and are added after
                // the content, so they are drawn above it.
                bottomSheet.addView(shadowLayout, new ViewGroup.LayoutParams(-2, -2));
                bottomSheet.addView(shadowLayout2, new ViewGroup.LayoutParams(-2, -2));
                ConstraintSetBuilder sheetConstraintBuilder = new ConstraintSetBuilder();
                sheetConstraintBuilder.clone(bottomSheet.getBottomSheetRoot());
                // Read as ConstraintSet codes, the back button is held at the end edge and the
                // proceed button at the start edge, each with a 12dp margin, and each has its top
                // tied to the parent's bottom.
                sheetConstraintBuilder.connect(shadowLayout.getId(), 7, 0, 7, (int) UiUtils.dpToPx(12.0f));
                sheetConstraintBuilder.connect(shadowLayout.getId(), 3, 0, 4);
                sheetConstraintBuilder.connect(shadowLayout2.getId(), 6, 0, 6, (int) UiUtils.dpToPx(12.0f));
                sheetConstraintBuilder.connect(shadowLayout2.getId(), 3, 0, 4);
                sheetConstraintBuilder.applyTo(bottomSheet.getBottomSheetRoot());
                // The sheet is added to rootLayout only after its own constraints are applied. The
                // landscape block then needs it to be in rootLayout already, so it can be
                // constrained there.
                sheet.mapActivity.rootLayout.addView(bottomSheet, new ViewGroup.LayoutParams(-1, -1));
                // In landscape the sheet takes 40% of the root width.
                if (sheet.mapActivity.activity.getResources().getConfiguration().orientation == 2) {
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    // Width 0 lets the percent constraint set the width; 2 is
                    // Configuration.ORIENTATION_LANDSCAPE. For example, a root 2400 px wide gives
                    // a sheet 960 px wide.
                    layoutParams.width = 0;
                    bottomSheet.setLayoutParams(layoutParams);
                    ConstraintSetBuilder constraintBuilder2 = new ConstraintSetBuilder();
                    constraintBuilder2.clone(sheet.mapActivity.rootLayout);
                    constraintBuilder2.constrainPercentWidth(bottomSheet.getId(), 0.4f);
                    constraintBuilder2.applyTo(sheet.mapActivity.rootLayout);
                }
                // One SheetBackCallback instance is shared. It is passed to SheetStateHandler and
                // also registered on the activity's back-press dispatcher.
                SheetBackCallback sheetBackCallback = new SheetBackCallback(bottomSheet, 13);
                Window window = sheet.mapActivity.getWindow();
                // uiMode & 48 keeps only the Configuration.UI_MODE_NIGHT_MASK bits, for example 32
                // for night mode or 16 for day. These are passed along with the window and kind 3.
                bottomSheet.addListener(new SheetStateHandler(this, bottomSheet, sheetBackCallback, sheet.mapActivity.activity.getResources().getConfiguration().uiMode & 48, window, 3));
                UiUtils.addOnBackPressedCallback(sheet.mapActivity, sheetBackCallback);
                UiUtils.sReflectionAvailable = true;
                break;
            default:
                MapInfoSheet mapInfo = owner.host;
                GoogleMapsOK googleMapsOK20 = mapInfo.mapActivity;
                // Any kind other than 0 shows this dialog. Its icon, title and message are filled
                // from resources before show().
                OptionDialog optionDialog = new OptionDialog(googleMapsOK20.activity);
                optionDialog.icon = AdminApi.loadDrawableResource(mapInfo.mapActivity.activity, 2131165929);
                optionDialog.title = mapInfo.mapActivity.activity.getString(2131886797);
                optionDialog.message = mapInfo.mapActivity.activity.getString(2131886798);
                optionDialog.show();
                break;
        }
    }
}
