/*
 * Fills a fragment's GridLayout with one CadenceButton per item once the grid has been laid out,
 * and gives each button a click listener that records the choice in ProfileFragment's static
 * fields. The fragment registers an instance as a global layout listener. On the first callback
 * the instance unregisters itself, reads the grid width and inflates the buttons. mode picks the
 * item source, the fragment class and the listener: 0 for a single country choice, 1 for several
 * country choices, and any other value for a single choice among the byte codes held in a yb. Each
 * added button is also appended to the fragment's own list, which SelectionClickListener walks to
 * clear the other selections.
 */
package app.notify;

import app.auth.Country;
import app.auth.UserProfile;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.ui2.AppColors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public final class ButtonGridPopulator implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * mode must agree with the fragment's class and with the type of items, or the casts in
     * onGlobalLayout throw ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;
    public final GridLayout grid;
    /**
     * Typed as Object because modes 0 and 1 cast it to an ArrayList of Country, while other modes
     * cast it to yb.
     */
    public final Object items;
    public final Context context;

    public ButtonGridPopulator(
            Fragment fragment,
            GridLayout grid,
            Object items,
            Context context,
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.grid = grid;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                GridLayout grid = this.grid;
                // Unregistering first makes the work run once. A global layout callback fires on
                // every layout pass, including the passes caused by the buttons added below, so a
                // listener left registered would add the whole set again each time.
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // m is an 8dp gap in pixels, and each button is half the grid width minus m so
                // that two fit per row with their margins. For example, a 720px grid at 2x density
                // gives m = 16 and w = 344, so a pair takes 344 + 8 + 8 + 344 = 704px.
                int m = (int) UiUtils.dpToPx(8f);
                // getWidth only has a real value after layout, which is why this runs in the
                // layout callback rather than in onViewCreated.
                int w = grid.getWidth() / 2 - m;
                int i = 0;
                ArrayList<Country> list = (ArrayList<Country>) this.items;
                // An empty list adds no buttons, but the listener has already been removed, so the
                // grid stays empty.
                while (i < list.size()) {
                    // Inflating with a null root skips the XML's layout_ attributes, so the
                    // LayoutParams built below alone decide the button's size and margins.
                    View view = View.inflate(
                            ((CategoryFragment) this.fragment).getContext(),
                            R.layout.category,
                            null
                    );
                    CadenceButton button = (CadenceButton) view;
                    button.setText(Country.getName(this.context, list.get(i)));
                    int titleColor = AppColors.titleColor;
                    button.setTextColor(titleColor);
                    button.setTypeface(
                            FontLoader.getFont(this.context, R.font.sans_serif_400));
                    button.setPrimaryDrawables(
                            null,
                            Country.getFlag(this.context, list.get(i)));
                    int iconSize = (int) UiUtils.dpToPx(32f);
                    button.setCompoundDrawableBounds(1, iconSize, iconSize);
                    // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL | CENTER_VERTICAL.
                    button.setGravity(17);
                    int buttonColor = AppColors.buttonColor;
                    button.setBackgroundColorTint(buttonColor);
                    float radius = UiUtils.dpToPx(10f);
                    button.setCornersRadius(radius);
                    int padding = (int) UiUtils.dpToPx(6f);
                    button.setCompoundDrawablePadding(padding);
                    int paddingTop = (int) UiUtils.dpToPx(22f);
                    button.setPadding(0, paddingTop, 0, 0);
                    // The listener gets this populator so it can reach the fragment's button list.
                    // Mode 0 makes it write ProfileFragment.country.
                    button.setOnClickListener(
                            new SelectionClickListener(this, button, list, i, 0));
                    button.setTag(i);
                    GridLayout.LayoutParams p1 = new GridLayout.LayoutParams();
                    // UNDEFINED lets GridLayout put the button in the next free cell, and weight 1
                    // lets the columns share any spare width.
                    p1.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                    p1.width = w;
                    int height = (int) UiUtils.dpToPx(104f);
                    p1.height = height;
                    // With two buttons per row, even indexes are on the left and odd ones on the
                    // right, so each button of a pair carries half the gap and the halves add up
                    // to m between them.
                    if (i % 2 == 0) {
                        p1.rightMargin = m / 2;
                    } else {
                        p1.leftMargin = m / 2;
                    }
                    // Indexes 0 and 1 form the first row, which has no top margin; each later row
                    // sits m below the row above it.
                    if (i >= 2) p1.topMargin = m;
                    grid.addView(view, p1);
                    ((CategoryFragment) this.fragment).buttons.add(button);
                    i++;
                }
                break;
            }
            // This branch uses the same layout as mode 0, but for OptionGridFragment and with a
            // different click listener.
            case 1: {
                GridLayout grid = this.grid;
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int m = (int) UiUtils.dpToPx(8f);
                int w = grid.getWidth() / 2 - m;
                int i = 0;
                ArrayList<Country> list = (ArrayList<Country>) this.items;
                while (i < list.size()) {
                    View view = View.inflate(
                            ((OptionGridFragment) this.fragment).getContext(),
                            R.layout.category,
                            null
                    );
                    CadenceButton button = (CadenceButton) view;
                    button.setText(Country.getName(this.context, list.get(i)));
                    int titleColor = AppColors.titleColor;
                    button.setTextColor(titleColor);
                    button.setTypeface(
                            FontLoader.getFont(this.context, R.font.sans_serif_400));
                    button.setPrimaryDrawables(
                            null,
                            Country.getFlag(this.context, list.get(i)));
                    int iconSize = (int) UiUtils.dpToPx(32f);
                    button.setCompoundDrawableBounds(1, iconSize, iconSize);
                    button.setGravity(17);
                    float radius = UiUtils.dpToPx(10f);
                    button.setCornersRadius(radius);
                    int buttonColor = AppColors.buttonColor;
                    button.setBackgroundColorTint(buttonColor);
                    int padding = (int) UiUtils.dpToPx(6f);
                    button.setCompoundDrawablePadding(padding);
                    int paddingTop = (int) UiUtils.dpToPx(22f);
                    button.setPadding(0, paddingTop, 0, 0);
                    // ToggleClickListener adds and removes codes in ProfileFragment.selectedTypes
                    // without touching the other buttons, so any number of them can be selected at
                    // once. That is why it needs no populator.
                    button.setOnClickListener(
                            new ToggleClickListener(button, list, i));
                    button.setTag(i);
                    GridLayout.LayoutParams p1 = new GridLayout.LayoutParams();
                    p1.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                    p1.width = w;
                    int height = (int) UiUtils.dpToPx(104f);
                    p1.height = height;
                    if (i % 2 == 0) {
                        p1.rightMargin = m / 2;
                    } else {
                        p1.leftMargin = m / 2;
                    }
                    if (i >= 2) p1.topMargin = m;
                    grid.addView(view, p1);
                    ((OptionGridFragment) this.fragment).buttons.add(button);
                    i++;
                }
                break;
            }
            default: {
                GridLayout grid = this.grid;
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int m = (int) UiUtils.dpToPx(8f);
                int w = grid.getWidth() / 2 - m;
                int i = 0;
                // The code at index i in the list cast from data.p sets the label, and the
                // drawable at the same index in the list cast from data.q sets the icon. The
                // second list needs at least as many entries as the first, or get throws
                // IndexOutOfBoundsException.
                yb data = (yb) this.items;
                ArrayList<Byte> list = (ArrayList<Byte>) data.p;
                while (i < list.size()) {
                    View view = View.inflate(
                            ((ScheduleFragment) this.fragment).getContext(),
                            R.layout.category,
                            null
                    );
                    CadenceButton button = (CadenceButton) view;
                    byte code = list.get(i);
                    button.setText(UserProfile.getRoleName(this.context, code));
                    int titleColor = AppColors.titleColor;
                    button.setTextColor(titleColor);
                    button.setTypeface(
                            FontLoader.getFont(this.context, R.font.sans_serif_400));
                    button.setPrimaryDrawables(
                            null,
                            (Drawable) ((ArrayList) data.q).get(i));
                    int iconSize = (int) UiUtils.dpToPx(32f);
                    button.setCompoundDrawableBounds(1, iconSize, iconSize);
                    int iconColor = AppColors.iconColor;
                    // Only this mode tints the icon, using the same index 1 that sets its bounds.
                    button.setCompoundTintColor(1, iconColor);
                    button.setGravity(17);
                    float radius = UiUtils.dpToPx(10f);
                    button.setCornersRadius(radius);
                    int buttonColor = AppColors.buttonColor;
                    button.setBackgroundColorTint(buttonColor);
                    int padding = (int) UiUtils.dpToPx(6f);
                    button.setCompoundDrawablePadding(padding);
                    int paddingTop = (int) UiUtils.dpToPx(22f);
                    button.setPadding(0, paddingTop, 0, 0);
                    // Mode 1 of SelectionClickListener reads the code from the same data and
                    // stores it in ProfileFragment.transport.
                    button.setOnClickListener(
                            new SelectionClickListener(this, button, data, i, 1));
                    button.setTag(i);
                    GridLayout.LayoutParams p1 = new GridLayout.LayoutParams();
                    p1.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                    p1.width = w;
                    int height = (int) UiUtils.dpToPx(104f);
                    p1.height = height;
                    if (i % 2 == 0) {
                        p1.rightMargin = m / 2;
                    } else {
                        p1.leftMargin = m / 2;
                    }
                    if (i >= 2) p1.topMargin = m;
                    grid.addView(view, p1);
                    ((ScheduleFragment) this.fragment).items.add(button);
                    i++;
                }
                break;
            }
        }
    }
}
