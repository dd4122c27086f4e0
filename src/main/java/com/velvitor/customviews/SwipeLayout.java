/*
 * Horizontally scrolling row that routes every child added after construction into one inner
 * CadenceLinearLayout, which has a transparent background and dividers spacing the children.
 * HorizontalScrollView hosts a single direct child, so each addView overload checks
 * useInnerContainer and forwards to the container once the flag is true.
 */
package com.velvitor.customviews;

import app.dimens.UiUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeLayout extends HorizontalScrollView {

    /**
     * Still false, its default, while the constructor's own addView runs, which is what lets the
     * container itself attach to the scroll view.
     */
    public final boolean useInnerContainer;
    public final CadenceLinearLayout container;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        container = new CadenceLinearLayout(getContext());
        container.setBackgroundColorTint(Color.TRANSPARENT);
        // Dividers sized from 8 dp and shown only between children act as the gap between items.
        container.setDividerSize((int) UiUtils.dpToPx(8.0f), 0);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Added before the flag is set, so the container goes to the scroll view itself
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        useInnerContainer = true;
    }

    /**
     * Children inflated from XML also arrive through these overloads after construction, so they
     * land in the container.
     */
    @Override
    public final void addView(View child) {
        if (useInnerContainer) {
            container.addView(child);
        } else {
            super.addView(child);
        }
    }

    @Override
    public final void addView(View child, int index) {
        if (useInnerContainer) {
            container.addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    @Override
    public final void addView(View child, int width, int height) {
        if (useInnerContainer) {
            container.addView(child, width, height);
        } else {
            super.addView(child, width, height);
        }
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if (useInnerContainer) {
            container.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (useInnerContainer) {
            container.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
