/*
 * One click handler whose kind selects the action, and every action works on holder.target cast to
 * GoogleMapsOK. Kind 0 flips the layer-save flag and writes it to preferences. Kinds 1, 5 and any
 * other value open a FreeAddPointScreen, and kinds 2 to 4 show the same short toast. A target of
 * another type makes each cast throw ClassCastException.
 */
package app.map.listeners;

import android.view.View;
import android.widget.Toast;

import app.mapsheet.MapActivity;
import app.ui2.FreeAddPointScreen;
import app.ui4.ClickHandler;

import com.velvitor.paidversion.GoogleMapsOK;

public final class MapLayerClickListener implements View.OnClickListener {
    public final int kind;
    public final ClickHandler holder;

    public MapLayerClickListener(ClickHandler holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int tag = kind;
        ClickHandler holder = this.holder;
        switch (tag) {
            case 0:
                // Toggles the flag, then stores it and resets the two related layer preferences to
                // 0. Each put has its own apply(), so three asynchronous writes are queued in this
                // order.
                if (((GoogleMapsOK) holder.target).saveLayerState) {
                    ((GoogleMapsOK) holder.target).saveLayerState = false;
                } else {
                    ((GoogleMapsOK) holder.target).saveLayerState = true;
                }
                ((GoogleMapsOK) holder.target).prefsEditor.putBoolean("g_maps_layer_save", ((GoogleMapsOK) holder.target).saveLayerState).apply();
                ((GoogleMapsOK) holder.target).prefsEditor.putInt("g_maps_layer_settings", 0).apply();
                ((GoogleMapsOK) holder.target).prefsEditor.putInt("g_maps_layer_map_theme", 0).apply();
                break;
            case 1:
                MapActivity target = (GoogleMapsOK) holder.target;
                new FreeAddPointScreen(target.activity);
                break;
            case 2:
                // Duration 0 is Toast.LENGTH_SHORT, and the message text is fixed in code rather
                // than taken from resources.
                Toast.makeText((GoogleMapsOK) holder.target, "Временно недоступно", 0).show();
                break;
            case 3:
                Toast.makeText((GoogleMapsOK) holder.target, "Временно недоступно", 0).show();
                break;
            case 4:
                Toast.makeText((GoogleMapsOK) holder.target, "Временно недоступно", 0).show();
                break;
            case 5:
                MapActivity target2 = (GoogleMapsOK) holder.target;
                new FreeAddPointScreen(target2.activity);
                break;
            default:
                MapActivity target3 = (GoogleMapsOK) holder.target;
                new FreeAddPointScreen(target3.activity);
                break;
        }
    }
}
