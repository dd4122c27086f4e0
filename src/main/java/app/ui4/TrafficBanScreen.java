/*
 * Builds and maintains the traffic-ban timetable views for a route map screen. Rows hold one card
 * per country ban, with countdown labels, arc timers and count badges, and the class also builds a
 * bottom sheet with two paged week views and a sliding menu. Each timer card stores its state as a
 * marker-delimited string tag on its card layout (sT, eT, cT, cO, cI, iL, pL, des). Later
 * recursive walks parse that tag to restyle, filter or rebind the card, so tag format and child
 * order must stay in step with buildDayRow. Timer refreshes go through the FragmentState kept in
 * screen.adManager, which buildTimetable assigns before any row registers an updater.
 */
package app.ui4;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import app.constraint.ConstraintSetBuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.constraintlayout.helper.widget.Flow;

import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.CadenceView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.auth.Country;
import app.auth.EffectUtils;
import app.bottomsheet.SheetState;
import app.cadence.ActionClickListener;
import app.cadence.ButtonActionListener;
import app.cadence.ClickAction;
import app.dimens.UiUtils;
import app.drawable.ArcDrawable;
import app.filter.CategoryGroup;
import app.filter.CategoryItem;
import app.layout.ConstraintHelper;
import app.mapsheet.ArcPathView;
import app.mapsheet.LayoutReadyListener;
import app.mapsheet.SlidingPanelLayout;
import app.mapsheet.SnapPagerView;
import app.mapsheet.TabStripView;
import app.route.ui.ContentListener;
import app.route.ui.DayInfo;
import app.route.ui.TrafficBan;
import app.tasks.TaskRunner;
import app.legacy.ObjectWrapper;
import app.state.FragmentState;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui.LayoutObserverDispatcher;
import app.ui.LongClickHandler;
import app.ui.SheetBackCallback;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import location.BottomSheetPresenter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * Holds the host fragment, context, layouts and activity given at construction; onClick opens the
 * traffic-ban bottom sheet, and the static and instance helpers build card rows or walk already
 * built view trees by their tags.
 */
public final class TrafficBanScreen implements View.OnClickListener {
    /**
     * Cleared by onClick; bindTimerViews compares it with each card's iL tag field and hides the
     * card's parent group when they differ.
     */
    public boolean localMode;
    public final RouteMapFragment screen;
    public final Context context;
    public final CadenceConstraintLayout rootLayout;
    public final CadenceScrollView scrollView;
    public final CadenceLinearLayout contentLayout;
    public final View anchorView;
    public final MainActivityOK activity;
    public final ArrayList items;
    public int lastMinute;
    /**
     * Reset to null every time onClick opens a new sheet.
     */
    public ArrayList pendingList;
    public LocalDateTime lastTime;

    /**
     * Stores every reference as given, without null checks; items starts as an empty list.
     */
    public TrafficBanScreen(RouteMapFragment screen, Context context, CadenceConstraintLayout rootLayout,
            CadenceScrollView scrollView, CadenceLinearLayout contentLayout, View anchorView,
            MainActivityOK activity) {
        this.screen = screen;
        this.context = context;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.anchorView = anchorView;
        this.activity = activity;
        items = new ArrayList<>();
    }

    /**
     * Highlights one of the two count badges in every child of scrollContent: the badge for the
     * chosen mode gets opaque white text (-1) on AppColors.strokeColor, and the other gets the
     * dimmed text and tinted background that buildDayRow gives the countriesLocal badge at
     * creation. Children without the tagged badge are left unchanged.
     */
    public static void updateCountryButtons(TrafficBanScreen screen, CadenceLinearLayout scrollContent,
            boolean localMode) {
        // Calling getClass only dereferences screen, so a null screen fails here with
        // NullPointerException; screen is not otherwise used in this method.
        screen.getClass();
        // findViewWithTag searches the child and all its descendants and returns the first match,
        // so one header per direct child is styled even when it is nested deeper.
        for (int i = 0; i < scrollContent.getChildCount(); i++) {
            View child = scrollContent.getChildAt(i);
            if (localMode) {
                // buildDayRow puts both tagged badges in the same header, so finding one implies
                // the other exists; a child holding only the first tag would make the second
                // lookup return null and the animate calls throw NullPointerException.
                CadenceButton localBtn = (CadenceButton) child.findViewWithTag("countriesLocal");
                if (localBtn != null) {
                    CadenceButton allBtn = (CadenceButton) child.findViewWithTag("countriesAll");
                    localBtn.animateTextColor(-1);
                    localBtn.animateBackgroundColor(AppColors.strokeColor);
                    allBtn.animateTextColor(Color.parseColor("#A2A6B3"));
                    allBtn.animateBackgroundColor(Color.parseColor("#1A117E85"));
                }
            } else {
                CadenceButton allBtn = (CadenceButton) child.findViewWithTag("countriesAll");
                if (allBtn != null) {
                    CadenceButton localBtn = (CadenceButton) child.findViewWithTag("countriesLocal");
                    allBtn.animateTextColor(-1);
                    allBtn.animateBackgroundColor(AppColors.strokeColor);
                    localBtn.animateTextColor(Color.parseColor("#A2A6B3"));
                    localBtn.animateBackgroundColor(Color.parseColor("#1A117E85"));
                }
            }
        }
    }

