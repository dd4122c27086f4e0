/*
 * Builds a scrolling dropdown from queued CadenceMenuItem data and keeps the items and their row
 * views in two parallel lists, so that a tap can update check marks. The rows are made afresh in
 * each show(), so an item added afterwards appears only on the next show(). setOnDismissListener
 * and dismiss() act on the window made there. The checked state lives in the item, and onRowClick
 * writes it to both the item and its view.
 */
package app.mapsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.ui2.AppColors;

/**
 * Popup list under an anchor view, built from CadenceMenuItem rows queued with addItem; the rows
 * are read when show() runs. A tap on a checkable row checks it (with singleChoice, the other
 * rows are unchecked; otherwise it toggles) and then calls the row's onClick. The menu stays open
 * until the user taps outside it or dismiss() is called; the dismiss listener runs then.
 */
public final class CadencePopupMenu {
    public final Context context;
    public final View anchor;
    /**
     * These are the rows in display order; index i here matches index i in rows once show() has
     * run.
     */
    public final ArrayList<CadenceMenuItem> items = new ArrayList<>();
    /**
     * show() fills this with one view per item, title rows included, at the item's index, and
     * clears it first each time.
     */
    public final ArrayList<CheckedTextView> rows = new ArrayList<>();
    /**
     * This is read both when show() picks the check-mark drawable and when a row is tapped, so set
     * it before show().
     */
    public boolean singleChoice;
    /**
     * This stays null until the first show(), and each show() replaces it with a new window.
     */
    public PopupWindow popupWindow;
    /**
     * The listener is kept so that one set before show() still reaches the window that show()
     * creates.
     */
    public PopupWindow.OnDismissListener dismissListener;

    public CadencePopupMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public void addItem(CadenceMenuItem item) {
        items.add(item);
    }

    /**
     * The listener is stored for later windows and is also handed to the current window if there
     * is one.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * Before the first show() there is no window, and this does nothing.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Converts dp to pixels for this screen and drops the fraction; for example, 24 dp at density
     * 2.0 gives 48 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void show() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Clearing keeps rows aligned with items when show() runs again.
        rows.clear();
        for (int i = 0; i < items.size(); i++) {
            final CadenceMenuItem item = items.get(i);
            final CheckedTextView row = new CheckedTextView(context);
            row.setText(item.text);
            row.setTextSize(15.0f);
            row.setTextColor(AppColors.overlayColor);
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            row.setMinHeight(dp(45.0f));
            row.setPadding(dp(16.0f), dp(8.0f), dp(16.0f), dp(8.0f));
            if (item.icon != null) {
                // A relative compound drawable is drawn at its bounds, so the icon is given a 24
                // dp square first.
                item.icon.setBounds(0, 0, dp(24.0f), dp(24.0f));
                row.setCompoundDrawablesRelative(item.icon, null, null, null);
                row.setCompoundDrawablePadding(dp(17.0f));
            }
            // Title rows get no click listener and no check mark, so a tap on one does nothing.
            if (item.isTitle) {
                row.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                if (item.checkable) {
                    TypedValue mark = new TypedValue();
                    // The theme's single-choice indicator is used with singleChoice, and the
                    // multiple-choice one otherwise.
                    context.getTheme().resolveAttribute(singleChoice ? android.R.attr.listChoiceIndicatorSingle
                            : android.R.attr.listChoiceIndicatorMultiple, mark, true);
                    row.setCheckMarkDrawable(mark.resourceId);
                    row.setChecked(item.checked);
                }
                final int index = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRowClick(index, v);
                    }
                });
            }
            rows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        GradientDrawable background = new GradientDrawable();
        background.setColor(AppColors.tintColor);
        background.setCornerRadius(dp(4.0f));

        // The last argument makes the window focusable; together with the outside-touchable flag,
        // a tap outside closes it.
        popupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dp(4.0f));
        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * The check state changes before the item's onClick runs, so that listener sees the new state.
     */
    private void onRowClick(int index, View view) {
        CadenceMenuItem item = items.get(index);
        if (item.checkable) {
            if (singleChoice) {
                // Every item's checked flag is rewritten, true for the tapped one and false for
                // the rest, but only checkable rows have their view updated.
                for (int i = 0; i < items.size(); i++) {
                    CadenceMenuItem other = items.get(i);
                    other.checked = i == index;
                    if (other.checkable) {
                        rows.get(i).setChecked(other.checked);
                    }
                }
            } else {
                item.checked = !item.checked;
                rows.get(index).setChecked(item.checked);
            }
        }
        if (item.onClick != null) {
            item.onClick.onClick(view);
        }
    }
}
