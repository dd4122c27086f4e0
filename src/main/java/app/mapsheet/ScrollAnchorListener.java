/*
 * Positions a dropdown's scroll view once layout has measured it. The listener removes itself,
 * clones the content layout's constraints, and picks a horizontal offset from the scroll view's
 * width against screenSize[0] and a vertical offset from its height against screenSize[1]. Where
 * needed it caps the width or height, then applies the constraints back. It reads animated,
 * marginLeft, marginTop, anchorHeight, fixedX and contentLayout from the owning DropdownMenu, so
 * those must be set before layout runs.
 */
package app.mapsheet;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.dimens.UiUtils;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceScrollView;

import app.constraint.ConstraintSetBuilder;

// Positions the scroll view next to the anchor while keeping it inside the screen bounds
public final class ScrollAnchorListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CadenceConstraintLayout content;
    public final DropdownMenu owner;
    public final CadenceScrollView scrollView;
    public final int anchorTop;
    public final int anchorLeft;
    public final int[] screenSize;

    public ScrollAnchorListener(DropdownMenu dropdownMenu, CadenceConstraintLayout cadenceConstraintLayout, CadenceScrollView cadenceScrollView, int anchorTop, int anchorLeft, int[] screenSize) {
        this.owner = dropdownMenu;
        this.content = cadenceConstraintLayout;
        this.scrollView = cadenceScrollView;
        this.anchorTop = anchorTop;
        this.anchorLeft = anchorLeft;
        this.screenSize = screenSize;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener is removed first so it runs only once, because applying new constraints
        // starts another layout pass that would call it again.
        this.content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
        constraintSetBuilder.clone(this.content);
        // This is a provisional side-3 offset. Every branch of the height check below replaces it.
        constraintSetBuilder.connect(this.scrollView.getId(), 3, 0, 3, this.anchorTop);
        // The view overflows on the right, so it is opened leftwards when that fits. For example,
        // with screen width 1080, anchorLeft 900 and width 300, 1200 exceeds 1080 and 900-300=600
        // is not negative, so the start offset becomes 600 plus marginLeft.
        if (this.scrollView.getWidth() + this.anchorLeft > this.screenSize[0]) {
            if (this.anchorLeft - this.scrollView.getWidth() < 0) {
                // It fits on neither side. When animated, the width is capped at screen width
                // minus 32dp with both ends pinned. Otherwise it is capped at the space left of
                // the anchor minus 16dp. In both cases the start offset becomes 16dp.
                if (this.owner.animated) {
                    constraintSetBuilder.getConstraint(this.scrollView.getId()).layout.widthMax = (int)((float)this.screenSize[0] - UiUtils.dpToPx(32.0f));
                    constraintSetBuilder.connect(this.scrollView.getId(), 6, 0, 6);
                    constraintSetBuilder.connect(this.scrollView.getId(), 7, 0, 7);
                } else {
                    constraintSetBuilder.getConstraint(this.scrollView.getId()).layout.widthMax = (int)((float)this.anchorLeft - UiUtils.dpToPx(16.0f));
                }
                constraintSetBuilder.connect(this.scrollView.getId(), 6, 0, 6, (int)UiUtils.dpToPx(16.0f));
            } else {
                constraintSetBuilder.connect(this.scrollView.getId(), 6, 0, 6, (int)((float)this.anchorLeft - (float)this.scrollView.getWidth() + this.owner.marginLeft));
            }
        } else if ((float)this.anchorLeft < UiUtils.dpToPx(16.0f)) {
            constraintSetBuilder.connect(this.scrollView.getId(), 6, 0, 6, (int)UiUtils.dpToPx(16.0f));
        } else {
            constraintSetBuilder.connect(this.scrollView.getId(), 6, 0, 6, this.anchorLeft + (int)this.owner.marginLeft);
        }
        // The view overflows below. If it also cannot open above, its height is capped at the
        // space under the anchor (screen height minus anchorHeight minus anchorTop) and it starts
        // 16dp above the anchor's bottom. Otherwise it opens above. For example, with screen
        // height 2000, anchorTop 1500 and height 800, the top offset is 700 minus marginTop.
        if (this.scrollView.getHeight() + this.anchorTop > this.screenSize[1]) {
            if (this.anchorTop - this.scrollView.getHeight() < 0) {
                constraintSetBuilder.getConstraint(this.scrollView.getId()).layout.heightMax = (int)((float)this.screenSize[1] - this.owner.anchorHeight - (float)this.anchorTop);
                constraintSetBuilder.connect(this.scrollView.getId(), 3, 0, 3, (int)((float)this.anchorTop + this.owner.anchorHeight - UiUtils.dpToPx(16.0f)));
            } else {
                constraintSetBuilder.connect(this.scrollView.getId(), 3, 0, 3, (int)((float)this.anchorTop - (float)this.scrollView.getHeight() - this.owner.marginTop));
            }
        } else {
            constraintSetBuilder.connect(this.scrollView.getId(), 3, 0, 3, this.anchorTop);
        }
        // An fixedX of -1 switches to full width, which overrides the horizontal choices above. A
        // width of 0 with both ends pinned stretches the view between them up to screen width
        // minus 32dp, and contentLayout gets width -1 (MATCH_PARENT) to fill it.
        if (this.owner.fixedX == -1.0f) {
            constraintSetBuilder.getConstraint(this.scrollView.getId()).layout.widthMax = (int)((float)this.screenSize[0] - UiUtils.dpToPx(32.0f));
            constraintSetBuilder.getConstraint(this.scrollView.getId()).layout.mWidth = 0;
            constraintSetBuilder.connect(this.scrollView.getId(), 6, 0, 6);
            constraintSetBuilder.connect(this.scrollView.getId(), 7, 0, 7);
            ViewGroup.LayoutParams layoutParams = this.owner.contentLayout.getLayoutParams();
            layoutParams.width = -1;
            this.owner.contentLayout.setLayoutParams(layoutParams);
        }
        constraintSetBuilder.applyTo(this.content);
    }
}
