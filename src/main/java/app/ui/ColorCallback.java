package app.ui;

import com.velvitor.customviews.CadenceButton;

import app.auth.ResultListener;
import app.ui2.AppColors;

public final class ColorCallback implements ResultListener {
    public final int mode;
    public final ClickDispatcher provider;

    public ColorCallback(ClickDispatcher provider, int mode) {
        super();
        this.mode = mode;
        this.provider = provider;
    }

    /**
     * Only the success status (400, what UpdateCallback hands on) changes the button: mode 0 animates to shadowColor, any other mode to
     * successColor. Other codes leave it unchanged.
     */
    @Override
    public void onResult(short code, String s) {
        if (this.mode == 0) {
            if (code == 400) {
                ((CadenceButton)this.provider.target).animateBackgroundColor(AppColors.shadowColor);
            }
        } else if (code == 400) {
            ((CadenceButton)this.provider.target).animateBackgroundColor(AppColors.successColor);
        }
    }
}
