package app.auth;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

/**
 * Click on a map-app tile of a point's sheet, by kind. Kind 3: opens the point (second, a BasePoint)
 * in the chosen app (first, its ResolveInfo); Google Maps gets the coordinates as a q= query, any
 * other app the plain geo:lat,lng position, and the intent is pinned to the app's package. owner is
 * the sheet builder that made the tile.
 */
public final class PaidAddPointClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public PaidAddPointClickListener(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
            default: {
                ResolveInfo app = (ResolveInfo) first;
                BasePoint point = (BasePoint) second;
                String packageName = app.activityInfo.packageName;
                String position = point.location.latitude + "," + point.location.longitude;
                Uri uri = Uri.parse(packageName.equals("com.google.android.apps.maps")
                        ? "geo:?q=" + position : "geo:" + position);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(packageName);
                view.getContext().startActivity(intent);
                break;
            }
        }
    }
}
