/*
 * Builds one round marker per page of a ViewPager2 and keeps them in page order in the bubbles
 * list. setViewPager reads the page count from the pager's adapter, so the adapter has to be set
 * before the call; with no adapter no markers are built. Each call removes the old markers before
 * adding new ones. A BubbleSelector is then registered on the pager, given this view.
 */
package com.velvitor.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.mapsheet.BubbleImageView;
import app.mapsheet.BubbleSelector;

import java.util.ArrayList;

/**
 * A row of round page markers ("bubbles") over a ViewPager2: one per page, the current page's
 * marker filled, the others grey. BubbleSelector swaps the drawables as the pager turns.
 */
public class BubblesLayout extends LinearLayout {
    /**
     * Holds the BubbleImageView markers untyped, in page order, so index i belongs to page i.
     */
    public final ArrayList bubbles = new ArrayList();

    public BubblesLayout(Context context) {
        this(context, null);
    }

    public BubblesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager2 pager) {
        removeAllViews();
        bubbles.clear();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        // 8dp in pixels: at density 2.0 each marker is 16px wide, with 8px side margins and 16px
        // top and bottom margins.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            BubbleImageView bubble = new BubbleImageView(getContext(), null);
            bubble.unselectedDrawable = circle(Color.parseColor("#A2A6B3"), size);
            bubble.selectedDrawable = circle(Color.parseColor("#117E85"), size);
            bubble.setImageDrawable(i == pager.getCurrentItem() ? bubble.selectedDrawable : bubble.unselectedDrawable);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(bubble, params);
            bubbles.add(bubble);
        }
        // BubbleSelector starts from index 1, so it needs two bubbles at least.
        if (count > 1) {
            pager.registerOnPageChangeCallback(new BubbleSelector(this));
        }
    }

    /**
     * Builds the OVAL drawable used for a marker's selected and unselected states, sized to match
     * the layout params.
     */
    private static GradientDrawable circle(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }
}
