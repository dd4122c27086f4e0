/*
 * Opens an information dialog for the stored position on click, with title, icon and message taken
 * from EffectUtils; when the position has no message label, nothing is shown. Positions whose
 * DeviceTypes ordinal is 4 also get a button that opens a fixed web address, and landscape
 * orientation adds padding.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import app.auth.EffectUtils;
import app.types.DeviceTypes;
import app.dimens.UiUtils;
import app.dispatch3.TaskDispatcher;
import app.ui2.ActionDialog;

public final class InfoDialogClickListener implements View.OnClickListener
{
    public final int position;
    public final Context context;

    public InfoDialogClickListener(Context context, int position)
    {
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int sz = position;
        String label = EffectUtils.getVisibilityLabel(sz);
        String url = null;
        if (DeviceTypes.ordinal(sz) == 4) {
            url = "https://snapacc.com/de/standorte/";
        }

        if (label != null) {
            ActionDialog dialog = new ActionDialog(context);
            dialog.titleText = EffectUtils.getStateDescription(sz);
            dialog.iconDrawable = EffectUtils.getIconForState(context, sz);
            int w = (int)UiUtils.dpToPx(72.0F);
            int h = (int)UiUtils.dpToPx(72.0F);
            dialog.width = w;
            dialog.height = h;
            dialog.messageText = label;
            if (url != null) {
                // The dispatcher holds the address and the context, becomes the dismiss callback,
                // and is paired with a positive button label.
                TaskDispatcher action = new TaskDispatcher(url, context, 8, false);
                dialog.positiveText = "Подробная информация";
                dialog.dismissCallback = action;
            }

            Configuration cfg = context.getResources().getConfiguration();
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; the padding size comes from a
            // dimension resource.
            if (cfg.orientation == 2) {
                int px = context.getResources().getDimensionPixelSize(2131100268);
                dialog.setDialogPadding(px);
            }

            // Built only after every field above is set.
            dialog.buildLayout();
        }
    }
}
