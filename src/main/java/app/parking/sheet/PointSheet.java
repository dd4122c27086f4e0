/*
 * Assembles a full-screen bottom sheet for one place inside the root layout that the helper holds.
 * The sheet has a header with the category name and a menu button, the author card, up to two text
 * rows, and a reviews area chosen by the place's review count. The content goes into a vertical
 * layout, that layout into a scroll view, the scroll view into the sheet, and the sheet into the
 * root last. A back callback and two sheet listeners then link the sheet's state to the system
 * back press and to a button already in the root.
 */
package app.parking.sheet;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.admin.AdminApi;
import app.auth.PlaceDetails;
import app.bottomsheet.SheetState;
import app.cadence.support.MultiRoleHelper;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.mapsheet.MapActivity;
import app.ui.ClickDispatcher;
import app.ui.LongClickHandler;
import app.ui.SheetBackCallback;
import app.ui.SheetButtonBinder;
import app.ui.SheetStateCallback;
import app.ui2.AppColors;

/**
 * The map point sheet a user sees (MultiRoleHelper kind 1, see there): the point's category, its
 * author and date, address (a long press copies it) and description, a menu button (ClickDispatcher kind 1: share,
 * navigate, and for moderators the moderation sheet) and the reviews (their list when the point
 * has any, else the prompt to write the first).
 */
public final class PointSheet {

    /**
     * The class only holds the static build method and is never instantiated.
     */
    private PointSheet() {
    }

