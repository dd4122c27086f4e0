/*
 * Acts on a place's coordinates when tapped. Mode 0 sends a plain-text share intent through a
 * chooser. Mode 1 and any other mode open a geo: URI through UiUtils.openViewIntent. Every branch
 * reads the LatLng fixed at construction and reaches the activity through the MapInfoSheet host.
 */
package app.maps;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.dimens.UiUtils;
import app.mapsheet.MapActivity;

public final class ShareLocationListener implements View.OnClickListener {
    public final int mode;
    public final MapInfoSheet host;
    public final LatLng latLng;

    public ShareLocationListener(MapInfoSheet host, LatLng latLng, int mode) {
        this.mode = mode;
        this.host = host;
        this.latLng = latLng;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default: {
                // Latitude 55.75 and longitude 37.62 give "geo:?q=55.75,37.62". The doubles use
                // Java's default formatting, so tiny values appear in exponent form, such as
                // 1.0E-4.
                String uri = "geo:?q=" + this.latLng.latitude + "," + this.latLng.longitude;
                MapActivity activity = this.host.activity;
                UiUtils.openViewIntent(activity.activity, uri);
                break;
            }
            case 1: {
                String uri = "geo:?q=" + this.latLng.latitude + "," + this.latLng.longitude;
                MapActivity activity = this.host.activity;
                UiUtils.openViewIntent(activity.activity, uri);
                break;
            }
            case 0: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The share text puts the coordinates as "lat, lon" with a space, unlike the URI
                // form.
                intent.putExtra("android.intent.extra.TEXT", "Посмотрите какое место я нашел в приложении PlacesApp!\nЕго координаты: " + this.latLng.latitude + ", " + this.latLng.longitude + ".\nСкачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.example.placesapp");
                intent.setType("text/plain");
                // Wrapping the intent in createChooser makes the system show its app picker each
                // time.
                this.host.activity.startActivity(Intent.createChooser(intent, "Отправить в другое приложение"));
                break;
            }
        }
    }
}
