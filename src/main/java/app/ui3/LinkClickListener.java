/*
 * Click handler for links on the profile screen, reaching the host activity through
 * owner.activity.activity. Values 0, 2 and the default open fixed web pages through
 * UiUtils.openViewIntent. Value 1 opens FreeAddPointScreen instead.
 */
package app.ui3;

import android.view.View;

import app.dimens.UiUtils;
import app.ui2.FreeAddPointScreen;

public final class LinkClickListener implements View.OnClickListener {
    public final int active;
    public final ProfileScreen owner;

    public LinkClickListener(ProfileScreen settingsSheetListener, int i) {
        this.active = i;
        this.owner = settingsSheetListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.active) {
            case 0:
                // Values above 2 all fall to the default and open the terms page.
                UiUtils.openViewIntent(this.owner.activity.activity, "https://support.google.com/googleplay/answer/7018481");
                return;
            case 1:
                // Building the screen is the whole action here, and the new instance is not kept.
                new FreeAddPointScreen(this.owner.activity.activity);
                return;
            case 2:
                UiUtils.openViewIntent(this.owner.activity.activity, "https://www.appsite.example/privacy");
                return;
            default:
                UiUtils.openViewIntent(this.owner.activity.activity, "https://www.appsite.example/terms");
                return;
        }
    }
}
