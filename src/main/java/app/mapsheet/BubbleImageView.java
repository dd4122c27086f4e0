/*
 * AppCompatImageView holding a selected and an unselected GradientDrawable that BubbleSelector
 * swaps into the image; the constructor sets neither.
 */
package app.mapsheet;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class BubbleImageView extends AppCompatImageView {
    public static final int NONE = 0;
    public GradientDrawable unselectedDrawable;
    public GradientDrawable selectedDrawable;

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