    /**
     * Builds one scroll view with a row for each DayInfo in days and returns it, with the per-row
     * flagged and unflagged counts summed for the pager and count animation. It also registers
     * listeners on the pager and the sheet, so each call adds more listeners to those objects.
     */
    public static CadenceScrollView buildTimetable(TrafficBanScreen screen, LocalDateTime currentTime,
            BottomSheetView sheetView, int mode, int linkedId, SnapPagerView pagerView, List days,
            CadenceButton[] buttons) {
        screen.getClass();
        // getDayOfWeek().getValue() uses ISO numbering, Monday 1 to Sunday 7, the same scale
        // buildDayRow compares parsed dates against. Example: at 14:35:20 nowMinutes is 14*60+35 =
        // 875 and nowSeconds is 875*60+20 = 52520.
        int today = currentTime.getDayOfWeek().getValue();
        int minute = currentTime.getMinute();
        int nowMinutes = currentTime.getHour() * 60 + minute;
        int nowSeconds = nowMinutes * 60 + currentTime.getSecond();
        // The shared FragmentState.instance is stored in frag.adManager before the null check.
        // When it is null, a new state built from currentTime is initialized with the application
        // context and stored instead. addTimeLabel, setupTimerButton and buildDayRow add their
        // updaters to frag.adManager.timerUpdaters, so this step must run before any row is built.
        FragmentState sharedState = FragmentState.instance;
        RouteMapFragment frag = screen.screen;
        frag.adManager = sharedState;
        Context context = screen.context;
        if (sharedState == null) {
            (frag.adManager = new FragmentState(currentTime)).init(context.getApplicationContext());
        }
        // The country filter comes from the "home_trafficban_countries" string set in prefs, with
        // null as the default; buildDayRow marks each ban whose country is not in this list as
        // missing, which hides its card.
        ArrayList arrayList = Country.fromCodes(true,
                frag.prefs.getStringSet("home_trafficban_countries", null));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the column fills the width and grows with
        // its rows.
        LinearLayout.LayoutParams matchWrap = new LinearLayout.LayoutParams(-1, -2);
        CadenceScrollView layoutScrollView = new CadenceScrollView(context);
        layoutScrollView.setBackgroundColorTint(0);
        CadenceLinearLayout linearLayout = new CadenceLinearLayout(context);
        linearLayout.setLayoutParams(matchWrap);
        linearLayout.setPadding(0);
        // Orientation 1 is vertical, and setShowDividers(2) draws the 16dp divider only between
        // children, not before the first or after the last.
        linearLayout.setOrientation(1);
        linearLayout.setDividerSize(0, (int) UiUtils.dpToPx(16.0F));
        linearLayout.setShowDividers(2);
        linearLayout.setBackgroundColorTint(0);
        // Index 0 sums the unflagged bans and index 1 the flagged bans over all rows; a row that
        // buildDayRow skips returns null and adds nothing, and counting only happens when buttons
        // is non-null.
        int[] buttonCounts = new int[2];
        for (DayInfo day : (List<DayInfo>) days) {
            // showAll is false here, so buildDayRow may drop past weekdays, bans that already
            // ended today and rows where every card is hidden.
            int[] rowCounts = screen.buildDayRow(day, false,
                    today, nowSeconds, nowMinutes,
                    arrayList, mode, linearLayout,
                    layoutScrollView, buttons);
            if (rowCounts != null) {
                buttonCounts[0] += rowCounts[0];
                buttonCounts[1] += rowCounts[1];
            }
        }
        layoutScrollView.addView(linearLayout,
                new ViewGroup.LayoutParams(-1, -2));
        // TwoValueTextUpdater receives linkedId, the buttons and the summed counts; it is
        // registered only when a pager is given.
        if (pagerView != null) {
            TwoValueTextUpdater selectionListener =
                new TwoValueTextUpdater(linkedId, buttons, buttonCounts);
            pagerView.selectionListeners.add(selectionListener);
        }
        // With linkedId 0, a global layout listener is added to the scroll view and
        // CountAnimationRunnable is posted 5 ms later with the same buttons and counts. Any other
        // linkedId registers ScrollViewCallback on the pager instead; with a non-zero linkedId and
        // no pager, neither is registered.
        if (linkedId == 0) {
            layoutScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutObserverDispatcher(layoutScrollView, 9));
            new Handler().postDelayed(
                    new CountAnimationRunnable(buttons, buttonCounts), 5L);
        } else if (pagerView != null) {
            ScrollViewCallback callback =
                new ScrollViewCallback(layoutScrollView, pagerView);
            pagerView.selectionListeners.add(callback);
        }
        // ContentListener is created with this screen and 6 and added to sheetView on each call.
        sheetView.addListener(new ContentListener(screen, 6));
        return layoutScrollView;
    }

    /**
     * Builds a 98x132dp shadowed card for each ban in dayInfo.bans, in list order, and adds it to
     * rootLayout. Each card's shadow id goes into shadowStack at the same index the card takes in
     * rootLayout. Each card holds the country button, a time range and a column of seven weekday
     * toggles plus an add button. Bans with a folder name are hidden and placed before a shared
     * folder card, which is created the first time its name is seen.
     */
    public static void addStopCards(TrafficBanScreen screen, DayInfo dayInfo, CadenceConstraintLayout rootLayout,
            ArrayList shadowStack) {
        // getClass only dereferences screen, so a null screen throws NullPointerException before
        // any view is built.
        screen.getClass();
        for (int i = 0; i < dayInfo.bans.size(); i++) {
            TrafficBan banInfo = (TrafficBan) dayInfo.bans.get(i);
            int startSeconds = banInfo.startSeconds;
            Context context = screen.context;
            ShadowLayout shadowLayout = new ShadowLayout(context);
            shadowLayout.setId(View.generateViewId());
            shadowLayout.setShadowColor(AppColors.dividerColor);
            // Every card uses the same shadow: divider color, 4dp blur and 2dp vertical offset,
            // matching the cards buildDayRow creates.
            shadowLayout.setShadowBlur(UiUtils.dpToPx(4.0F));
            shadowLayout.setShadowDy(UiUtils.dpToPx(2.0F));
            CadenceConstraintLayout innerLayout = new CadenceConstraintLayout(context);
            innerLayout.setBackgroundColorTint(0);
            CadenceButton cardButton = new CadenceButton(context);
            cardButton.setId(View.generateViewId());
            cardButton.setLineSpacing(0.0F, 1.11F);
            Country country = banInfo.country;
            cardButton.setText(Country.getName(context, country));
            cardButton.setTextColor(AppColors.overlayColor);
            cardButton.setTypeface(ResourcesCompat.getFont(context, 2131230729));
            cardButton.setPaddingTop((int) UiUtils.dpToPx(8.0F));
            cardButton.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
            int fillColor = AppColors.tintColor;
            cardButton.setBackgroundColorTint(fillColor);
            cardButton.setCornersRadius(UiUtils.dpToPx(8.0F));
            cardButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0F), fillColor);
            // A label that is non-null, non-empty and not the literal text "null" replaces the
            // flag icon: the text becomes the label, a blank line and the country name, with top
            // padding cut to 3dp. Otherwise the flag background from createButtonBackground goes
            // into compound slot 1 at 47x47dp.
            String description = banInfo.label;
            if (description != null && !description.equals("") && !description.equals("null")) {
                cardButton.setPaddingTop((int) UiUtils.dpToPx(3.0F));
                cardButton.setText(description + "\n\n" + Country.getName(context, country));
            } else {
                cardButton.setCompoundDrawableAt(screen.createButtonBackground(country), 1);
                cardButton.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F));
            }
            // PointTagClickListener gets the ban, the card button and rootLayout.
            cardButton.setOnClickListener(new PointTagClickListener(screen, banInfo, cardButton, rootLayout));
            CadenceTextView timeLabel = new CadenceTextView(context);
            timeLabel.setId(View.generateViewId());
            // Example: startSeconds 25200 and endSeconds 36000 show the formatClock results for
            // 07:00 and 10:00 joined by "-". Both values must lie in 0..86399, or
            // LocalTime.ofSecondOfDay throws DateTimeException.
            timeLabel.setText(formatClock(startSeconds) + "-" + formatClock(banInfo.endSeconds));
            timeLabel.setTextSize(13.0F);
            timeLabel.setTypeface(ResourcesCompat.getFont(context, 2131230734));
            timeLabel.setBackgroundColorTint(0);
            CadenceLinearLayout dayRow = new CadenceLinearLayout(context);
            dayRow.setId(View.generateViewId());
            dayRow.setBackgroundColorTint(0);
            dayRow.setOrientation(1);
            // Index 0..6 stands for days 1..7. The same array is handed to every weekday button's
            // ClickAction and to the add button's ActionClickListener, so both see the same
            // selection.
            boolean[] dayFlags = new boolean[7];
            String scheduleSpec = banInfo.rules;
            // "2[...]" lists the weekdays (1-7) of the rule
            if (scheduleSpec != null && !scheduleSpec.equals("-1")
                    && (scheduleSpec.charAt(0) == '2' && scheduleSpec.length() > 3)) {
                // Example: "2[1,3,5]" gives substring(2, length-1) = "1,3,5", which sets
                // dayFlags[0], [2] and [4]. The length check rejects a three-character spec such
                // as "2[]". Any number outside 1..7 throws ArrayIndexOutOfBoundsException, and
                // non-numeric parts throw NumberFormatException.
                String[] parts = scheduleSpec.substring(2, scheduleSpec.length() - 1).split(",");
                for (String part : parts) {
                    dayFlags[Integer.parseInt(part) - 1] = true;
                }
            }
            // One toggle per weekday; the switch labels day+1 from 1 to 7, so its default branch
            // is never reached by this loop.
            for (int day = 0; day <= 6; day++) {
                CadenceButton dayBtn = new CadenceButton(context);
                dayBtn.setClicked(dayFlags[day]);
                String dayLabel;
                switch (day + 1) {
                    case 1: dayLabel = "\u041f\u043d"; break;
                    case 2: dayLabel = "\u0412\u0442"; break;
                    case 3: dayLabel = "\u0421\u0440"; break;
                    case 4: dayLabel = "\u0427\u0442"; break;
                    case 5: dayLabel = "\u041f\u0442"; break;
                    case 6: dayLabel = "\u0421\u0431"; break;
                    case 7: dayLabel = "\u0412\u0441"; break;
                    default: dayLabel = null; break;
                }
                dayBtn.setText(dayLabel);
                // clicked is read straight after setClicked, so the text color reflects the state
                // taken from dayFlags: overlay color when selected, icon color when not.
                if (dayBtn.clicked) {
                    dayBtn.setTextColor(AppColors.overlayColor);
                } else {
                    dayBtn.setTextColor(AppColors.iconColor);
                }
                dayBtn.setTextSize(14.0F);
                dayBtn.setTypeface(ResourcesCompat.getFont(context, 2131230736));
                dayBtn.setBackgroundColorTint(AppColors.buttonColor);
                dayBtn.setPadding(0);
                dayBtn.setOnClickListener(new ClickAction(dayBtn, dayFlags, day));
                dayRow.addView(dayBtn, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(16.0F)));
            }
            // The add button fills the width at 16dp high and sits below the seven toggles;
            // ActionClickListener gets the screen, the shared dayFlags, the ban and action 25.
            CadenceButton addBtn = new CadenceButton(context);
            addBtn.setBackgroundColorTint(AppColors.buttonColor);
            addBtn.setPadding(0);
            addBtn.setCompoundDrawableAt(AppCompatResources.getDrawable(context, 2131165678), 0);
            addBtn.setCompoundTintColor(0, AppColors.overlayColor);
            addBtn.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(8.0F), (int) UiUtils.dpToPx(8.0F));
            addBtn.setOnClickListener(new ActionClickListener(screen, dayFlags, banInfo, 25));
            dayRow.addView(addBtn, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(16.0F)));
            innerLayout.addView(cardButton, new ViewGroup.LayoutParams(0, -1));
            innerLayout.addView(timeLabel, new ViewGroup.LayoutParams(-2, -2));
            innerLayout.addView(dayRow, new ViewGroup.LayoutParams(-2, -1));
            // The set is cloned after all three views are added. The card button's end is tied to
            // the day column's start, and the column's end to the parent end, so the column keeps
            // its width and the button takes the rest. The time label's end follows the button's
            // end, and its bottom sits 8dp above the parent bottom.
            ConstraintSetBuilder cardConstraints = new ConstraintSetBuilder();
            cardConstraints.clone(innerLayout);
            cardConstraints.connect(ConstraintHelper.connectAndGetId(cardButton, cardConstraints, 6, 0, 6), 7,
                    dayRow.getId(), 6);
            cardConstraints.connect(dayRow.getId(), 7, 0, 7);
            cardConstraints.connect(ConstraintHelper.connectAndGetId(timeLabel, cardConstraints, 6, 0, 6), 7,
                    cardButton.getId(), 7);
            cardConstraints.connect(timeLabel.getId(), 4, 0, 4, (int) UiUtils.dpToPx(8.0F));
            cardConstraints.applyTo(innerLayout);
            shadowLayout.addView(innerLayout);
            String folderName = banInfo.folderName;
            int position;
            // A folder card stays hidden, carries the folder name as its tag and is registered
            // with dayInfo.folder.
            if (folderName != null && !folderName.equals("")) {
                shadowLayout.setVisibility(8);
                shadowLayout.setTag(folderName);
                dayInfo.folder(folderName);
                position = -1;
                // Scans every ShadowLayout child of rootLayout whose tag starts with
                // "folderShadow: ". The text after the colon and space (indexOf(":")+2) is
                // compared with folderName, so tag "folderShadow: Trucks" matches folder "Trucks".
                // If several match, the last index wins.
                for (int childIdx = 0; childIdx < rootLayout.getChildCount(); childIdx++) {
                    View child = rootLayout.getChildAt(childIdx);
                    if (child instanceof ShadowLayout) {
                        ShadowLayout shadowChild = (ShadowLayout) child;
                        if (shadowChild.getTag() != null) {
                            String shadowTag = shadowChild.getTag().toString();
                            if (shadowTag.startsWith("folderShadow: ")
                                    && shadowTag.substring(shadowTag.indexOf(":") + 2).equals(folderName)) {
                                position = childIdx;
                            }
                        }
                    }
                }
                // No folder card exists yet. One is built, tagged "folderShadow: " plus the name,
                // appended to rootLayout, and its id is appended to shadowStack. position stays
                // -1, so the hidden ban card is appended right after it.
                if (position == -1) {
                    ShadowLayout folderShadow = new ShadowLayout(context);
                    folderShadow.setId(View.generateViewId());
                    folderShadow.setShadowColor(AppColors.dividerColor);
                    folderShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
                    folderShadow.setShadowDy(UiUtils.dpToPx(2.0F));
                    folderShadow.setTag("folderShadow: ".concat(folderName));
                    CadenceButton folderBtn = new CadenceButton(context);
                    folderBtn.setId(View.generateViewId());
                    folderBtn.setLineSpacing(0.0F, 1.11F);
                    folderBtn.setText(folderName);
                    folderBtn.setTextColor(AppColors.overlayColor);
                    folderBtn.setTypeface(ResourcesCompat.getFont(context, 2131230729));
                    folderBtn.setPaddingTop((int) UiUtils.dpToPx(8.0F));
                    folderBtn.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
                    folderBtn.setBackgroundColorTint(AppColors.surfaceColor);
                    folderBtn.setCornersRadius(UiUtils.dpToPx(8.0F));
                    // This second setText replaces the plain name with the name, a blank line and
                    // a fixed suffix word.
                    folderBtn.setText(folderName.concat("\n\n\u041f\u0430\u043f\u043a\u0430"));
                    folderShadow.addView(folderBtn);
                    shadowStack.add(Integer.valueOf(folderShadow.getId()));
                    // The folder's click handler holds the hidden card of the first ban that
                    // created the folder, plus the folder button, rootLayout and the name; the
                    // long-click handler gets action 3, the screen and the name.
                    folderBtn.setOnClickListener(
                            new ClickDispatcher(shadowLayout, folderBtn, rootLayout, folderName, 12));
                    folderBtn.setOnLongClickListener(new LongClickHandler(3, screen, folderName));
                    rootLayout.addView(folderShadow, new ViewGroup.LayoutParams(
                            (int) UiUtils.dpToPx(98.0F), (int) UiUtils.dpToPx(132.0F)));
                }
            } else {
                position = -1;
            }
            // The hidden card is inserted at the folder card's index, both in shadowStack and in
            // rootLayout, so it lands just before the folder card. Example: folder at index 4, so
            // the card goes to 4 and the folder moves to 5, and a later ban of the same folder is
            // inserted at 5. This holds only while shadowStack mirrors rootLayout's child order.
            if (position != -1) {
                shadowStack.add(position, Integer.valueOf(shadowLayout.getId()));
                rootLayout.addView(shadowLayout, position,
                        new ViewGroup.LayoutParams(
                            (int) UiUtils.dpToPx(98.0F), (int) UiUtils.dpToPx(132.0F)));
            } else {
                // Bans without a folder, and the first ban that created its folder, are appended
                // at the end of both lists.
                shadowStack.add(Integer.valueOf(shadowLayout.getId()));
                rootLayout.addView(shadowLayout,
                        new ViewGroup.LayoutParams(
                            (int) UiUtils.dpToPx(98.0F), (int) UiUtils.dpToPx(132.0F)));
            }
        }
    }

    /**
     * Converts a 24-hour hour and a minute to 12-hour text. Example: hour 0 gives "12:" with "
     * AM", 12 gives "12:" with " PM", and 13 gives "1:" with " PM". The minute goes through
     * twoDigits.
     */
    public static String formatHour(TrafficBanScreen screen, int hour, int minute) {
        // getClass only dereferences screen, so a null screen throws NullPointerException.
        screen.getClass();
        int displayHour = 12;
        String amPm;
        if (hour < 12) {
            amPm = " AM";
        } else {
            hour -= 12;
            amPm = " PM";
        }
        return (hour != 0 ? hour : displayHour) + ":" + twoDigits(minute) + amPm;
    }

    /**
     * Recursively shows each timer card whose country, the byte code between the cO and cI tag
     * markers, is in countryList, and hides the others by setting visibility on the card's parent.
     * It then shows or hides each traffic-ban container row together with its neighbours,
     * depending on whether any card is left visible. Each level of the walk also sets the
     * visibility of parent's grandparent.
     */
    public static void updateTimerVisibility(ViewGroup parent, ArrayList countryList) {
        int visibleCount = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                if (tag != null && tag.toString().startsWith("timer")) {
                    // Despite its name, parentChild is the timer layout's parent (the ShadowLayout
                    // built around the card), so the whole shadowed card is shown or hidden.
                    View parentChild = (ViewGroup) childGroup.getParent();
                    String tagStr = tag.toString();
                    int idStart = tagStr.indexOf("cO");
                    int idEnd = tagStr.indexOf("cI");
                    // The code text must parse as a byte (-128..127), or Byte.parseByte throws
                    // NumberFormatException; a missing marker makes indexOf return -1 and
                    // substring throw.
                    byte countryValue = Byte.parseByte(tagStr.substring(idStart + 2, idEnd));
                    Country country = Country.fromCode(countryValue);
                    if (countryList.contains(country)) {
                        parentChild.setVisibility(0);
                        visibleCount = 1;
                    } else {
                        // visibleCount starts at 0, becomes 2 on the first hidden timer if nothing
                        // was shown yet, and becomes 1 on any shown timer, where it stays. So 2 at
                        // the end means this level hid at least one timer and showed none.
                        // Example: hidden, hidden gives 2; hidden, shown gives 1.
                        if (visibleCount == 0) {
                            visibleCount = 2;
                        }
                        parentChild.setVisibility(8);
                    }
                } else {
                    // The recursive call runs first so the container's cards already have their
                    // new visibility when the loop below counts them.
                    updateTimerVisibility(childGroup, countryList);
                    if (tag != null
                            && tag.toString().contains("trafficBansContainer")) {
                        boolean hasVisibleChild = false;
                        // The Flow helper is skipped because it is always in the container and
                        // never a card; only a real visible card keeps the row.
                        for (int j = 0; j < childGroup.getChildCount(); j++) {
                            View subChild = childGroup.getChildAt(j);
                            if (subChild instanceof Flow) {
                                continue;
                            }
                            if (subChild.getVisibility() == 0) {
                                hasVisibleChild = true;
                                break;
                            }
                        }
                        if (hasVisibleChild) {
                            // Relies on the order buildDayRow adds views in: header at i-1,
                            // container at i, next button at i+1 and divider at i+2. A container
                            // at index 0 or among the last two children makes getChildAt return
                            // null, and setVisibility then throws NullPointerException.
                            parent.getChildAt(i - 1).setVisibility(0);
                            childGroup.setVisibility(0);
                            parent.getChildAt(i + 1).setVisibility(0);
                            parent.getChildAt(i + 2).setVisibility(0);
                        } else {
                            parent.getChildAt(i - 1).setVisibility(8);
                            childGroup.setVisibility(8);
                            parent.getChildAt(i + 1).setVisibility(8);
                            parent.getChildAt(i + 2).setVisibility(8);
                        }
                    }
                }
            }
        }
        // Runs at every recursion level. A level that saw no timer keeps visibleCount at 0 and so
        // shows its grandparent. parent must have two ancestors, or getParent returns null and the
        // cast call throws.
        if (visibleCount == 2) {
            ((View) parent.getParent().getParent()).setVisibility(8);
        } else {
            ((View) parent.getParent().getParent()).setVisibility(0);
        }
    }

    /**
     * Same walk as updateTimerVisibility, but a timer is kept when its iL tag field equals
     * localMode and hidden otherwise. Example: localMode true keeps cards whose tag holds iLtrue
     * and hides iLfalse ones. Container rows and their three neighbours follow the same rule, and
     * no grandparent is touched. visibleCount is computed but nothing reads it afterwards.
     */
    public static void filterTimers(ViewGroup parent, boolean localMode) {
        int visibleCount = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                // Only tags starting with "timer" are parsed, which covers both "timerActive" and
                // "timer" tags from buildDayRow; every other group is searched recursively.
                if (tag != null && tag.toString().startsWith("timer")) {
                    View parentChild = (ViewGroup) childGroup.getParent();
                    String tagStr = tag.toString();
                    int startIdx = tagStr.indexOf("iL");
                    int endIdx = tagStr.indexOf("pL");
                    // Boolean.parseBoolean returns true only for "true" in any case, so any other
                    // text between iL and pL counts as false.
                    boolean isLocalType = Boolean.parseBoolean(tagStr.substring(startIdx + 2, endIdx));
                    if (!localMode && !isLocalType || localMode && isLocalType) {
                        parentChild.setVisibility(0);
                        visibleCount = 1;
                    } else {
                        if (visibleCount == 0) {
                            visibleCount = 2;
                        }
                        parentChild.setVisibility(8);
                    }
                } else {
                    filterTimers(childGroup, localMode);
                    if (tag != null
                            && tag.toString().contains("trafficBansContainer")) {
                        boolean hasVisibleChild = false;
                        for (int j = 0; j < childGroup.getChildCount(); j++) {
                            View subChild = childGroup.getChildAt(j);
                            if (subChild instanceof Flow) {
                                continue;
                            }
                            if (subChild.getVisibility() == 0) {
                                hasVisibleChild = true;
                                break;
                            }
                        }
                        if (hasVisibleChild) {
                            parent.getChildAt(i - 1).setVisibility(0);
                            childGroup.setVisibility(0);
                            parent.getChildAt(i + 1).setVisibility(0);
                            parent.getChildAt(i + 2).setVisibility(0);
                        } else {
                            parent.getChildAt(i - 1).setVisibility(8);
                            childGroup.setVisibility(8);
                            parent.getChildAt(i + 1).setVisibility(8);
                            parent.getChildAt(i + 2).setVisibility(8);
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls b_2.i with the value and a "0" prefix when value is below 10, or an empty prefix
     * otherwise; formatClock, formatHour and the dates in buildDateSection all go through it.
     * Negative values also take the "0" branch.
     */
    public static String twoDigits(int value) {
        return com.google.android.libraries.places.internal.b_2.i(value, value < 10 ? "0" : "");
    }

    /**
     * Takes seconds since midnight and drops the seconds part. Example: 52520 becomes hour 14 and
     * minute 35, each passed to twoDigits. Values outside 0..86399 make LocalTime.ofSecondOfDay
     * throw DateTimeException.
     */
    public static String formatClock(int totalSeconds) {
        LocalTime time = LocalTime.ofSecondOfDay(totalSeconds);
        int hour = time.getHour();
        int minute = time.getMinute();
        return twoDigits(hour) + ":" + twoDigits(minute);
    }

    /**
     * Pads the button, puts the flag background in compound slot 1 and adds a countdown label to
     * parentLayout, topMargin below its top. The label counts down to endSeconds when showUntilEnd
     * is set, otherwise to startSeconds, measured from minutesOfDay. A TimerUpdater holding the
     * label and all timing fields is registered in the shared FragmentState's list, so each call
     * adds one more label and one more updater.
     */
    public final void addTimeLabel(int type, int startSeconds, int endSeconds,
            Country country, boolean hasNote, String flags, String note, int minutesOfDay,
            CadenceButton button, CadenceConstraintLayout parentLayout,
            int topMargin, boolean showUntilEnd) {
        button.setPaddingTop((int) UiUtils.dpToPx(8.0F));
        button.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
        Drawable flagDrawable = createButtonBackground(country);
        button.setCompoundDrawableAt(flagDrawable, 1);
        button.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F));
        // This default color is kept only when showUntilEnd is false; then the label shows the
        // time until the start.
        int strokeColor = Color.parseColor("#1C48A8");
        if (showUntilEnd) {
            // Example: endSeconds 64800 and minutesOfDay 875 give 64800-52500 = 12300 seconds.
            // That is over 7200 but not over 14400, so the middle color is chosen. More than 4
            // hours left picks the first color, and 2 hours or less the last.
            int remainingSeconds = endSeconds - minutesOfDay * 60;
            if (remainingSeconds > 14400) {
                strokeColor = Color.parseColor("#CE494A");
            } else if (remainingSeconds > 7200) {
                strokeColor = Color.parseColor("#F3C04B");
            } else {
                strokeColor = Color.parseColor("#47A938");
            }
        }
        Context context = this.context;
        CadenceTextView timeLabel = new CadenceTextView(context);
        timeLabel.setId(View.generateViewId());
        if (showUntilEnd) {
            // With the numbers above, formatClock(12300) yields hour 3 and minute 25. A difference
            // below 0, such as a start already passed, makes LocalTime.ofSecondOfDay throw
            // DateTimeException.
            timeLabel.setText(formatClock(endSeconds - minutesOfDay * 60));
        } else {
            timeLabel.setText(formatClock(startSeconds - minutesOfDay * 60));
        }
        timeLabel.setTextSize(16.0F);
        timeLabel.setTextColor(strokeColor);
        timeLabel.setTypeface(ResourcesCompat.getFont(context, 2131230734));
        timeLabel.setBackgroundColorTint(0);
        // The label is added before cloning so the constraint set includes it. Its start and end
        // are tied to the parent's sides, which centers it horizontally, and its top is tied to
        // the parent top with topMargin.
        parentLayout.addView(timeLabel, new ViewGroup.LayoutParams(-2, -2));
        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
        constraints.clone(parentLayout);
        constraints.connect(ConstraintHelper.connectAndGetId(timeLabel, constraints, 6, 0, 6), 3, 0, 3, topMargin);
        constraints.connect(timeLabel.getId(), 7, 0, 7);
        constraints.applyTo(parentLayout);
        // screen.adManager must already be set, as buildTimetable does; a null adManager makes the
        // add throw NullPointerException.
        FragmentState timerListener = screen.adManager;
        TimerUpdater timerUpdater = new TimerUpdater(this, parentLayout,
                startSeconds, endSeconds, country, type, hasNote, flags, note, minutesOfDay,
                timeLabel);
        timerListener.timerUpdaters.add(timerUpdater);
    }

    /**
     * Replaces compound slot 1 with the ring drawable from createArcDrawable, sized buttonSize by
     * buttonSize, and registers a TimerUpdater that holds the button and size. The sweep passes
     * UiUtils.toPercentInRange over start, now and end through percentOf against 360 degrees, and
     * the seconds left choose the ring color.
     */
    public final void setupTimerButton(int type, int startSeconds, int endSeconds, Country country, boolean hasNote,
            String flags, String note, int minutesOfDay, CadenceButton button,
            CadenceConstraintLayout parentLayout, int buttonSize) {
        // minutesOfDay is converted to seconds so it shares a scale with startSeconds and
        // endSeconds; any seconds within the minute are lost.
        int nowSeconds = minutesOfDay * 60;
        float percentInRange = UiUtils.toPercentInRange(startSeconds, nowSeconds,
                endSeconds);
        float sweepAngle = UiUtils.percentOf(100.0F - percentInRange, 360.0F);
        int remainingSeconds = endSeconds - nowSeconds;

        LayerDrawable arcDrawable = createArcDrawable(button, country,
                sweepAngle, remainingSeconds);
        button.setCompoundDrawableAt(arcDrawable, 1);
        button.setCompoundDrawableBounds(1, buttonSize, buttonSize);

        FragmentState timerListener = screen.adManager;
        TimerUpdater timerUpdater = new TimerUpdater(this, parentLayout,
                startSeconds, endSeconds, country, type, hasNote, flags, note, button,
                buttonSize);
        timerListener.timerUpdaters.add(timerUpdater);
    }

    /**
     * Maps the ban onto setupTimerButton: categoryId becomes the type, flagged the hasNote
     * argument, rules the flags and description the note.
     */
    public final void setupStopButton(TrafficBan stopInfo,
            Country country, int minutesOfDay, CadenceButton button,
            CadenceConstraintLayout parentLayout, int buttonSize) {
        String flags = stopInfo.rules;
        String note = stopInfo.description;
        setupTimerButton(stopInfo.categoryId, stopInfo.startSeconds, stopInfo.endSeconds,
                country, stopInfo.flagged, flags, note, minutesOfDay, button,
                parentLayout, buttonSize);
    }

    /**
     * Walks parent recursively and rebuilds only cards whose tag starts with "timerActive",
     * according to mode. Mode 0 shows the flag alone, 1 adds a label 60dp from the top, 2 adds a
     * 64dp ring, and 3 adds both a label 64dp down and a 56dp ring. Inactive "timer" cards and
     * untagged groups are only searched deeper.
     */
    public final void refreshTimerButtons(ViewGroup parent, int mode) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                if (tag != null && tag.toString().startsWith("timerActive")) {
                    String tagStr = tag.toString();
                    CadenceButton button = (CadenceButton) childGroup.getChildAt(0);
                    int startIdx = tagStr.indexOf("sT");
                    int endIdx = tagStr.indexOf("eT");
                    // Each field is the text between its marker and the next, and each marker is
                    // found by its first occurrence. Example:
                    // "timerActivesT25200eT36000cT875cO3cI-1iLfalsepL-1desnull" yields start
                    // 25200, end 36000, minute 875, country 3, type -1, false, rules "-1" and note
                    // "null". cT holds the minute of day stored when the card was built, not the
                    // current time.
                    int startSeconds = Integer.parseInt(tagStr.substring(startIdx + 2, endIdx));
                    int endStartIdx = tagStr.indexOf("eT");
                    int endEndIdx = tagStr.indexOf("cT");
                    int endSeconds = Integer.parseInt(tagStr.substring(endStartIdx + 2, endEndIdx));
                    int nowStartIdx = tagStr.indexOf("cT");
                    int nowEndIdx = tagStr.indexOf("cO");
                    int nowMinutes = Integer.parseInt(tagStr.substring(nowStartIdx + 2, nowEndIdx));
                    int countryStartIdx = tagStr.indexOf("cO");
                    int countryEndIdx = tagStr.indexOf("cI");
                    byte countryCode = Byte.parseByte(tagStr.substring(countryStartIdx + 2,
                            countryEndIdx));
                    Country country = Country.fromCode(countryCode);
                    int typeStartIdx = tagStr.indexOf("cI");
                    int typeEndIdx = tagStr.indexOf("iL");
                    int type = Integer.parseInt(tagStr.substring(typeStartIdx + 2, typeEndIdx));
                    int flagsStartIdx = tagStr.indexOf("iL");
                    int flagsEndIdx = tagStr.indexOf("pL");
                    boolean hasNote = Boolean.parseBoolean(tagStr.substring(flagsStartIdx + 2,
                            flagsEndIdx));
                    int labelStartIdx = tagStr.indexOf("pL");
                    int labelEndIdx = tagStr.indexOf("des");
                    String flags = tagStr.substring(labelStartIdx + 2, labelEndIdx);
                    String note = tagStr.substring(tagStr.indexOf("des") + 3);
                    // A card with exactly three children has a view at index 2 beyond the button
                    // (0) and time label (1), the place where an earlier addTimeLabel's label ends
                    // up; removing it keeps labels from stacking when the mode is applied again.
                    if (childGroup.getChildCount() == 3) {
                        childGroup.removeViewAt(2);
                    }
                    if (mode == 0) {
                        button.setPaddingTop((int) UiUtils.dpToPx(8.0F));
                        button.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
                        // Mode 0 uses the bare flag from Country.getFlag, not the bordered
                        // background from createButtonBackground used elsewhere.
                        Drawable flagDrawable = Country.getFlag(context, country);
                        button.setCompoundDrawableAt(flagDrawable, 1);
                        button.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F));
                    } else if (mode == 1) {
                        int topMargin = (int) UiUtils.dpToPx(60.0F);
                        addTimeLabel(type, startSeconds, endSeconds, country, hasNote, flags, note,
                                nowMinutes, button, (CadenceConstraintLayout) childGroup,
                                topMargin, true);
                    } else if (mode == 2) {
                        int buttonSize = (int) UiUtils.dpToPx(64.0F);
                        setupTimerButton(type, startSeconds, endSeconds, country, hasNote, flags, note,
                                nowMinutes, button, (CadenceConstraintLayout) childGroup,
                                buttonSize);
                        // In mode 2 the padding is set after setupTimerButton, matching the order
                        // buildDayRow uses for the same mode.
                        button.setPaddingTop((int) UiUtils.dpToPx(8.0F));
                        button.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
                    } else if (mode == 3) {
                        CadenceConstraintLayout parentLayout = (CadenceConstraintLayout) childGroup;
                        int topMargin = (int) UiUtils.dpToPx(64.0F);
                        addTimeLabel(type, startSeconds, endSeconds, country, hasNote, flags, note,
                                nowMinutes, button, parentLayout, topMargin, true);
                        int buttonSize = (int) UiUtils.dpToPx(56.0F);
                        setupTimerButton(type, startSeconds, endSeconds, country, hasNote, flags, note,
                                nowMinutes, button, parentLayout, buttonSize);
                    }
                } else {
                    refreshTimerButtons(childGroup, mode);
                }
            }
        }
    }

    /**
     * Walks parent recursively. For each timer card it hides the card's parent group when the iL
     * field differs from localMode, and colors the text when the pL field is not "0". It resizes
     * and tints the slot-1 icon and attaches an item menu on long click. Each group whose tag
     * starts with "trafficBansContainer" is made visible, and if it holds the tagged Flow, an add
     * card is put first in it.
     */
    public final void bindTimerViews(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                if (tag != null && tag.toString().startsWith("timer")) {
                    String tagStr = tag.toString();
                    int startIdx = tagStr.indexOf("sT");
                    int endIdx = tagStr.indexOf("eT");
                    // These parses keep no result, but a malformed field still throws
                    // NumberFormatException here before the card is touched.
                    Integer.parseInt(tagStr.substring(startIdx + 2, endIdx));
                    int endStartIdx = tagStr.indexOf("eT");
                    int endEndIdx = tagStr.indexOf("cT");
                    Integer.parseInt(tagStr.substring(endStartIdx + 2, endEndIdx));
                    int nowStartIdx = tagStr.indexOf("cT");
                    int nowEndIdx = tagStr.indexOf("cO");
                    Integer.parseInt(tagStr.substring(nowStartIdx + 2, nowEndIdx));
                    int countryStartIdx = tagStr.indexOf("cO");
                    int countryEndIdx = tagStr.indexOf("cI");
                    byte countryCode = Byte.parseByte(tagStr.substring(countryStartIdx + 2,
                            countryEndIdx));
                    Country.fromCode(countryCode);
                    int typeStartIdx = tagStr.indexOf("cI");
                    int typeEndIdx = tagStr.indexOf("iL");
                    int type = Integer.parseInt(tagStr.substring(typeStartIdx + 2, typeEndIdx));
                    int flagsStartIdx = tagStr.indexOf("iL");
                    int flagsEndIdx = tagStr.indexOf("pL");
                    boolean hasNote = Boolean.parseBoolean(tagStr.substring(flagsStartIdx + 2,
                            flagsEndIdx));
                    int labelStartIdx = tagStr.indexOf("pL");
                    int labelEndIdx = tagStr.indexOf("des");
                    String flags = tagStr.substring(labelStartIdx + 2, labelEndIdx);
                    String note = tagStr.substring(tagStr.indexOf("des") + 3);
                    CadenceButton button = (CadenceButton) childGroup.getChildAt(0);
                    // The iL field comes from the ban's flagged value in buildDayRow, so this
                    // hides cards whose flag state does not match the current mode.
                    if (hasNote != localMode) {
                        ((ViewGroup) childGroup.getParent()).setVisibility(8);
                    }
                    // Any pL text other than "0" colors the text, including the "-1" or "null"
                    // text buildDayRow may store.
                    if (!flags.equals("0")) {
                        button.setTextColor(AppColors.strokeColor);
                    }
                    // The width comes from b_2.c with a resource id, the button, slot 1 and 48;
                    // the height is fixed at 48dp.
                    button.setCompoundDrawableBounds(1,
                            (int) com.google.android.libraries.places.internal.b_2.c(context, 2131165671,
                                button, 1, 48.0F),
                            (int) UiUtils.dpToPx(48.0F));
                    button.setCompoundTintColor(1, AppColors.linkColor);
                    button.setOnLongClickListener(
                            new ItemMenuLongClickListener(
                                this, childGroup, type, button, note, flags));
                } else {
                    // Uses startsWith here, while the two visibility filters above use contains,
                    // to recognize container tags.
                    if (tag != null && tag.toString().startsWith("trafficBansContainer")) {
                        childGroup.setVisibility(0);
                        Flow flow = (Flow) childGroup
                                .findViewWithTag("trafficBansContainerFlow");
                        if (flow != null) {
                            // The add card copies the ban card style: 98x132dp, 8dp corners, a
                            // stroke in the fill color, and text at gravity 81 (bottom,
                            // horizontally centered). Its two-line text is built with
                            // SpannableBuilder, whose second part gets its own color and size 13.
                            CadenceButton menuBtn = new CadenceButton(context);
                            menuBtn.setId(View.generateViewId());
                            menuBtn.setLineSpacing(0.0F, 1.11F);
                            ObjectWrapper text = ConstraintHelper.append(new ObjectWrapper(5),
                                    "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\n");
                            SpannableBuilder spannable = new SpannableBuilder(text,
                                    "\u0428\u0430\u0431\u043b\u043e\u043d");
                            spannable.color = Color.parseColor("#E30613");
                            spannable.textSize = 13;
                            menuBtn.setText((Editable) spannable.build().getTarget());
                            menuBtn.setTextSize(16.0F);
                            menuBtn.setTextColor(AppColors.overlayColor);
                            menuBtn.setTypeface(ResourcesCompat.getFont(context, 2131230734));
                            menuBtn.setPaddingHorizontal(0);
                            menuBtn.setGravity(81);
                            menuBtn.setCompoundDrawablePadding((int) UiUtils.dpToPx(31.0F));
                            int btnFill = AppColors.tintColor;
                            menuBtn.setBackgroundColorTint(btnFill);
                            menuBtn.setCornersRadius(UiUtils.dpToPx(8.0F));
                            menuBtn.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0F), btnFill);
                            int iconSize = (int) com.google.android.libraries.places.internal.b_2.c(context,
                                    2131165877, menuBtn, 1, 47.0F);
                            menuBtn.setCompoundDrawableBounds(1, iconSize, (int) UiUtils.dpToPx(47.0F));
                            menuBtn.setOnClickListener(new MenuClickListener(this));
                            int cardWidth = (int) UiUtils.dpToPx(98.0F);
                            int cardHeight = (int) UiUtils.dpToPx(132.0F);
                            // The card becomes child 0, and its id is put first in the Flow's
                            // references. Example: [a, b] becomes [m, a, b], so the Flow lays it
                            // out before the ban cards. requestLayout then asks for a new layout
                            // pass with the new order.
                            childGroup.addView(menuBtn, 0,
                                    new ViewGroup.LayoutParams(cardWidth, cardHeight));
                            int[] refIds = flow.getReferencedIds();
                            int[] newRefIds = new int[refIds.length + 1];
                            newRefIds[0] = menuBtn.getId();
                            int refIdx = 0;
                            while (refIdx < refIds.length) {
                                newRefIds[refIdx + 1] = refIds[refIdx];
                                refIdx++;
                            }
                            flow.setReferencedIds(newRefIds);
                            flow.requestLayout();
                        }
                    }
                    // Recursion follows the insertion, so the walk also visits the new card and
                    // any timer cards inside the container.
                    bindTimerViews(childGroup);
                }
            }
        }
    }

    /**
     * Walks parent recursively. Each timer card gets its slot-1 icon resized and tinted, a
     * ClickHandler2 click action (24, false) and an ItemLongClickListener that holds its type and
     * note. Each traffic-ban container is made visible and, if it holds the tagged Flow, gets an
     * add card appended after the ban cards, whose click listener carries the container's date.
     */
    public final void bindTimerClicks(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                if (tag != null && tag.toString().startsWith("timer")) {
                    String tagStr = tag.toString();
                    int startIdx = tagStr.indexOf("sT");
                    int endIdx = tagStr.indexOf("eT");
                    // The parse results are dropped; only type and note are used further, but
                    // malformed fields still throw NumberFormatException.
                    Integer.parseInt(tagStr.substring(startIdx + 2, endIdx));
                    int endStartIdx = tagStr.indexOf("eT");
                    int endEndIdx = tagStr.indexOf("cT");
                    Integer.parseInt(tagStr.substring(endStartIdx + 2, endEndIdx));
                    int nowStartIdx = tagStr.indexOf("cT");
                    int nowEndIdx = tagStr.indexOf("cO");
                    Integer.parseInt(tagStr.substring(nowStartIdx + 2, nowEndIdx));
                    int countryStartIdx = tagStr.indexOf("cO");
                    int countryEndIdx = tagStr.indexOf("cI");
                    byte countryCode = Byte.parseByte(tagStr.substring(countryStartIdx + 2,
                            countryEndIdx));
                    Country.fromCode(countryCode);
                    int typeStartIdx = tagStr.indexOf("cI");
                    int typeEndIdx = tagStr.indexOf("iL");
                    int type = Integer.parseInt(tagStr.substring(typeStartIdx + 2, typeEndIdx));
                    int flagsStartIdx = tagStr.indexOf("iL");
                    int flagsEndIdx = tagStr.indexOf("pL");
                    Boolean.parseBoolean(tagStr.substring(flagsStartIdx + 2, flagsEndIdx));
                    String note = tagStr.substring(tagStr.indexOf("des") + 3);
                    CadenceButton button = (CadenceButton) childGroup.getChildAt(0);
                    int pressedIcon = (int) com.google.android.libraries.places.internal.b_2.c(context,
                            2131165671, button, 1, 48.0F);
                    button.setCompoundDrawableBounds(1, pressedIcon, (int) UiUtils.dpToPx(48.0F));
                    button.setCompoundTintColor(1, AppColors.linkColor);
                    button.setOnClickListener(
                            new ClickHandler2(button, childGroup, 24, false));
                    button.setOnLongClickListener(
                            new ItemLongClickListener(this, childGroup, type,
                                button, note));
                } else {
                    if (tag != null && tag.toString().startsWith("trafficBansContainer")) {
                        // "trafficBansContainer" is 20 characters long, so substring(20) leaves
                        // exactly the date string buildDayRow appended to the tag.
                        String dateStr = tag.toString().substring(20);
                        childGroup.setVisibility(0);
                        Flow flow = (Flow) childGroup
                                .findViewWithTag("trafficBansContainerFlow");
                        if (flow != null) {
                            CadenceButton menuBtn = new CadenceButton(context);
                            menuBtn.setId(View.generateViewId());
                            menuBtn.setLineSpacing(0.0F, 1.11F);
                            ObjectWrapper text = ConstraintHelper.append(new ObjectWrapper(5),
                                    "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\n");
                            SpannableBuilder spannable = new SpannableBuilder(text,
                                    "\u041d\u0430\u0437\u043d\u0430\u0447\u0438\u0442\u044c");
                            spannable.color = Color.parseColor("#E30613");
                            spannable.textSize = 13;
                            menuBtn.setText((Editable) spannable.build().getTarget());
                            menuBtn.setTextSize(16.0F);
                            menuBtn.setTextColor(AppColors.overlayColor);
                            menuBtn.setTypeface(ResourcesCompat.getFont(context, 2131230734));
                            menuBtn.setPaddingHorizontal(0);
                            menuBtn.setGravity(81);
                            menuBtn.setCompoundDrawablePadding((int) UiUtils.dpToPx(31.0F));
                            int btnFill = AppColors.tintColor;
                            menuBtn.setBackgroundColorTint(btnFill);
                            menuBtn.setCornersRadius(UiUtils.dpToPx(8.0F));
                            menuBtn.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0F), btnFill);
                            int iconSize = (int) com.google.android.libraries.places.internal.b_2.c(context,
                                    2131165877, menuBtn, 1, 47.0F);
                            menuBtn.setCompoundDrawableBounds(1, iconSize, (int) UiUtils.dpToPx(47.0F));
                            // Appended as the last child, and its id is appended last in the
                            // Flow's references. Example: [a, b] becomes [a, b, m], so the add
                            // card is laid out after the existing cards.
                            childGroup.addView(menuBtn,
                                    new ViewGroup.LayoutParams(
                                        (int) UiUtils.dpToPx(98.0F),
                                        (int) UiUtils.dpToPx(132.0F)));
                            int[] refIds = flow.getReferencedIds();
                            int[] newRefIds = new int[refIds.length + 1];
                            int refIdx = 0;
                            while (refIdx < refIds.length) {
                                newRefIds[refIdx] = refIds[refIdx];
                                refIdx++;
                            }
                            newRefIds[refIds.length] = menuBtn.getId();
                            flow.setReferencedIds(newRefIds);
                            menuBtn.setOnClickListener(new MenuClickListener(this, dateStr));
                        }
                    }
                    bindTimerClicks(childGroup);
                }
            }
        }
    }

    /**
     * Walks parent recursively and gives every timer card a ToggleSelectionListener. The listener
     * holds the shared button, the card button, the card's parent, the shared selection list, the
     * card's type and note, and whether the card is active.
     */
    public final void bindTimerSelection(ViewGroup parent, CadenceButton button, ArrayList selection) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                if (tag == null || !tag.toString().startsWith("timer")) {
                    bindTimerSelection(childGroup, button, selection);
                } else {
                    String tagStr = tag.toString();
                    boolean timerActive = tagStr.startsWith("timerActive");
                    int startIdx = tagStr.indexOf("cI");
                    int endIdx = tagStr.indexOf("iL");
                    int type = Integer.parseInt(tagStr.substring(startIdx + 2, endIdx));
                    int noteStartIdx = tagStr.indexOf("des");
                    String note = tagStr.substring(noteStartIdx + 3);
                    // The button's Y position is read once, at binding time, and every listener
                    // gets that same value; later moves of the button do not change it.
                    float buttonY = button.getY();
                    ViewGroup parentChild = (ViewGroup) childGroup.getParent();
                    CadenceButton itemButton = (CadenceButton) childGroup.getChildAt(0);
                    int iconSize = (int) com.google.android.libraries.places.internal.b_2.c(context,
                            2131165671, itemButton, 1, 48.0F);
                    itemButton.setCompoundDrawableBounds(1, iconSize, (int) UiUtils.dpToPx(48.0F));
                    itemButton.setCompoundTintColor(1, AppColors.linkColor);
                    itemButton.setOnClickListener(
                            new ToggleSelectionListener(button, itemButton, buttonY, selection,
                                type, parentChild, timerActive, note));
                }
            }
        }
    }

    /**
     * Builds a scroll view of placeholder rows, one per day up to Sunday. Each row has a weekday
     * label, the date text and six loading cards whose bars are handed to a delayed TaskRunner.
     * true starts at today and marks the first row with the today label; false starts at the next
     * Monday.
     */
    public final CadenceScrollView buildDateSection(boolean showNextWeek) {
        Random rng = new Random();
        LocalDate date = LocalDate.now();
        if (!showNextWeek) {
            // Example: on a Wednesday (3), plusDays(8-3) moves to the following Monday, so the
            // loop below yields 8-1 = 7 rows. With true it starts on Wednesday and yields 8-3 = 5
            // rows, Wednesday to Sunday.
            date = date.plusDays(8 - date.getDayOfWeek().getValue());
        }
        LinearLayout.LayoutParams matchWrap = new LinearLayout.LayoutParams(-1, -2);
        Context context = this.context;
        CadenceScrollView layoutScrollView = new CadenceScrollView(context);
        layoutScrollView.setBackgroundColorTint(0);
        CadenceLinearLayout linearLayout = new CadenceLinearLayout(context);
        linearLayout.setLayoutParams(matchWrap);
        linearLayout.setPadding(0);
        linearLayout.setOrientation(1);
        linearLayout.setDividerSize(0, (int) UiUtils.dpToPx(16.0F));
        linearLayout.setShowDividers(2);
        linearLayout.setBackgroundColorTint(0);
        int currentDow = date.getDayOfWeek().getValue();
        for (int d = 0; d < 8 - currentDow; d++) {
            CadenceConstraintLayout rowLayout = new CadenceConstraintLayout(context);
            rowLayout.setBackgroundColorTint(0);
            CadenceTextView dayOfWeekLabel = new CadenceTextView(context);
            dayOfWeekLabel.setId(View.generateViewId());
            dayOfWeekLabel.setText(UiUtils.getStringForCode(date.getDayOfWeek().getValue()));
            dayOfWeekLabel.setTextSize(17.0F);
            int textColor = AppColors.titleColor;
            dayOfWeekLabel.setTextColor(textColor);
            dayOfWeekLabel.setTypeface(ResourcesCompat.getFont(context, 2131230734));
            dayOfWeekLabel.setBackgroundColorTint(0);
            CadenceButton dateButton = new CadenceButton(context);
            dateButton.setId(View.generateViewId());
            int year = date.getYear();
            int month = date.getMonth().getValue();
            int day = date.getDayOfMonth();
            // Year, month and day are joined with "-", and month and day go through twoDigits.
            dateButton.setText(year + "-" + twoDigits(month) + "-" + twoDigits(day));
            dateButton.setTextSize(12.0F);
            dateButton.setTextColor(textColor);
            dateButton.setTypeface(ResourcesCompat.getFont(context, 2131230736));
            dateButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0F));
            dateButton.setPaddingHorizontal((int) UiUtils.dpToPx(4.0F));
            dateButton.setPaddingVertical(0);
            dateButton.setGravity(8388627);
            dateButton.setBackgroundColorTint(Color.parseColor("#1A117E85"));
            dateButton.setCornersRadius(UiUtils.dpToPx(4.0F));
            dateButton.setCompoundDrawableAt(AppCompatResources.getDrawable(context, 2131165502), 2);
            dateButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
            dateButton.setCompoundTintColor(2, AppColors.iconColor);
            rowLayout.addView(dayOfWeekLabel, new ViewGroup.LayoutParams(-2, -2));
            rowLayout.addView(dateButton, new ViewGroup.LayoutParams(-2, -2));
            ConstraintSetBuilder rowConstraints = new ConstraintSetBuilder();
            // Only the first row, when the section starts today, gets the extra label under the
            // weekday; other rows center the weekday vertically instead.
            if (d == 0 && showNextWeek) {
                CadenceTextView todayLabel = new CadenceTextView(context);
                todayLabel.setId(View.generateViewId());
                todayLabel.setText(screen.getString(2131886403));
                todayLabel.setTextSize(12.0F);
                todayLabel.setTextColor(Color.parseColor("#E30613"));
                todayLabel.setTypeface(ResourcesCompat.getFont(context, 2131230736));
                todayLabel.setBackgroundColorTint(0);
                rowLayout.addView(todayLabel, new ViewGroup.LayoutParams(-2, -2));
                rowConstraints.clone(rowLayout);
                rowConstraints.connect(ConstraintHelper.connectAndGetId(dayOfWeekLabel, rowConstraints, 3, 0, 3),
                        6, 0, 6, (int) UiUtils.dpToPx(8.0F));
                rowConstraints.connect(todayLabel.getId(), 3, dayOfWeekLabel.getId(), 4, (int) UiUtils.dpToPx(4.0F));
                rowConstraints.connect(todayLabel.getId(), 6, 0, 6, (int) UiUtils.dpToPx(8.0F));
            } else {
                rowConstraints.clone(rowLayout);
                rowConstraints.connect(ConstraintHelper.connectAndGetId(dayOfWeekLabel, rowConstraints, 3, 0, 3),
                        6, 0, 6, (int) UiUtils.dpToPx(8.0F));
                rowConstraints.connect(dayOfWeekLabel.getId(), 4, 0, 4);
            }
            rowConstraints.connect(ConstraintHelper.connectAndGetId(dateButton, rowConstraints, 3, 0, 3),
                    7, 0, 7, (int) UiUtils.dpToPx(8.0F));
            rowConstraints.connect(dateButton.getId(), 4, 0, 4);
            rowConstraints.applyTo(rowLayout);
            LinearLayout.LayoutParams cardsParams = new LinearLayout.LayoutParams(-1, -2);
            cardsParams.topMargin = (int) UiUtils.dpToPx(8.0F);
            cardsParams.setMarginStart((int) UiUtils.dpToPx(8.0F));
            cardsParams.setMarginEnd((int) UiUtils.dpToPx(8.0F));
            CadenceConstraintLayout cardsLayout = new CadenceConstraintLayout(context);
            cardsLayout.setBackgroundColorTint(0);
            Flow flowHelper = new Flow(context);
            flowHelper.setWrapMode(1);
            flowHelper.setVerticalGap((int) UiUtils.dpToPx(8.0F));
            flowHelper.setHorizontalGap((int) UiUtils.dpToPx(4.0F));
            cardsLayout.addView(flowHelper, new ViewGroup.LayoutParams(-1, -2));
            // The Flow needs the ids of all six cards, so each id is stored at its loop index
            // before setReferencedIds runs below.
            int[] referencedIds = new int[6];
            for (int c = 0; c < 6; c++) {
                ShadowLayout cardShadow = new ShadowLayout(context);
                cardShadow.setId(View.generateViewId());
                cardShadow.setShadowColor(AppColors.dividerColor);
                cardShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
                cardShadow.setShadowDy(UiUtils.dpToPx(2.0F));
                CadenceConstraintLayout cardLayout = new CadenceConstraintLayout(context);
                cardLayout.setId(View.generateViewId());
                cardLayout.setBackgroundColorTint(AppColors.tintColor);
                cardLayout.setCornersRadius(UiUtils.dpToPx(8.0F));
                CadenceView topBar = new CadenceView(context);
                topBar.setId(View.generateViewId());
                topBar.setBackgroundColorTint(AppColors.hintColor);
                topBar.setCornersRadius(UiUtils.dpToPx(12.0F));
                CadenceView midBar = new CadenceView(context);
                midBar.setId(View.generateViewId());
                int barColor = AppColors.iconColor;
                midBar.setBackgroundColorTint(barColor);
                midBar.setCornersRadius(UiUtils.dpToPx(12.0F));
                CadenceView botBar = new CadenceView(context);
                botBar.setId(View.generateViewId());
                botBar.setBackgroundColorTint(barColor);
                botBar.setCornersRadius(UiUtils.dpToPx(12.0F));
                cardLayout.addView(topBar, new ViewGroup.LayoutParams(
                        (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F)));
                cardLayout.addView(midBar, new ViewGroup.LayoutParams(
                        (int) UiUtils.dpToPx(73.0F), (int) UiUtils.dpToPx(19.0F)));
                cardLayout.addView(botBar, new ViewGroup.LayoutParams(
                        (int) UiUtils.dpToPx(63.0F), (int) UiUtils.dpToPx(15.0F)));
                ConstraintSetBuilder cardConstraints = new ConstraintSetBuilder();
                cardConstraints.clone(cardLayout);
                cardConstraints.connect(ConstraintHelper.connectAndGetId(topBar, cardConstraints, 6, 0, 6),
                        3, 0, 3, (int) UiUtils.dpToPx(8.0F));
                cardConstraints.connect(topBar.getId(), 7, 0, 7);
                cardConstraints.connect(ConstraintHelper.connectAndGetId(midBar, cardConstraints, 6, 0, 6),
                        7, 0, 7);
                cardConstraints.connect(midBar.getId(), 4, botBar.getId(), 3, (int) UiUtils.dpToPx(4.0F));
                cardConstraints.connect(ConstraintHelper.connectAndGetId(botBar, cardConstraints, 6, 0, 6),
                        7, 0, 7);
                cardConstraints.connect(botBar.getId(), 4, 0, 4, (int) UiUtils.dpToPx(8.0F));
                cardConstraints.applyTo(cardLayout);
                cardShadow.addView(cardLayout);
                referencedIds[c] = cardShadow.getId();
                cardsLayout.addView(cardShadow, new ViewGroup.LayoutParams(
                        (int) UiUtils.dpToPx(98.0F), (int) UiUtils.dpToPx(132.0F)));
                // Random.nextInt(500) returns 0..499, so each card's TaskRunner runs between 1500
                // and 1999 ms later, at a different time for each card.
                new Handler().postDelayed(
                        new TaskRunner(layoutScrollView, topBar,
                            midBar, botBar, 16),
                        rng.nextInt(500) + 1500);
            }
            flowHelper.setReferencedIds(referencedIds);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1,
                    (int) UiUtils.dpToPx(1.0F));
            dividerParams.topMargin = (int) UiUtils.dpToPx(8.0F);
            CadenceView divider = new CadenceView(context);
            divider.setBackgroundColorTint(AppColors.titleColor);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.topMargin = (int) UiUtils.dpToPx(16.0F);
            rowParams.setMarginStart((int) UiUtils.dpToPx(8.0F));
            rowParams.setMarginEnd((int) UiUtils.dpToPx(8.0F));
            // Each day adds three views in order: the header row with its margins, the cards
            // layout and the 1dp divider.
            linearLayout.addView(rowLayout, rowParams);
            linearLayout.addView(cardsLayout, cardsParams);
            linearLayout.addView(divider, dividerParams);
            date = date.plusDays(1L);
        }
        layoutScrollView.addView(linearLayout,
                new ViewGroup.LayoutParams(-1, -2));
        return layoutScrollView;
    }

    /**
     * Builds one day row in rootLayout: a header with weekday, date and two count badges, a Flow
     * of ban cards, a next button and a divider. It returns the unflagged and flagged counts, or
     * null when the row is skipped. Each card's layout gets a timer tag that the walking methods
     * parse later. Active cards are styled by mode, and inactive cards for today count down to
     * their start.
     */
    public final int[] buildDayRow(DayInfo dayInfo, boolean showAll, int today, int nowSeconds,
            int nowMinutes, ArrayList countryFilter, int mode,
            CadenceLinearLayout rootLayout, CadenceScrollView scrollView,
            CadenceButton[] countButtons) {
        String dateStr = dayInfo.date;
        // Pattern "uuuu-M-d" accepts one- or two-digit months and days; a date in any other shape
        // makes LocalDate.parse throw DateTimeParseException.
        int dow = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("uuuu-M-d")).getDayOfWeek().getValue();
        // A kind-1 day earlier in the week than today is skipped unless showAll is set. Example:
        // today 3 (Wednesday) and a row dated Monday (1) returns null and adds nothing.
        if (dayInfo.kind == 1 && dow < today && !showAll) {
            return null;
        }
        Context context = this.context;
        CadenceConstraintLayout headerLayout = new CadenceConstraintLayout(context);
        // The weekday number plus "topContainer" tags the header, for example "5topContainer" for
        // Friday.
        headerLayout.setTag(dow + "topContainer");
        headerLayout.setBackgroundColorTint(0);
        CadenceTextView dayOfWeekLabel = new CadenceTextView(context);
        dayOfWeekLabel.setId(View.generateViewId());
        dayOfWeekLabel.setText(UiUtils.getStringForCode(dow));
        dayOfWeekLabel.setTextSize(17.0F);
        int textColor = AppColors.titleColor;
        dayOfWeekLabel.setTextColor(textColor);
        dayOfWeekLabel.setTypeface(ResourcesCompat.getFont(context, 2131230734));
        dayOfWeekLabel.setBackgroundColorTint(0);
        CadenceButton dateButton = new CadenceButton(context);
        dateButton.setId(View.generateViewId());
        dateButton.setText(dateStr);
        dateButton.setTextSize(12.0F);
        dateButton.setTextColor(textColor);
        dateButton.setTypeface(ResourcesCompat.getFont(context, 2131230736));
        dateButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0F));
        dateButton.setPaddingHorizontal((int) UiUtils.dpToPx(4.0F));
        dateButton.setPaddingVertical(0);
        dateButton.setGravity(8388627);
        dateButton.setBackgroundColorTint(Color.parseColor("#1A117E85"));
        dateButton.setCornersRadius(UiUtils.dpToPx(4.0F));
        dateButton.setCompoundDrawableAt(AppCompatResources.getDrawable(context, 2131165502), 2);
        dateButton.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
        dateButton.setCompoundTintColor(2, AppColors.iconColor);
        // The countriesAll badge starts selected, with white text on the stroke color, and at the
        // end shows countsPair[0]; the countriesLocal badge starts dimmed and shows countsPair[1].
        // updateCountryButtons later swaps their styles.
        CadenceButton countButton = new CadenceButton(context);
        countButton.setId(View.generateViewId());
        countButton.setTag("countriesAll");
        countButton.setText("0");
        countButton.setTextSize(13.0F);
        countButton.setTextColor(-1);
        countButton.setTypeface(ResourcesCompat.getFont(context, 2131230736));
        countButton.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
        countButton.setPaddingHorizontal((int) UiUtils.dpToPx(5.5F));
        countButton.setGravity(17);
        countButton.setBackgroundColorTint(AppColors.strokeColor);
        countButton.setCornersRadius(UiUtils.dpToPx(10.0F));
        CadenceButton countButton2 = new CadenceButton(context);
        countButton2.setTag("countriesLocal");
        countButton2.setId(View.generateViewId());
        countButton2.setText("0");
        countButton2.setTextSize(13.0F);
        countButton2.setTextColor(Color.parseColor("#A2A6B3"));
        countButton2.setTypeface(ResourcesCompat.getFont(context, 2131230736));
        countButton2.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
        countButton2.setPaddingHorizontal((int) UiUtils.dpToPx(5.5F));
        countButton2.setGravity(17);
        countButton2.setBackgroundColorTint(Color.parseColor("#1A117E85"));
        countButton2.setCornersRadius(UiUtils.dpToPx(10.0F));
        headerLayout.addView(dayOfWeekLabel, new ViewGroup.LayoutParams(-2, -2));
        headerLayout.addView(dateButton, new ViewGroup.LayoutParams(-2, -2));
        headerLayout.addView(countButton, new ViewGroup.LayoutParams(-2, -2));
        headerLayout.addView(countButton2, new ViewGroup.LayoutParams(-2, -2));
        ConstraintSetBuilder headerConstraints = new ConstraintSetBuilder();
        int kind = dayInfo.kind;
        // Today's kind-1 row gets a label under the weekday name; other rows tie the weekday name
        // to both top and bottom so it is centered.
        if (kind == 1 && today == dow) {
            CadenceTextView todayLabel = new CadenceTextView(context);
            todayLabel.setId(View.generateViewId());
            todayLabel.setText(screen.getString(2131886403));
            todayLabel.setTextSize(12.0F);
            todayLabel.setTextColor(Color.parseColor("#E30613"));
            todayLabel.setTypeface(ResourcesCompat.getFont(context, 2131230736));
            todayLabel.setBackgroundColorTint(0);
            headerLayout.addView(todayLabel, new ViewGroup.LayoutParams(-2, -2));
            headerConstraints.clone(headerLayout);
            headerConstraints.connect(ConstraintHelper.connectAndGetId(dayOfWeekLabel, headerConstraints, 3, 0, 3),
                    6, 0, 6, (int) UiUtils.dpToPx(8.0F));
            headerConstraints.connect(todayLabel.getId(), 3, dayOfWeekLabel.getId(), 4, (int) UiUtils.dpToPx(4.0F));
            headerConstraints.connect(todayLabel.getId(), 6, 0, 6, (int) UiUtils.dpToPx(8.0F));
        } else {
            headerConstraints.clone(headerLayout);
            headerConstraints.connect(ConstraintHelper.connectAndGetId(dayOfWeekLabel, headerConstraints, 3, 0, 3),
                    6, 0, 6, (int) UiUtils.dpToPx(8.0F));
            headerConstraints.connect(dayOfWeekLabel.getId(), 4, 0, 4);
        }
        headerConstraints.connect(ConstraintHelper.connectAndGetId(dateButton, headerConstraints, 3, 0, 3),
                7, 0, 7, (int) UiUtils.dpToPx(8.0F));
        // The local badge sits 20.5dp from the end and the all badge 24dp before it, both 4dp
        // below the date button.
        headerConstraints.connect(countButton2.getId(), 7, 0, 7, (int) UiUtils.dpToPx(20.5F));
        headerConstraints.connect(countButton2.getId(), 3, dateButton.getId(), 4, (int) UiUtils.dpToPx(4.0F));
        headerConstraints.connect(countButton.getId(), 7, countButton2.getId(), 6, (int) UiUtils.dpToPx(24.0F));
        headerConstraints.connect(countButton.getId(), 3, dateButton.getId(), 4, (int) UiUtils.dpToPx(4.0F));
        headerConstraints.applyTo(headerLayout);
        LinearLayout.LayoutParams cardsParams = new LinearLayout.LayoutParams(-1, -2);
        cardsParams.topMargin = (int) UiUtils.dpToPx(6.0F);
        cardsParams.setMarginStart((int) UiUtils.dpToPx(8.0F));
        cardsParams.setMarginEnd((int) UiUtils.dpToPx(8.0F));
        CadenceConstraintLayout cardsLayout = new CadenceConstraintLayout(context);
        cardsLayout.setBackgroundColorTint(0);
        // Tagged with the date so bindTimerClicks can recover it with substring(20); the
        // visibility walks find rows by the same prefix.
        cardsLayout.setTag("trafficBansContainer" + dateStr);
        Flow flowHelper = new Flow(context);
        // bindTimerViews and bindTimerClicks find this Flow by its tag to add their extra card.
        flowHelper.setTag("trafficBansContainerFlow");
        flowHelper.setWrapMode(1);
        flowHelper.setVerticalGap((int) UiUtils.dpToPx(8.0F));
        flowHelper.setHorizontalGap((int) UiUtils.dpToPx(4.0F));
        flowHelper.setPaddingTop((int) UiUtils.dpToPx(2.0F));
        flowHelper.setPaddingBottom((int) UiUtils.dpToPx(2.0F));
        cardsLayout.addView(flowHelper, new ViewGroup.LayoutParams(-1, -2));
        // The copy is shallow, so the active and missing values written below change the same
        // TrafficBan objects held in dayInfo.bans.
        ArrayList bansCopy = new ArrayList<>(dayInfo.bans);
        // A lone ban on today's kind-1 row gets active computed here as start <= now < end.
        // Example: start 25200, end 36000 and now 30000 give true, while now 36000 gives false.
        // Any other list is sorted by EntryComparator, and active is not set in this method.
        if (bansCopy.size() == 1 && dayInfo.kind == 1 && today == dow) {
            TrafficBan singleBan = (TrafficBan) bansCopy.get(0);
            singleBan.active = nowSeconds >= singleBan.startSeconds && nowSeconds < singleBan.endSeconds;
        } else {
            bansCopy.sort(new EntryComparator(this, dayInfo, today, dow, nowSeconds));
        }
        bansCopy.size();
        // Without showAll, bans whose country is not in countryFilter are marked missing, which
        // hides their card below; the flag is never cleared here.
        if (!showAll) {
            for (TrafficBan item : (ArrayList<TrafficBan>) bansCopy) {
                if (!countryFilter.contains(item.country)) {
                    item.missing = true;
                }
            }
        }
        // Each card's shadow id is stored at the ban's index in the sorted list, and the Flow lays
        // them out in that order.
        int[] refIds = new int[bansCopy.size()];
        int[] countsPair = new int[2];
        boolean allHidden = true;
        for (int bIdx = 0; bIdx < bansCopy.size(); bIdx++) {
            TrafficBan item = (TrafficBan) bansCopy.get(bIdx);
            Country itemCountry = item.country;
            int endSeconds = item.endSeconds;
            // bans that already ended today are left out
            if (nowSeconds < endSeconds || !(dayInfo.kind == 1 && today == dow && !showAll)) {
                ShadowLayout dayShadow = new ShadowLayout(context);
                dayShadow.setId(View.generateViewId());
                int shadowColor = AppColors.dividerColor;
                dayShadow.setShadowColor(shadowColor);
                dayShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
                dayShadow.setShadowDy(UiUtils.dpToPx(2.0F));
                CadenceConstraintLayout cardLayout = new CadenceConstraintLayout(context);
                cardLayout.setId(View.generateViewId());
                cardLayout.setBackgroundColorTint(0);
                boolean missing = item.missing;
                boolean flagged = item.flagged;
                // A card stays visible when its ban is neither missing nor flagged, or when
                // showAll is set; otherwise it is built but gone (8). allHidden stays true only if
                // no card stayed visible.
                if (!missing && !flagged || showAll) {
                    allHidden = false;
                } else {
                    dayShadow.setVisibility(8);
                }
                // Hidden cards are counted too, so the badges show totals per flag state, not only
                // the visible cards.
                if (countButtons != null) {
                    if (flagged) {
                        countsPair[1]++;
                    } else {
                        countsPair[0]++;
                    }
                }
                CadenceButton cardButton = new CadenceButton(context);
                cardButton.setId(View.generateViewId());
                cardButton.setTextSize(16.0F);
                cardButton.setTextColor(AppColors.overlayColor);
                cardButton.setTypeface(ResourcesCompat.getFont(context, 2131230734));
                cardButton.setPaddingHorizontal(0);
                cardButton.setGravity(81);
                cardButton.setPaddingTop((int) UiUtils.dpToPx(14.0F));
                int fillColor = AppColors.tintColor;
                cardButton.setBackgroundColorTint(fillColor);
                cardButton.setCornersRadius(UiUtils.dpToPx(8.0F));
                cardButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0F), fillColor);
                cardButton.setCompoundDrawableAt(createButtonBackground(itemCountry), 1);
                cardButton.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F));
                cardButton.applyRippleBackground();
                CadenceTextView timeLabel = new CadenceTextView(context);
                timeLabel.setId(View.generateViewId());
                int startSeconds = item.startSeconds;
                timeLabel.setText(formatClock(startSeconds) + "-" + formatClock(endSeconds));
                timeLabel.setTextSize(13.0F);
                timeLabel.setTypeface(ResourcesCompat.getFont(context, 2131230734));
                timeLabel.setBackgroundColorTint(0);
                String rules = item.rules;
                String description = item.description;
                int actionColor;
                // A ban with a non-blank description or rules other than "-1" gets the stroke
                // outline, a tinted shadow and a BanInfoClickListener. Its time text uses the
                // stroke color while active, and the link color otherwise, which is also the color
                // for bans without details.
                if ((description != null && !description.trim().equals(""))
                        || (rules != null && !rules.equals("-1"))) {
                    int strokeColor = AppColors.strokeColor;
                    cardButton.setStrokeWidthAndColor((int) UiUtils.dpToPx(2.0F), strokeColor);
                    cardButton.setOnClickListener(
                            new BanInfoClickListener(today, dow, item, dayInfo, bansCopy, this));
                    actionColor = item.active ? strokeColor : AppColors.linkColor;
                    dayShadow.setShadowColor(Color.parseColor("#32117E85"));
                } else {
                    actionColor = AppColors.linkColor;
                }
                // Only editable bans get TrafficBanLongClickListener, which holds the sorted list,
                // the day and both weekday numbers.
                if (item.editable) {
                    cardButton.setOnLongClickListener(
                            new TrafficBanLongClickListener(today, dow, item, dayInfo, bansCopy, this));
                }
                int categoryId = item.categoryId;
                byte countryCode = itemCountry.code;
                // Active cards follow the timer mode: 0 plain padding, 1 a label 60dp down, 2 a
                // 64dp ring, and 3 a label 64dp down plus a 56dp ring.
                if (item.active) {
                    if (mode == 0) {
                        cardButton.setPaddingTop((int) UiUtils.dpToPx(8.0F));
                        cardButton.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
                    } else if (mode == 1) {
                        int topMargin = (int) UiUtils.dpToPx(60.0F);
                        addTimeLabel(item.categoryId, item.startSeconds, item.endSeconds,
                                item.country, item.flagged, item.rules, item.description,
                                nowMinutes, cardButton, cardLayout, topMargin, true);
                    } else if (mode == 2) {
                        setupStopButton(item, itemCountry, nowMinutes, cardButton,
                                cardLayout, (int) UiUtils.dpToPx(64.0F));
                        cardButton.setPaddingTop((int) UiUtils.dpToPx(8.0F));
                        cardButton.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
                    } else if (mode == 3) {
                        int topMargin = (int) UiUtils.dpToPx(64.0F);
                        addTimeLabel(item.categoryId, item.startSeconds, item.endSeconds,
                                item.country, item.flagged, item.rules, item.description,
                                nowMinutes, cardButton, cardLayout, topMargin, true);
                        setupStopButton(item, itemCountry, nowMinutes, cardButton,
                                cardLayout, (int) UiUtils.dpToPx(56.0F));
                    }
                    // The active tag starts with "timerActive" followed by the "sT" marker, so
                    // refreshTimerButtons and resetTimerButtons treat the card as active.
                    // StringBuilder.append writes a null rules or description as the text "null".
                    StringBuilder tagBuilder = EffectUtils.buildIndexedBuilder(startSeconds, endSeconds,
                            "timerActivesT", "eT", "cT");
                    com.google.android.libraries.places.internal.b_2.s(tagBuilder, nowMinutes, "cO",
                            countryCode, "cI");
                    cardLayout.setTag(tagBuilder.append(categoryId).append("iL").append(flagged)
                            .append("pL").append(rules).append("des").append(description).toString());
                } else {
                    cardButton.setPaddingTop((int) UiUtils.dpToPx(8.0F));
                    cardButton.setPaddingBottom((int) UiUtils.dpToPx(27.0F));
                    // The inactive tag starts with "timer" and then "sT", so the walks see it as a
                    // timer card but refreshTimerButtons skips it.
                    StringBuilder tagBuilder = new StringBuilder("timersT");
                    tagBuilder.append(startSeconds);
                    tagBuilder.append("eT");
                    com.google.android.libraries.places.internal.b_2.s(tagBuilder, endSeconds, "cT",
                            nowMinutes, "cO");
                    com.google.android.libraries.places.internal.b_2.s(tagBuilder, countryCode, "cI",
                            categoryId, "iL");
                    cardLayout.setTag(tagBuilder.append(flagged).append("pL").append(rules)
                            .append("des").append(description).toString());
                    // On today's row, an inactive ban counts down to its start (showUntilEnd
                    // false). It also gets a full-size ArcPathView, mirrored by scaleX -1, whose
                    // sweep comes from toPercentInRange over 0, the current second and the start.
                    // TrafficBanAnimationListener is registered with the card, arc, button and
                    // timing.
                    if (dayInfo.kind == 1 && today == dow) {
                        int topMargin = (int) UiUtils.dpToPx(64.0F);
                        addTimeLabel(item.categoryId, item.startSeconds, item.endSeconds,
                                item.country, item.flagged, item.rules, item.description,
                                nowMinutes, cardButton, cardLayout, topMargin, false);
                        float sweepAngle = UiUtils.percentOf(
                                100.0F - UiUtils.toPercentInRange(0.0F, nowMinutes * 60, startSeconds), 360.0F);
                        ArcPathView arc = new ArcPathView(context, 0);
                        arc.setId(View.generateViewId());
                        arc.setRadius(UiUtils.dpToPx(8.0F));
                        arc.setColor(shadowColor);
                        arc.setStartAngle(0.0F);
                        arc.setSweepAngle(sweepAngle);
                        arc.setScaleX(-1.0F);
                        arc.setScaleY(1.0F);
                        cardLayout.addView(arc, new ViewGroup.LayoutParams(-1, -1));
                        FragmentState timerListener = screen.adManager;
                        TrafficBanAnimationListener animationListener = new TrafficBanAnimationListener(this,
                                startSeconds, cardLayout, arc, item,
                                itemCountry, nowMinutes, cardButton);
                        timerListener.timerUpdaters.add(animationListener);
                    }
                }
                // Line spacing and the country name are set after the mode styling, so the name
                // applies whatever mode was used.
                cardButton.setLineSpacing(0.0F, 1.11F);
                cardButton.setText(Country.getName(context, itemCountry));
                timeLabel.setTextColor(actionColor);
                // Inserting at explicit indices 0 and 1 makes the button child 0 and the time
                // label child 1, even after addTimeLabel or the arc were added first. Those
                // earlier views shift to index 2 and up, which the walkers rely on when they read
                // getChildAt(0) and remove index 2.
                cardLayout.addView(cardButton, 0, new ViewGroup.LayoutParams(-1, -1));
                cardLayout.addView(timeLabel, 1, new ViewGroup.LayoutParams(-2, -2));
                ConstraintSetBuilder cardConstraints = new ConstraintSetBuilder();
                cardConstraints.clone(cardLayout);
                // The time label is centered horizontally and sits 8dp above the card bottom.
                cardConstraints.connect(ConstraintHelper.connectAndGetId(timeLabel, cardConstraints, 6, 0, 6),
                        7, 0, 7);
                cardConstraints.connect(timeLabel.getId(), 4, 0, 4, (int) UiUtils.dpToPx(8.0F));
                cardConstraints.applyTo(cardLayout);
                dayShadow.addView(cardLayout);
                refIds[bIdx] = dayShadow.getId();
                // A category -1 card is inserted at childCount-2 once the layout holds more than
                // the Flow. Example: [Flow, A, B] has 3 children, so X goes in at index 1, giving
                // [Flow, X, A, B]; with [Flow, A], X goes in at 0. This changes only child order,
                // since the Flow places cards by refIds.
                if (cardsLayout.getChildCount() > 1 && categoryId == -1) {
                    cardsLayout.addView(dayShadow, cardsLayout.getChildCount() - 2,
                            new ViewGroup.LayoutParams((int) UiUtils.dpToPx(98.0F),
                                (int) UiUtils.dpToPx(132.0F)));
                } else {
                    cardsLayout.addView(dayShadow,
                            new ViewGroup.LayoutParams((int) UiUtils.dpToPx(98.0F),
                                (int) UiUtils.dpToPx(132.0F)));
                }
            }
        }
        // Without showAll, a cards layout holding only its Flow means no ban got a card, and the
        // row is dropped before anything is added to rootLayout.
        if (!showAll && cardsLayout.getChildCount() <= 1) {
            return null;
        }
        flowHelper.setReferencedIds(refIds);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(1.0F));
        dividerParams.topMargin = (int) UiUtils.dpToPx(0.0F);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, (int) UiUtils.dpToPx(48.0F));
        buttonParams.topMargin = (int) UiUtils.dpToPx(4.0F);
        CadenceView divider = new CadenceView(context);
        divider.setBackgroundColorTint(AppColors.titleColor);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
        headerParams.topMargin = (int) UiUtils.dpToPx(16.0F);
        headerParams.setMarginStart((int) UiUtils.dpToPx(8.0F));
        headerParams.setMarginEnd((int) UiUtils.dpToPx(8.0F));
        // The next button carries the sorted bans, the day and both weekday numbers to
        // TrafficBanMapClickListener.
        CadenceButton nextBtn = new CadenceButton(context);
        nextBtn.setText(screen.getString(2131886407));
        nextBtn.setTextSize(17.0F);
        int strokeColor = AppColors.strokeColor;
        nextBtn.setTextColor(strokeColor);
        nextBtn.setTypeface(ResourcesCompat.getFont(context, 2131230734));
        nextBtn.setGravity(8388627);
        nextBtn.setPaddingHorizontal((int) UiUtils.dpToPx(16.0F));
        nextBtn.setBackgroundColorTint(AppColors.buttonColor);
        nextBtn.setCompoundDrawableAt(AppCompatResources.getDrawable(context, 2131165492), 2);
        nextBtn.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
        nextBtn.setCompoundTintColor(2, strokeColor);
        nextBtn.setOnClickListener(new TrafficBanMapClickListener(this, bansCopy, dayInfo, today, dow));
        // Header, cards and next button are added in this order, with the divider after the ad
        // check; the visibility walks depend on this sequence of neighbours around each container.
        rootLayout.addView(headerLayout, headerParams);
        rootLayout.addView(cardsLayout, cardsParams);
        rootLayout.addView(nextBtn, buttonParams);
        // When the config has no license, the check runs on the child count taken before this
        // row's divider is added. Example: with only four views per earlier row, the first row
        // sees 3, which passes, the second 7, which fails, and the fourth 15, which passes again.
        if (!MainActivityOK.config.license && rootLayout.getChildCount() % 3 == 0
                && rootLayout.getVisibility() != 8) {
            // If the activity reports initialized, an AdInsertionScrollListener holding this row's
            // divider is added to the scroll view; otherwise a short toast (0 is LENGTH_SHORT)
            // shows a string resource.
            if (this.activity.initialized.get()) {
                AdInsertionScrollListener scrollListener =
                    new AdInsertionScrollListener(this, divider, scrollView, rootLayout);
                scrollView.scrollListeners.add(scrollListener);
            } else {
                String msg = screen.getString(2131886113);
                Toast.makeText(this.activity, msg, 0).show();
            }
        }
        rootLayout.addView(divider, dividerParams);
        // When every card was hidden by the filter, all four views of the row stay in the layout
        // but are set gone, and the counts are still returned.
        if (allHidden && !showAll) {
            headerLayout.setVisibility(8);
            cardsLayout.setVisibility(8);
            nextBtn.setVisibility(8);
            divider.setVisibility(8);
        }
        // The badge texts are set last, after every card has been counted.
        countButton.setText("" + countsPair[0]);
        countButton2.setText("" + countsPair[1]);
        return countsPair;
    }

    /**
     * Opens a full-screen bottom sheet: a header with back, title, time text and close button,
     * today/tomorrow toggles, tabs over a pager of two date sections, and a sliding menu panel.
     * The sheet is attached to the window's content view. Location updates, which receive the
     * title, icon, time text, sections and count badges, start while the sheet is built, and a
     * back-press callback is registered for the sheet.
     */
    @Override
    public final void onClick(View v) {
        // Each opening resets the mode to non-local and drops any pending list.
        this.localMode = false;
        pendingList = null;
        Context ctx = context;
        BottomSheetView sheetV2 = new BottomSheetView(ctx);
        sheetV2.setId(View.generateViewId());
        // The expanded position is 0 and the collapsed one the screen height from
        // getScreenSizeOfActivity.
        sheetV2.applyExpandedY(0.0F, true, false);
        // ctx must be an Activity, or this cast throws a ClassCastException.
        int[] screenSize = UiUtils.getScreenSizeOfActivity((android.app.Activity) ctx);
        sheetV2.applyCollapsedY(screenSize[1], false);
        sheetV2.addDefaultListener();
        // Moves to the collapsed state with false passed and then sets the expanded state, in that
        // order.
        sheetV2.animateToState(SheetState.COLLAPSED_Y, false);
        sheetV2.setState(SheetState.EXPANDED_Y);
        CadenceConstraintLayout bottomRoot = sheetV2.getBottomSheetRoot();
        int bgColor = AppColors.tintColor;
        bottomRoot.setBackgroundColorTint(bgColor);
        // Clearing the outside view's background removes any dimming drawable behind the sheet.
        sheetV2.getOutsideView().setBackground(null);

        CadenceLinearLayout contentLayout = new CadenceLinearLayout(ctx);
        contentLayout.setId(View.generateViewId());
        contentLayout.setOrientation(1);
        contentLayout.setBackgroundColorTint(0);
        contentLayout.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20.0F));

        CadenceConstraintLayout sheetLayout = new CadenceConstraintLayout(ctx);
        int panelColor = AppColors.buttonColor;
        sheetLayout.setBackgroundColorTint(panelColor);

        CadenceConstraintLayout pullHandleLayout = new CadenceConstraintLayout(ctx);
        pullHandleLayout.setId(View.generateViewId());
        pullHandleLayout.setBackgroundColorTint(Color.parseColor("#0E656A"));

        // The pull bar is 83x3dp with a 36dp corner radius, centered horizontally 6dp below the
        // handle's top.
        CadenceView pullBar = new CadenceView(ctx);
        pullBar.setId(View.generateViewId());
        pullBar.setBackgroundColorTint(Color.parseColor("#FFFFFF"));
        pullBar.setCornersRadius(UiUtils.dpToPx(36.0F));
        pullHandleLayout.addView(pullBar, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(83.0F),
                (int) UiUtils.dpToPx(3.0F)));

        ConstraintSetBuilder pullBarConstraint = new ConstraintSetBuilder();
        pullBarConstraint.clone(pullHandleLayout);
        pullBarConstraint.connect(ConstraintHelper.connectAndGetId(pullBar, pullBarConstraint, 6, 0, 6),
                3, 0, 3, (int) UiUtils.dpToPx(6.0F));
        pullBarConstraint.connect(pullBar.getId(), 7, 0, 7);
        pullBarConstraint.applyTo(pullHandleLayout);

        CadenceConstraintLayout trailingLayout = new CadenceConstraintLayout(ctx);
        trailingLayout.setId(View.generateViewId());
        int accentColor = AppColors.strokeColor;
        trailingLayout.setBackgroundColorTint(accentColor);

        // The back icon is a DrawerArrowDrawable whose paint is forced to white (-1), invalidating
        // only when the color actually changed; ButtonStateBinder, ProgressHolder and the back
        // click handler all share this drawable instance.
        DrawerArrowDrawable backIconDrawable = new DrawerArrowDrawable(ctx);
        Paint backPaint = backIconDrawable.getPaint();
        if (-1 != backPaint.getColor()) {
            backPaint.setColor(-1);
            backIconDrawable.invalidateSelf();
        }
        CadenceButton backButton = new CadenceButton(ctx);
        backButton.setId(View.generateViewId());
        backButton.setPadding((int) UiUtils.dpToPx(12.0F));
        backButton.setBackgroundColorTint(accentColor);
        backButton.setCompoundDrawableAt(backIconDrawable, 0);
        backButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));

        CadenceConstraintLayout centerLayout = new CadenceConstraintLayout(ctx);
        centerLayout.setId(View.generateViewId());
        centerLayout.setBackgroundColorTint(0);

        ImageView centerIcon = new ImageView(ctx);
        centerIcon.setId(View.generateViewId());

        CadenceTextView centerTitle = new CadenceTextView(ctx);
        centerTitle.setId(View.generateViewId());
        centerTitle.setText(screen.getString(2131886424));
        centerTitle.setTextSize(20.0F);
        centerTitle.setTextColor(Color.parseColor("#FFFFFF"));
        centerTitle.setTypeface(ResourcesCompat.getFont(ctx, 2131230734));
        centerTitle.setBackgroundColorTint(0);
        centerLayout.addView(centerTitle);
        centerLayout.addView(centerIcon);

        ConstraintSetBuilder centerConstraint = new ConstraintSetBuilder();
        centerConstraint.clone(centerLayout);
        // The icon is tied to the top and bottom, so it is vertically centered at the start; the
        // title sits 4dp after it and is also centered vertically.
        centerConstraint.connect(ConstraintHelper.connectAndGetId(centerIcon, centerConstraint, 6, 0, 6), 3, 0, 3);
        centerConstraint.connect(centerIcon.getId(), 4, 0, 4);
        centerConstraint.connect(centerTitle.getId(), 6, centerIcon.getId(), 7, (int) UiUtils.dpToPx(4.0F));
        centerConstraint.connect(ConstraintHelper.connectAndGetId(centerTitle, centerConstraint, 3, 0, 3), 4, 0, 4);
        centerConstraint.applyTo(centerLayout);

        CadenceTextView rightText = new CadenceTextView(ctx);
        rightText.setId(View.generateViewId());
        // "--:--" is the initial text; LocationFlagUpdater receives this view along with the title
        // and icon.
        rightText.setText("--:--");
        rightText.setTextSize(20.0F);
        rightText.setTextColor(-1);
        rightText.setTypeface(ResourcesCompat.getFont(ctx, 2131230734));
        rightText.setPaddingHorizontal((int) UiUtils.dpToPx(4.0F));
        rightText.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
        rightText.setBackgroundColorTint(Color.parseColor("#8017171C"));
        rightText.setCornersRadius(UiUtils.dpToPx(4.0F));

        CadenceButton closeButton = new CadenceButton(ctx);
        closeButton.setId(View.generateViewId());
        closeButton.setPadding((int) UiUtils.dpToPx(12.0F));
        closeButton.setBackgroundColorTint(accentColor);
        closeButton.setCompoundDrawableAt(AppCompatResources.getDrawable(ctx, 2131165945), 0);
        closeButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0F), (int) UiUtils.dpToPx(24.0F));
        closeButton.setCompoundTintColor(0, -1);

        trailingLayout.addView(backButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0F),
                (int) UiUtils.dpToPx(48.0F)));
        trailingLayout.addView(centerLayout, new ViewGroup.LayoutParams(-2, -2));
        trailingLayout.addView(rightText, new ViewGroup.LayoutParams(-2, -2));
        // addViewAndClone receives the trailing layout, the 48x48dp close button and its layout
        // params, and returns the set the constraints below are added to. Back and close buttons
        // are centered vertically at the two ends, the title block sits 16dp after the back
        // button, and the time text sits below the title.
        ConstraintSetBuilder trailingConstraint = ConstraintHelper.addViewAndClone(trailingLayout, closeButton,
                new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0F), (int) UiUtils.dpToPx(48.0F)),
                trailingLayout);
        trailingConstraint.connect(backButton.getId(), 6, 0, 6, (int) UiUtils.dpToPx(4.0F));
        trailingConstraint.connect(ConstraintHelper.connectAndGetId(backButton, trailingConstraint, 3, 0, 3),
                4, 0, 4);
        trailingConstraint.connect(centerLayout.getId(), 6, backButton.getId(), 7, (int) UiUtils.dpToPx(16.0F));
        trailingConstraint.connect(centerLayout.getId(), 3, 0, 3, (int) UiUtils.dpToPx(6.0F));
        trailingConstraint.connect(rightText.getId(), 6, backButton.getId(), 7, (int) UiUtils.dpToPx(16.0F));
        trailingConstraint.connect(rightText.getId(), 3, centerLayout.getId(), 4, (int) UiUtils.dpToPx(4.0F));
        trailingConstraint.connect(closeButton.getId(), 7, 0, 7, (int) UiUtils.dpToPx(4.0F));
        trailingConstraint.connect(ConstraintHelper.connectAndGetId(closeButton, trailingConstraint, 3, 0, 3),
                4, 0, 4);
        trailingConstraint.applyTo(trailingLayout);

        View topSeparator = UiUtils.createDividerView(ctx);
        topSeparator.setId(View.generateViewId());
        // -16777216 is 0xFF000000, opaque black, for both 1dp separators.
        topSeparator.setBackground(new ColorDrawable(-16777216));

        View bottomSeparator = UiUtils.createDividerView(ctx);
        bottomSeparator.setId(View.generateViewId());
        bottomSeparator.setBackground(new ColorDrawable(-16777216));

        CadenceLinearLayout toggleLayout = new CadenceLinearLayout(ctx);
        toggleLayout.setId(View.generateViewId());
        toggleLayout.setBackgroundColorTint(0);
        // Both toggle halves use this same params object with weight 1, so the row is split evenly
        // between them.
        LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(-1,
                (int) UiUtils.dpToPx(36.0F));
        toggleLayoutParams.weight = 1.0F;

        CadenceConstraintLayout todayToggle = new CadenceConstraintLayout(ctx);
        todayToggle.setBackgroundColorTint(0);
        CadenceConstraintLayout tomorrowToggle = new CadenceConstraintLayout(ctx);
        SnapPagerView pagerLayout = new SnapPagerView(ctx);
        CadenceButton todayButton = new CadenceButton(ctx);
        CadenceButton tomorrowButton = new CadenceButton(ctx);
        CadenceButton todayCount = new CadenceButton(ctx);
        CadenceButton tomorrowCount = new CadenceButton(ctx);
        todayButton.setId(View.generateViewId());
        todayButton.setText(screen.getString(2131886410));
        todayButton.setTextColor(-1);
        todayButton.setTextSize(15.0F);
        todayButton.setTypeface(ResourcesCompat.getFont(ctx, 2131230734));
        todayButton.setPaddingHorizontal((int) UiUtils.dpToPx(22.0F));
        todayButton.setPaddingVertical(0);
        todayButton.setGravity(8388627);
        todayButton.setBackgroundColorTint(accentColor);
        // Each ThemeSwitchClickListener gets its own button and count first, the other pair next,
        // the pager, and index 0 or 1.
        todayButton.setOnClickListener(new ThemeSwitchClickListener(this, todayButton, todayCount,
                tomorrowButton, tomorrowCount, pagerLayout, 0));

        todayCount.setId(View.generateViewId());
        todayCount.setText("0");
        todayCount.setTextColor(Color.parseColor("#262837"));
        todayCount.setTextSize(13.0F);
        todayCount.setTypeface(ResourcesCompat.getFont(ctx, 2131230736));
        todayCount.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
        todayCount.setPaddingHorizontal((int) UiUtils.dpToPx(5.5F));
        todayCount.setGravity(8388627);
        todayCount.setBackgroundColorTint(-1);
        todayCount.setCornersRadius(UiUtils.dpToPx(20.0F));

        todayToggle.addView(todayButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(36.0F)));
        ConstraintSetBuilder todayConstraint = ConstraintHelper.addViewAndClone(todayToggle, todayCount,
                new ViewGroup.LayoutParams(-2, -2), todayToggle);
        todayConstraint.connect(ConstraintHelper.connectAndGetId(todayCount, todayConstraint, 3, 0, 3),
                7, 0, 7, (int) UiUtils.dpToPx(22.0F));
        todayConstraint.connect(todayCount.getId(), 4, 0, 4);
        todayConstraint.applyTo(todayToggle);

        tomorrowToggle.setBackgroundColorTint(0);
        tomorrowButton.setId(View.generateViewId());
        tomorrowButton.setText(screen.getString(2131886409));
        tomorrowButton.setTextColor(Color.parseColor("#A2A6B3"));
        tomorrowButton.setTextSize(15.0F);
        tomorrowButton.setTypeface(ResourcesCompat.getFont(ctx, 2131230734));
        tomorrowButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(6.0F));
        tomorrowButton.setPaddingHorizontal((int) UiUtils.dpToPx(11.0F));
        tomorrowButton.setPaddingVertical(0);
        tomorrowButton.setGravity(8388627);
        tomorrowButton.setBackgroundColorTint(Color.parseColor("#1A117E85"));
        tomorrowButton.setCompoundDrawableAt(AppCompatResources.getDrawable(ctx, 2131165813), 0);
        tomorrowButton.setCompoundTintColor(0, Color.parseColor("#A2A6B3"));
        tomorrowButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18.0F), (int) UiUtils.dpToPx(18.0F));
        ThemeSwitchClickListener tomorrowClick = new ThemeSwitchClickListener(this, tomorrowButton,
                tomorrowCount, todayButton, todayCount, pagerLayout, 1);
        tomorrowButton.setOnClickListener(tomorrowClick);

        tomorrowCount.setId(View.generateViewId());
        tomorrowCount.setText("0");
        tomorrowCount.setTextColor(-1);
        tomorrowCount.setTextSize(13.0F);
        tomorrowCount.setTypeface(ResourcesCompat.getFont(ctx, 2131230736));
        tomorrowCount.setPaddingVertical((int) UiUtils.dpToPx(2.0F));
        tomorrowCount.setPaddingHorizontal((int) UiUtils.dpToPx(5.5F));
        tomorrowCount.setGravity(8388627);
        tomorrowCount.setBackgroundColorTint(Color.parseColor("#70748F"));
        tomorrowCount.setCornersRadius(UiUtils.dpToPx(20.0F));

        tomorrowToggle.addView(tomorrowButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(36.0F)));
        ConstraintSetBuilder tomorrowConstraint = ConstraintHelper.addViewAndClone(tomorrowToggle, tomorrowCount,
                new ViewGroup.LayoutParams(-2, -2), tomorrowToggle);
        tomorrowConstraint.connect(ConstraintHelper.connectAndGetId(tomorrowCount, tomorrowConstraint, 3, 0, 3),
                7, 0, 7, (int) UiUtils.dpToPx(22.0F));
        tomorrowConstraint.connect(tomorrowCount.getId(), 4, 0, 4);
        tomorrowConstraint.applyTo(tomorrowToggle);

        toggleLayout.addView(todayToggle, toggleLayoutParams);
        toggleLayout.addView(tomorrowToggle, toggleLayoutParams);
        // The stored timer display mode, 3 when unset, is passed to LocationFlagUpdater and
        // ActionMenuClickListener.
        int timerSetting = screen.prefs.getInt("trafficban_timerStatus", 3);
        // true builds the section starting today and false the one starting next Monday; they
        // become pager pages 0 and 1 in that order.
        CadenceScrollView todaySection = buildDateSection(true);
        CadenceScrollView tomorrowSection = buildDateSection(false);
        pagerLayout.setId(View.generateViewId());
        pagerLayout.addView(todaySection);
        pagerLayout.addView(tomorrowSection);
        BottomSheetPresenter locationHelper = screen.helper;
        // Location updates start here, before the sheet is attached, with a listener that holds
        // both sections, the sheet, the timer mode and both count badges.
        locationHelper.startLocationUpdates(new LocationFlagUpdater(this, centerTitle, centerIcon, rightText,
                pagerLayout, todaySection, tomorrowSection, sheetV2, timerSetting, todayCount, tomorrowCount));

        TabStripView tabStrip = new TabStripView(ctx);
        tabStrip.setId(View.generateViewId());
        tabStrip.addTab(screen.getString(2131886404), null);
        tabStrip.addTab(screen.getString(2131886408), null);
        // The tab strip gets two tabs and is bound to the pager, so tab order matches page order.
        tabStrip.setViewPager(pagerLayout);

        SlidingPanelLayout slidingPanel = new SlidingPanelLayout(ctx);
        slidingPanel.setId(View.generateViewId());
        slidingPanel.animateExpanded(false, false);
        slidingPanel.getRootContainer().setBackgroundColorTint(panelColor);
        // ButtonStateBinder reacts to panel state changes, and ProgressHolder receives scroll
        // offsets; both hold the back icon drawable.
        ButtonStateBinder stateBinder = new ButtonStateBinder(this, backButton, backIconDrawable, closeButton);
        slidingPanel.stateListeners.add(stateBinder);
        ProgressHolder progressHolder = new ProgressHolder(backIconDrawable);
        slidingPanel.scrollOffsetListeners.add(progressHolder);

        // ClickDispatcher with action 13 gets the back button, the panel, the drawable and the
        // close button.
        backButton.setOnClickListener(
                new ClickDispatcher(backButton, slidingPanel, backIconDrawable, closeButton, 13));

        // The menu is described as data first: two groups with three items in all. The loop below
        // turns each group into a title, one button per item and a divider.
        ArrayList menuGroups = new ArrayList<>();
        CategoryGroup timersGroup = new CategoryGroup();
        timersGroup.title = screen.getString(2131886411);

        CategoryItem setTimersItem = new CategoryItem();
        setTimersItem.title = screen.getString(2131886412);
        setTimersItem.icon = AppCompatResources.getDrawable(ctx, 2131165840);
        // ClickHandler gets 0, this screen and the pager; ClickAction gets this screen, the pager
        // and 5.
        setTimersItem.clickListener = new ClickHandler(0, this, pagerLayout);
        ArrayList timersItems = timersGroup.items;
        timersItems.add(setTimersItem);

        CategoryItem resetTimersItem = new CategoryItem();
        resetTimersItem.title = screen.getString(2131886418);
        resetTimersItem.icon = AppCompatResources.getDrawable(ctx, 2131166071);
        resetTimersItem.clickListener = new ClickAction(this, pagerLayout, 5);
        timersItems.add(resetTimersItem);
        menuGroups.add(timersGroup);

        CategoryGroup viewGroup = new CategoryGroup();
        viewGroup.title = screen.getString(2131886413);

        CategoryItem viewScheduleItem = new CategoryItem();
        viewScheduleItem.title = screen.getString(2131886414);
        viewScheduleItem.icon = AppCompatResources.getDrawable(ctx, 2131165913);
        viewScheduleItem.clickListener = new ButtonActionListener(this, 23);
        viewGroup.items.add(viewScheduleItem);
        menuGroups.add(viewGroup);

        Context menuContext = slidingPanel.getContext();
        slidingPanel.getRootContainer().setBackgroundColorTint(panelColor);

        CadenceLinearLayout menuLayout = new CadenceLinearLayout(menuContext);
        menuLayout.setBackgroundColorTint(bgColor);
        menuLayout.setOrientation(1);

        // For every group, a title at 16dp top padding, 48dp buttons with 25dp icons and ripple,
        // and a 1dp divider after the group's items.
        for (CategoryGroup group : (ArrayList<CategoryGroup>) menuGroups) {
            CadenceTextView groupTitleView = new CadenceTextView(menuContext);
            groupTitleView.setText(group.title);
            groupTitleView.setTextSize(15.0F);
            groupTitleView.setTextColor(AppColors.strokeColor);
            groupTitleView.setTypeface(ResourcesCompat.getFont(menuContext, 2131230734));
            groupTitleView.setPadding(0, (int) UiUtils.dpToPx(16.0F), 0, (int) UiUtils.dpToPx(8.0F));
            groupTitleView.setPaddingHorizontal((int) UiUtils.dpToPx(16.0F));
            groupTitleView.setBackgroundColorTint(0);
            menuLayout.addView(groupTitleView, new ViewGroup.LayoutParams(-2, -2));

            for (CategoryItem item : (ArrayList<CategoryItem>) group.items) {
                CadenceButton itemButton = new CadenceButton(menuContext);
                itemButton.setText(item.title);
                itemButton.setTextSize(15.0F);
                itemButton.setTextColor(AppColors.overlayColor);
                itemButton.setTypeface(ResourcesCompat.getFont(menuContext, 2131230736));
                itemButton.setCompoundDrawablePadding((int) UiUtils.dpToPx(22.0F));
                itemButton.setPaddingHorizontal((int) UiUtils.dpToPx(20.0F));
                itemButton.setPaddingVertical(0);
                itemButton.setGravity(8388627);
                itemButton.setBackgroundColorTint(AppColors.tintColor);
                itemButton.setCompoundDrawableAt(item.icon, 0);
                itemButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(25.0F), (int) UiUtils.dpToPx(25.0F));
                itemButton.setCompoundTintColor(0, AppColors.iconColor);
                itemButton.applyRippleBackground();
                itemButton.setOnClickListener(item.clickListener);
                menuLayout.addView(itemButton, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(48.0F)));
            }
            CadenceView menuDivider = new CadenceView(menuContext);
            menuDivider.setBackgroundColorTint(AppColors.iconColor);
            menuLayout.addView(menuDivider, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0F)));
        }

        slidingPanel.addView(menuLayout, new ViewGroup.LayoutParams(-1, -2));
        // LayoutReadyListener with 9 is attached once the panel holds the menu, so it can act on
        // the first completed layout.
        slidingPanel.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(slidingPanel, menuContext, 9));

        sheetLayout.addView(pullHandleLayout, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(30.0F)));
        sheetLayout.addView(trailingLayout, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(66.0F)));
        sheetLayout.addView(topSeparator, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0F)));
        sheetLayout.addView(toggleLayout, new ViewGroup.LayoutParams(-1, -2));
        sheetLayout.addView(bottomSeparator, new ViewGroup.LayoutParams(-1, (int) UiUtils.dpToPx(1.0F)));
        sheetLayout.addView(tabStrip, tabStrip.getDefaultLp());
        // The pager and panel are added with height 0; the top and bottom constraints below set
        // their real height.
        sheetLayout.addView(pagerLayout, new ViewGroup.LayoutParams(-1, 0));
        sheetLayout.addView(slidingPanel, new ViewGroup.LayoutParams(-1, 0));
        // Views are chained top to bottom: handle, header, separator, toggles, separator, tabs,
        // then the pager down to the parent bottom. The panel spans from below the header to the
        // bottom, and since it is added after the pager it is drawn above it.
        ConstraintSetBuilder contentConstraint = new ConstraintSetBuilder();
        contentConstraint.clone(sheetLayout);
        contentConstraint.connect(pullHandleLayout.getId(), 3, 0, 3);
        contentConstraint.connect(trailingLayout.getId(), 3, pullHandleLayout.getId(), 4);
        contentConstraint.connect(topSeparator.getId(), 3, trailingLayout.getId(), 4);
        contentConstraint.connect(toggleLayout.getId(), 3, topSeparator.getId(), 4);
        contentConstraint.connect(bottomSeparator.getId(), 3, toggleLayout.getId(), 4);
        contentConstraint.connect(tabStrip.getId(), 3, bottomSeparator.getId(), 4);
        contentConstraint.connect(pagerLayout.getId(), 3, tabStrip.getId(), 4);
        contentConstraint.connect(pagerLayout.getId(), 4, 0, 4);
        contentConstraint.connect(slidingPanel.getId(), 3, trailingLayout.getId(), 4);
        contentConstraint.connect(slidingPanel.getId(), 4, 0, 4);
        contentConstraint.applyTo(sheetLayout);

        // ActionMenuClickListener gets the new content column, the sheet layout, pager, sheet,
        // timer mode and tab strip.
        closeButton.setOnClickListener(new ActionMenuClickListener(this, contentLayout, sheetLayout,
                pagerLayout, sheetV2, timerSetting, tabStrip));
        // The sheet fills the screen and is then added to the content view of rootLayout's window,
        // on top of the existing screen.
        sheetV2.addView(sheetLayout, new ViewGroup.LayoutParams(-1, -1));
        sheetV2.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);

        ((ViewGroup) rootLayout.getRootView().findViewById(android.R.id.content))
                .addView(sheetV2, new ViewGroup.LayoutParams(-1, -1));
        // The back callback is registered with the hosting activity, and SheetStateCallback
        // receives it so sheet state changes can affect it.
        SheetBackCallback backCallback = new SheetBackCallback(sheetV2, 9);
        UiUtils.addOnBackPressedCallback(screen.getActivity(), backCallback);
        sheetV2.addListener(new SheetStateCallback(0, this, backCallback));
    }

    /**
     * Builds a ring timer icon from four layers: a colored wedge, a circle in the button's color
     * inset 4dp, a circle with the same gray as the flag border inset 8dp, and the clipped flag
     * inset 10dp. Only a 4dp colored band and a 2dp border stay visible around the flag. The wedge
     * color uses the same 4-hour and 2-hour limits as addTimeLabel.
     */
    public final LayerDrawable createArcDrawable(CadenceButton button, Country country,
            float angle, int secondsLeft) {
        int strokeColor;
        if (secondsLeft > 14400) {
            strokeColor = Color.parseColor("#CE494A");
        } else if (secondsLeft > 7200) {
            strokeColor = Color.parseColor("#F3C04B");
        } else {
            strokeColor = Color.parseColor("#47A938");
        }
        // ArcShape draws a filled wedge starting at 270 degrees, which is 12 o'clock on an Android
        // canvas, and sweeping clockwise by angle degrees.
        Drawable arcShape = new ShapeDrawable(new ArcShape(270.0F, angle));
        arcShape.setTint(strokeColor);
        RotateDrawable rotateShape = new RotateDrawable();
        rotateShape.setDrawable(arcShape);
        rotateShape.setFromDegrees(0.0F);
        // With from and to both set to 360-angle and level at its maximum of 10000, the rotation
        // is fixed at 360-angle, so the wedge always ends at 12 o'clock. Example: angle 90 covers
        // 270..360, and rotated by 270 it covers 180..270.
        float remainder = 360.0F - angle;
        rotateShape.setFromDegrees(remainder);
        rotateShape.setToDegrees(remainder);
        rotateShape.setLevel(10000);
        GradientDrawable iconBg = new GradientDrawable();
        // An 80dp corner radius rounds each layer into a circle for any size up to 160dp.
        iconBg.setCornerRadius(UiUtils.dpToPx(80.0F));
        iconBg.setColor(button.getBackgroundColorTint());
        GradientDrawable gradientShape = new GradientDrawable();
        gradientShape.setCornerRadius(UiUtils.dpToPx(80.0F));
        gradientShape.setColor(Color.parseColor("#A2A6B3"));
        ArcDrawable arcDrawable = new ArcDrawable();
        arcDrawable.setFlag(Country.getFlag(context, country));
        arcDrawable.radius = (int) UiUtils.dpToPx(80.0F);
        arcDrawable.clipped = true;
        arcDrawable.invalidateSelf();
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{rotateShape, iconBg, gradientShape, arcDrawable});
        // Insets grow cumulatively: 4dp, then 8dp, then 10dp.
        int inset1 = (int) UiUtils.dpToPx(4.0F);
        int inset2 = (int) UiUtils.dpToPx(4.0F) + inset1;
        int inset3 = (int) UiUtils.dpToPx(2.0F) + inset2;
        layerDrawable.setLayerInset(1, inset1, inset1, inset1, inset1);
        layerDrawable.setLayerInset(2, inset2, inset2, inset2, inset2);
        layerDrawable.setLayerInset(3, inset3, inset3, inset3, inset3);
        return layerDrawable;
    }

    /**
     * Puts the country flag over a rounded gray rectangle with 10dp corners, inset by 1dp, which
     * leaves a 1dp border around the flag.
     */
    public final LayerDrawable createButtonBackground(Country country) {
        GradientDrawable gradientShape = new GradientDrawable();
        gradientShape.setCornerRadius(UiUtils.dpToPx(10.0F));
        gradientShape.setColor(Color.parseColor("#A2A6B3"));
        Drawable[] layers = {gradientShape, Country.getFlag(context, country)};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int inset = (int) UiUtils.dpToPx(1.0F);
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        return layerDrawable;
    }

    /**
     * Walks parent recursively and returns every timer card to its resting state. The outline
     * reflects whether the card has a note, active cards are rebuilt for the given mode, and
     * inactive ones get the bordered flag. The selected flag and the click listener are cleared,
     * and any rotation is animated back to 0 over 150 ms.
     */
    public final void resetTimerButtons(ViewGroup parent, int mode) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                Object tag = childGroup.getTag();
                if (tag == null || !tag.toString().startsWith("timer")) {
                    resetTimerButtons(childGroup, mode);
                } else {
                    String tagStr = tag.toString();
                    boolean timerActive = tagStr.startsWith("timerActive");
                    int startIdx = tagStr.indexOf("sT");
                    int endIdx = tagStr.indexOf("eT");
                    // Parses fields with the same markers as refreshTimerButtons; the pL field is
                    // not read here.
                    int startSeconds = Integer.parseInt(tagStr.substring(startIdx + 2, endIdx));
                    int endStartIdx = tagStr.indexOf("eT");
                    int endEndIdx = tagStr.indexOf("cT");
                    int endSeconds = Integer.parseInt(tagStr.substring(endStartIdx + 2, endEndIdx));
                    int nowStartIdx = tagStr.indexOf("cT");
                    int nowEndIdx = tagStr.indexOf("cO");
                    int nowMinutes = Integer.parseInt(tagStr.substring(nowStartIdx + 2, nowEndIdx));
                    int countryStartIdx = tagStr.indexOf("cO");
                    int countryEndIdx = tagStr.indexOf("cI");
                    byte countryCode = Byte.parseByte(tagStr.substring(countryStartIdx + 2, countryEndIdx));
                    Country country = Country.fromCode(countryCode);
                    int typeStartIdx = tagStr.indexOf("cI");
                    int typeEndIdx = tagStr.indexOf("iL");
                    int type = Integer.parseInt(tagStr.substring(typeStartIdx + 2, typeEndIdx));
                    int flagsStartIdx = tagStr.indexOf("iL");
                    int flagsEndIdx = tagStr.indexOf("pL");
                    boolean hasNote = Boolean.parseBoolean(tagStr.substring(flagsStartIdx + 2, flagsEndIdx));
                    String note = tagStr.substring(tagStr.indexOf("des") + 3);
                    CadenceButton button = (CadenceButton) childGroup.getChildAt(0);
                    // note is never null, since substring returns text. A stored "null" counts as
                    // blank.
                    if (note != null && !note.trim().equals("") && !note.equals("null")) {
                        button.setStrokeColor(AppColors.strokeColor);
                    } else {
                        button.setStrokeColor(AppColors.tintColor);
                    }
                    int buttonHeight;
                    // Mode 1 uses a 64dp top margin here, while refreshTimerButtons uses 60dp;
                    // mode 3 keeps the 64dp label and 56dp ring. Unlike refreshTimerButtons, no
                    // earlier label is removed first.
                    if (timerActive) {
                        if (mode == 0) {
                            button.setCompoundDrawablePadding((int) UiUtils.dpToPx(8.0F));
                            button.setPaddingVertical((int) UiUtils.dpToPx(14.0F));
                            Drawable flagDrawable = Country.getFlag(context, country);
                            button.setCompoundDrawableAt(flagDrawable, 1);
                            button.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F));
                        } else if (mode == 1) {
                            CadenceConstraintLayout timerLayout = (CadenceConstraintLayout) childGroup;
                            buttonHeight = (int) UiUtils.dpToPx(64.0F);
                            // Every rebuild passes "0" as flags, whatever the card's stored pL
                            // field is, so the new updaters see "0".
                            addTimeLabel(type, startSeconds, endSeconds, country, hasNote, "0", note, nowMinutes,
                                    button, timerLayout, buttonHeight, true);
                        } else if (mode == 2) {
                            CadenceConstraintLayout timerLayout = (CadenceConstraintLayout) childGroup;
                            buttonHeight = (int) UiUtils.dpToPx(64.0F);
                            setupTimerButton(type, startSeconds, endSeconds, country, hasNote, "0", note,
                                    nowMinutes, button, timerLayout, buttonHeight);
                        } else if (mode == 3) {
                            CadenceConstraintLayout timerLayout = (CadenceConstraintLayout) childGroup;
                            buttonHeight = (int) UiUtils.dpToPx(64.0F);
                            addTimeLabel(type, startSeconds, endSeconds, country, hasNote, "0", note, nowMinutes,
                                    button, timerLayout, buttonHeight, true);
                            buttonHeight = (int) UiUtils.dpToPx(56.0F);
                            setupTimerButton(type, startSeconds, endSeconds, country, hasNote, "0", note,
                                    nowMinutes, button, timerLayout, buttonHeight);
                        }
                    } else {
                        // Inactive cards get only the bordered flag background back; their
                        // countdown label and arc stay as they are.
                        Drawable flagDrawable = createButtonBackground(country);
                        button.setCompoundDrawableAt(flagDrawable, 1);
                        button.setCompoundDrawableBounds(1, (int) UiUtils.dpToPx(47.0F), (int) UiUtils.dpToPx(47.0F));
                    }
                    // Clearing the listener with null removes the card's current click action, and
                    // clearAnimation stops any running view animation before the rotation goes
                    // back to 0 over 150 ms.
                    button.setClicked(false);
                    button.setOnClickListener(null);
                    childGroup.clearAnimation();
                    childGroup.animate().setDuration(150L).rotation(0.0F);
                }
            }
        }
    }
}