    /**
     * The helper must hold the screen as tertiary, the root ConstraintLayout as secondary and a
     * View as primary, since each is cast without a check.
     */
    public static void build(MultiRoleHelper helper, PlaceDetails place) {
        MapActivity activity = (MapActivity) helper.tertiary;
        ConstraintLayout root = (ConstraintLayout) helper.secondary;
        // This call runs before the new sheet is added to the root, so the new sheet is not among
        // the sheets it acts on.
        ParkingSheetHelper.collapseBottomSheets(root);
        BottomSheetView sheet = new BottomSheetView(activity);
        sheet.setId(View.generateViewId());
        // y 0 becomes the expanded position, and a value from the activity's screen size (entry 1)
        // becomes the collapsed position.
        sheet.applyExpandedY(0f, true, false);
        sheet.applyCollapsedY(UiUtils.getScreenSizeOfActivity(activity)[1], false);
        sheet.addDefaultListener();
        // The sheet is first put at its collapsed position without animation and then set to
        // expanded.
        sheet.animateToState(SheetState.COLLAPSED_Y, false);
        sheet.setState(SheetState.EXPANDED_Y);
        sheet.getBottomSheetRoot().setBackgroundColorTint(AppColors.buttonColor);
        sheet.getOutsideView().setBackground(null);

        CadenceScrollView scrollView = new CadenceScrollView(activity);
        scrollView.setBackgroundColorTint(AppColors.buttonColor);
        CadenceLinearLayout content = new CadenceLinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColorTint(AppColors.buttonColor);
        // The 20 dp of bottom padding keeps the last row clear of the sheet's lower edge.
        content.setPadding(0, 0, 0, (int) UiUtils.dpToPx(20f));

        CadenceConstraintLayout header = new CadenceConstraintLayout(activity);
        header.setBackgroundColorTint(Color.parseColor("#0E656A"));
        header.setPaddingHorizontal((int) UiUtils.dpToPx(16f));
        CadenceTextView title = new CadenceTextView(activity);
        title.setId(View.generateViewId());
        title.setText(android.support.v4.media.session.PointsApi.categoryName(place.category));
        title.setTextColor(Color.WHITE);
        title.setTextSize(17f);
        title.setTypeface(FontLoader.getFont(activity, 2131230734));
        title.setBackgroundColorTint(0);
        CadenceButton menuButton = new CadenceButton(activity);
        menuButton.setId(View.generateViewId());
        menuButton.setPadding((int) UiUtils.dpToPx(12f));
        menuButton.setBackgroundColorTint(0);
        menuButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(activity, 2131165723), 0);
        menuButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24f), (int) UiUtils.dpToPx(24f));
        menuButton.setCompoundTintColor(0, Color.WHITE);
        // The menu button's dispatcher gets the helper, the place, the button itself and this
        // sheet, with kind 1.
        menuButton.setOnClickListener(new ClickDispatcher(helper, place, menuButton, sheet, 1));
        // In ViewGroup.LayoutParams, -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
        header.addView(title, new ViewGroup.LayoutParams(-2, -2));
        header.addView(menuButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48f), (int) UiUtils.dpToPx(48f)));
        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
        // clone is called after both children have their generated ids and have been added, and
        // the connections are then applied back to the header.
        constraints.clone(header);
        constraints.connect(title.getId(), 6, 0, 6);
        constraints.connect(title.getId(), 3, 0, 3);
        constraints.connect(title.getId(), 4, 0, 4);
        constraints.connect(menuButton.getId(), 7, 0, 7);
        constraints.connect(menuButton.getId(), 3, 0, 3);
        constraints.applyTo(header);
        content.addView(header, new ViewGroup.LayoutParams(-1, -2));
        // Its author and date, as on the moderation sheet.
        content.addView(ParkingSheetHelper.createParkingCard(activity, place.name, place.dateOfCreation,
                (int) UiUtils.dpToPx(2f)));

        // Both text rows share this one params object: full width, wrapped height and a 12 dp top
        // margin.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
        textParams.topMargin = (int) UiUtils.dpToPx(12f);
        // Null or empty texts are skipped, so a place without either gets no text rows at all.
        for (String text : new String[]{place.text3, place.user}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            CadenceTextView view = new CadenceTextView(activity);
            view.setText(text);
            view.setTextSize(15f);
            view.setTextColor(AppColors.warningColor);
            view.setTypeface(FontLoader.getFont(activity, 2131230736));
            view.setPaddingHorizontal((int) UiUtils.dpToPx(16f));
            view.setBackgroundColorTint(0);
            // Each text row gets its own LongClickHandler of kind 0 that holds the row's own view.
            view.setOnLongClickListener(new LongClickHandler(0, helper, view));
            content.addView(view, textParams);
        }

        // The reviews: the list with its paging when the point has any, else the prompt.
        GradientDrawable dot = new GradientDrawable();
        // One oval drawable is passed to whichever reviews builder runs.
        dot.setShape(GradientDrawable.OVAL);
        View overlay = (View) helper.primary;
        // Any positive count builds the list; zero or a negative count shows the prompt instead.
        if (place.count > 0) {
            ViewHelpers.addPointsSection(place, dot, overlay, root, menuButton, content, scrollView, activity);
        } else {
            ViewHelpers.addCommentPrompt(place, dot, overlay, root, menuButton, content, scrollView, activity);
        }

        // The content joins the scroll view only after every section has been added to it.
        scrollView.addView(content, new ViewGroup.LayoutParams(-1, -2));
        sheet.addView(scrollView, new ViewGroup.LayoutParams(-1, -1));
        // Added last, the sheet sits above the views added to the root before it.
        root.addView(sheet, new ViewGroup.LayoutParams(-1, -1));

        // The same callback is given to the state listener and registered for back presses, so
        // both act on one object.
        SheetBackCallback back = new SheetBackCallback(sheet, 1);
        // Only the night bits of uiMode are kept, such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The root's button is looked up once and passed to both listeners below.
        CadenceButton button = root.findViewById(2131296612);
        sheet.addListener(new SheetStateCallback(helper, null, sheet, back, nightMode, activity.getWindow(), button));
        UiUtils.addOnBackPressedCallback(activity, back);
        // This is a static flag, so it stays set for every later use of UiUtils.
        UiUtils.sReflectionAvailable = true;
        // A second listener, of kind 0, is added after the state callback and is given the same
        // root button.
        sheet.addListener(new SheetButtonBinder(helper, button, sheet, 0));
    }
}
