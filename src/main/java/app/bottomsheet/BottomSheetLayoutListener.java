/*
 * Moves the sheet's Y bounds out of the soft keyboard's way on each global layout. When a positive
 * keyboard height first appears, it saves collapsedY and expandedY and shifts both up by that
 * height. Unless the sheet is in Y wrap mode, it also shrinks the container to fit the space left.
 * When the height drops to zero, the saved values go back. The adjusted flag makes each change
 * happen once per keyboard show or hide.
 */
package app.bottomsheet;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

import app.dimens.UiUtils;
import app.host.HostActivity;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * originalTop holds the saved collapsedY and originalBottom the saved expandedY.
     * originalHeight is the layout height before shrinking and is only used outside wrap mode.
     */
    public float originalTop = 0.0f;
    public float originalBottom = 0.0f;
    public int originalHeight = 0;
    public boolean adjusted = false;
    public final BottomSheetContainer sheet;

    public BottomSheetLayoutListener(BottomSheetContainer bottomSheetContainer) {
        this.sheet = bottomSheetContainer;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        BottomSheetContainer bottomSheetContainer = this.sheet;
        int keyboardHeight = UiUtils.getKeyboardHeight((HostActivity) bottomSheetContainer.getContext());
        BottomSheetView bottomSheetView = bottomSheetContainer.sheetView;
        if (!bottomSheetView.yInWrapMode) {
            if (keyboardHeight > 0) {
                // Later layouts with the keyboard still up change nothing, including the layout
                // pass that the height change below triggers, so the bounds are never shifted
                // twice.
                if (!this.adjusted) {
                    this.originalTop = bottomSheetView.getBehaviour().collapsedY;
                    this.originalBottom = bottomSheetContainer.sheetView.getBehaviour().expandedY;
                    bottomSheetContainer.sheetView.getBehaviour().expandedY = this.originalBottom - keyboardHeight;
                    bottomSheetContainer.sheetView.getBehaviour().collapsedY = this.originalTop - keyboardHeight;
                    // The new height runs from the new expandedY to the keyboard. With
                    // getScreenSizeOfActivity()[1] of 2000, a keyboard of 600 and expandedY 900,
                    // expandedY becomes 300 and the height is (2000 − 600) − 300 = 1100.
                    int height = (int) ((UiUtils.getScreenSizeOfActivity((HostActivity) bottomSheetContainer.getContext())[1] - keyboardHeight) - bottomSheetContainer.sheetView.getBehaviour().expandedY);
                    ViewGroup.LayoutParams layoutParams = bottomSheetContainer.getLayoutParams();
                    this.originalHeight = layoutParams.height;
                    layoutParams.height = height;
                    bottomSheetContainer.setLayoutParams(layoutParams);
                    this.adjusted = true;
                    return;
                }
                return;
            }
            if (this.adjusted) {
                ViewGroup.LayoutParams layoutParams = bottomSheetContainer.getLayoutParams();
                layoutParams.height = this.originalHeight;
                bottomSheetContainer.setLayoutParams(layoutParams);
                bottomSheetContainer.sheetView.getBehaviour().collapsedY = this.originalTop;
                bottomSheetContainer.sheetView.getBehaviour().expandedY = this.originalBottom;
                this.adjusted = false;
            }
            return;
        }
        // Wrap mode shifts the bounds the same way but leaves the layout height alone.
        if (keyboardHeight > 0) {
            if (!this.adjusted) {
                this.originalTop = bottomSheetView.getBehaviour().collapsedY;
                this.originalBottom = bottomSheetContainer.sheetView.getBehaviour().expandedY;
                bottomSheetContainer.sheetView.getBehaviour().expandedY = this.originalBottom - keyboardHeight;
                bottomSheetContainer.sheetView.getBehaviour().collapsedY = this.originalTop - keyboardHeight;
                this.adjusted = true;
                return;
            }
            return;
        }
        if (this.adjusted) {
            bottomSheetView.getBehaviour().collapsedY = this.originalTop;
            bottomSheetContainer.sheetView.getBehaviour().expandedY = this.originalBottom;
            this.adjusted = false;
        }
    }
}
