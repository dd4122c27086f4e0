/*
 * Builds and opens a full-height bottom sheet that holds a two-tab pager, in one of two layouts
 * chosen by the mode given at construction. onClick builds the whole view tree in code and passes
 * each finished page to addCategoryTab. That method adds a tab button, appends the page to a
 * shared list and wires the tab and pager listeners. Only after both tabs are added does onClick
 * set the pager adapter over that list. The sheet is then added to the activity's
 * fragment_container, narrowed to 40% width in landscape, and tied to a back-press callback and a
 * state listener. Mode 0 reads the static MainActivityOK.config profile and stores its card button
 * in the activity's actionButton field.
 */
package app.ui3;

import app.ui.ActionClickListener;
import app.ui.ClickHandler2;
import app.ui.DrawableTarget;
import app.ui.SheetBackCallback;
import app.ui.SheetStateHandler;
import app.ui.TabClickListener;
import app.ui.TabPageChangeListener;

import app.utils.ViewDragCallback;

import app.auth.Country;
import app.auth.UserProfile;

import app.ui2.AppColors;
import app.ui2.ItemAdapter;
import app.ui2.SpannableBuilder;

import app.dimens.UiUtils;
import app.admin.AdminApi;
import app.bottomsheet.SheetState;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceHorizontalScrollView;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener, so an instance can be set directly as a click listener. Each
 * click builds a new sheet, so repeated clicks add another sheet, listener set and back callback
 * to the activity every time.
 */
public final class ProfileScreen implements View.OnClickListener {
    /**
     * Layout selector read by both methods: 0 takes the first branch of each switch, and every
     * other value takes the default branch.
     */
    public final int mode;
    /**
     * Host activity, used as the context source through its own activity field, and for string
     * resources, findViewById, the window and the back-press dispatcher.
     */
    public final MainActivityOK mainActivity;
    /** The same activity as mainActivity (the sheets reach it under both names). */
    public final MainActivityOK activity;

    /**
     * Stores the same activity in both mainActivity and activity; i becomes mode and stays fixed
     * for the object's lifetime, since the fields are final.
     */
    public ProfileScreen(MainActivityOK mainActivityOK, int i) {
        this.mode = i;
        this.mainActivity = mainActivityOK;
        this.activity = mainActivityOK;
    }

