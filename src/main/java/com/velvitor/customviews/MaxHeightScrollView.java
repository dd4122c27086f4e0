/*
 * Scroll view whose measured height is capped by a pixel limit read from tabAttrs or set in code;
 * a limit of zero keeps normal measurement.
 */
package com.velvitor.customviews;

import app.ui3.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.tabAttrs);
        // The try/finally recycles the TypedArray even if reading it throws.
        try {
            maxHeight = a.getDimensionPixelSize(1, 0);
            a.getBoolean(0, false);
        } finally {
            a.recycle();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight, so content
        // taller than the cap scrolls inside it.
        int MAXHeight = (maxHeight > 0) ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, MAXHeight);
    }

    /**
     * Only stores the value, which takes effect at the next measure pass because nothing here
     * requests a layout.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

}
