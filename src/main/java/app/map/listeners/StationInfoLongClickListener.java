/*
 * Opens an ActionDialog about a station on a long press, using the given title, an icon from
 * EffectUtils.getIconForState and a message from EffectUtils.getVisibilityLabel, both keyed by
 * stationId. When DeviceTypes maps the id to ordinal 4, the dialog also gets a positive button
 * with a MultiTaskHandler dismiss callback holding the link. In landscape the dialog gets extra
 * padding before buildLayout.
 */
package app.map.listeners;

import android.content.res.Configuration;
import android.view.View;

import app.auth.EffectUtils;
import app.support.MultiTaskHandler;
import app.dimens.UiUtils;
import app.ui2.ActionDialog;
import app.types.DeviceTypes;

public final class StationInfoLongClickListener implements View.OnLongClickListener
{
    public final MapSheetClickListener owner;
    public final int stationId;
    public final String title;

    public StationInfoLongClickListener (MapSheetClickListener owner, int stationId, String title)
    {
        this.owner = owner;
        this.stationId = stationId;
        this.title = title;
    }

    @Override
    public boolean onLongClick(View v)
    {
        // The same id feeds the label, the DeviceTypes ordinal and the icon lookup.
        final int plugInfoOrdinal = this.stationId;
        String content = EffectUtils.getVisibilityLabel(plugInfoOrdinal);

        String url = null;

        // Only ordinal 4 has a link. Every other value leaves url null, so the dialog shows just
        // the message.
        switch (DeviceTypes.ordinal(plugInfoOrdinal))
        {
            case 4:
                url = "https://snapacc.com/de/standorte/";
                break;
        }

        // A missing label means no dialog is shown, and returning false leaves the long press
        // unconsumed.
        if (content == null)
        {
            return false;
        }

        MapSheetClickListener listener = this.owner;

        ActionDialog dialog = new ActionDialog(listener.map.activity);

        dialog.titleText = this.title;

        dialog.iconDrawable = EffectUtils.getIconForState(listener.map.activity, plugInfoOrdinal);

        // Width and height share one 72dp value, so the icon stays square.
        final int imageSize = (int) UiUtils.dpToPx(72.0f);
        dialog.width = imageSize;
        dialog.height = imageSize;

        dialog.messageText = content;

        if (url != null)
        {
            dialog.positiveText = "Подробная информация";
            dialog.dismissCallback = new MultiTaskHandler(19, this, url);
        }

        // Orientation comes from the map's resources, while the padding dimension is read from the
        // activity's resources.
        int orientation = listener.map.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            dialog.setDialogPadding((int) listener.map.activity.getResources().getDimension (2131100268));
        }

        dialog.buildLayout();

        return true;
    }
}
