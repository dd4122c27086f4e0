/*
 * Opens a fixed external destination when a view is clicked. The constructor stores a context and
 * an integer link type, and each click maps that type to either a group page, a market details URI
 * or a map call, handing it to UiUtils.
 */
package app.ui4;

import android.content.Context;
import android.view.View;

import app.dimens.UiUtils;

public final class LinkClickListener implements View.OnClickListener {
    public final int linkType;
    public final Context context;

    public LinkClickListener(Context context, int linkType) {
        this.linkType = linkType;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 2 share one page and 1 and 3 share one URI; every other value, including
        // negatives, reaches the default.
        switch (linkType) {
            case 0:
                UiUtils.openFacebookPage(context, "https://www.facebook.com/groups/example-group/");
                return;
            case 1:
                UiUtils.openViewIntent(context, "market://details?id=com.velvitor");
                return;
            case 2:
                UiUtils.openFacebookPage(context, "https://www.facebook.com/groups/example-group/");
                return;
            case 3:
                UiUtils.openViewIntent(context, "market://details?id=com.velvitor");
                return;
            default:
                UiUtils.openGoogleMaps(context, "");
                return;
        }
    }
}
