/*
 * Acts on one map point according to the location code. Code 1 shares the coordinates as plain
 * text through a chooser started from the host's mapActivity. Code 0 and any other value open the
 * point through UiUtils.openGoogleMaps.
 */
package app.map.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.dimens.UiUtils;

public final class LocationActionListener implements View.OnClickListener {
    public final int location;
    public final MapInfoSheet host;
    public final LatLng point;

    public LocationActionListener(MapInfoSheet host, LatLng point, int location) {
        this.location = location;
        this.host = host;
        this.point = point;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.location) {
            case 0:
                // Builds a geo query URI from the coordinates; for example, latitude 10.5 and
                // longitude 20.25 give geo:?q=10.5,20.25.
                String url = "geo:?q=" + this.point.latitude + "," + this.point.longitude;
                UiUtils.openGoogleMaps(this.host.mapActivity.activity, url);
                return;
            case 1:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Посмотрите какое место я нашел в приложении Tochkiinteresa Cadence!\n" +
                        "Его координаты: " + point.latitude + ", " +
                        point.longitude + ".\n" +
                        "Скачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.velvitor");
                // The plain-text type lets the chooser list apps that accept shared text.
                intent.setType("text/plain");
                Intent chooser = Intent.createChooser(intent, "Отправить в другое приложение");

                host.mapActivity.startActivity(chooser);
                return;
            default:
                // Reuses url, declared in case 0, and makes the same URI and call as that case.
                url = "geo:?q=" + this.point.latitude + "," + this.point.longitude;
                UiUtils.openGoogleMaps(this.host.mapActivity.activity, url);
        }
    }
}