    /**
     * Adds one tab: a text button is appended to linearTabs and categoryPage to viewPages, so a
     * page's list index matches its tab's position as long as calls happen in order. Each call
     * also registers another page-change callback on viewPager, so two tabs leave the pager with
     * two callbacks, one per button. Both branches build the same button and differ only in the
     * last listener argument, 1 for mode 0 and 2 otherwise. Call it before the adapter is set,
     * because onClick hands the adapter this same list.
     */
    public final void addCategoryTab(ViewPager2 viewPager, CadenceHorizontalScrollView cadenceHorizontalScrollView, CadenceLinearLayout linearTabs, CadenceView viewIndicator, ArrayList viewPages, String categoryTitle, CadenceScrollView categoryPage) {
        int i = this.mode;
        MainActivityOK mainActivityOK = this.mainActivity;
        switch (i) {
            case 0:
                // Tab button for mode 0: 15sp text in overlayColor over a highlightColor tint,
                // which matches the tab strip background set in onClick.
                CadenceButton cadenceButton = new CadenceButton(mainActivityOK.activity);
                cadenceButton.setTag("categoryButton");
                cadenceButton.setText(categoryTitle);
                cadenceButton.setTextSize(15.0f);
                int i2 = AppColors.overlayColor;
                cadenceButton.setTextColor(i2);
                cadenceButton.setTypeface(ResourcesCompat.getFont(mainActivityOK.activity, 2131230734));
                // Gravity 49 is Gravity.TOP | CENTER_HORIZONTAL (48 + 1). With the 8dp top
                // padding, the label sits 8dp below the top of the 41dp tab row, centred between
                // its 18dp side paddings.
                cadenceButton.setGravity(49);
                cadenceButton.setPadding(0, (int) UiUtils.dpToPx(8.0f), 0, 0);
                cadenceButton.setPaddingHorizontal((int) UiUtils.dpToPx(18.0f));
                cadenceButton.setBackgroundColorTint(AppColors.highlightColor);
                // Width WRAP_CONTENT (-2) lets each tab size itself to its label; height
                // MATCH_PARENT (-1) fills the tab row.
                linearTabs.addView(cadenceButton, new ViewGroup.LayoutParams(-2, -1));
                // The page is appended before the listeners are built, so each listener already
                // finds its page inside the list it is given.
                viewPages.add(categoryPage);
                // The click listener receives the shared page list, this tab's own page, the
                // pager, the scroll strip, the button and the indicator, so it can reach every
                // view a tab switch touches. The trailing 1 is the only value that differs from
                // the default branch.
                cadenceButton.setOnClickListener(new TabClickListener(viewPages, categoryPage, viewPager, cadenceHorizontalScrollView, cadenceButton, viewIndicator, 1));
                viewPager.registerOnPageChangeCallback(new TabPageChangeListener(viewPages, categoryPage, cadenceButton, 1));
                return;
            default:
                // Same tab as in case 0 in every property; only the trailing listener argument
                // changes to 2.
                CadenceButton cadenceButton2 = new CadenceButton(mainActivityOK.activity);
                cadenceButton2.setTag("categoryButton");
                cadenceButton2.setText(categoryTitle);
                cadenceButton2.setTextSize(15.0f);
                int i3 = AppColors.overlayColor;
                cadenceButton2.setTextColor(i3);
                cadenceButton2.setTypeface(ResourcesCompat.getFont(mainActivityOK.activity, 2131230734));
                cadenceButton2.setGravity(49);
                cadenceButton2.setPadding(0, (int) UiUtils.dpToPx(8.0f), 0, 0);
                cadenceButton2.setPaddingHorizontal((int) UiUtils.dpToPx(18.0f));
                cadenceButton2.setBackgroundColorTint(AppColors.highlightColor);
                linearTabs.addView(cadenceButton2, new ViewGroup.LayoutParams(-2, -1));
                viewPages.add(categoryPage);
                cadenceButton2.setOnClickListener(new TabClickListener(viewPages, categoryPage, viewPager, cadenceHorizontalScrollView, cadenceButton2, viewIndicator, 2));
                viewPager.registerOnPageChangeCallback(new TabPageChangeListener(viewPages, categoryPage, cadenceButton2, 2));
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode picks one of two complete sheet builds. Both end by adding the sheet to
        // fragment_container and registering its back callback with the dispatcher.
        int i = this.mode;
        MainActivityOK mainActivityOK = this.mainActivity;
        switch (i) {
            case 0:
                // Sheet shell: the expanded position is Y 0, the collapsed position is the second
                // entry of the activity's screen size, and a default listener is added before any
                // state change.
                BottomSheetView bottomSheetView = new BottomSheetView(mainActivityOK.activity);
                bottomSheetView.setId(View.generateViewId());
                bottomSheetView.applyExpandedY(0.0f, true, false);
                bottomSheetView.applyCollapsedY(UiUtils.getScreenSizeOfActivity(mainActivityOK)[1], false);
                bottomSheetView.addDefaultListener();
                // Moves the sheet to its collapsed position with animation off, then sets the
                // expanded state, so the sheet starts from the collapsed position before the
                // expanded state is requested.
                bottomSheetView.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheetView.setState(SheetState.EXPANDED_Y);
                int i2 = AppColors.tintColor;
                bottomSheetView.getBottomSheetRoot().setBackgroundColorTint(i2);
                // setBackground(null) clears the outside view's background, so that view paints
                // nothing over the screen behind the sheet.
                bottomSheetView.getOutsideView().setBackground(null);
                // 2.1474836E09f is Integer.MAX_VALUE rounded to float, so the sheet is drawn above
                // any sibling in the container that has a lower Z.
                bottomSheetView.setTranslationZ(2.1474836E09f);
                // hostActivity is the activity's own activity field, and every child view of the
                // sheet is created from it.
                var hostActivity = mainActivityOK.activity;
                CadenceScrollView cadenceScrollView = new CadenceScrollView(hostActivity);
                cadenceScrollView.setId(View.generateViewId());
                int i3 = AppColors.buttonColor;
                // buttonColor fills the outer scroll view and its column; the pager background set
                // below uses the same value.
                cadenceScrollView.setBackgroundColorTint(i3);
                CadenceLinearLayout cadenceLinearLayout = new CadenceLinearLayout(hostActivity);
                cadenceLinearLayout.setId(View.generateViewId());
                cadenceLinearLayout.setOrientation(1);
                cadenceLinearLayout.setBackgroundColorTint(i3);
                // The 20dp bottom padding leaves space under the pager holder, which is the last
                // child of this column.
                cadenceLinearLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.0f));
                // Drag handle strip: a 30dp-tall layout (the height is set when it is added to the
                // column) holding an 83 by 3 dp bar. The bar's 36dp radius is more than half its
                // height, so its ends are fully round.
                CadenceConstraintLayout clSheetHandle = new CadenceConstraintLayout(hostActivity);
                clSheetHandle.setBackgroundColorTint(Color.parseColor("#0E656A"));
                CadenceView viewSheetHandle = new CadenceView(hostActivity);
                viewSheetHandle.setId(View.generateViewId());
                viewSheetHandle.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                viewSheetHandle.setCornersRadius(UiUtils.dpToPx(36.0f));
                clSheetHandle.addView(viewSheetHandle, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0f), (int) UiUtils.dpToPx(3.0f)));
                ConstraintSet constraintSetBuilder = new ConstraintSet();
                constraintSetBuilder.clone(clSheetHandle);
                // Links the bar's start to the parent's start (side 6 is START, 0 is PARENT_ID)
                // and returns the id used for the top link. With the END link below, tying both
                // sides to the parent centres the 83dp bar, and the top margin puts it 6dp below
                // the top of the strip.
                int e = ConstraintHelper.connectAndGetId(viewSheetHandle, constraintSetBuilder, 6, 0, 6);
                int mpToPx = (int) UiUtils.dpToPx(6.0f);
                constraintSetBuilder.connect(e, 3, 0, 3, mpToPx);
                constraintSetBuilder.connect(viewSheetHandle.getId(), 7, 0, 7);
                constraintSetBuilder.applyTo(clSheetHandle);
                CadenceConstraintLayout clSheetHeader = new CadenceConstraintLayout(hostActivity);
                clSheetHeader.setBackgroundColorTint(AppColors.strokeColor);
                CadenceTextView textViewSheetTitle = new CadenceTextView(hostActivity);
                textViewSheetTitle.setId(View.generateViewId());
                textViewSheetTitle.setText(mainActivityOK.getString(2131886378));
                textViewSheetTitle.setTextSize(20.0f);
                textViewSheetTitle.setTextColor(Color.parseColor("#FFFFFF"));
                textViewSheetTitle.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230734));
                textViewSheetTitle.setBackgroundColorTint(0);
                clSheetHeader.addView(textViewSheetTitle, new ViewGroup.LayoutParams(-2, -2));
                ConstraintSet constraintSetBuilder2 = new ConstraintSet();
                constraintSetBuilder2.clone(clSheetHeader);
                // The title is anchored 16dp from the header's start. Linking both TOP (3) and
                // BOTTOM (4) to the parent centres it vertically in the 48dp header.
                constraintSetBuilder2.connect(textViewSheetTitle.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16.0f));
                constraintSetBuilder2.connect(textViewSheetTitle.getId(), 3, 0, 3);
                constraintSetBuilder2.connect(textViewSheetTitle.getId(), 4, 0, 4);
                constraintSetBuilder2.applyTo(clSheetHeader);
                // Pager whose pages are the views collected in viewPages; its adapter is set only
                // after both tabs have been added.
                ViewPager2 viewPager = new ViewPager2(hostActivity);
                viewPager.setId(View.generateViewId());
                viewPager.setBackground(new ColorDrawable(i3));
                // Horizontally scrolling tab strip with 8dp side padding and no scroll bar. It
                // holds a constraint layout in which the tab buttons and the indicator overlap.
                CadenceHorizontalScrollView cadenceHorizontalScrollView = new CadenceHorizontalScrollView(hostActivity);
                cadenceHorizontalScrollView.setPadding((int) UiUtils.dpToPx(8.0f), 0, (int) UiUtils.dpToPx(8.0f), 0);
                cadenceHorizontalScrollView.setBackgroundColor(AppColors.highlightColor);
                cadenceHorizontalScrollView.setHorizontalScrollBarEnabled(false);
                CadenceConstraintLayout cadenceConstraintLayout = new CadenceConstraintLayout(hostActivity);
                cadenceConstraintLayout.setBackgroundColorTint(0);
                // Horizontal row (orientation 0) that addCategoryTab fills with one button per
                // tab, left to right in call order.
                CadenceLinearLayout linearTabs = new CadenceLinearLayout(hostActivity);
                linearTabs.setId(View.generateViewId());
                linearTabs.setOrientation(0);
                linearTabs.setBackgroundColorTint(0);
                // Tab indicator with 8dp rounding on its top corners. onClick only pins it to the
                // bottom of the tab row, and TabClickListener is the only listener here that
                // receives it.
                CadenceView viewIndicator = new CadenceView(hostActivity);
                viewIndicator.setId(View.generateViewId());
                viewIndicator.setBackgroundColorTint(AppColors.overlayColor);
                viewIndicator.setTopCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                // Raw list shared by every addCategoryTab call and by the adapter. Index 0 is the
                // first page built next, and index 1 is the page built after it.
                ArrayList viewPages = new ArrayList();
                String firstTabTitle = mainActivityOK.getString(2131886400);
                CadenceScrollView cadenceScrollView2 = new CadenceScrollView(hostActivity);
                cadenceScrollView2.setBackgroundColorTint(0);
                CadenceLinearLayout cadenceLinearLayout2 = new CadenceLinearLayout(hostActivity);
                cadenceLinearLayout2.setOrientation(1);
                cadenceLinearLayout2.setBackgroundColorTint(0);
                cadenceLinearLayout2.setPaddingHorizontal((int) UiUtils.dpToPx(4.0f));
                // Params for the account card: full width, 155dp tall, with an 8dp margin above.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(155.0f));
                layoutParams.topMargin = (int) UiUtils.dpToPx(8.0f);
                CadenceConstraintLayout clAccountCard = new CadenceConstraintLayout(hostActivity);
                clAccountCard.setBackgroundColorTint(i2);
                clAccountCard.setCornersRadius(UiUtils.dpToPx(8.0f));
                // Writes the card button into the activity's shared actionButton field, replacing
                // any button stored by an earlier open. Code elsewhere that reads that field
                // therefore reaches the button of the latest sheet.
                mainActivityOK.actionButton = new CadenceButton(hostActivity);
                mainActivityOK.actionButton.setId(View.generateViewId());
                mainActivityOK.actionButton.setTag("userCardButton");
                // Shows the static config's name; in this method config is only read, never
                // written.
                mainActivityOK.actionButton.setText(MainActivityOK.config.name);
                mainActivityOK.actionButton.setTextSize(17.0f);
                mainActivityOK.actionButton.setTextColor(AppColors.warningColor);
                mainActivityOK.actionButton.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230734));
                mainActivityOK.actionButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(12.0f));
                // Gravity 8388627 is START | CENTER_VERTICAL (8388611 + 16); the other single-line
                // rows below use the same value.
                mainActivityOK.actionButton.setGravity(8388627);
                // The button fills the 155dp card. Its 21dp top and 94dp bottom padding leave a
                // 40dp band (from 21dp to 61dp) for the name and the 40dp slot 0 drawable. The
                // about text, placed 90dp from the top, sits below that band.
                mainActivityOK.actionButton.setPadding(0, (int) UiUtils.dpToPx(21.0f), 0, (int) UiUtils.dpToPx(94.0f));
                mainActivityOK.actionButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                mainActivityOK.actionButton.setBackgroundColorTint(i2);
                mainActivityOK.actionButton.setCornersRadius(UiUtils.dpToPx(8.0f));
                // Slot 0 gets a 40 by 40 dp drawable, and slot 2 gets a 24 by 24 dp one tinted
                // strokeColor.
                mainActivityOK.actionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166090), 0);
                mainActivityOK.actionButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(40.0f), (int) UiUtils.dpToPx(40.0f));
                mainActivityOK.actionButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165724), 2);
                mainActivityOK.actionButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                mainActivityOK.actionButton.setCompoundTintColor(2, AppColors.strokeColor);
                // Requests the config's photo resized to 40dp, the same size as slot 0; the result
                // goes to a DrawableTarget built with this screen and 2.
                UserProfile.loadResizedPhoto(hostActivity, MainActivityOK.config, new DrawableTarget(this, 2), (int) UiUtils.dpToPx(40.0f), -1);
                CadenceView viewDividerAccount = new CadenceView(hostActivity);
                viewDividerAccount.setId(View.generateViewId());
                viewDividerAccount.setBackgroundColorTint(AppColors.warningColor);
                CadenceTextView cadenceTextView = new CadenceTextView(hostActivity);
                cadenceTextView.setId(View.generateViewId());
                // A null or empty about string falls back to a resource text. The null check comes
                // first, so equals is never called on null.
                if (MainActivityOK.config.about == null || MainActivityOK.config.about.equals("")) {
                    cadenceTextView.setText(mainActivityOK.getString(2131886482));
                } else {
                    cadenceTextView.setText(MainActivityOK.config.about);
                }
                cadenceTextView.setTextColor(AppColors.warningColor);
                cadenceTextView.setTextSize(15.0f);
                cadenceTextView.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceTextView.setBackgroundColorTint(0);
                cadenceTextView.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                // Clicking the name row passes code 10, this screen and the about text view to
                // ClickHandler2, so the handler can reach the text that sits under the row.
                mainActivityOK.actionButton.setOnClickListener(new ClickHandler2(10, this, cadenceTextView));
                clAccountCard.addView(mainActivityOK.actionButton, new ViewGroup.LayoutParams(-1, -1));
                clAccountCard.addView(viewDividerAccount, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0f)));
                clAccountCard.addView(cadenceTextView, new ViewGroup.LayoutParams(-2, -2));
                ConstraintSet constraintSetBuilder3 = new ConstraintSet();
                constraintSetBuilder3.clone(clAccountCard);
                // The divider's bottom is tied 8dp above the about text's top, and that top is
                // 90dp from the card's top. The 1dp divider therefore ends 82dp down the card.
                // Neither view gets a horizontal constraint here.
                constraintSetBuilder3.connect(viewDividerAccount.getId(), 4, cadenceTextView.getId(), 3, (int) UiUtils.dpToPx(8.0f));
                constraintSetBuilder3.connect(cadenceTextView.getId(), 3, 0, 3, (int) UiUtils.dpToPx(90.0f));
                constraintSetBuilder3.applyTo(clAccountCard);
                // Params for the contact and details group: full width, wrapping its rows, with an
                // 8dp margin below the card.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.topMargin = (int) UiUtils.dpToPx(8.0f);
                CadenceLinearLayout cadenceLinearLayout3 = new CadenceLinearLayout(hostActivity);
                cadenceLinearLayout3.setOrientation(1);
                cadenceLinearLayout3.setBackgroundColorTint(i2);
                cadenceLinearLayout3.setCornersRadius(UiUtils.dpToPx(8.0f));
                // Holder for the contact row: a button spanning its full width, with four 16dp
                // icons laid over it.
                CadenceConstraintLayout clMethodsHolder = new CadenceConstraintLayout(hostActivity);
                clMethodsHolder.setBackgroundColorTint(i2);
                clMethodsHolder.setCornersRadius(UiUtils.dpToPx(8.0f));
                CadenceButton cadenceButton = new CadenceButton(hostActivity);
                cadenceButton.setId(View.generateViewId());
                cadenceButton.setText(mainActivityOK.getString(2131886387));
                cadenceButton.setTextSize(15.0f);
                cadenceButton.setTextColor(AppColors.titleColor);
                cadenceButton.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                // Gravity 8388659 is START | TOP (8388611 + 48), unlike the other rows' START |
                // CENTER_VERTICAL. This keeps the label at the top of the 62dp row, above the icon
                // line.
                cadenceButton.setGravity(8388659);
                cadenceButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton.setPaddingVertical((int) UiUtils.dpToPx(11.0f));
                cadenceButton.setBackgroundColorTint(i2);
                // This first row of the group rounds its first two corners and the transport row
                // rounds its last two, so the four stacked rows read as one rounded block. The
                // rows between them get no radius.
                cadenceButton.setIndividualCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f), 0.0f, 0.0f);
                cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166011), 0);
                cadenceButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton.setCompoundTintColor(0, AppColors.strokeColor);
                cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 2);
                cadenceButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton.setCompoundTintColor(2, AppColors.strokeColor);
                // Rotates the slot 2 drawable by 180 degrees. The languages, country and transport
                // rows repeat the same drawable, bounds, tint and rotation.
                cadenceButton.setDrawableDegrees(2, 180);
                ImageView imageViewIconPhn = new ImageView(hostActivity);
                imageViewIconPhn.setId(View.generateViewId());
                // mutate() gives the phone icon its own drawable state. Tinting it then does not
                // change other drawables loaded from the same resource, such as the row's own slot
                // 0 icon.
                imageViewIconPhn.setImageDrawable(AdminApi.loadDrawableResource(hostActivity, 2131166011).mutate());
                String str = MainActivityOK.config.phone;
                // A null or empty phone tints the icon iconColor, while a filled value leaves the
                // drawable's own colours. The telegram, whatsapp and viber icons below follow the
                // same rule: a config with only phone set leaves the phone icon untinted and tints
                // the other three.
                if (str == null || str.equals("")) {
                    imageViewIconPhn.setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
                }
                ImageView imageViewIconTel = new ImageView(hostActivity);
                imageViewIconTel.setId(View.generateViewId());
                imageViewIconTel.setImageDrawable(AdminApi.loadDrawableResource(hostActivity, 2131166067));
                String str2 = MainActivityOK.config.telegram;
                if (str2 == null || str2.equals("")) {
                    imageViewIconTel.setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
                }
                ImageView imageViewIconWts = new ImageView(hostActivity);
                imageViewIconWts.setId(View.generateViewId());
                imageViewIconWts.setImageDrawable(AdminApi.loadDrawableResource(hostActivity, 2131166095));
                String str3 = MainActivityOK.config.whatsapp;
                if (str3 == null || str3.equals("")) {
                    imageViewIconWts.setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
                }
                ImageView imageViewIconVbr = new ImageView(hostActivity);
                imageViewIconVbr.setId(View.generateViewId());
                imageViewIconVbr.setImageDrawable(AdminApi.loadDrawableResource(hostActivity, 2131166092));
                String str4 = MainActivityOK.config.viber;
                if (str4 == null || str4.equals("")) {
                    imageViewIconVbr.setImageTintList(ColorStateList.valueOf(AppColors.iconColor));
                }
                // The listener gets the four icons in the order phone, tel, vbr, wts, which
                // differs from their left-to-right layout order (phone, tel, wts, vbr). Keep this
                // argument order in step with the constructor when changing either side.
                cadenceButton.setOnClickListener(new ActionClickListener(this, imageViewIconPhn, imageViewIconTel, imageViewIconVbr, imageViewIconWts, 2));
                // The row button is 62dp tall; each icon added after it is 16 by 16 dp.
                clMethodsHolder.addView(cadenceButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(62.0f)));
                clMethodsHolder.addView(imageViewIconPhn, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(16.0f), (int) UiUtils.dpToPx(16.0f)));
                clMethodsHolder.addView(imageViewIconTel, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(16.0f), (int) UiUtils.dpToPx(16.0f)));
                clMethodsHolder.addView(imageViewIconWts, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(16.0f), (int) UiUtils.dpToPx(16.0f)));
                clMethodsHolder.addView(imageViewIconVbr, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(16.0f), (int) UiUtils.dpToPx(16.0f)));
                ConstraintSet constraintSetBuilder4 = new ConstraintSet();
                constraintSetBuilder4.clone(clMethodsHolder);
                // Icon row: phone starts 60dp from the start and 35dp from the top. Each following
                // icon starts 16dp after the previous one's end, with its top aligned. The starts
                // therefore fall at 60, 92, 124 and 156 dp, and every icon spans 35 to 51 dp
                // inside the 62dp row.
                constraintSetBuilder4.connect(imageViewIconPhn.getId(), 6, 0, 6, (int) UiUtils.dpToPx(60.0f));
                constraintSetBuilder4.connect(imageViewIconPhn.getId(), 3, 0, 3, (int) UiUtils.dpToPx(35.0f));
                constraintSetBuilder4.connect(imageViewIconTel.getId(), 6, imageViewIconPhn.getId(), 7, (int) UiUtils.dpToPx(16.0f));
                constraintSetBuilder4.connect(imageViewIconTel.getId(), 3, imageViewIconPhn.getId(), 3);
                constraintSetBuilder4.connect(imageViewIconWts.getId(), 6, imageViewIconTel.getId(), 7, (int) UiUtils.dpToPx(16.0f));
                constraintSetBuilder4.connect(imageViewIconWts.getId(), 3, imageViewIconTel.getId(), 3);
                constraintSetBuilder4.connect(imageViewIconVbr.getId(), 6, imageViewIconWts.getId(), 7, (int) UiUtils.dpToPx(16.0f));
                constraintSetBuilder4.connect(imageViewIconVbr.getId(), 3, imageViewIconWts.getId(), 3);
                constraintSetBuilder4.applyTo(clMethodsHolder);
                // Only the phone icon is raised in drawing order and given Z 999, which places it
                // above the row button it overlaps; the other three icons get neither call.
                imageViewIconPhn.bringToFront();
                imageViewIconPhn.setTranslationZ(999.0f);
                CadenceButton cadenceButton2 = new CadenceButton(hostActivity);
                cadenceButton2.setText(mainActivityOK.getString(2131886393));
                // The wrapper receives the styled second line: a newline plus the formatted
                // languages, in strokeColor at size 12. build() writes it, and it is then appended
                // after the plain title to give a two-line label.
                ObjectWrapper mySpannableStringBuilder = new ObjectWrapper(5);
                SpannableBuilder spannableBuilder = new SpannableBuilder(mySpannableStringBuilder, "\n" + UserProfile.formatLanguages(mainActivityOK, MainActivityOK.config.languages));
                spannableBuilder.color = AppColors.strokeColor;
                spannableBuilder.textSize = 12;
                spannableBuilder.build();
                cadenceButton2.append((Editable) mySpannableStringBuilder.getTarget());
                cadenceButton2.setTextColor(AppColors.titleColor);
                cadenceButton2.setTextSize(15.0f);
                cadenceButton2.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton2.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton2.setGravity(8388627);
                cadenceButton2.setPaddingVertical(0);
                cadenceButton2.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton2.setBackgroundColorTint(i2);
                cadenceButton2.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165914), 0);
                cadenceButton2.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                // An empty languages string tints the slot 0 icon iconColor instead of
                // strokeColor: "" gives iconColor, and any non-empty value gives strokeColor.
                if (MainActivityOK.config.languages.length() > 0) {
                    cadenceButton2.setCompoundTintColor(0, AppColors.strokeColor);
                } else {
                    cadenceButton2.setCompoundTintColor(0, AppColors.iconColor);
                }
                cadenceButton2.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 2);
                cadenceButton2.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton2.setCompoundTintColor(2, AppColors.strokeColor);
                cadenceButton2.setDrawableDegrees(2, 180);
                // With vertical padding at 0, the row's height comes from its two lines of text,
                // but it never drops below 48dp.
                cadenceButton2.setMinHeight((int) UiUtils.dpToPx(48.0f));
                // A click passes code 12, this screen and the row itself to ClickHandler2.
                cadenceButton2.setOnClickListener(new ClickHandler2(12, this, cadenceButton2));
                CadenceButton cadenceButton3 = new CadenceButton(hostActivity);
                cadenceButton3.setText(mainActivityOK.getString(2131886392));
                ObjectWrapper mySpannableStringBuilder2 = new ObjectWrapper(5);
                // The second line is the country name that Country.getName looks up from
                // config.country.
                SpannableBuilder spannableBuilder2 = new SpannableBuilder(mySpannableStringBuilder2, "\n" + Country.getName(hostActivity, MainActivityOK.config.country));
                spannableBuilder2.color = AppColors.strokeColor;
                spannableBuilder2.textSize = 12;
                spannableBuilder2.build();
                cadenceButton3.append((Editable) mySpannableStringBuilder2.getTarget());
                cadenceButton3.setTextColor(AppColors.titleColor);
                cadenceButton3.setTextSize(15.0f);
                cadenceButton3.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton3.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton3.setGravity(8388627);
                cadenceButton3.setPaddingVertical(0);
                cadenceButton3.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton3.setBackgroundColorTint(i2);
                cadenceButton3.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165753), 0);
                cadenceButton3.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton3.setCompoundTintColor(0, AppColors.strokeColor);
                cadenceButton3.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 2);
                cadenceButton3.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton3.setCompoundTintColor(2, AppColors.strokeColor);
                cadenceButton3.setDrawableDegrees(2, 180);
                cadenceButton3.setMinHeight((int) UiUtils.dpToPx(48.0f));
                // This listener is app.cadence.ActionClickListener, written in full because the
                // imported app.ui.ActionClickListener used on the contact row is a different class
                // with the same simple name.
                cadenceButton3.setOnClickListener(new app.cadence.ActionClickListener(this, cadenceButton3));
                CadenceButton cadenceButton4 = new CadenceButton(hostActivity);
                cadenceButton4.setText(mainActivityOK.getString(2131886394));
                ObjectWrapper mySpannableStringBuilder3 = new ObjectWrapper(5);
                // The transport value feeds both the second line, through getRoleName, and the
                // slot 0 icon, through getTransportIcon, so one config field drives both text and
                // icon.
                SpannableBuilder spannableBuilder3 = new SpannableBuilder(mySpannableStringBuilder3, "\n" + UserProfile.getRoleName(hostActivity, MainActivityOK.config.transport));
                spannableBuilder3.color = AppColors.strokeColor;
                spannableBuilder3.textSize = 12;
                spannableBuilder3.build();
                cadenceButton4.append((Editable) mySpannableStringBuilder3.getTarget());
                cadenceButton4.setTextColor(AppColors.titleColor);
                cadenceButton4.setTextSize(15.0f);
                cadenceButton4.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton4.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton4.setGravity(8388627);
                cadenceButton4.setPaddingVertical(0);
                cadenceButton4.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton4.setBackgroundColorTint(i2);
                cadenceButton4.setIndividualCornerRadii(0.0f, 0.0f, UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                cadenceButton4.setCompoundDrawableAt(UserProfile.getTransportIcon(hostActivity, MainActivityOK.config.transport), 0);
                cadenceButton4.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton4.setCompoundTintColor(0, AppColors.strokeColor);
                cadenceButton4.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 2);
                cadenceButton4.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton4.setCompoundTintColor(2, AppColors.strokeColor);
                cadenceButton4.setDrawableDegrees(2, 180);
                cadenceButton4.setMinHeight((int) UiUtils.dpToPx(48.0f));
                // OptionMenuClickListener, LinkClickListener, EmailEditClickListener and
                // ResultActionCallback are not imported, so they resolve to classes in this
                // package.
                cadenceButton4.setOnClickListener(new OptionMenuClickListener(this, cadenceButton4));
                // Group row order, top to bottom: contact holder, languages, country, transport.
                // The rounding on the first and last rows relies on this order.
                cadenceLinearLayout3.addView(clMethodsHolder, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout3.addView(cadenceButton2, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout3.addView(cadenceButton3, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout3.addView(cadenceButton4, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout2.addView(clAccountCard, layoutParams);
                cadenceLinearLayout2.addView(cadenceLinearLayout3, layoutParams2);
                cadenceScrollView2.addView(cadenceLinearLayout2, new ViewGroup.LayoutParams(-1, -2));
                // The first tab is added before the second page is built, so it becomes tab 0 and
                // page 0.
                addCategoryTab(viewPager, cadenceHorizontalScrollView, linearTabs, viewIndicator, viewPages, firstTabTitle, cadenceScrollView2);
                String secondTabTitle = mainActivityOK.getString(2131886399);
                CadenceScrollView cadenceScrollView3 = new CadenceScrollView(hostActivity);
                cadenceScrollView3.setBackgroundColorTint(0);
                // Unlike the first page, this one is given LinearLayout params that fill both
                // directions before it is handed to addCategoryTab.
                cadenceScrollView3.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                CadenceLinearLayout cadenceLinearLayout4 = new CadenceLinearLayout(hostActivity);
                cadenceLinearLayout4.setOrientation(1);
                cadenceLinearLayout4.setBackgroundColorTint(0);
                cadenceLinearLayout4.setPaddingHorizontal((int) UiUtils.dpToPx(4.0f));
                // Params for the licence row: 62dp tall with an 8dp top margin. The row after it
                // is added with plain 48dp params and no margin, so it sits directly underneath.
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(62.0f));
                layoutParams6.topMargin = (int) UiUtils.dpToPx(8.0f);
                CadenceButton cadenceButton9 = new CadenceButton(hostActivity);
                // A licensed user gets a second line with the subscription end in iconColor. Otherwise the
                // row shows a single plain string with no second line.
                if (MainActivityOK.config.license) {
                    cadenceButton9.setText(mainActivityOK.getString(2131886382));
                    ObjectWrapper mySpannableStringBuilder4 = new ObjectWrapper(5);
                    String subscriptionEnd = MainActivityOK.config.subscriptionEnd;
                    SpannableBuilder spannableBuilder4 = new SpannableBuilder(mySpannableStringBuilder4, "\n" + subscriptionEnd);
                    spannableBuilder4.color = AppColors.iconColor;
                    spannableBuilder4.textSize = 12;
                    cadenceButton9.append((Editable) spannableBuilder4.build().getTarget());
                } else {
                    cadenceButton9.setText(mainActivityOK.getString(2131886384));
                }
                cadenceButton9.setTextColor(AppColors.titleColor);
                cadenceButton9.setTextSize(15.0f);
                cadenceButton9.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton9.setGravity(8388627);
                cadenceButton9.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton9.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton9.setPaddingVertical(0);
                cadenceButton9.setBackgroundColorTint(i2);
                // The licence row rounds its first two corners and the row below rounds its last
                // two, joining the pair into one block.
                cadenceButton9.setIndividualCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f), 0.0f, 0.0f);
                cadenceButton9.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166018), 0);
                cadenceButton9.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                CadenceButton cadenceButton10 = new CadenceButton(hostActivity);
                // The listener code depends on the licence state: 0 when licensed, 1 when not.
                // The two rows below use 2 and 3, so each row in this tab passes a distinct code.
                if (MainActivityOK.config.license) {
                    cadenceButton10.setText(mainActivityOK.getString(2131886383));
                    cadenceButton10.setOnClickListener(new LinkClickListener(this, 0));
                    cadenceButton10.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165725), 0);
                } else {
                    cadenceButton10.setText(mainActivityOK.getString(2131886381));
                    cadenceButton10.setOnClickListener(new LinkClickListener(this, 1));
                    cadenceButton10.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166018), 0);
                }
                cadenceButton10.setTextSize(15.0f);
                // This row's text is strokeColor, while the other rows on this page use
                // titleColor.
                cadenceButton10.setTextColor(AppColors.strokeColor);
                cadenceButton10.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton10.setGravity(8388627);
                cadenceButton10.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton10.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton10.setPaddingVertical(0);
                cadenceButton10.setBackgroundColorTint(i2);
                cadenceButton10.setIndividualCornerRadii(0.0f, 0.0f, UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                cadenceButton10.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton10.setCompoundTintColor(0, AppColors.strokeColor);
                // layoutParams7 is passed to both of the following rows, so they share one params
                // object. Each is 62dp tall with an 8dp gap above, and a later change to the
                // object would change both rows.
                LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(62.0f));
                layoutParams7.topMargin = (int) UiUtils.dpToPx(8.0f);
                CadenceButton cadenceButton11 = new CadenceButton(hostActivity);
                cadenceButton11.setText(mainActivityOK.getString(2131886385));
                cadenceButton11.setTextSize(15.0f);
                cadenceButton11.setTextColor(AppColors.titleColor);
                cadenceButton11.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton11.setGravity(8388627);
                cadenceButton11.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton11.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton11.setPaddingVertical(0);
                cadenceButton11.setBackgroundColorTint(i2);
                cadenceButton11.setCornersRadius(UiUtils.dpToPx(8.0f));
                // Slot 0 reuses the drawable the first tab puts in slot 2, again rotated 180
                // degrees but tinted iconColor. Slot 2 holds another 24dp icon in strokeColor.
                cadenceButton11.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 0);
                cadenceButton11.setCompoundTintColor(0, AppColors.iconColor);
                cadenceButton11.setDrawableDegrees(0, 180);
                cadenceButton11.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165815), 2);
                cadenceButton11.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton11.setCompoundTintColor(2, AppColors.strokeColor);
                cadenceButton11.setOnClickListener(new LinkClickListener(this, 2));
                CadenceButton cadenceButton12 = new CadenceButton(hostActivity);
                cadenceButton12.setText(mainActivityOK.getString(2131886386));
                cadenceButton12.setTextSize(15.0f);
                cadenceButton12.setTextColor(AppColors.titleColor);
                cadenceButton12.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton12.setGravity(8388627);
                cadenceButton12.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton12.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton12.setPaddingVertical(0);
                cadenceButton12.setBackgroundColorTint(i2);
                cadenceButton12.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton12.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 0);
                cadenceButton12.setCompoundTintColor(0, AppColors.iconColor);
                cadenceButton12.setDrawableDegrees(0, 180);
                cadenceButton12.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165815), 2);
                cadenceButton12.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton12.setCompoundTintColor(2, AppColors.strokeColor);
                cadenceButton12.setOnClickListener(new LinkClickListener(this, 3));
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(62.0f));
                layoutParams8.topMargin = (int) UiUtils.dpToPx(8.0f);
                CadenceButton cadenceButton13 = new CadenceButton(hostActivity);
                // The label is built in two parts. ConstraintHelper.append puts the first resource
                // string into a new wrapper, then SpannableBuilder adds the second string in
                // accentColor with no textSize set. The result replaces the text through setText
                // rather than being appended.
                ObjectWrapper mySpannableStringBuilder5 = ConstraintHelper.append(new ObjectWrapper(5), mainActivityOK.getString(2131886379));
                String string2 = mainActivityOK.getString(2131886380);
                SpannableBuilder spannableBuilder5 = new SpannableBuilder(mySpannableStringBuilder5, string2);
                spannableBuilder5.color = AppColors.accentColor;
                cadenceButton13.setText((Editable) spannableBuilder5.build().getTarget());
                cadenceButton13.setTextSize(15.0f);
                cadenceButton13.setTextColor(AppColors.titleColor);
                cadenceButton13.setTypeface(ResourcesCompat.getFont(hostActivity, 2131230736));
                cadenceButton13.setGravity(8388627);
                cadenceButton13.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton13.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton13.setPaddingVertical(0);
                cadenceButton13.setBackgroundColorTint(i2);
                cadenceButton13.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton13.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131165490), 0);
                cadenceButton13.setCompoundTintColor(0, AppColors.iconColor);
                cadenceButton13.setDrawableDegrees(0, 180);
                cadenceButton13.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity, 2131166075), 2);
                cadenceButton13.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                // Second-page order: the licence row, its action row, the two rows sharing
                // layoutParams7, then the last row with its own 62dp params.
                cadenceLinearLayout4.addView(cadenceButton9, layoutParams6);
                cadenceLinearLayout4.addView(cadenceButton10, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f)));
                cadenceLinearLayout4.addView(cadenceButton11, layoutParams7);
                cadenceLinearLayout4.addView(cadenceButton12, layoutParams7);
                cadenceLinearLayout4.addView(cadenceButton13, layoutParams8);
                cadenceScrollView3.addView(cadenceLinearLayout4, new ViewGroup.LayoutParams(-1, -2));
                addCategoryTab(viewPager, cadenceHorizontalScrollView, linearTabs, viewIndicator, viewPages, secondTabTitle, cadenceScrollView3);
                // The adapter is set last, after both addCategoryTab calls have filled viewPages
                // with the two pages it is given.
                viewPager.setAdapter(new ItemAdapter(hostActivity, viewPages));
                cadenceConstraintLayout.addView(linearTabs, new ViewGroup.LayoutParams(-2, -1));
                // The indicator is 61 by 4 dp, with only its BOTTOM (4) tied to the parent's
                // bottom, so it rests on the lower edge of the 41dp row. Its horizontal position
                // is not set here.
                cadenceConstraintLayout.addView(viewIndicator, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(61.0f), (int) UiUtils.dpToPx(4.0f)));
                ConstraintSet constraintSetBuilder5 = new ConstraintSet();
                constraintSetBuilder5.clone(cadenceConstraintLayout);
                constraintSetBuilder5.connect(viewIndicator.getId(), 4, 0, 4);
                constraintSetBuilder5.applyTo(cadenceConstraintLayout);
                // The tab row is full width and 41dp tall inside the horizontal scroll strip.
                cadenceHorizontalScrollView.addView(cadenceConstraintLayout, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(41.0f)));
                // Sheet column, top to bottom: the 30dp handle strip, the 48dp header, the tab
                // strip, and the pager holder filling the rest.
                cadenceLinearLayout.addView(clSheetHandle, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30.0f)));
                cadenceLinearLayout.addView(clSheetHeader, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f)));
                // The pager sits full size in its own constraint layout, tinted tintColor.
                CadenceConstraintLayout cadenceConstraintLayout2 = new CadenceConstraintLayout(hostActivity);
                cadenceConstraintLayout2.setBackgroundColorTint(i2);
                cadenceConstraintLayout2.addView(viewPager, new ViewGroup.LayoutParams(-1, -1));
                cadenceLinearLayout.addView(cadenceHorizontalScrollView, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout.addView(cadenceConstraintLayout2, new ViewGroup.LayoutParams(-1, -1));
                cadenceScrollView.addView(cadenceLinearLayout, new ViewGroup.LayoutParams(-1, -2));
                bottomSheetView.addView(cadenceScrollView, new ViewGroup.LayoutParams(-1, -1));
                ConstraintSet bsPrc = new ConstraintSet();
                bsPrc.clone(bottomSheetView.getBottomSheetRoot());
                bsPrc.applyTo(bottomSheetView.getBottomSheetRoot());
                ((ViewGroup) mainActivityOK.findViewById(R.id.fragment_container)).addView(bottomSheetView, new ViewGroup.LayoutParams(-1, -1));
                // Orientation 2 is ORIENTATION_LANDSCAPE. A width of 0 (MATCH_CONSTRAINT) lets
                // constrainPercentWidth take effect. The sheet must already be a child of
                // fragment_container for clone to include it, which is why this step follows
                // addView. At 0.4, a 2000px-wide container gives an 800px sheet. The container is
                // cast to ConstraintLayout, so it must be one.
                if (hostActivity.getResources().getConfiguration().orientation == 2) {
                    ViewGroup.LayoutParams layoutParams3 = bottomSheetView.getLayoutParams();
                    layoutParams3.width = 0;
                    bottomSheetView.setLayoutParams(layoutParams3);
                    ConstraintSet constraintSetBuilder6 = new ConstraintSet();
                    constraintSetBuilder6.clone((ConstraintLayout) mainActivityOK.findViewById(R.id.fragment_container));
                    constraintSetBuilder6.constrainPercentWidth(bottomSheetView.getId(), 0.4f);
                    constraintSetBuilder6.applyTo((ConstraintLayout) mainActivityOK.findViewById(R.id.fragment_container));
                }
                // Back callback bound to this sheet with code 3; the default branch uses 4.
                SheetBackCallback sheetBackCallback = new SheetBackCallback(bottomSheetView, 3);
                Window window = mainActivityOK.getWindow();
                // uiMode & 48 keeps only the night-mode bits (UI_MODE_NIGHT_MASK, 0x30). For
                // example, uiMode 0x21 gives 32 (night) and 0x11 gives 16 (not night).
                int i4 = hostActivity.getResources().getConfiguration().uiMode & 48;
                // The state handler gets the sheet, its back callback, the night bits and the
                // window, with 1 as the last argument (2 in the default branch). It is added after
                // the default listener attached during sheet setup.
                bottomSheetView.addListener(new SheetStateHandler(this, bottomSheetView, sheetBackCallback, i4, window, 1));
                // OnBackPressedDispatcher asks the most recently added enabled callback first, so
                // this sheet's callback is consulted before any that were added earlier.
                mainActivityOK.getOnBackPressedDispatcher().addCallback(sheetBackCallback);
                // Sets the static UiUtils flag to true on every open; nothing in this file resets
                // it.
                UiUtils.sReflectionAvailable = true;
                return;
            default:
                // Second layout: the same sheet shell, header, tab strip and pager as in case 0,
                // but with literal strings instead of resources, four equal rows on the first
                // page, and an empty column on the second.
                BottomSheetView bottomSheetView2 = new BottomSheetView(mainActivityOK.activity);
                bottomSheetView2.setId(View.generateViewId());
                bottomSheetView2.applyExpandedY(0.0f, true, false);
                bottomSheetView2.applyCollapsedY(UiUtils.getScreenSizeOfActivity(mainActivityOK)[1], false);
                bottomSheetView2.addDefaultListener();
                bottomSheetView2.animateToState(SheetState.COLLAPSED_Y, false);
                bottomSheetView2.setState(SheetState.EXPANDED_Y);
                int i5 = AppColors.tintColor;
                bottomSheetView2.getBottomSheetRoot().setBackgroundColorTint(i5);
                bottomSheetView2.getOutsideView().setBackground(null);
                bottomSheetView2.setTranslationZ(2.1474836E09f);
                var hostActivity2 = mainActivityOK.activity;
                CadenceScrollView cadenceScrollView4 = new CadenceScrollView(hostActivity2);
                cadenceScrollView4.setId(View.generateViewId());
                int i6 = AppColors.buttonColor;
                cadenceScrollView4.setBackgroundColorTint(i6);
                CadenceLinearLayout cadenceLinearLayout5 = new CadenceLinearLayout(hostActivity2);
                cadenceLinearLayout5.setId(View.generateViewId());
                cadenceLinearLayout5.setOrientation(1);
                cadenceLinearLayout5.setBackgroundColorTint(i6);
                cadenceLinearLayout5.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.0f));
                CadenceConstraintLayout clSheetHandle2 = new CadenceConstraintLayout(hostActivity2);
                clSheetHandle2.setBackgroundColorTint(Color.parseColor("#0E656A"));
                CadenceView viewSheetHandle2 = new CadenceView(hostActivity2);
                viewSheetHandle2.setId(View.generateViewId());
                viewSheetHandle2.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
                viewSheetHandle2.setCornersRadius(UiUtils.dpToPx(36.0f));
                clSheetHandle2.addView(viewSheetHandle2, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0f), (int) UiUtils.dpToPx(3.0f)));
                ConstraintSet constraintSetBuilder7 = new ConstraintSet();
                constraintSetBuilder7.clone(clSheetHandle2);
                int e7 = ConstraintHelper.connectAndGetId(viewSheetHandle2, constraintSetBuilder7, 6, 0, 6);
                int mpToPx3 = (int) UiUtils.dpToPx(6.0f);
                constraintSetBuilder7.connect(e7, 3, 0, 3, mpToPx3);
                constraintSetBuilder7.connect(viewSheetHandle2.getId(), 7, 0, 7);
                constraintSetBuilder7.applyTo(clSheetHandle2);
                CadenceConstraintLayout clSheetHeader2 = new CadenceConstraintLayout(hostActivity2);
                clSheetHeader2.setBackgroundColorTint(AppColors.strokeColor);
                CadenceTextView textViewSheetTitle2 = new CadenceTextView(hostActivity2);
                textViewSheetTitle2.setId(View.generateViewId());
                // The title is a literal string here rather than a string resource.
                textViewSheetTitle2.setText("Настройки");
                textViewSheetTitle2.setTextSize(20.0f);
                textViewSheetTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                textViewSheetTitle2.setTypeface(ResourcesCompat.getFont(hostActivity2, 2131230734));
                textViewSheetTitle2.setBackgroundColorTint(0);
                clSheetHeader2.addView(textViewSheetTitle2, new ViewGroup.LayoutParams(-2, -2));
                ConstraintSet constraintSetBuilder8 = new ConstraintSet();
                constraintSetBuilder8.clone(clSheetHeader2);
                constraintSetBuilder8.connect(textViewSheetTitle2.getId(), 6, 0, 6, (int) UiUtils.dpToPx(16.0f));
                constraintSetBuilder8.connect(textViewSheetTitle2.getId(), 3, 0, 3);
                constraintSetBuilder8.connect(textViewSheetTitle2.getId(), 4, 0, 4);
                constraintSetBuilder8.applyTo(clSheetHeader2);
                ViewPager2 viewPager2 = new ViewPager2(hostActivity2);
                viewPager2.setId(View.generateViewId());
                viewPager2.setBackground(new ColorDrawable(i6));
                CadenceHorizontalScrollView cadenceHorizontalScrollView2 = new CadenceHorizontalScrollView(hostActivity2);
                cadenceHorizontalScrollView2.setPadding((int) UiUtils.dpToPx(8.0f), 0, (int) UiUtils.dpToPx(8.0f), 0);
                cadenceHorizontalScrollView2.setBackgroundColor(AppColors.highlightColor);
                cadenceHorizontalScrollView2.setHorizontalScrollBarEnabled(false);
                CadenceConstraintLayout cadenceConstraintLayout3 = new CadenceConstraintLayout(hostActivity2);
                cadenceConstraintLayout3.setBackgroundColorTint(0);
                CadenceLinearLayout linearTabs2 = new CadenceLinearLayout(hostActivity2);
                linearTabs2.setId(View.generateViewId());
                linearTabs2.setOrientation(0);
                linearTabs2.setBackgroundColorTint(0);
                CadenceView viewIndicator2 = new CadenceView(hostActivity2);
                viewIndicator2.setId(View.generateViewId());
                viewIndicator2.setBackgroundColorTint(AppColors.overlayColor);
                viewIndicator2.setTopCornerRadii(UiUtils.dpToPx(8.0f), UiUtils.dpToPx(8.0f));
                ArrayList viewPages2 = new ArrayList();
                CadenceScrollView cadenceScrollView5 = new CadenceScrollView(hostActivity2);
                cadenceScrollView5.setBackgroundColorTint(0);
                CadenceLinearLayout cadenceLinearLayout6 = new CadenceLinearLayout(hostActivity2);
                cadenceLinearLayout6.setOrientation(1);
                cadenceLinearLayout6.setBackgroundColorTint(0);
                cadenceLinearLayout6.setPaddingHorizontal((int) UiUtils.dpToPx(4.0f));
                // One params object serves all four rows: 48dp tall with an 8dp gap above each. A
                // later change to it would change every row.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f));
                layoutParams4.topMargin = (int) UiUtils.dpToPx(8.0f);
                CadenceButton cadenceButton5 = new CadenceButton(hostActivity2);
                cadenceButton5.setText("Подписки");
                cadenceButton5.setTextColor(AppColors.titleColor);
                cadenceButton5.setTextSize(15.0f);
                cadenceButton5.setTypeface(ResourcesCompat.getFont(hostActivity2, 2131230736));
                cadenceButton5.setGravity(8388627);
                cadenceButton5.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton5.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                // i5 is tintColor, the same value case 0 uses for its rows.
                cadenceButton5.setBackgroundColorTint(i5);
                cadenceButton5.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton5.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity2, 2131166018), 0);
                cadenceButton5.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                // Each of the first three rows passes the sheet itself and a distinct code (0, 1
                // or 2) to EmailEditClickListener.
                cadenceButton5.setOnClickListener(new EmailEditClickListener(this, bottomSheetView2, 0));
                CadenceButton cadenceButton6 = new CadenceButton(hostActivity2);
                cadenceButton6.setText("Изменить роль пользователя");
                cadenceButton6.setTextColor(AppColors.titleColor);
                cadenceButton6.setTextSize(15.0f);
                cadenceButton6.setTypeface(ResourcesCompat.getFont(hostActivity2, 2131230736));
                cadenceButton6.setGravity(8388627);
                cadenceButton6.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton6.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton6.setBackgroundColorTint(i5);
                cadenceButton6.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton6.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity2, 2131166018), 0);
                cadenceButton6.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton6.setOnClickListener(new EmailEditClickListener(this, bottomSheetView2, 1));
                CadenceButton cadenceButton7 = new CadenceButton(hostActivity2);
                cadenceButton7.setText("Реклама");
                cadenceButton7.setTextColor(AppColors.titleColor);
                cadenceButton7.setTextSize(15.0f);
                cadenceButton7.setTypeface(ResourcesCompat.getFont(hostActivity2, 2131230736));
                cadenceButton7.setGravity(8388627);
                cadenceButton7.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton7.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton7.setBackgroundColorTint(i5);
                cadenceButton7.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton7.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity2, 2131165724), 0);
                cadenceButton7.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                cadenceButton7.setOnClickListener(new EmailEditClickListener(this, bottomSheetView2, 2));
                CadenceButton cadenceButton8 = new CadenceButton(hostActivity2);
                cadenceButton8.setText("Точки и комментарии");
                cadenceButton8.setTextColor(AppColors.titleColor);
                cadenceButton8.setTextSize(15.0f);
                cadenceButton8.setTypeface(ResourcesCompat.getFont(hostActivity2, 2131230736));
                cadenceButton8.setGravity(8388627);
                cadenceButton8.setPaddingHorizontal((int) UiUtils.dpToPx(12.0f));
                cadenceButton8.setCompoundDrawablePadding((int) UiUtils.dpToPx(24.0f));
                cadenceButton8.setBackgroundColorTint(i5);
                cadenceButton8.setCornersRadius(UiUtils.dpToPx(8.0f));
                cadenceButton8.setCompoundDrawableAt(AdminApi.loadDrawableResource(hostActivity2, 2131166018), 0);
                cadenceButton8.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
                // Loads the enabled points and reports them to a ResultActionCallback that holds
                // this row, with code 0. The row's click handler is set right after, with code 16.
                ViewDragCallback.loadEnabledPoints(hostActivity2, new ResultActionCallback(cadenceButton8, 0));
                cadenceButton8.setOnClickListener(new ClickHandler2(16, this, cadenceButton8));
                cadenceLinearLayout6.addView(cadenceButton5, layoutParams4);
                cadenceLinearLayout6.addView(cadenceButton6, layoutParams4);
                cadenceLinearLayout6.addView(cadenceButton7, layoutParams4);
                cadenceLinearLayout6.addView(cadenceButton8, layoutParams4);
                cadenceScrollView5.addView(cadenceLinearLayout6, new ViewGroup.LayoutParams(-1, -2));
                // The first tab takes a literal title and the filled page. The second tab's page
                // holds only an empty vertical column with 4dp side padding.
                addCategoryTab(viewPager2, cadenceHorizontalScrollView2, linearTabs2, viewIndicator2, viewPages2, "Профиль", cadenceScrollView5);
                CadenceScrollView cadenceScrollView6 = new CadenceScrollView(hostActivity2);
                cadenceScrollView6.setBackgroundColorTint(0);
                cadenceScrollView6.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                CadenceLinearLayout cadenceLinearLayout7 = new CadenceLinearLayout(hostActivity2);
                cadenceLinearLayout7.setOrientation(1);
                cadenceLinearLayout7.setBackgroundColorTint(0);
                cadenceLinearLayout7.setPaddingHorizontal((int) UiUtils.dpToPx(4.0f));
                cadenceScrollView6.addView(cadenceLinearLayout7, new ViewGroup.LayoutParams(-1, -2));
                addCategoryTab(viewPager2, cadenceHorizontalScrollView2, linearTabs2, viewIndicator2, viewPages2, "Общее", cadenceScrollView6);
                // As in case 0, the adapter is set only after both tabs have added their pages.
                viewPager2.setAdapter(new ItemAdapter(hostActivity2, viewPages2));
                cadenceConstraintLayout3.addView(linearTabs2, new ViewGroup.LayoutParams(-2, -1));
                cadenceConstraintLayout3.addView(viewIndicator2, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(61.0f), (int) UiUtils.dpToPx(4.0f)));
                ConstraintSet constraintSetBuilder9 = new ConstraintSet();
                constraintSetBuilder9.clone(cadenceConstraintLayout3);
                constraintSetBuilder9.connect(viewIndicator2.getId(), 4, 0, 4);
                constraintSetBuilder9.applyTo(cadenceConstraintLayout3);
                cadenceHorizontalScrollView2.addView(cadenceConstraintLayout3, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(41.0f)));
                cadenceLinearLayout5.addView(clSheetHandle2, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30.0f)));
                cadenceLinearLayout5.addView(clSheetHeader2, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0f)));
                CadenceConstraintLayout cadenceConstraintLayout4 = new CadenceConstraintLayout(hostActivity2);
                cadenceConstraintLayout4.setBackgroundColorTint(i5);
                cadenceConstraintLayout4.addView(viewPager2, new ViewGroup.LayoutParams(-1, -1));
                cadenceLinearLayout5.addView(cadenceHorizontalScrollView2, new ViewGroup.LayoutParams(-1, -2));
                cadenceLinearLayout5.addView(cadenceConstraintLayout4, new ViewGroup.LayoutParams(-1, -1));
                cadenceScrollView4.addView(cadenceLinearLayout5, new ViewGroup.LayoutParams(-1, -2));
                bottomSheetView2.addView(cadenceScrollView4, new ViewGroup.LayoutParams(-1, -1));
                ConstraintSet bsPrc2 = new ConstraintSet();
                bsPrc2.clone(bottomSheetView2.getBottomSheetRoot());
                bsPrc2.applyTo(bottomSheetView2.getBottomSheetRoot());
                ((ViewGroup) mainActivityOK.findViewById(R.id.fragment_container)).addView(bottomSheetView2, new ViewGroup.LayoutParams(-1, -1));
                // Same landscape rule as in case 0: the width is set to 0, then to 40% of the
                // container, after the sheet has been added.
                if (hostActivity2.getResources().getConfiguration().orientation == 2) {
                    ViewGroup.LayoutParams layoutParams5 = bottomSheetView2.getLayoutParams();
                    layoutParams5.width = 0;
                    bottomSheetView2.setLayoutParams(layoutParams5);
                    ConstraintSet constraintSetBuilder10 = new ConstraintSet();
                    constraintSetBuilder10.clone((ConstraintLayout) mainActivityOK.findViewById(R.id.fragment_container));
                    constraintSetBuilder10.constrainPercentWidth(bottomSheetView2.getId(), 0.4f);
                    constraintSetBuilder10.applyTo((ConstraintLayout) mainActivityOK.findViewById(R.id.fragment_container));
                }
                // Back callback code 4 here, against 3 in case 0; the state handler below likewise
                // gets 2 against 1.
                SheetBackCallback sheetBackCallback2 = new SheetBackCallback(bottomSheetView2, 4);
                Window window2 = mainActivityOK.getWindow();
                int i7 = hostActivity2.getResources().getConfiguration().uiMode & 48;
                bottomSheetView2.addListener(new SheetStateHandler(this, bottomSheetView2, sheetBackCallback2, i7, window2, 2));
                mainActivityOK.getOnBackPressedDispatcher().addCallback(sheetBackCallback2);
                // As in case 0, the static UiUtils flag is set to true on every open.
                UiUtils.sReflectionAvailable = true;
                return;
        }
    }
}
