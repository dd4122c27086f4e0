/*
 * Switches the map theme layer on or off from a pair of option buttons, depending on the fixed
 * mode. Mode 0 unticks the owner's extra CadenceButton, calls y(1) on the map held by the owner's
 * target and stores 0. Any other mode ticks it, calls y(4) and stores 1 or 0. Both paths restyle
 * the two buttons and the extra button's tint in the same way. The owner's target must be a
 * GoogleMapsOK and its extra a CadenceButton, or the casts throw.
 */
package app.map.listeners;

import android.view.View;

import app.ui2.AppColors;
import app.ui4.ClickHandler;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.paidversion.GoogleMapsOK;

public final class MapThemeClickListener2 implements View.OnClickListener
{
    public final int mode;

    public final ClickHandler owner;

    public final CadenceButton firstButton;
    public final CadenceButton secondButton;

    public MapThemeClickListener2 (ClickHandler owner, CadenceButton firstButton, CadenceButton secondButton, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View v)
    {
        final CadenceButton first = this.firstButton;
        final CadenceButton second = this.secondButton;
        final ClickHandler owner = this.owner;

        switch (this.mode)
        {
            // Mode 0 stores 0 without checking saveLayerState.
            case 0:
                ((CadenceButton) owner.extra).setClicked(false);
                ((CadenceButton) owner.extra).setCompoundDrawableRes(2131165796);
                // Stroke colours do not depend on the mode: the first button always gets
                // strokeColor and the second tintColor.
                first.animateStrokeColor(AppColors.strokeColor);
                second.animateStrokeColor(AppColors.tintColor);
                ((GoogleMapsOK) owner.target).googleMap.y(1);
                ((CadenceButton) owner.extra).setCompoundTintColor(0, AppColors.warningColor);
                ((GoogleMapsOK) owner.target).prefsEditor.putInt("g_maps_layer_map_theme", 0).apply();
                break;
            default:
                ((CadenceButton) owner.extra).setClicked(true);
                ((CadenceButton) owner.extra).setCompoundDrawableRes(2131165797);
                first.animateStrokeColor(AppColors.strokeColor);
                second.animateStrokeColor(AppColors.tintColor);
                GoogleMapsOK googleMaps = (GoogleMapsOK) owner.target;
                googleMaps.googleMap.y(4);
                ((CadenceButton) owner.extra).setCompoundTintColor(0, AppColors.warningColor);
                // The saved value is 1 only when saveLayerState is set. Otherwise 0 is written,
                // even though y(4) has already been called.
                if (googleMaps.saveLayerState)
                {
                    googleMaps.prefsEditor.putInt("g_maps_layer_map_theme", 1).apply();
                }
                else
                {
                    googleMaps.prefsEditor.putInt("g_maps_layer_map_theme", 0).apply();
                }
                break;
        }
    }
}
