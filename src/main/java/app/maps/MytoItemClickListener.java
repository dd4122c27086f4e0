package app.maps;

import android.view.View;

import java.io.IOException;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParserException;

import app.admin.AdminApi;
import app.bans.BanRegistry;
import app.dimens.UiUtils;
import app.layers.ServiceItem;
import app.markers.BanMarker;
import app.ui.ClickDispatcher;
import com.bumptech.glide.e_2;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;

/**
 * Item of the toll map's layer menu (app.ui.ClickDispatcher kind 15, built by the screen with its activity
 * constructor: target the screen, owner its BanRegistry, extra its marker listener): switches layer index of the screen's dialogs
 * array off (taken off the map, slot emptied) or on (read again from its raw resource and drawn,
 * as the screen's setupMapControls does).
 */
public final class MytoItemClickListener implements View.OnClickListener {
    /** Raw resources of layers 0 to 2, in the order setupMapControls fills the slots. */
    public static final int[] LAYERS = {2131820601, 2131820599, 2131820600};

    public final ClickDispatcher owner;
    public final int index;

    public MytoItemClickListener(ClickDispatcher owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        GoogleMapsMytoActivity activity = (GoogleMapsMytoActivity) owner.target;
        ServiceItem[] layers = activity.dialogs;
        if (layers[index] != null) {
            layers[index].removeFromMap();
            layers[index] = null;
            return;
        }
        try {
            ServiceItem layer = new ServiceItem(activity.googleMap, LAYERS[index], activity.activity, (BanRegistry) owner.owner);
            if (index == 0) {
                layer.layer.markerGroup.listener = owner.extra;
            }
            layer.addToMap();
            if (index == 0) {
                Object icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity.activity, 2131165986)));
                for (Object marker : Collections.unmodifiableCollection(layer.layer.markerGroup.markers)) {
                    ((BanMarker) marker).setIcon(icon);
                }
            }
            layers[index] = layer;
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }
}
