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
import app.mapsheet.MapActivity;
import app.ui.ClickDispatcher;
import com.bumptech.glide.e_2;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;

/**
 * Item of the Czech or the toll map's layer menu (app.ui.ClickDispatcher kind 14 or 15, built by the screen with its activity
 * constructor: target the screen, owner its BanRegistry, extra its marker listener): switches layer index of categoryLayers
 * (the toll map: of its dialogs array) off (taken off the map, slot emptied) or on (read again from its raw resource and
 * drawn, as the screen's setupMapControls does).
 */
public final class CzechItemClickListener implements View.OnClickListener {
    /** Raw resources of layers 0 to 4 (the toll map: 0 to 2), in the order setupMapControls fills the slots. */
    public static final int[] LAYERS = {2131820592, 2131820609, 2131820611, 2131820610, 2131820564};
    public static final int[] TOLL_LAYERS = {2131820601, 2131820599, 2131820600};

    public final ClickDispatcher owner;
    public final int index;

    public CzechItemClickListener(ClickDispatcher owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        MapActivity activity = (MapActivity) owner.target;
        boolean toll = activity instanceof GoogleMapsMytoActivity;
        ServiceItem[] layers = toll ? ((GoogleMapsMytoActivity) activity).dialogs : ((GoogleMapsCzechActivity) activity).categoryLayers;
        // The layer whose markers the screen's marker listener hears, each drawn with the layer's icon.
        int marked = toll ? 0 : 4;
        if (layers[index] != null) {
            layers[index].removeFromMap();
            layers[index] = null;
            return;
        }
        try {
            ServiceItem layer = new ServiceItem(activity.googleMap, (toll ? TOLL_LAYERS : LAYERS)[index], activity.activity, (BanRegistry) owner.owner);
            if (index == marked) {
                layer.layer.markerGroup.listener = owner.extra;
            }
            layer.addToMap();
            if (index == marked) {
                Object icon = e_2.m(UiUtils.drawableToBitmap(AdminApi.loadDrawableResource(activity.activity, 2131165986)));
                for (Object marker : Collections.unmodifiableCollection(layer.layer.markerGroup.markers)) {
                    ((BanMarker) marker).setIcon(icon);
                    if (!toll) {
                        ((BanMarker) marker).setTitle(activity.getString(2131886548));
                    }
                }
            }
            layers[index] = layer;
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }
}
