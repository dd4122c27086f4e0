/*
 * Handles a tap on one category tile in a picker grid. It writes the tile's code into a
 * one-element array shared with ItemSelectListener and sets the title and colored subtitle from
 * PointsApi lookups. It then animates saturation across all tiles so only the tapped one ends up
 * in full color. ItemSelectListener creates one instance per tile and passes them all the same
 * array and layout, so that array holds the current choice, which is read back when the grid is
 * rebuilt. The mode 0 branch and the other branch differ only in the mode handed to
 * SaturationUpdateListener (0 or 2).
 */
package app.maps;

import android.animation.ObjectAnimator;
import android.graphics.ColorMatrix;
import android.view.View;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import android.support.v4.media.session.PointsApi;

public final class CategorySelectHandler implements View.OnClickListener {
    public final int mode;
    /**
     * A one-element holder that ItemSelectListener passes in as its selected array. Every click
     * overwrites index 0 with value.
     */
    public final short[] items;
    /**
     * The category code this tile stands for. It is the argument to every PointsApi lookup in
     * onClick.
     */
    public final short value;
    public final CadenceTextView titleView;
    public final CadenceButton subtitleView;
    /**
     * The layout that holds the tiles. Each child must be a CadenceConstraintLayout whose child 0
     * is a CadenceButton, as ItemSelectListener builds them, or the casts in the loop throw
     * ClassCastException.
     */
    public final CadenceLinearLayout container;
    /**
     * This tile's own button. The loop compares each child with it to find which tile to saturate.
     */
    public final CadenceButton selectedButton;

    public CategorySelectHandler(short[] items, short value,
                                 CadenceTextView titleView, CadenceButton subtitleView,
                                 CadenceLinearLayout container, CadenceButton selectedButton, int mode) {
        this.mode = mode;
        this.items = items;
        this.value = value;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.selectedButton = selectedButton;
    }

    @Override
    public final void onClick(final View view) {
        final short value = this.value;
        final short[] selected = this.items;
        final CadenceTextView titleView = this.titleView;
        final CadenceButton subtitleView = this.subtitleView;
        final CadenceLinearLayout container = this.container;
        final CadenceButton selectedButton = this.selectedButton;
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                selected[0] = value;
                titleView.setText(PointsApi.groupTitle(value));
                subtitleView.setText(PointsApi.categoryName(value));
                subtitleView.setTextColor(PointsApi.categoryColor(value));
                // n is the start value of the next animation. It becomes 1 once the chosen tile is
                // reached and 0 once an old tile is cleared. With the chosen tile at index 0 and
                // the old one at index 2, the animations run 0→1 and then 1→0. In the reverse
                // order they run 0→0 and then 0→1.
                int n = 0;

                // Saturate the chosen button, desaturate the previously chosen one
                for (int i = 0; i < container.getChildCount(); ++i) {
                    final CadenceButton itemButton = (CadenceButton) ((CadenceConstraintLayout) container.getChildAt(i)).getChildAt(0);
                    final ColorMatrix colorMatrix = new ColorMatrix();
                    ObjectAnimator objectAnimator = null;
                    // Tiles that are neither chosen nor marked clicked get no animator, so they
                    // keep the filter they already have.
                    if (!itemButton.equals(selectedButton)) {
                        if (itemButton.clicked) {
                            itemButton.setClicked(false);
                            objectAnimator = ObjectAnimator.ofFloat(colorMatrix, "saturation", new float[] { n, 0.0f });
                            n = 0;
                        }
                    }
                    else {
                        // n can only be 0 before the chosen tile, so it always animates 0→1, even
                        // when it was already the chosen one.
                        itemButton.setClicked(true);
                        objectAnimator = ObjectAnimator.ofFloat(colorMatrix, "saturation", new float[] { n, 1.0f });
                        n = 1;
                    }
                    if (objectAnimator != null) {
                        objectAnimator.setDuration(250L);
                        objectAnimator.setRepeatCount(0);
                        // The animator sets the matrix's saturation property in place. The
                        // listener turns the matrix into a color filter on each frame.
                        objectAnimator.addUpdateListener(new SaturationUpdateListener(itemButton, colorMatrix, 0));
                        objectAnimator.start();
                    }
                }
                break;
            }
            // Same steps as mode 0; only the SaturationUpdateListener mode differs (2 instead of
            // 0).
            default: {
                selected[0] = value;
                titleView.setText(PointsApi.groupTitle(value));
                subtitleView.setText(PointsApi.categoryName(value));
                subtitleView.setTextColor(PointsApi.categoryColor(value));
                int n = 0;

                // Saturate the chosen button, desaturate the previously chosen one
                for (int i = 0; i < container.getChildCount(); ++i) {
                    final CadenceButton itemButton = (CadenceButton) ((CadenceConstraintLayout) container.getChildAt(i)).getChildAt(0);
                    final ColorMatrix colorMatrix = new ColorMatrix();
                    ObjectAnimator objectAnimator = null;
                    if (!itemButton.equals(selectedButton)) {
                        if (itemButton.clicked) {
                            itemButton.setClicked(false);
                            objectAnimator = ObjectAnimator.ofFloat(colorMatrix, "saturation", new float[] { n, 0.0f });
                            n = 0;
                        }
                    }
                    else {
                        itemButton.setClicked(true);
                        objectAnimator = ObjectAnimator.ofFloat(colorMatrix, "saturation", new float[] { n, 1.0f });
                        n = 1;
                    }
                    if (objectAnimator != null) {
                        objectAnimator.setDuration(250L);
                        objectAnimator.setRepeatCount(0);
                        objectAnimator.addUpdateListener(new SaturationUpdateListener(itemButton, colorMatrix, 2));
                        objectAnimator.start();
                    }
                }
                break;
            }
        }
    }
}
