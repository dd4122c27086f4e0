package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.bottomsheet.SheetState;

import com.velvitor.customviews.bottomsheet.BottomSheetView;

import location.BottomSheetPresenter;

/**
 * The app's back-press callbacks, one class with a kind switch:
 * 2 - the home pager fragment: hands the press on to the activity's next handler;
 * 3 - a BottomSheetPresenter's sheet: collapses the sheet.
 */
public final class Q_2 extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public Q_2(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 3:
                ((BottomSheetView) ((BottomSheetPresenter) owner).sheet).setState(SheetState.COLLAPSED_Y);
                return;
            default:
                setEnabled(false);
                ((Fragment) owner).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
