package app.bottomsheet;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

/**
 * Задаёт высоту bottomSheetRoot = высота шторки - offset и снимает себя с observer,
 * так что срабатывает один раз на первом layout pass.
 */
public final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final BottomSheetView sheet;
    public final float offset;

    public HeightLayoutListener(BottomSheetView sheet, float offset, int mode) {
        this.mode = mode;
        this.sheet = sheet;
        this.offset = offset;
    }

    @Override
    public final void onGlobalLayout() {
        BottomSheetView behaviour = sheet;
        // Removed before changing the height, because setting layout params triggers another
        // layout pass that would otherwise call this again.
        behaviour.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = behaviour.bottomSheetRoot.getLayoutParams();
        // The cast truncates toward zero: a 1000 px sheet with offset 120.5 gives 879.
        params.height = (int) (behaviour.getHeight() - offset);
        behaviour.bottomSheetRoot.setLayoutParams(params);
    }
}
