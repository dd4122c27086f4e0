/*
 * On click, builds a plain-text ACTION_SEND intent whose text comes from a string resource
 * formatted with the store page address, and starts it through UiUtils.startIntentOrFallback with
 * an empty second argument. Both values of switching_field build and start the same intent.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dimens.UiUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final int switching_field;
    public final RouteMapFragment fragment;
    public final Context context;

    public ShareClickListener(RouteMapFragment fragment, Context context, int i) {
        this.switching_field = i;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        // Fragment.getString needs the fragment to be attached, or it throws
        // IllegalStateException.
        Fragment fragment = this.fragment;
        switch (this.switching_field) {
            case 0:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(2131886353, "https://play.google.com/store/apps/details?id=com.velvitor"));
                UiUtils.startIntentOrFallback(sendIntent, "", context);
                return;
            default:
                Intent sendIntent2 = new Intent();
                sendIntent2.setAction(Intent.ACTION_SEND);
                sendIntent2.setType("text/plain");
                sendIntent2.putExtra(Intent.EXTRA_TEXT, fragment.getString(2131886353, "https://play.google.com/store/apps/details?id=com.velvitor"));
                UiUtils.startIntentOrFallback(sendIntent2, "", context);
                return;
        }
    }
}
