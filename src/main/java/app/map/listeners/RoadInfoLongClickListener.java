/*
 * Shows an ActionDialog about a site type on a long press, using the given title, the type's icon,
 * and the ParkingType label as its message. Types that have a link also get a positive button
 * whose dismiss callback is a MultiTaskHandler carrying this listener and the link. The dialog is
 * built on the owner's map activity and gets extra padding in landscape.
 */
package app.map.listeners;

import android.content.res.Configuration;
import android.view.View;

import app.auth.ParkingType;
import app.dimens.UiUtils;
import app.support.MultiTaskHandler;
import app.ui2.ActionDialog;

public final class RoadInfoLongClickListener implements View.OnLongClickListener
{
    public final MapSheetClickListener owner;
    public final ParkingType siteType;
    public final String title;

    public RoadInfoLongClickListener (MapSheetClickListener owner, ParkingType siteType, String title)
    {
        this.owner = owner;
        this.siteType = siteType;
        this.title = title;
    }

    @Override
    public boolean onLongClick(View v)
    {
        ParkingType siteType = this.siteType;
        String content = ParkingType.getLabel(siteType);
        String url = null;

        // Ordinal 1 has a fixed web address. Ordinals 0, 2, 3 and 4 leave url null, so their
        // dialog has no positive button.
        switch (siteType.ordinal())
        {
            case 1:
                url = "https://www.asfinag.at/";
                break;
            case 0:

            case 2:

            case 3:

            case 4:
                break;
            default:
                url = "";
                break;
        }

        // With no label, no dialog is shown, and returning false leaves the long press unconsumed.
        if (content == null)
        {
            return false;
        }

        MapSheetClickListener listener = owner;

        ActionDialog dialog = new ActionDialog(listener.map.activity);

        dialog.titleText = this.title;

        dialog.iconDrawable = ParkingType.getIcon(listener.map.activity, siteType);

        // One 72dp value is used for both width and height, so the icon stays square.
        final int imageSize = (int) UiUtils.dpToPx(72.0f);
        dialog.width = imageSize;
        dialog.height = imageSize;

        dialog.messageText = content;

        // A non-null url adds the positive button; its callback receives this listener and the
        // url.
        if (url != null)
        {
            dialog.positiveText = "Подробная информация";
            dialog.dismissCallback = new MultiTaskHandler(19, this, url);
        }

        // Orientation is read from the map's resources, while the padding dimension comes from the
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
